// Stand-in for React Native (its bridge runs JS in a native engine that does not load on a JVM): see README.
// The JS side hands one in for each call of a method that takes it.
package com.facebook.react.bridge;

public interface Promise {
  void resolve(Object value);

  void reject(String code, String message);
}
