/*
 * Registers the camera roll module on its own; MainApplication lists it second, so it comes after
 * SelectorManager's module.
 */
package com.allatia.cameraRoll;

import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;

import java.util.Collections;
import java.util.List;

/** Registers CameraRollRN, whose constructor is package-private. */
public class CameraRollPackage implements ReactPackage {
  @Override
  public List<NativeModule> createNativeModules(ReactApplicationContext reactContext) {
    return Collections.singletonList(new CameraRollRN(reactContext));
  }
}
