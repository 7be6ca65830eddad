/*
 * Converts between React Native bridge arrays and plain Java `Object[]` arrays, in both
 * directions. Nested values are handled by recursion: arrays come back here, and maps go to
 * `ReactMapHelper`, which calls back into this class for its own arrays. `toArray` picks a getter
 * from the type the bridge reports for each element, while `toWritableArray` picks a push method
 * from each element's runtime class.
 */
package com.allatia.reacthacks;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableType;
import com.facebook.react.bridge.WritableArray;

import java.util.Map;

public class ReactArrayHelper {
  public static Object[] toArray(ReadableArray readableArray) {
    Object[] array = new Object[readableArray.size()];

    for (int i = 0; i < readableArray.size(); i++) {
      ReadableType readableType = readableArray.getType(i);
      switch (readableType) {
        case Null:
          array[i] = null;
          break;
        case Boolean:
          array[i] = readableArray.getBoolean(i);
          break;
        case Number:
          // Every bridge Number comes back as a `Double`, so 3 reads as 3.0, and a round trip
          // through `toWritableArray` pushes it as a double.
          array[i] = readableArray.getDouble(i);
          break;
        case String:
          array[i] = readableArray.getString(i);
          break;
        case Map:
          array[i] = ReactMapHelper.toMap(readableArray.getMap(i));
          break;
        case Array:
          array[i] = ReactArrayHelper.toArray(readableArray.getArray(i));
          break;
      }
    }
    return array;
  }

  public static WritableArray toWritableArray(Object[] array) {
    WritableArray writableArray = Arguments.createArray();

    // The checks are separate ifs rather than else-ifs, but the classes they test don't overlap,
    // so each element is pushed at most once; an element of another class such as `Long` is pushed
    // nowhere, leaving the result shorter than the input.
    for (int i = 0; i < array.length; i++) {
      Object object = array[i];
      if (object == null) {
        writableArray.pushNull();
      }
      if (object instanceof Boolean) {
        writableArray.pushBoolean((Boolean)object);
      }
      if (object instanceof Double) {
        writableArray.pushDouble((Double)object);
      }
      if (object instanceof Integer) {
        writableArray.pushInt((Integer)object);
      }
      if (object instanceof String) {
        writableArray.pushString((String)object);
      }
      if (object instanceof Map) {
        writableArray.pushMap(ReactMapHelper.toWritableMap((Map<String, Object>)object));
      }
      // Only arrays of reference types pass the `Object[]` cast below; the null test keeps
      // `getClass` off null elements, which were already pushed as null above.
      if (object != null && object.getClass().isArray()) {
        writableArray.pushArray(ReactArrayHelper.toWritableArray((Object[])object));
      }
    }
    return writableArray;
  }

}
