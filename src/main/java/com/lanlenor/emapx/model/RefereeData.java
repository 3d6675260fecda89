/*
 * Holds one event's name, ids, image, city, state, location, start and end dates and a favorite
 * flag, with a getter and setter per field and no logic of its own. It does not implement
 * Serializable, so it can't be placed in an Intent or Bundle as a Serializable extra.
 */
package com.lanlenor.emapx.model;

import java.util.Date;

public class RefereeData {

    private String city;
    /**
     * Date is mutable, and the getters and setters pass the same object, so changing a Date
     * returned by getEnddate or getStartdate changes this object's dates too.
     */
    private Date enddate;
    private String eventImage;
    private String eventid;
    private String eventname;
    private String eventsportid;
    /**
     * Defaults to false until setFavorite is called.
     */
    private boolean favorite;
    private String location;
    private Date startdate;
    private String state;

    public String getCity() {
        return city;
    }

    public Date getEnddate() {
        return enddate;
    }

    public String getEventImage() {
        return eventImage;
    }

    public String getEventid() {
        return eventid;
    }

    public String getEventname() {
        return eventname;
    }

    public String getEventsportid() {
        return eventsportid;
    }

    public boolean getFavorite() {
        return favorite;
    }

    public String getLocation() {
        return location;
    }

    public Date getStartdate() {
        return startdate;
    }

    public String getState() {
        return state;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setEnddate(Date enddate) {
        this.enddate = enddate;
    }

    public void setEventImage(String eventImage) {
        this.eventImage = eventImage;
    }

    public void setEventid(String eventid) {
        this.eventid = eventid;
    }

    public void setEventname(String eventname) {
        this.eventname = eventname;
    }

    public void setEventsportid(String eventsportid) {
        this.eventsportid = eventsportid;
    }

    public void setFavorite(boolean favorite) {
        this.favorite = favorite;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public void setStartdate(Date startdate) {
        this.startdate = startdate;
    }

    public void setState(String state) {
        this.state = state;
    }
}
