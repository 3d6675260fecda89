/*
 * Serializable record of one scheduled match. It holds bracket, division, pool and match ids,
 * field name, status and reftype, and for each of two teams an id, a name, and score, point,
 * overtime and pk values. The referees are kept as RefereeUserName entries. Scores and points are
 * strings, so any arithmetic or comparison needs parsing by the caller. Times appear both as
 * strings (scoredate, scoretime, timeupdated, created_at, updated_at) and as Date objects
 * (dateTime, dtScoreDate); nothing here derives one from the other, so each must be set on its
 * own.
 */
package com.lanlenor.emapx.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;

public class RefereeScheduleData implements Serializable {

    private String bracketid;
    /**
     * Reached through getCreatedAt and setCreatedAt, whose names don't follow this snake-case
     * field name.
     */
    private String created_at;
    private Date dateTime;
    private String divisionid;
    private Date dtScoreDate;
    private String fieldname;
    /**
     * Primitive, so a record that never had setId called reports 0.
     */
    private int id;
    private String matchid;
    private String poolid;
    /**
     * Null until setReferee runs; the entries are RefereeUserName, which implements Serializable,
     * so the list doesn't block serializing this record.
     */
    private ArrayList<RefereeUserName> referee;
    private String reftype;
    private String scoredate;
    private String scoretime;
    /**
     * A free string; nothing here limits which values it may take.
     */
    private String status;
    private String team1id;
    private String team1name;
    /**
     * Overtime and pk scores sit beside the regular score as separate strings, and nothing here
     * combines them.
     */
    private String team1overtimescore;
    private String team1pkscore;
    private String team1point;
    private String team1score;
    private String team2id;
    private String team2name;
    private String team2overtimescore;
    private String team2pkscore;
    private String team2point;
    private String team2score;
    private String timeupdated;

    /**
     * Reached through getUpdatedAt and setUpdatedAt, named differently from the field.
     */
    private String updated_at;

    public String getBracketid() {
        return bracketid;
    }

    public String getCreatedAt() {
        return created_at;
    }

    public Date getDateTime() {
        return dateTime;
    }

    public String getDivisionid() {
        return divisionid;
    }

    public Date getDtScoreDate() {
        return dtScoreDate;
    }

    public String getFieldname() {
        return fieldname;
    }

    public int getId() {
        return id;
    }

    public String getMatchid() {
        return matchid;
    }

    /**
     * Reads poolid; the accessor's spelling differs from the field's.
     */
    public String getPoolId() {
        return poolid;
    }

    /**
     * Returns the stored list itself, so adding or removing referees through it changes this
     * record.
     */
    public ArrayList<RefereeUserName> getReferee() {
        return referee;
    }

    public String getReftype() {
        return reftype;
    }

    public String getScoredate() {
        return scoredate;
    }

    public String getScoretime() {
        return scoretime;
    }

    public String getStatus() {
        return status;
    }

    public String getTeam1id() {
        return team1id;
    }

    public String getTeam1name() {
        return team1name;
    }

    public String getTeam1overtimescore() {
        return team1overtimescore;
    }

    public String getTeam1pkscore() {
        return team1pkscore;
    }

    public String getTeam1point() {
        return team1point;
    }

    public String getTeam1score() {
        return team1score;
    }

    public String getTeam2id() {
        return team2id;
    }

    public String getTeam2name() {
        return team2name;
    }

    public String getTeam2overtimescore() {
        return team2overtimescore;
    }

    public String getTeam2pkscore() {
        return team2pkscore;
    }

    public String getTeam2point() {
        return team2point;
    }

    public String getTeam2score() {
        return team2score;
    }

    public String getTimeupdated() {
        return timeupdated;
    }

    public String getUpdatedAt() {
        return updated_at;
    }

    public void setBracketid(String bracketid) {
        this.bracketid = bracketid;
    }

    public void setCreatedAt(String createdAt) {
        this.created_at = createdAt;
    }

    /**
     * Keeps the given Date object, so changing it afterwards changes this record's dateTime.
     */
    public void setDateTime(Date dateTime) {
        this.dateTime = dateTime;
    }

    public void setDivisionid(String divisionid) {
        this.divisionid = divisionid;
    }

    public void setDtScoreDate(Date dtScoreDate) {
        this.dtScoreDate = dtScoreDate;
    }

    public void setFieldname(String fieldname) {
        this.fieldname = fieldname;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setMatchid(String matchid) {
        this.matchid = matchid;
    }

    public void setPoolId(String poolId) {
        this.poolid = poolId;
    }

    /**
     * Stores the caller's list without copying, so later changes to that list show here.
     */
    public void setReferee(ArrayList<RefereeUserName> referee) {
        this.referee = referee;
    }

    public void setReftype(String reftype) {
        this.reftype = reftype;
    }

    public void setScoredate(String scoredate) {
        this.scoredate = scoredate;
    }

    public void setScoretime(String scoretime) {
        this.scoretime = scoretime;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setTeam1id(String team1id) {
        this.team1id = team1id;
    }

    public void setTeam1name(String team1name) {
        this.team1name = team1name;
    }

    public void setTeam1overtimescore(String team1overtimescore) {
        this.team1overtimescore = team1overtimescore;
    }

    public void setTeam1pkscore(String team1pkscore) {
        this.team1pkscore = team1pkscore;
    }

    public void setTeam1point(String team1point) {
        this.team1point = team1point;
    }

    public void setTeam1score(String team1score) {
        this.team1score = team1score;
    }

    public void setTeam2id(String team2id) {
        this.team2id = team2id;
    }

    public void setTeam2name(String team2name) {
        this.team2name = team2name;
    }

    public void setTeam2overtimescore(String team2overtimescore) {
        this.team2overtimescore = team2overtimescore;
    }

    public void setTeam2pkscore(String team2pkscore) {
        this.team2pkscore = team2pkscore;
    }

    public void setTeam2point(String team2point) {
        this.team2point = team2point;
    }

    public void setTeam2score(String team2score) {
        this.team2score = team2score;
    }

    public void setTimeupdated(String timeupdated) {
        this.timeupdated = timeupdated;
    }

    public void setUpdatedAt(String updatedAt) {
        this.updated_at = updatedAt;
    }
}
