/*
 * Wraps one private SharedPreferences file behind static accessors. init must run first: the int,
 * long and boolean methods use sPrefs with no null check, while the string methods and clearAll
 * return the default or do nothing. Calling init again rebinds every accessor to the new file.
 */
package com.ixdelin.lianlianujia.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPreferencesMgr {

  private static SharedPreferences sPrefs;
  private static Context context;

  public static String fileName;

  // SharedPreference 的key值
  public static final String sharedMsg = "sharedMsg";
  //存储手机号密码
  public static final String phone = "phone";

  public static final String password = "password";


  private SharedPreferencesMgr(Context c, String fileName) {
    context = c;
    sPrefs = context.getSharedPreferences(fileName, Context.MODE_PRIVATE);
  }

  public static void init(Context c, String fileName) {
    // The new object is dropped; its constructor exists only to set the static fields.
    new SharedPreferencesMgr(c, fileName);
  }

  public static int getInt(String key, int defaultValue) {
    return sPrefs.getInt(key, defaultValue);
  }

  public static void setInt(String key, int value) {
    sPrefs.edit().putInt(key, value).apply();
  }

  public static long getLong(String key, long defaultValue) {
    return sPrefs.getLong(key, defaultValue);
  }

  public static void setLong(String key, long value) {
    sPrefs.edit().putLong(key, value).apply();
  }

  public static boolean getBoolean(String key, boolean defVal) {
    return sPrefs.getBoolean(key, defVal);
  }

  public static void setBoolean(String key, boolean value) {
    // commit writes on the calling thread, unlike apply in the int, long and clear methods; its
    // boolean result is ignored.
    sPrefs.edit().putBoolean(key, value).commit();
  }

  public static String getString(String key, String defValue) {
    if (sPrefs == null) {
      return defValue;
    }

    return sPrefs.getString(key, defValue);
  }

  public static void setString(String key, String value) {
    if (sPrefs == null) {
      return;
    }
    sPrefs.edit().putString(key, value).commit();
  }

  public static void clearAll() {
    if (sPrefs == null) {
      return;
    }
    sPrefs.edit().clear().apply();
  }
}
