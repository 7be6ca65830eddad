// Stand-in for React Native (its bridge runs JS in a native engine that does not load on a JVM): see README.
package com.facebook.react.bridge;

public interface NativeModule {
  String getName();

  void initialize();
}
