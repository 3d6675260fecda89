/*
 * Persists small pieces of app state (credentials and tokens, user profile fields, announcement
 * counters, map camera settings and event data) in Android SharedPreferences, one value per
 * preferences file. Every setter opens its own file with mode 0, writes one key and calls
 * commit(), so the value is written before the method returns. Every getter reopens that same file
 * and returns a fixed default when the key is missing. A setter and a getter are linked only by
 * using the same file name and key string. Two lists are stored as Gson JSON text, and the event
 * fields are stored as a string set.
 */
package com.lanlenor.emapx.database;

import android.content.Context;
import android.content.SharedPreferences;

import com.lanlenor.emapx.model.EventPointsModel;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

/**
 * Holds no cached values. Every call goes back to SharedPreferences, so two PrefManager instances
 * built from different Contexts of the same app read and write the same stored data.
 */
public class PrefManager {
    /**
     * Every accessor resolves its preferences through this Context. It must be non-null before any
     * method runs, or the first getSharedPreferences call throws a NullPointerException.
     */
    public Context context;

    /**
     * Keeps whatever Context it is given for the instance's lifetime. No preferences are opened
     * here, so building a PrefManager is cheap, and each later call opens its file on demand.
     */
    public PrefManager(Context context) {
        this.context = context;
    }

    /**
     * The file name and the key are both "keychain". Every other accessor follows this pattern of
     * a private file (mode 0 is Context.MODE_PRIVATE) holding a single key. commit() returns a
     * success flag that is ignored here, so a failed write is not reported to the caller.
     */
    public void setkeychain(String keychain) {
        SharedPreferences.Editor editor = this.context.getSharedPreferences("keychain", 0).edit();
        editor.putString("keychain", keychain);
        editor.commit();
    }

    /**
     * Returns the empty string when nothing has been stored. Callers cannot tell a missing
     * keychain from one that was deliberately set to "".
     */
    public String getkeychain() {
        return this.context.getSharedPreferences("keychain", 0).getString("keychain", "");
    }

    public void sethistory(String history) {
        SharedPreferences.Editor editor = this.context.getSharedPreferences("history", 0).edit();
        editor.putString("history", history);
        editor.commit();
    }

    public String gethistory() {
        return this.context.getSharedPreferences("history", 0).getString("history", "");
    }

    public void setId(String id) {
        SharedPreferences.Editor editor = this.context.getSharedPreferences("id", 0).edit();
        editor.putString("id", id);
        editor.commit();
    }

    public String getId() {
        return this.context.getSharedPreferences("id", 0).getString("id", "");
    }

    /**
     * Stored separately from tokenCode, remember_token, pass_token, device_token and FCMTOKEN.
     * Writing one of these six tokens leaves the other five unchanged.
     */
    public void setToken(String token) {
        SharedPreferences.Editor editor = this.context.getSharedPreferences("token", 0).edit();
        editor.putString("token", token);
        editor.commit();
    }

    public String getToken() {
        return this.context.getSharedPreferences("token", 0).getString("token", "");
    }

    /**
     * The file is "remember_login" in lower case, but the key inside it is "REMEMBER_LOGIN". Any
     * code reading this value directly must use both strings exactly as written here.
     */
    public void setRemember_Login(int rmlogin) {
        SharedPreferences.Editor editor = this.context.getSharedPreferences("remember_login", 0).edit();
        editor.putInt("REMEMBER_LOGIN", rmlogin);
        editor.commit();
    }

    /**
     * Returns 0 when nothing has been stored, so an unset flag reads the same as an explicit 0.
     */
    public int getRemember_Login() {
        return this.context.getSharedPreferences("remember_login", 0).getInt("REMEMBER_LOGIN", 0);
    }

    /**
     * The flag is stored as a boolean. Reading the key "ADDDEVICE" with getInt or getString would
     * throw a ClassCastException, because SharedPreferences enforces the type the value was
     * written with.
     */
    public void setAddDevice(boolean isAddDevice) {
        SharedPreferences.Editor editor = this.context.getSharedPreferences("ADDDEVICE", 0).edit();
        editor.putBoolean("ADDDEVICE", isAddDevice);
        editor.commit();
    }

    public boolean getAddDevice() {
        return this.context.getSharedPreferences("ADDDEVICE", 0).getBoolean("ADDDEVICE", false);
    }

