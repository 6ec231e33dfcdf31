/*
 * String preference stored as-is; with key set and Config unavailable, reads and writes also go to
 * the Config's keyed store.
 */
package com.lordenia.hundredbook.config.core;

public final class StringPref
        extends ConfigItem
{

  public StringPref(String section, String key, String defaultValue)
  {
    super(section, key, defaultValue);
  }

  public String getValue()
  {
    return key != null && !Config.getInstance().isAvailable()
            ? Config.getInstance().readStored(key, defaultValue)
            : readValue();
  }

  public void setValue(String newValue)
  {
    // Null is ignored, leaving the stored value unchanged.
    if (newValue != null) {
      if (key != null) {
        Config.getInstance().storeValue(key, newValue);
      }
      saveValue(newValue);
    }
  }
}
