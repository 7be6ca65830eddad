// Stand-in for React Native's bridge (its native maps and arrays do not load on a JVM): see README.
// A plain Java map: numbers are kept as Double, as JS holds them.
package com.facebook.react.bridge;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

public class WritableNativeMap implements WritableMap {
  private final Map<String, Object> values = new LinkedHashMap<>();

  @Override
  public boolean hasKey(String name) {
    return values.containsKey(name);
  }

  private Object get(String name) {
    if (!values.containsKey(name)) {
      // A missing key throws IllegalArgumentException in this stub, where React Native throws its
      // own NoSuchKeyException.
      throw new IllegalArgumentException("No such key: " + name);
    }
    return values.get(name);
  }

  @Override
  public boolean getBoolean(String name) {
    return (Boolean) get(name);
  }

  @Override
  public double getDouble(String name) {
    return (Double) get(name);
  }

  @Override
  public int getInt(String name) {
    return ((Double) get(name)).intValue();
  }

  @Override
  public String getString(String name) {
    return (String) get(name);
  }

  @Override
  public ReadableArray getArray(String name) {
    return (ReadableArray) get(name);
  }

  @Override
  public ReadableMap getMap(String name) {
    return (ReadableMap) get(name);
  }

  @Override
  public ReadableType getType(String name) {
    return WritableNativeArray.typeOf(get(name));
  }

  @Override
  public ReadableMapKeySetIterator keySetIterator() {
    Iterator<String> keys = values.keySet().iterator();
    return new ReadableMapKeySetIterator() {
      @Override
      public boolean hasNextKey() {
        return keys.hasNext();
      }

      @Override
      public String nextKey() {
        return keys.next();
      }
    };
  }

  @Override
  public void putNull(String key) {
    values.put(key, null);
  }

  @Override
  public void putBoolean(String key, boolean value) {
    values.put(key, value);
  }

  @Override
  public void putDouble(String key, double value) {
    values.put(key, value);
  }

  @Override
  public void putInt(String key, int value) {
    values.put(key, (double) value);
  }

  @Override
  public void putString(String key, String value) {
    values.put(key, value);
  }

  @Override
  public void putArray(String key, ReadableArray value) {
    // React Native asserts that the values given to putArray and putMap are its native ones; this
    // stub stores any value unchecked.
    values.put(key, value);
  }

  @Override
  public void putMap(String key, ReadableMap value) {
    values.put(key, value);
  }

  @Override
  public String toString() {
    return WritableNativeArray.toJson(values);
  }
}
