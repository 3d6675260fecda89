/*
 * Serializable pair of strings, refid and scoreid; RefereeScheduleData keeps a list of these in
 * its referee field.
 */
package com.lanlenor.emapx.model;

import java.io.Serializable;

public class RefereeUserName implements Serializable {
    private String refid;
    private String scoreid;

    public String getRefid() {
        return refid;
    }

    public String getScoreid() {
        return scoreid;
    }

    public void setRefid(String refid) {
        this.refid = refid;
    }

    public void setScoreid(String scoreid) {
        this.scoreid = scoreid;
    }
}
