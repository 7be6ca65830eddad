/*
 * Supplies the app's single React Native host, built once with the application and listing the
 * three packages whose modules JavaScript can call.
 */
package com.allatia;

import android.app.Application;

import com.allatia.cameraRoll.CameraRollPackage;
import com.allatia.selectorManager.SelectorManagerPackage;
import com.facebook.react.ReactApplication;
import com.facebook.react.ReactNativeHost;
import com.facebook.react.ReactPackage;

import java.util.Arrays;
import java.util.List;

public class MainApplication extends Application implements ReactApplication {
  private final ReactNativeHost reactNativeHost = new ReactNativeHost(this) {
    @Override
    protected List<ReactPackage> getPackages() {
      // Package order sets module order: SelectorManager's module first, then CameraRoll's, then
      // this app's four.
      return Arrays.asList(new SelectorManagerPackage(), new CameraRollPackage(), new AllatiaPackage());
    }
  };

  @Override
  public ReactNativeHost getReactNativeHost() {
    // Always the same host, so every caller shares its React instance.
    return reactNativeHost;
  }
}
