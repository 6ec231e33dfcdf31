/*
 * Map key pairing section and key, compared by content.
 */
package com.lordenia.hundredbook.config.core;

final class ConfigKey
{

  final String section, key;

  ConfigKey(String section, String key)
  {
    // Both parts are interned, and a null section or key throws NullPointerException here.
    this.section = section.intern();
    this.key = key.intern();
  }

  public boolean equals(Object other)
  {
    if (other != this) {
      try {
        final ConfigKey realOther = (ConfigKey) other;
        return this.section.equals(realOther.section)
                && this.key.equals(realOther.key);
      } catch (ClassCastException e) {
        return false;
      }
    } else {
      return true;
    }
  }

  public int hashCode()
  {
    // Example: section "a" and key "b" hash to 97 + 98 * 37 = 3723.
    return section.hashCode() + key.hashCode() * 37;
  }
}
