package com.lanlenor.libs.Utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.lanlenor.emapx.utils.MyConstant;

/**
 * Settings kept in the preferences file {@link Constant#MY_PREF_NAME}. The application context of the last call
 * is kept, so that {@link #setIsLogin(boolean)} needs none and a call with no context uses it.
 */
public class MySharedPref {
    private static Context appContext;

    private static SharedPreferences prefs(Context context) {
        if (context != null) appContext = context.getApplicationContext();
        return appContext.getSharedPreferences(Constant.MY_PREF_NAME, Context.MODE_PRIVATE);
    }

    /** A null value removes the key. */
    public static void setString(Context context, String key, String value) {
        prefs(context).edit().putString(key, value).apply();
    }

    public static String getString(Context context, String key, String defValue) {
        return prefs(context).getString(key, defValue);
    }

    public static void setBoolean(Context context, String key, boolean value) {
        prefs(context).edit().putBoolean(key, value).apply();
    }

    public static boolean getBoolean(Context context, String key, boolean defValue) {
        return prefs(context).getBoolean(key, defValue);
    }

    public static void setInt(Context context, String key, int value) {
        prefs(context).edit().putInt(key, value).apply();
    }

    public static int getInt(Context context, String key, int defValue) {
        return prefs(context).getInt(key, defValue);
    }

    public static void setIsLogin(boolean isLogin) {
        setBoolean(null, Constant.IS_LOGIN, isLogin);
    }

    /** Ends the session as a log-out does (login response, token, login flag, user id, picture); drafts and settings stay. */
    public static void sharedPrefClear(Context context) {
        prefs(context).edit().remove(MyConstant.LOGIN_RESPONSE).remove(MyConstant.TOKEN).remove(Constant.IS_LOGIN)
                .remove(MyConstant.USER_ID).remove(MyConstant.USER_IMAGE).apply();
    }
}
