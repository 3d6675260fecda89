/*
 * Keeps app data as JSON strings in one private SharedPreferences file named by
 * Constant.MY_PREF_NAME, with one key for each kind of data. Each setter serializes with Gson and
 * queues the write with apply(). Each getter reads the string with an empty default and parses it
 * back through a TypeToken that keeps the generic element type. Getters differ when the value is
 * missing or unreadable: some catch the failure and return an empty list, one falls back through
 * null, and others let the null or the parse error reach the caller. addNotificationData builds on
 * getNotificationData, so both must agree on the stored format.
 */
package com.lanlenor.emapx.utils

import android.content.Context
import com.lanlenor.emapx.model.AreaModel
import com.lanlenor.emapx.model.EventDetailModel
import com.lanlenor.emapx.model.EventDetailModel2
import com.lanlenor.emapx.model.User
import com.lanlenor.emapx.model.group.GroupListData
import com.lanlenor.emapx.model.group.MemberList
import com.lanlenor.libs.Utils.Constant
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type
import java.util.ArrayList

object SharePreference {

    /**
     * Each set/get pair must use the same key, and changing a key's value leaves data saved under
     * the old one unread.
     */
    private const val USER_DATA = "USER_DATA"
    private const val EVENT_DATA = "EVENT_DATA"
    private const val EVENT_LIST_DATA = "EVENT_LIST_DATA"
    private const val GROUP_DATA = "GROUP_DATA"
    private const val MEMBERS_DATA_DATA = "membersData"
    private const val NOTIFICATION_DATA = "notificationData"

    private const val AREA_LIST = "AreaList"

    fun getAreaList(context: Context): ArrayList<AreaModel> {
        val sharedPreferences = context.getSharedPreferences(Constant.MY_PREF_NAME, 0)
        val gson = Gson()
        // The anonymous TypeToken subclass keeps the ArrayList<AreaModel> type at runtime, so Gson
        // builds AreaModel items instead of generic maps.
        val type: Type = object : TypeToken<ArrayList<AreaModel?>?>() {}.type
        return try {
            // With nothing saved, the "" default parses to null and the cast throws, and malformed
            // JSON throws too; both land in the catch and give an empty list.
            gson.fromJson<Any>(sharedPreferences.getString(AREA_LIST, ""), type) as ArrayList<AreaModel>
        } catch (e: Exception) {
            ArrayList()
        }
    }

    fun setAreaList(context: Context, data: ArrayList<AreaModel>) {
        val sharedPreferences = context.getSharedPreferences(Constant.MY_PREF_NAME, 0)
        val gson = Gson()
        val prefsEditor = sharedPreferences.edit()
        // If serialization fails the key is not touched, so the list saved before stays readable.
        try {
            prefsEditor.putString(AREA_LIST, gson.toJson(data))
        } catch (e: Exception) {

        }
        // apply() updates the in-memory preferences at once and writes to disk in the background,
        // so a following read already sees the new value.
        prefsEditor.apply()
    }

    fun getEventDetailList(context: Context): ArrayList<EventDetailModel2> {
        val sharedPreferences = context.getSharedPreferences(Constant.MY_PREF_NAME, 0)
        val gson = Gson()
        val type: Type = object : TypeToken<ArrayList<EventDetailModel2?>?>() {}.type
        return try {
            gson.fromJson<Any>(sharedPreferences.getString(EVENT_LIST_DATA, ""), type) as ArrayList<EventDetailModel2>
        } catch (e: Exception) {
            ArrayList()
        }
    }

    fun setEventDetailList(context: Context, data: ArrayList<EventDetailModel2>) {
        val sharedPreferences = context.getSharedPreferences(Constant.MY_PREF_NAME, 0)
        val gson = Gson()
        val prefsEditor = sharedPreferences.edit()
        try {
            prefsEditor.putString(EVENT_LIST_DATA, gson.toJson(data))
        } catch (e: Exception) {

        }
        prefsEditor.apply()
    }

    fun getEventDetailModel(context: Context): EventDetailModel {
        val sharedPreferences = context.getSharedPreferences(Constant.MY_PREF_NAME, 0)
        val gson = Gson()
        val type: Type = object : TypeToken<EventDetailModel?>() {}.type
        // Nothing is caught here: if nothing was saved, or null was saved, Gson yields null and
        // the cast to the non-null type throws, so a value must be stored with setEventDetailModel
        // first.
        return gson.fromJson<Any>(sharedPreferences.getString(EVENT_DATA, ""), type) as EventDetailModel
    }

