/*
 * Serializable holder for four strings describing a size entry: sizeid, size, displaysize and
 * user_id.
 */
package com.lanlenor.emapx.model;

import java.io.Serializable;

public class RectangleSize implements Serializable {
    /**
     * Each field starts as an empty string, so its getter returns a non-null value unless a setter
     * is given null.
     */
    public String sizeid="";
    public String size="";
    public String displaysize="";
    public String user_id="";

    public String getDisplaysize() {
        return displaysize;
    }

    public String getSize() {
        return size;
    }

    public String getSizeid() {
        return sizeid;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setDisplaysize(String displaysize) {
        this.displaysize = displaysize;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public void setSizeid(String sizeid) {
        this.sizeid = sizeid;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }
}
