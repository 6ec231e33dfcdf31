/*
 * Integer preference that parses the stored text and remembers the last parsed string to skip
 * reparsing.
 */
package com.lordenia.hundredbook.config.core;

public final class IntPref
        extends ConfigItem
{

  private int value;
  private String rawValue;

  public IntPref(String section, String key, int defaultValue)
  {
    super(section, key, String.valueOf(defaultValue));
  }

  public int getValue()
  {
    String rawVal = readValue();
    if (!rawVal.equals(rawValue)) {
      this.rawValue = rawVal;
      try {
        // On unparseable text the previous value stays, 0 if none, and that text is not parsed
        // again.
        this.value = Integer.parseInt(rawVal);
      } catch (NumberFormatException ex) {
      }
    }
    return value;
  }

  public void setValue(int value)
  {
    this.value = value;
    this.rawValue = String.valueOf(value);
    saveValue(rawValue);
  }
}
