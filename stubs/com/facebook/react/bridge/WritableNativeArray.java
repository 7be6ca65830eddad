// Stand-in for React Native's bridge (its native maps and arrays do not load on a JVM): see README.
// A plain Java list: numbers are kept as Double, as JS holds them.
package com.facebook.react.bridge;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class WritableNativeArray implements WritableArray {
  private final List<Object> values = new ArrayList<>();

  static ReadableType typeOf(Object value) {
    if (value == null) return ReadableType.Null;
    if (value instanceof Boolean) return ReadableType.Boolean;
    if (value instanceof Double) return ReadableType.Number;
    if (value instanceof String) return ReadableType.String;
    if (value instanceof ReadableMap) return ReadableType.Map;
    return ReadableType.Array;
  }

  /** The value as JS would print it with JSON.stringify. */
  static String toJson(Object value) {
    if (value instanceof Map) {
      StringBuilder out = new StringBuilder("{");
      for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
        if (out.length() > 1) out.append(',');
        out.append(JSONObject.quote((String) entry.getKey())).append(':').append(toJson(entry.getValue()));
      }
      return out.append('}').toString();
    }
    if (value instanceof List) {
      StringBuilder out = new StringBuilder("[");
      for (Object item : (List<?>) value) {
        if (out.length() > 1) out.append(',');
        out.append(toJson(item));
      }
      return out.append(']').toString();
    }
    if (value instanceof String) return JSONObject.quote((String) value).replace("\\/", "/");
    if (value instanceof Double && (Double) value == Math.rint((Double) value)) return String.valueOf(((Double) value).longValue());
    return String.valueOf(value);
  }

  @Override
  public int size() {
    return values.size();
  }

  @Override
  public boolean getBoolean(int index) {
    return (Boolean) values.get(index);
  }

  @Override
  public double getDouble(int index) {
    return (Double) values.get(index);
  }

  @Override
  public String getString(int index) {
    return (String) values.get(index);
  }

  @Override
  public ReadableArray getArray(int index) {
    return (ReadableArray) values.get(index);
  }

  @Override
  public ReadableMap getMap(int index) {
    return (ReadableMap) values.get(index);
  }

  @Override
  public ReadableType getType(int index) {
    return typeOf(values.get(index));
  }

  @Override
  public void pushNull() {
    values.add(null);
  }

  @Override
  public void pushBoolean(boolean value) {
    values.add(value);
  }

  @Override
  public void pushDouble(double value) {
    values.add(value);
  }

  @Override
  public void pushInt(int value) {
    values.add((double) value);
  }

  @Override
  public void pushString(String value) {
    values.add(value);
  }

  @Override
  public void pushArray(ReadableArray array) {
    // React Native asserts that the array passed in is one of its native arrays; this stub adds
    // any ReadableArray as given, without that check.
    values.add(array);
  }

  @Override
  public void pushMap(ReadableMap map) {
    // In the same way, any ReadableMap is added here with no check that it is one of React
    // Native's native maps.
    values.add(map);
  }

  @Override
  public String toString() {
    return toJson(values);
  }
}
