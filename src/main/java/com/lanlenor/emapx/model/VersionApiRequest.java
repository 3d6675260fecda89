/*
 * Gson-mapped request for the version API, carrying three strings under the keys appid,
 * currentappversion and devicetype; VersionApiResponse holds one under its "request" key, and
 * toString prints all three fields.
 */
package com.lanlenor.emapx.model;

import com.google.gson.annotations.SerializedName;

public class VersionApiRequest {

    @SerializedName("appid")
    private String appid;
    @SerializedName("currentappversion")
    private String currentappversion;
    @SerializedName("devicetype")
    private String devicetype;

    public String getAppid() {
        return appid;
    }

    public String getCurrentappversion() {
        return currentappversion;
    }

    public String getDevicetype() {
        return devicetype;
    }

    public void setAppid(String appid) {
        this.appid = appid;
    }

    public void setCurrentappversion(String currentappversion) {
        this.currentappversion = currentappversion;
    }

    public void setDevicetype(String devicetype) {
        this.devicetype = devicetype;
    }

    @Override
    public String toString() {
        // A field that was never set prints as the text null inside the quotes, for example appid
        // = 'null'.
        return 
            "Request{" + 
            "appid = '" + appid + '\'' + 
            ",currentappversion = '" + currentappversion + '\'' + 
            ",devicetype = '" + devicetype + '\'' + 
            "}";
            }
}
