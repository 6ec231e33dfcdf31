/*
 * Process-wide cache in front of an abstract store, keyed by section and key, with subclasses
 * supplying loading, persisting and removal. A read fills the cache once per key. A miss is cached
 * as a marker so the store is not asked again. A write persists only when the cached text differs.
 */
package com.lordenia.hundredbook.config.core;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public abstract class Config
{

  private static Config instance;

  public static Config getInstance()
  {
    return instance;
  }

  public final static class NotAvailableException
          extends Exception
  {

    public NotAvailableException(String message)
    {
      super(message);
    }
  }
  
  /**
   * Built with new String so the identity check in readValue tells it apart from a stored value
   * with the same text.
   */
  private final String nullMarker = new String("__NULL__");  
  
  private final Map<ConfigKey, String> cache =
          Collections.synchronizedMap(new HashMap<ConfigKey, String>());

  private final Set<String> missingKeys = new HashSet<String>();

  protected Config()
  {
    // The most recently constructed subclass becomes the global instance, and getInstance returns
    // null before any is built.
    instance = this;
  }

  public final void setValue(ConfigKey key, String value)
  {
    String val = cache.get(key);
    if (val == null || !val.equals(value)) {
      cache.put(key, value);
      persistValue(key.section, key.key, value);
    }
  }

  public final String readValue(ConfigKey key, String defaultValue)
  {
    String value = cache.get(key);
    if (value == null) {
      if (missingKeys.contains(key.section)) {
        value = nullMarker;
      } else {
        try {
          value = loadValue(key.section, key.key);
        } catch (NotAvailableException ex) {
          // Returns the default without caching, so the next read asks the store again.
          return defaultValue;
        }
        if (value == null) {
          value = nullMarker;
        }
      }
      cache.put(key, value);
    }
    // Example: loadValue returns null, so the marker is cached and this and later calls return the
    // caller's default.
    return value == nullMarker ? defaultValue : value;
  }

  public final void remove(ConfigKey key)
  {
    cache.put(key, nullMarker);
    removeStored(key.section, key.key);
  }

  public abstract void storeValue(String key, String value);

  protected abstract void removeStored(String section, String key);

  public abstract String readStored(String key, String defaultValue);


  public abstract void storeBoolean(String key, boolean value);

  public abstract boolean readBoolean(String key, boolean defaultValue);

  public abstract boolean isAvailable();

  protected abstract String loadValue(String section, String key)
          throws NotAvailableException;

  protected final void cacheValue(String section, String key, String value)
  {
    cache.put(new ConfigKey(section, key), value == null ? nullMarker : value);
  }

  protected abstract void persistValue(String section, String key, String value);
}
