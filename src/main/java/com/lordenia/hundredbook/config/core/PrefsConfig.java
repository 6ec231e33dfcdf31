/*
 * Keeps config as strings and booleans in private SharedPreferences, opened by name on every call.
 * The sectioned methods use the section as the file name, while the unsectioned ones all use the
 * file "config", so a section named "config" shares their keys. Writes use apply, which returns
 * before the disk write ends.
 */
package com.lordenia.hundredbook.config.core;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Config over SharedPreferences: each section is one preferences file, and the direct store
 * (storeValue/readStored/storeBoolean/readBoolean) is the file named "config".
 */
public class PrefsConfig
        extends Config
{

  private final Context context;

  public PrefsConfig(Context context)
  {
    // Keeps the application context when there is one, so holding it does not hold an Activity;
    // otherwise keeps the context it was given.
    this.context = context.getApplicationContext() == null ? context : context.getApplicationContext();
  }

  private SharedPreferences prefs(String section)
  {
    return context.getSharedPreferences(section, Context.MODE_PRIVATE);
  }

  @Override
  public void storeValue(String key, String value)
  {
    prefs("config").edit().putString(key, value).apply();
  }

  @Override
  protected void removeStored(String section, String key)
  {
    prefs(section).edit().remove(key).apply();
  }

  @Override
  public String readStored(String key, String defaultValue)
  {
    return prefs("config").getString(key, defaultValue);
  }

  @Override
  public void storeBoolean(String key, boolean value)
  {
    prefs("config").edit().putBoolean(key, value).apply();
  }

  @Override
  public boolean readBoolean(String key, boolean defaultValue)
  {
    return prefs("config").getBoolean(key, defaultValue);
  }

  @Override
  public boolean isAvailable()
  {
    return true;
  }

  @Override
  protected String loadValue(String section, String key)
  {
    // Null, not a default, when the key is absent.
    return prefs(section).getString(key, null);
  }

  @Override
  protected void persistValue(String section, String key, String value)
  {
    prefs(section).edit().putString(key, value).apply();
  }
}
