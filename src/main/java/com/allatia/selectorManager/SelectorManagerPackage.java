/*
 * Gives React Native the selector's bridge module, built anew for each context handed in;
 * MainApplication lists this package first.
 */
package com.allatia.selectorManager;

import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;

import java.util.Collections;
import java.util.List;

/** Registers SelectorManager, whose constructor is package-private. */
public class SelectorManagerPackage implements ReactPackage {
  @Override
  public List<NativeModule> createNativeModules(ReactApplicationContext reactContext) {
    return Collections.singletonList(new SelectorManager(reactContext));
  }
}