    /**
     * This current event id lives in "EVENTID", which is separate from the id that
     * setDefaultEventId keeps in "DEFAULTEVENT". Updating one does not change the other.
     */
    public void setEventId(String eventId) {
        SharedPreferences.Editor editor = this.context.getSharedPreferences("EVENTID", 0).edit();
        editor.putString("EVENTID", eventId);
        editor.commit();
    }

    public String getEventId() {
        return this.context.getSharedPreferences("EVENTID", 0).getString("EVENTID", "");
    }

    public void setFCMDeviceToken(String fcmToken) {
        SharedPreferences.Editor editor = this.context.getSharedPreferences("FCMTOKEN", 0).edit();
        editor.putString("FCMTOKEN", fcmToken);
        editor.commit();
    }

    public String getFCMDeviceToken() {
        return this.context.getSharedPreferences("FCMTOKEN", 0).getString("FCMTOKEN", "");
    }

    /**
     * The announcement size, the last announcement id and the label position are three independent
     * int files. Each returns 0 until it is first written.
     */
    public void setAnnouncementSize(int size) {
        SharedPreferences.Editor editor = this.context.getSharedPreferences("ANNOUNCEMENTSIZE", 0).edit();
        editor.putInt("ANNOUNCEMENTSIZE", size);
        editor.commit();
    }

    public int getAnnouncementSize() {
        return this.context.getSharedPreferences("ANNOUNCEMENTSIZE", 0).getInt("ANNOUNCEMENTSIZE", 0);
    }

    public void setAnnounceLastId(int id) {
        SharedPreferences.Editor editor = this.context.getSharedPreferences("LASTID", 0).edit();
        editor.putInt("LASTID", id);
        editor.commit();
    }

    public int getAnnounceLastId() {
        return this.context.getSharedPreferences("LASTID", 0).getInt("LASTID", 0);
    }

    public void setAnnounceLabel(int position) {
        SharedPreferences.Editor editor = this.context.getSharedPreferences("ANNOUNCEMENTLABEL", 0).edit();
        editor.putInt("ANNOUNCEMENTLABEL", position);
        editor.commit();
    }

    public int getAnnounceLabel() {
        return this.context.getSharedPreferences("ANNOUNCEMENTLABEL", 0).getInt("ANNOUNCEMENTLABEL", 0);
    }

    /**
     * This login name is stored separately from setUserName ("user_name"/"USER_NAME"),
     * setDUsername ("username") and setName ("name"), so four different name values can coexist.
     */
    public void setLoginUserName(String name) {
        SharedPreferences.Editor editor = this.context.getSharedPreferences("LOGINUSERNAME", 0).edit();
        editor.putString("LOGINUSERNAME", name);
        editor.commit();
    }

    public String getLoginUserName() {
        return this.context.getSharedPreferences("LOGINUSERNAME", 0).getString("LOGINUSERNAME", "");
    }

    /**
     * As with remember_login, the file name is lower case and the key is upper case.
     */
    public void setUserName(String name) {
        SharedPreferences.Editor editor = this.context.getSharedPreferences("user_name", 0).edit();
        editor.putString("USER_NAME", name);
        editor.commit();
    }

    public String getUserName() {
        return this.context.getSharedPreferences("user_name", 0).getString("USER_NAME", "");
    }

    public void setDefaultEventId(String eventId) {
        SharedPreferences.Editor editor = this.context.getSharedPreferences("DEFAULTEVENT", 0).edit();
        editor.putString("DEFAULTEVENT", eventId);
        editor.commit();
    }

    public String getDefaultEventId() {
        return this.context.getSharedPreferences("DEFAULTEVENT", 0).getString("DEFAULTEVENT", "");
    }

    public void setViewScheduleDataType(String dataType) {
        SharedPreferences.Editor editor = this.context.getSharedPreferences("DATATYPE", 0).edit();
        editor.putString("DATATYPE", dataType);
        editor.commit();
    }

    /**
     * Unlike most string getters, this one falls back to "Time" rather than "". Callers therefore
     * always receive a non-empty value, even on first launch.
     */
    public String getViewScheduleDataType() {
        return this.context.getSharedPreferences("DATATYPE", 0).getString("DATATYPE", "Time");
    }

