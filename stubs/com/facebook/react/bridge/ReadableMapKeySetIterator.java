// Stand-in for React Native's bridge (its native maps and arrays do not load on a JVM): see README.
package com.facebook.react.bridge;

public interface ReadableMapKeySetIterator {
  boolean hasNextKey();

  String nextKey();
}
