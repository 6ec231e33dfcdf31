/*
 * Boolean preference kept as the strings "true" and "false" through ConfigItem's cached read and
 * save.
 */
package com.lordenia.hundredbook.config.core;

public final class BooleanPref
        extends ConfigItem
{

  private final boolean defaultFlag;

  public BooleanPref(String section, String key, boolean defaultFlag)
  {
    super(section, key, defaultFlag ? "true" : "false");
    this.defaultFlag = defaultFlag;
  }

  public void setEnabled(boolean newFlag)
  {
    if (key != null) {
      Config.getInstance().storeBoolean(key, newFlag);
    }
    saveValue(newFlag ? "true" : "false");
  }

  public boolean isEnabled()
  {
    // With key set and Config unavailable, reads the Config's boolean store; otherwise any text
    // other than "true" counts as false.
    return key != null && !Config.getInstance().isAvailable()
            ? Config.getInstance().readBoolean(key, defaultFlag)
            : "true".equals(readValue());
  }
}