    public void setScoreType(String dataType) {
        SharedPreferences.Editor editor = this.context.getSharedPreferences("SCORE_TYPE", 0).edit();
        editor.putString("SCORE_TYPE", dataType);
        editor.commit();
    }

    public String getScoreType() {
        return this.context.getSharedPreferences("SCORE_TYPE", 0).getString("SCORE_TYPE", "");
    }

    /**
     * The flag is kept as a String, not a boolean. Callers must compare it against whatever text
     * the setter was given, and an unset flag reads as "".
     */
    public void setIsBeachScoorEvent(String dataType) {
        SharedPreferences.Editor editor = this.context.getSharedPreferences("BEACHSCOOREVENT", 0).edit();
        editor.putString("BEACHSCOOREVENT", dataType);
        editor.commit();
    }

    public String getIsBeachScoorEvent() {
        return this.context.getSharedPreferences("BEACHSCOOREVENT", 0).getString("BEACHSCOOREVENT", "");
    }

    public void setUpdateScoreDialogStatus(int status) {
        SharedPreferences.Editor editor = this.context.getSharedPreferences("UPDATESCOREDIALOG", 0).edit();
        editor.putInt("UPDATESCOREDIALOG", status);
        editor.commit();
    }

    public int getUpdateScoreDialogStatus() {
        return this.context.getSharedPreferences("UPDATESCOREDIALOG", 0).getInt("UPDATESCOREDIALOG", 0);
    }

    /**
     * Holds a whole response body as one string. An empty result means nothing has been cached
     * yet.
     */
    public void setEventDetailResponse(String response) {
        SharedPreferences.Editor editor = this.context.getSharedPreferences("EVENTDETAILRESPONSE", 0).edit();
        editor.putString("EVENTDETAILRESPONSE", response);
        editor.commit();
    }

    public String getEventDetailResponse() {
        return this.context.getSharedPreferences("EVENTDETAILRESPONSE", 0).getString("EVENTDETAILRESPONSE", "");
    }

    public void setEventDetailMapType(int type) {
        SharedPreferences.Editor editor = this.context.getSharedPreferences("MAPTYPE", 0).edit();
        editor.putInt("MAPTYPE", type);
        editor.commit();
    }

    /**
     * Defaults to 1 rather than 0, so an unset map type reads as 1.
     */
    public int getEventDetailMapType() {
        return this.context.getSharedPreferences("MAPTYPE", 0).getInt("MAPTYPE", 1);
    }

    public void setEventDetailMapActivityType(int type) {
        SharedPreferences.Editor editor = this.context.getSharedPreferences("ACTIVITYTYPE", 0).edit();
        editor.putInt("ACTIVITYTYPE", type);
        editor.commit();
    }

    /**
     * Defaults to 0, unlike the map type above, which defaults to 1.
     */
    public int getEventDetailMapActivityType() {
        return this.context.getSharedPreferences("ACTIVITYTYPE", 0).getInt("ACTIVITYTYPE", 0);
    }

    /**
     * Coordinates are stored as strings. Any parsing into numbers, and any handling of malformed
     * text, is left to the caller.
     */
    public void setTargetLatitude(String latitude) {
        SharedPreferences.Editor editor = this.context.getSharedPreferences("TARGETLATITUDE", 0).edit();
        editor.putString("TARGETLATITUDE", latitude);
        editor.commit();
    }

    /**
     * Falls back to the fixed coordinate string shown here when no target has been saved. With the
     * longitude default below, it forms the starting target on first use.
     */
    public String getTargetLatitude() {
        return this.context.getSharedPreferences("TARGETLATITUDE", 0).getString("TARGETLATITUDE", "28.347240");
    }

    public void setTargetLongitude(String longitude) {
        SharedPreferences.Editor editor = this.context.getSharedPreferences("TARGETLONGITUDE", 0).edit();
        editor.putString("TARGETLONGITUDE", longitude);
        editor.commit();
    }

    /**
     * Paired with getTargetLatitude. The two values live in separate files and are written by
     * separate commits, so a caller that updates both must call both setters.
     */
    public String getTargetLongitude() {
        return this.context.getSharedPreferences("TARGETLONGITUDE", 0).getString("TARGETLONGITUDE", "-81.552720");
    }