    fun setEventDetailModel(context: Context, data: EventDetailModel?) {
        val sharedPreferences = context.getSharedPreferences(Constant.MY_PREF_NAME, 0)
        val gson = Gson()
        val prefsEditor = sharedPreferences.edit()
        try {
            // A null argument serializes to the text null, which a later read parses back to null.
            prefsEditor.putString(EVENT_DATA, gson.toJson(data))
        } catch (e: Exception) {
            // On failure the key is set to "", which the getters treat the same as never saved.
            prefsEditor.putString(EVENT_DATA, "")
        }
        prefsEditor.apply()
    }

    fun getGroupData(context: Context): ArrayList<GroupListData> {
        val sharedPreferences = context.getSharedPreferences(Constant.MY_PREF_NAME, 0)
        val gson = Gson()
        val type: Type = object : TypeToken<ArrayList<GroupListData>?>() {}.type
        // Unlike getAreaList, nothing is caught; a read before any save returns an empty list.
        return gson.fromJson<Any>(sharedPreferences.getString(GROUP_DATA, ""), type) as ArrayList<GroupListData>? ?: ArrayList()
    }

    fun setGroupData(context: Context, data: ArrayList<GroupListData>?) {
        val sharedPreferences = context.getSharedPreferences(Constant.MY_PREF_NAME, 0)
        val gson = Gson()
        val prefsEditor = sharedPreferences.edit()
        try {
            // Saving null stores the text null; getGroupData parses that back to null, and its
            // elvis turns it into an empty list.
            prefsEditor.putString(GROUP_DATA, gson.toJson(data))
        } catch (e: Exception) {
            prefsEditor.putString(GROUP_DATA, "")
        }
        prefsEditor.apply()
    }

    fun getMembersData(context: Context): List<MemberList> {
        val sharedPreferences = context.getSharedPreferences(Constant.MY_PREF_NAME, 0)
        val gson = Gson()
        val type: Type = object : TypeToken<List<MemberList>?>() {}.type
        // As in getEventDetailModel, nothing is caught, so a read before setMembersData has stored
        // a list throws instead of returning empty.
        return gson.fromJson<Any>(sharedPreferences.getString(MEMBERS_DATA_DATA, ""), type) as List<MemberList>
    }

    fun setMembersData(context: Context, data: List<MemberList>?) {
        val sharedPreferences = context.getSharedPreferences(Constant.MY_PREF_NAME, 0)
        val gson = Gson()
        val prefsEditor = sharedPreferences.edit()
        try {
            prefsEditor.putString(MEMBERS_DATA_DATA, gson.toJson(data))
        } catch (e: Exception) {
            prefsEditor.putString(MEMBERS_DATA_DATA, "")
        }
        prefsEditor.apply()
    }

    fun getUserData(context: Context): User? {
        val sharedPreferences = context.getSharedPreferences(Constant.MY_PREF_NAME, 0)
        val gson = Gson()
        val type: Type = object : TypeToken<User?>() {}.type
        // The nullable cast lets a missing entry or a saved null come back as null, so callers
        // must check for null; malformed JSON still throws.
        return gson.fromJson<Any>(sharedPreferences.getString(USER_DATA, ""), type) as User?
    }

    fun setUserData(context: Context, data: User?) {
        val sharedPreferences = context.getSharedPreferences(Constant.MY_PREF_NAME, 0)
        val gson = Gson()
        val prefsEditor = sharedPreferences.edit()
        try {
            prefsEditor.putString(USER_DATA, gson.toJson(data))
        } catch (e: Exception) {
            prefsEditor.putString(USER_DATA, "")
        }
        prefsEditor.apply()
    }

    /**
     * The push messages received, newest first: each one's text and the time it came, in
     * milliseconds. Nothing stored reads as an empty list.
     */
    fun getNotificationData(context: Context): ArrayList<Pair<String, Long>> {
        val sharedPreferences = context.getSharedPreferences(Constant.MY_PREF_NAME, 0)
        val gson = Gson()
        val type: Type = object : TypeToken<ArrayList<Pair<String, Long>>?>() {}.type
        return try {
            // Any parse or cast failure, including nothing saved, yields an empty list, so an
            // unreadable entry is replaced by the next add.
            gson.fromJson<Any>(sharedPreferences.getString(NOTIFICATION_DATA, ""), type) as ArrayList<Pair<String, Long>>
        } catch (e: Exception) {
            ArrayList()
        }
    }

    fun addNotificationData(context: Context, text: String) {
        val data = getNotificationData(context)
        // Inserting at index 0 keeps the newest first: with [(a, t1)] stored, adding b gives [(b,
        // now), (a, t1)]. The whole list is rewritten on each call.
        data.add(0, Pair(text, System.currentTimeMillis()))
        val sharedPreferences = context.getSharedPreferences(Constant.MY_PREF_NAME, 0)
        val prefsEditor = sharedPreferences.edit()
        prefsEditor.putString(NOTIFICATION_DATA, Gson().toJson(data))
        prefsEditor.apply()
    }
}
