// Stand-in for React Native (its bridge runs JS in a native engine that does not load on a JVM): see README.
// It holds the app's native modules, the activity in front and the JS side's event receiver.
package com.facebook.react.bridge;

import android.app.Activity;
import android.content.ContextWrapper;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.facebook.react.modules.core.DeviceEventManagerModule;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BiConsumer;

public class ReactContext extends ContextWrapper {
  private final List<ActivityEventListener> activityEventListeners = new CopyOnWriteArrayList<>();
  private final Map<String, NativeModule> nativeModules = new LinkedHashMap<>();
  private Activity currentActivity;
  private BiConsumer<String, Object> jsEventReceiver;

  public ReactContext(Context base) {
    super(base);
  }

  public void addActivityEventListener(ActivityEventListener listener) {
    activityEventListeners.add(listener);
  }

  public List<ActivityEventListener> getActivityEventListeners() {
    return activityEventListeners;
  }

  public void addNativeModule(NativeModule module) {
    nativeModules.put(module.getName(), module);
  }

  public NativeModule getNativeModule(String name) {
    return nativeModules.get(name);
  }

  public Collection<NativeModule> getNativeModules() {
    return nativeModules.values();
  }

  public Activity getCurrentActivity() {
    return currentActivity;
  }

  public void setCurrentActivity(Activity activity) {
    currentActivity = activity;
  }

  /** The JS side: every event emitted through RCTDeviceEventEmitter reaches it. */
  public void setJSEventReceiver(BiConsumer<String, Object> receiver) {
    jsEventReceiver = receiver;
  }

  /**
   * Any interface but RCTDeviceEventEmitter fails the cast here, unlike React Native, which
   * returns a proxy for each JS module.
   */
  public <T> T getJSModule(Class<T> jsInterface) {
    DeviceEventManagerModule.RCTDeviceEventEmitter emitter = (eventName, data) -> {
      if (jsEventReceiver != null) {
        jsEventReceiver.accept(eventName, data);
      }
    };
    return jsInterface.cast(emitter);
  }

  public boolean startActivityForResult(Intent intent, int code, Bundle bundle) {
    currentActivity.startActivityForResult(intent, code, bundle);
    return true;
  }
}