    public void setBearing(int bearing) {
        SharedPreferences.Editor editor = this.context.getSharedPreferences("BEARING", 0).edit();
        editor.putInt("BEARING", bearing);
        editor.commit();
    }

    /**
     * Bearing and tilt both default to 0 when unset.
     */
    public int getBearing() {
        return this.context.getSharedPreferences("BEARING", 0).getInt("BEARING", 0);
    }

    public void setTilt(int tilt) {
        SharedPreferences.Editor editor = this.context.getSharedPreferences("TILT", 0).edit();
        editor.putInt("TILT", tilt);
        editor.commit();
    }

    public int getTilt() {
        return this.context.getSharedPreferences("TILT", 0).getInt("TILT", 0);
    }

    public void setMapZoomLevel(int zoomlevel) {
        SharedPreferences.Editor editor = this.context.getSharedPreferences("ZOOMLEVEL", 0).edit();
        editor.putInt("ZOOMLEVEL", zoomlevel);
        editor.commit();
    }

    /**
     * Defaults to 19 rather than 0. A fresh install therefore starts at zoom 19 until
     * setMapZoomLevel stores another value.
     */
    public int getMapZoomLevel() {
        return this.context.getSharedPreferences("ZOOMLEVEL", 0).getInt("ZOOMLEVEL", 19);
    }

    public void setMeasureType(int measureType) {
        SharedPreferences.Editor editor = this.context.getSharedPreferences("MEASURETYPE", 0).edit();
        editor.putInt("MEASURETYPE", measureType);
        editor.commit();
    }

    /**
     * Defaults to 1 when unset, like the map type.
     */
    public int getMeasureType() {
        return this.context.getSharedPreferences("MEASURETYPE", 0).getInt("MEASURETYPE", 1);
    }

    /**
     * The file is "password" and the key is "PASSWORD". The value is stored exactly as passed in.
     */
    public void setPassword(String password) {
        SharedPreferences.Editor editor = this.context.getSharedPreferences("password", 0).edit();
        editor.putString("PASSWORD", password);
        editor.commit();
    }

    public String getPassword() {
        return this.context.getSharedPreferences("password", 0).getString("PASSWORD", "");
    }

    /**
     * Stored under "name", independently of fname and lname. Setting the first and last names does
     * not update this value.
     */
    public void setName(String name) {
        SharedPreferences.Editor editor = this.context.getSharedPreferences("name", 0).edit();
        editor.putString("name", name);
        editor.commit();
    }

    public String getName() {
        return this.context.getSharedPreferences("name", 0).getString("name", "");
    }

    /**
     * The value is stored as text with no date parsing, so any format the caller passes in is kept
     * as given.
     */
    public void setbirthdate(String birtDate) {
        SharedPreferences.Editor editor = this.context.getSharedPreferences("birthdate", 0).edit();
        editor.putString("birthdate", birtDate);
        editor.commit();
    }

    public String getbirthdate() {
        return this.context.getSharedPreferences("birthdate", 0).getString("birthdate", "");
    }

    /**
     * The last_login, created_at and updated_at values are opaque strings. Nothing here compares
     * or orders them.
     */
    public void setlast_login(String last_login) {
        SharedPreferences.Editor editor = this.context.getSharedPreferences("last_login", 0).edit();
        editor.putString("last_login", last_login);
        editor.commit();
    }

    public String getlast_login() {
        return this.context.getSharedPreferences("last_login", 0).getString("last_login", "");
    }

    public void setcreated_at(String created_at) {
        SharedPreferences.Editor editor = this.context.getSharedPreferences("created_at", 0).edit();
        editor.putString("created_at", created_at);
        editor.commit();
    }

    public String getcreated_at() {
        return this.context.getSharedPreferences("created_at", 0).getString("created_at", "");
    }

    public void setupdated_at(String updated_at) {
        SharedPreferences.Editor editor = this.context.getSharedPreferences("updated_at", 0).edit();
        editor.putString("updated_at", updated_at);
        editor.commit();
    }

    public String getupdated_at() {
        return this.context.getSharedPreferences("updated_at", 0).getString("updated_at", "");
    }

    /**
     * The status and isDeleted values are separate string files. Both read as "" until written.
     */
    public void setstatus(String status) {
        SharedPreferences.Editor editor = this.context.getSharedPreferences("status", 0).edit();
        editor.putString("status", status);
        editor.commit();
    }

