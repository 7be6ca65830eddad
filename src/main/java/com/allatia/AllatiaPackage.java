/*
 * Hands React Native four of the app's native modules, each built with the same application
 * context passed in; MainApplication lists this package third, after the selector and camera roll
 * packages.
 */
package com.allatia;

import com.allatia.devicemetrics.RNDeviceMetricsModule;
import com.allatia.grayscaleFilter.GrayscaleModule;
import com.allatia.imageUtils.ImageUtilsModule;
import com.allatia.shareManager.ShareManager;
import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;

import java.util.Arrays;
import java.util.List;

/** Registers the app's native modules whose constructors are public. */
public class AllatiaPackage implements ReactPackage {
  @Override
  public List<NativeModule> createNativeModules(ReactApplicationContext reactContext) {
    // The modules register in list order, which the module order checked in AppStartTest follows.
    return Arrays.asList(
        new RNDeviceMetricsModule(reactContext),
        new GrayscaleModule(reactContext),
        new ImageUtilsModule(reactContext),
        new ShareManager(reactContext));
  }
}
