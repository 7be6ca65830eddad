// Stand-in for React Native (its bridge runs JS in a native engine that does not load on a JVM): see README.
package com.facebook.react.bridge;

public class Arguments {
  public static WritableMap createMap() {
    return new WritableNativeMap();
  }

  public static WritableArray createArray() {
    return new WritableNativeArray();
  }
}