    public String getstatus() {
        return this.context.getSharedPreferences("status", 0).getString("status", "");
    }

    public void setrole(String role) {
        SharedPreferences.Editor editor = this.context.getSharedPreferences("role", 0).edit();
        editor.putString("role", role);
        editor.commit();
    }

    public String getrole() {
        return this.context.getSharedPreferences("role", 0).getString("role", "");
    }

    public void setversion(String version) {
        SharedPreferences.Editor editor = this.context.getSharedPreferences("version", 0).edit();
        editor.putString("version", version);
        editor.commit();
    }

    public String getversion() {
        return this.context.getSharedPreferences("version", 0).getString("version", "");
    }

    /**
     * Reads the "device_token" file written by setdevice_token further down. The getter and setter
     * are not adjacent in the class, but they share the same file and key.
     */
    public String getdevice_token() {
        return this.context.getSharedPreferences("device_token", 0).getString("device_token", "");
    }

    /**
     * The parameter's spelling does not matter to storage. Only the "device_type" file and key are
     * used.
     */
    public void setdevice_type(String devicve_type) {
        SharedPreferences.Editor editor = this.context.getSharedPreferences("device_type", 0).edit();
        editor.putString("device_type", devicve_type);
        editor.commit();
    }

    public String getdevice_type() {
        return this.context.getSharedPreferences("device_type", 0).getString("device_type", "");
    }

    public void setremember_token(String remember_token) {
        SharedPreferences.Editor editor = this.context.getSharedPreferences("remember_token", 0).edit();
        editor.putString("remember_token", remember_token);
        editor.commit();
    }

    public String getremember_token() {
        return this.context.getSharedPreferences("remember_token", 0).getString("remember_token", "");
    }

    /**
     * Uses the lower-case "username" file. This is not the "user_name" file that getUserName
     * reads, so each method sees only its own value.
     */
    public void setDUsername(String username) {
        SharedPreferences.Editor editor = this.context.getSharedPreferences("username", 0).edit();
        editor.putString("username", username);
        editor.commit();
    }


    public String getDUsername() {
        return this.context.getSharedPreferences("username", 0).getString("username", "");
    }

    /**
     * The email, address, gender, contact_no and profile_pic fields each follow the same pattern
     * of one file and one key, each defaulting to "".
     */
    public void setemail(String email) {
        SharedPreferences.Editor editor = this.context.getSharedPreferences("email", 0).edit();
        editor.putString("email", email);
        editor.commit();
    }

    public String getemail() {
        return this.context.getSharedPreferences("email", 0).getString("email", "");
    }

    public void setaddress(String address) {
        SharedPreferences.Editor editor = this.context.getSharedPreferences("address", 0).edit();
        editor.putString("address", address);
        editor.commit();
    }

    public String getaddress() {
        return this.context.getSharedPreferences("address", 0).getString("address", "");
    }

    public void setfacebook_id(String facebook_id) {
        SharedPreferences.Editor editor = this.context.getSharedPreferences("facebook_id", 0).edit();
        editor.putString("facebook_id", facebook_id);
        editor.commit();
    }

    public String getfacebook_id() {
        return this.context.getSharedPreferences("facebook_id", 0).getString("facebook_id", "");
    }

    public void setIsDeleted(String isDeleted) {
        SharedPreferences.Editor editor = this.context.getSharedPreferences("isDeleted", 0).edit();
        editor.putString("isDeleted", isDeleted);
        editor.commit();
    }

    public String getIsDeleted() {
        return this.context.getSharedPreferences("isDeleted", 0).getString("isDeleted", "");
    }

    public void setgender(String gender) {
        SharedPreferences.Editor editor = this.context.getSharedPreferences("gender", 0).edit();
        editor.putString("gender", gender);
        editor.commit();
    }

    public String getgender() {
        return this.context.getSharedPreferences("gender", 0).getString("gender", "");
    }

    public void setcontact_no(String contact_no) {
        SharedPreferences.Editor editor = this.context.getSharedPreferences("contact_no", 0).edit();
        editor.putString("contact_no", contact_no);
        editor.commit();
    }

    public String getcontact_no() {
        return this.context.getSharedPreferences("contact_no", 0).getString("contact_no", "");
    }

