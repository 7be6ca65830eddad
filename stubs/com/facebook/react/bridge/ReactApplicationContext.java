// Stand-in for React Native (its bridge runs JS in a native engine that does not load on a JVM): see README.
package com.facebook.react.bridge;

import android.content.Context;

public class ReactApplicationContext extends ReactContext {
  public ReactApplicationContext(Context context) {
    super(context.getApplicationContext());
  }
}
