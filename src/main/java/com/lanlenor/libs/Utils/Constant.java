package com.lanlenor.libs.Utils;

/**
 * Names shared by the library: the preferences file and the login flag kept in it, and the request methods of
 * {@link com.lanlenor.libs.HttpHandler.Api}.
 */
public class Constant {
    public static final String MY_PREF_NAME = "emapx_prefs";
    public static final String IS_LOGIN = "is_login";

    public enum POST_TYPE { GET, POST }
}