    public void setprofile_pic(String profile_pic) {
        SharedPreferences.Editor editor = this.context.getSharedPreferences("profile_pic", 0).edit();
        editor.putString("profile_pic", profile_pic);
        editor.commit();
    }

    public String getprofile_pic() {
        return this.context.getSharedPreferences("profile_pic", 0).getString("profile_pic", "");
    }

    public void setpass_token(String pass_token) {
        SharedPreferences.Editor editor = this.context.getSharedPreferences("pass_token", 0).edit();
        editor.putString("pass_token", pass_token);
        editor.commit();
    }

    public String getpass_token() {
        return this.context.getSharedPreferences("pass_token", 0).getString("pass_token", "");
    }

    /**
     * This is the only writer of the "device_token" value that getdevice_token returns.
     */
    public void setdevice_token(String device_token) {
        SharedPreferences.Editor editor = this.context.getSharedPreferences("device_token", 0).edit();
        editor.putString("device_token", device_token);
        editor.commit();
    }

    /**
     * The phone number is stored separately from contact_no. Writing one does not fill in the
     * other.
     */
    public void setphone(String phone) {
        SharedPreferences.Editor editor = this.context.getSharedPreferences("phone", 0).edit();
        editor.putString("phone", phone);
        editor.commit();
    }

    public String getphone() {
        return this.context.getSharedPreferences("phone", 0).getString("phone", "");
    }

    public void setlname(String lname) {
        SharedPreferences.Editor editor = this.context.getSharedPreferences("lname", 0).edit();
        editor.putString("lname", lname);
        editor.commit();
    }

    public String getlname() {
        return this.context.getSharedPreferences("lname", 0).getString("lname", "");
    }

    /**
     * The first and last names are kept in separate files, and both default to "".
     */
    public void setfname(String fname) {
        SharedPreferences.Editor editor = this.context.getSharedPreferences("fname", 0).edit();
        editor.putString("fname", fname);
        editor.commit();
    }

    public String getfname() {
        return this.context.getSharedPreferences("fname", 0).getString("fname", "");
    }

    public void setrecruiterid(String recruiterid) {
        SharedPreferences.Editor editor = this.context.getSharedPreferences("recruiterid", 0).edit();
        editor.putString("recruiterid", recruiterid);
        editor.commit();
    }

    public String getrecruiterid() {
        return this.context.getSharedPreferences("recruiterid", 0).getString("recruiterid", "");
    }

    /**
     * The count is stored as a plain int with no increment helper. A caller that wants to increase
     * it must read it, add to it and write it back, and another write made in between would be
     * overwritten.
     */
    public void setSportsAPICount(int apiStatus) {
        SharedPreferences.Editor editor = this.context.getSharedPreferences("api_count", 0).edit();
        editor.putInt("api_count", apiStatus);
        editor.commit();
    }

    public int getSportsAPICount() {
        return this.context.getSharedPreferences("api_count", 0).getInt("api_count", 0);
    }

    /**
     * Stored under "tokenCode", which is distinct from the "token" file used by setToken.
     */
    public void settokenCode(String token) {
        SharedPreferences.Editor editor = this.context.getSharedPreferences("tokenCode", 0).edit();
        editor.putString("tokenCode", token);
        editor.commit();
    }

    public String gettokenCode() {
        return this.context.getSharedPreferences("tokenCode", 0).getString("tokenCode", "");
    }

    /**
     * Returns 0 until the first write, like the other counters.
     */
    public void setStar(int star) {
        SharedPreferences.Editor editor = this.context.getSharedPreferences("star", 0).edit();
        editor.putInt("star", star);
        editor.commit();
    }

    public int getStar() {
        return this.context.getSharedPreferences("star", 0).getInt("star", 0);
    }

    /**
     * Copies the list into a HashSet before storing it, so duplicates collapse and the order is
     * lost. For example, ["a","b","a"] is stored as {"a","b"} and comes back from geEventFields in
     * no guaranteed order. Passing null makes addAll throw a NullPointerException before anything
     * is written.
     */
    public void seEventFields(ArrayList<String> arhives) {
        SharedPreferences.Editor editor = this.context.getSharedPreferences("EVENTFIELDS", 0).edit();
        Set<String> set = new HashSet<>();
        set.addAll(arhives);
        editor.putStringSet("EVENTFIELDS", set);
        editor.commit();
    }

