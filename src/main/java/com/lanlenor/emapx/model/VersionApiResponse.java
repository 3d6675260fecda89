/*
 * Gson target for the version API reply: three flags (success, versionupdated, forceupdate), a
 * title and a message, and a nested VersionApiRequest under "request". The flags are primitives,
 * so a key missing from the JSON leaves them false, while a missing "request" leaves
 * getVersionApiRequest returning null. toString lists every field and uses the nested request's
 * own toString.
 */
package com.lanlenor.emapx.model;

import com.google.gson.annotations.SerializedName;

public class VersionApiResponse {

    @SerializedName("forceupdate")
    private boolean forceupdate;
    @SerializedName("message")
    private String message;
    /**
     * The field name differs from the JSON key; only the SerializedName annotation ties it to
     * "request", so changing that annotation breaks parsing of the nested object.
     */
    @SerializedName("request")
    private VersionApiRequest versionApiRequest;
    @SerializedName("success")
    private boolean success;
    @SerializedName("title")
    private String title;
    @SerializedName("versionupdated")
    private boolean versionupdated;

    public String getMessage() {
        return message;
    }

    public String getTitle() {
        return title;
    }

    public VersionApiRequest getVersionApiRequest() {
        return versionApiRequest;
    }

    public boolean isForceupdate() {
        return forceupdate;
    }

    public boolean isSuccess() {
        return success;
    }

    public boolean isVersionupdated() {
        return versionupdated;
    }

    public void setForceupdate(boolean forceupdate) {
        this.forceupdate = forceupdate;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setVersionApiRequest(VersionApiRequest versionApiRequest) {
        this.versionApiRequest = versionApiRequest;
    }

    public void setVersionupdated(boolean versionupdated) {
        this.versionupdated = versionupdated;
    }

    @Override
    public String toString() {
        // A null request prints as request = 'null'; otherwise the nested Request{...} text
        // appears inside the quotes.
        return
                "VersionResponse{" +
                        "request = '" + versionApiRequest + '\'' +
                        ",success = '" + success + '\'' +
                        ",versionupdated = '" + versionupdated + '\'' +
                        ",title = '" + title + '\'' +
                        ",message = '" + message + '\'' +
                        ",forceupdate = '" + forceupdate + '\'' +
                        "}";
    }
}
