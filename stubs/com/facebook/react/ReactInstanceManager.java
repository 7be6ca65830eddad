// Stand-in for React Native (its bridge runs JS in a native engine that does not load on a JVM): see README.
// It builds the modules from the packages, knows the React activity in front and hands that activity's
// new intents and results to every ActivityEventListener.
package com.facebook.react;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.facebook.react.bridge.ActivityEventListener;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContext;

import java.util.List;

public class ReactInstanceManager {
  private final Application application;
  private final List<ReactPackage> packages;
  private ReactApplicationContext currentReactContext;

  ReactInstanceManager(Application application, List<ReactPackage> packages) {
    this.application = application;
    this.packages = packages;
  }

  /**
   * This runs synchronously here, unlike React Native, which builds the context on a background
   * thread.
   */
  public void createReactContextInBackground() {
    if (currentReactContext != null) {
      return;
    }
    ReactApplicationContext context = new ReactApplicationContext(application);
    for (ReactPackage reactPackage : packages) {
      for (NativeModule module : reactPackage.createNativeModules(context)) {
        context.addNativeModule(module);
      }
    }
    for (NativeModule module : context.getNativeModules()) {
      module.initialize();
    }
    currentReactContext = context;
  }

  public ReactContext getCurrentReactContext() {
    return currentReactContext;
  }

  public void onHostResume(Activity activity) {
    currentReactContext.setCurrentActivity(activity);
  }

  public void onNewIntent(Intent intent) {
    for (ActivityEventListener listener : currentReactContext.getActivityEventListeners()) {
      listener.onNewIntent(intent);
    }
  }

  public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
    for (ActivityEventListener listener : currentReactContext.getActivityEventListeners()) {
      listener.onActivityResult(activity, requestCode, resultCode, data);
    }
  }
}
