/*
 * Gson target for a member search reply, mapping JSON key "data" to a list of MemberUserList and
 * "success" to a flag.
 */
package com.lanlenor.emapx.model;

import com.lanlenor.emapx.model.group.MemberUserList;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class SearchMemberResponse implements Serializable {

    @SerializedName("data")
    @Expose
    private ArrayList<MemberUserList> data = null;
    /**
     * Boxed Boolean, so a reply without "success" leaves it null rather than false, and unboxing
     * that null in a condition throws NullPointerException.
     */
    @SerializedName("success")
    @Expose
    private Boolean success;

    public ArrayList<MemberUserList> getData() {
        return data;
    }

    public Boolean getSuccess() {
        return success;
    }

    public void setData(ArrayList<MemberUserList> data) {
        this.data = data;
    }

    public void setSuccess(Boolean success) {
        this.success = success;
    }
}
