// Stand-in for React Native's bridge (its native maps and arrays do not load on a JVM): see README.
package com.facebook.react.bridge;

public interface ReadableArray {
  int size();

  boolean getBoolean(int index);

  double getDouble(int index);

  String getString(int index);

  ReadableArray getArray(int index);

  ReadableMap getMap(int index);

  ReadableType getType(int index);
}
