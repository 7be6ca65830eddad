/*
 * Converts between React Native bridge maps and `HashMap<String, Object>`, mirroring
 * `ReactArrayHelper`. Nested maps recurse here and arrays go through `ReactArrayHelper`, so a
 * structure of any depth converts in one call. Reading goes by the type the bridge reports for
 * each key; writing goes by each value's runtime class.
 */
package com.allatia.reacthacks;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.ReadableMapKeySetIterator;
import com.facebook.react.bridge.ReadableType;
import com.facebook.react.bridge.WritableMap;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class ReactMapHelper{

  public static Map<String, Object> toMap(ReadableMap readableMap) {
    Map<String, Object> map = new HashMap<>();
    // Each key's type is read before its value, so the getter that is called always matches the
    // stored type.
    ReadableMapKeySetIterator iterator = readableMap.keySetIterator();
    while (iterator.hasNextKey()) {
      String key = iterator.nextKey();
      ReadableType readableType = readableMap.getType(key);
      switch (readableType) {
        case Null:
          map.put(key, null);
          break;
        case Boolean:
          map.put(key, readableMap.getBoolean(key));
          break;
        case Number:
          // Numbers always become `Double`, so an integer 7 is stored as 7.0.
          map.put(key, readableMap.getDouble(key));
          break;
        case String:
          map.put(key, readableMap.getString(key));
          break;
        case Map:
          map.put(key, ReactMapHelper.toMap(readableMap.getMap(key)));
          break;
        case Array:
          map.put(key, ReactArrayHelper.toArray(readableMap.getArray(key)));
          break;
      }
    }
    return map;
  }

  public static WritableMap toWritableMap(Map<String, Object> map) {
    WritableMap writableMap = Arguments.createMap();
    // The caller's map is only read, so it can be reused or unmodifiable.
    Iterator iterator = map.entrySet().iterator();
    Object value;
    while (iterator.hasNext()) {
      // The entry is raw, so each key is cast to `String` when written; a map with non-`String`
      // keys throws `ClassCastException` there.
      Map.Entry pair = (Map.Entry)iterator.next();
      value = pair.getValue();
      // Null is tested first so the later branches can call methods on the value; a value of any
      // class not listed (for example `Long` or a `List`) matches no branch, and its key is left
      // out of the result.
      if (value == null) {
        writableMap.putNull((String)pair.getKey());
      } else if (value instanceof Boolean) {
        writableMap.putBoolean((String)pair.getKey(), (Boolean)value);
      } else if (value instanceof Double) {
        writableMap.putDouble((String)pair.getKey(), (Double)value);
      } else if (value instanceof Integer) {
        writableMap.putInt((String)pair.getKey(), (Integer)value);
      } else if (value instanceof String) {
        writableMap.putString((String)pair.getKey(), (String)value);
      } else if (value instanceof Map) {
        // The cast is unchecked, so a nested map's keys only fail when that map is converted in
        // the recursive call.
        writableMap.putMap((String)pair.getKey(), ReactMapHelper.toWritableMap((Map<String, Object>)value));
      } else if (value.getClass() != null && value.getClass().isArray()) {
        writableMap.putArray((String)pair.getKey(), ReactArrayHelper.toWritableArray((Object[])value));
      }
    }
    return writableMap;
  }

}
