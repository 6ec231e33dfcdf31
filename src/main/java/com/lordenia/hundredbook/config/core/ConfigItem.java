/*
 * Typed preferences share this base: one ConfigKey per item, with reads and writes routed through
 * the global Config and the default used when none exists.
 */
package com.lordenia.hundredbook.config.core;

public abstract class ConfigItem
{

  private final ConfigKey configKey;

  protected String key;
  protected String defaultValue;

  protected ConfigItem(String theSection, String theKey, String defaultValue)
  {
    this.configKey = new ConfigKey(theSection, theKey);
    // Null defaults become empty so saveValue can compare without a null check.
    this.defaultValue = defaultValue == null ? "" : defaultValue;
  }

  protected final void saveValue(String newValue)
  {
    // In case we are completely uninitialized, don't throw
    // exceptions
    Config persistence = Config.getInstance();
    if (persistence != null) {
      // A value equal to the default removes the stored entry, so only differing values are kept.
      if (!defaultValue.equals(newValue)) {
        persistence.setValue(configKey, newValue);
      } else {
        persistence.remove(configKey);
      }
    }
  }

  protected final String readValue()
  {
    // In case we are completely uninitialized, don't throw
    // exceptions
    Config persistence = Config.getInstance();
    return persistence != null
            ? persistence.readValue(configKey, defaultValue)
            : defaultValue;
  }
}