    /**
     * Returns the list saved by setFieldList, rebuilt through a TypeToken so that Gson knows the
     * element type. When nothing has been saved, the stored text is "" and Gson returns null
     * rather than an empty list, so callers must check for null.
     */
    public ArrayList<EventPointsModel> getFieldList(){
        Gson gson = new Gson();
        SharedPreferences sharedPreferences = this.context.getSharedPreferences("FIELD_LIST", 0);
        Type founderListType = new TypeToken<ArrayList<EventPointsModel>>(){}.getType();
        // Text that is not valid JSON for this type makes Gson throw a JsonSyntaxException here
        // instead of returning a value.
        return gson.fromJson(sharedPreferences.getString("FIELD_LIST", ""), founderListType);
    }

    /**
     * Serialises the whole list to one JSON string and replaces any earlier list entirely. A null
     * argument is written as the JSON text null, which getFieldList reads back as null.
     */
    public void setFieldList(ArrayList<EventPointsModel> arhives) {
        SharedPreferences.Editor editor = this.context.getSharedPreferences("FIELD_LIST", 0).edit();
        Gson gson = new Gson();
        String jsonData = gson.toJson(arhives);
        editor.putString("FIELD_LIST", jsonData);
        editor.commit();
    }

    /**
     * Same scheme as getFieldList, but in the separate "LOCATION_LIST" file. It returns null until
     * setLocationList has been called.
     */
    public ArrayList<EventPointsModel> getLocationList(){
        Gson gson = new Gson();
        SharedPreferences sharedPreferences = this.context.getSharedPreferences("LOCATION_LIST", 0);
        Type founderListType = new TypeToken<ArrayList<EventPointsModel>>(){}.getType();
        return gson.fromJson(sharedPreferences.getString("LOCATION_LIST", ""), founderListType);
    }

    /**
     * Writing the location list does not touch the field list. The two share a model type but are
     * stored in separate files.
     */
    public void setLocationList(ArrayList<EventPointsModel> arhives) {
        SharedPreferences.Editor editor = this.context.getSharedPreferences("LOCATION_LIST", 0).edit();
        Gson gson = new Gson();
        String jsonData = gson.toJson(arhives);
        editor.putString("LOCATION_LIST", jsonData);
        editor.commit();
    }

    /**
     * Returns the set stored by seEventFields, or a new empty HashSet when nothing has been
     * stored, so this method never returns null.
     */
    public Set<String> geEventFields(String homeTown, Object o) {
        return this.context.getSharedPreferences("EVENTFIELDS", 0).getStringSet("EVENTFIELDS", new HashSet<>());
    }

    /**
     * The city, country and state are three independent strings. Updating a location means calling
     * each setter that applies.
     */
    public void setUserCity(String cityName) {
        SharedPreferences.Editor editor = this.context.getSharedPreferences("USERCITY", 0).edit();
        editor.putString("USERCITY", cityName);
        editor.commit();
    }

    public String getUserCity() {
        return this.context.getSharedPreferences("USERCITY", 0).getString("USERCITY", "");
    }

    public void setUserCountry(String userCountry) {
        SharedPreferences.Editor editor = this.context.getSharedPreferences("USERCOUNTRY", 0).edit();
        editor.putString("USERCOUNTRY", userCountry);
        editor.commit();
    }

    public String getUserCountry() {
        return this.context.getSharedPreferences("USERCOUNTRY", 0).getString("USERCOUNTRY", "");
    }

    public void setUserState(String userState) {
        SharedPreferences.Editor editor = this.context.getSharedPreferences("USERSTATE", 0).edit();
        editor.putString("USERSTATE", userState);
        editor.commit();
    }

    public String getUserState() {
        return this.context.getSharedPreferences("USERSTATE", 0).getString("USERSTATE", "");
    }

    /**
     * Stored in "user_id", which is separate from the "id" file used by setId. The two ids can
     * hold different values.
     */
    public void setUserId(String user_id) {
        SharedPreferences.Editor editor = this.context.getSharedPreferences("user_id", 0).edit();
        editor.putString("user_id", user_id);
        editor.commit();
    }

    /**
     * Returns "" when no user id has been stored, so an empty result is the only sign that no user
     * id has been set.
     */
    public String getUserId() {
        return this.context.getSharedPreferences("user_id", 0).getString("user_id", "");
    }
}
