/*
 * Reads and writes key-value settings through Android SharedPreferences. Every save, get, clear
 * and evict helper opens the private file named by PREFERENCES_DIR from the Context passed in, so
 * they work without init; init only fills the static sp with the default preferences, which none
 * of these methods read. Saves and evict use apply, which updates memory at once and writes to
 * disk in the background, while clearSp uses commit and blocks.
 */
package com.zalroria.dictionary.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

//SharedPreferences工具类
public class SPUtils {

    private static SharedPreferences sp;

    public static final String SP_WELCOME = "sp_welcome_first";
    public static final String SP_LNG = "sp_location_lng";
    public static final String SP_LAT = "sp_location_lat";
    public static final String SP_CITY = "sp_location_city";
    public static final String SP_ADDRESS = "sp_location_address";
    public static String UNREAD = "unRead";

    /**
     * 初始化
     */
    public static void init(Context context) {
        sp = PreferenceManager.getDefaultSharedPreferences(context);
    }
    /**
     * SharedPreferences: Preferences的位置:  /data/data/<packname>/shared_prefs/xml.
     */
    public static final String PREFERENCES_DIR = "hongmayi_preferences";

    /**
     * 保存到Sp文件
     */
    public static void saveSp(Context context,String key, String value) {
        // Reading a key back with a getter of another type, such as getSpInt on a string, throws
        // ClassCastException.
        context.getSharedPreferences(PREFERENCES_DIR, Context.MODE_PRIVATE).edit().putString(key, value).apply();
    }

    /**
     * 从Sp文件中获取
     */
    public static String getSp(Context context,String key) {
        // A missing key yields an empty string, not null.
        return context.getSharedPreferences(PREFERENCES_DIR, Context.MODE_PRIVATE).getString(key, "");
    }

    /**
     * 清除sp文件中全部数据
     */
    public static boolean clearSp(Context context) {
        // Returns commit's result: true when the cleared file was written to disk.
        return context.getSharedPreferences(PREFERENCES_DIR, Context.MODE_PRIVATE).edit().clear().commit();
    }

    /**
     * 保存到Sp文件
     */
    public static void saveSpBoolean(Context context, String key, Boolean value) {
        // value is unboxed to boolean, so null throws NullPointerException; the same holds for
        // defaultValue in getSpBoolean.
        context.getSharedPreferences(PREFERENCES_DIR, Context.MODE_PRIVATE).edit().putBoolean(key, value).apply();
    }

    /**
     * 从Sp文件中获取
     */
    public static Boolean getSpBoolean(Context context, String key, Boolean defaultValue) {
        return context.getSharedPreferences(PREFERENCES_DIR, Context.MODE_PRIVATE).getBoolean(key, defaultValue);
    }

    /**
     * 保存到Sp文件
     */
    public static void saveSpInt(Context context, String key, int value) {
        context.getSharedPreferences(PREFERENCES_DIR, Context.MODE_PRIVATE).edit().putInt(key, value).apply();
    }

    public static int getSpInt(Context context, String key, int defaultValue) {
        return context.getSharedPreferences(PREFERENCES_DIR, Context.MODE_PRIVATE).getInt(key, defaultValue);
    }

    public static void evict(Context context,String key) {
        context.getSharedPreferences(PREFERENCES_DIR, Context.MODE_PRIVATE).edit().remove(key).apply();
    }
}
