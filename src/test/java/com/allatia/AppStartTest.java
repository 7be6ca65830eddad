/*
 * Checks, on an app already running through RunningApp, that all six native modules register in
 * package order and that the React context's current activity is the main activity. It then passes
 * a missing file to ImageUtils and reads the failure event that JavaScript would receive.
 */
package com.allatia;

import static org.junit.Assert.assertEquals;

import com.allatia.imageUtils.ImageUtilsModule;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.WritableArray;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest extends RunningApp {
  @Test
  public void startedAppRegistersEveryModuleAndItsEventsReachJs() {
    List<String> names = new ArrayList<>();
    for (NativeModule module : react.getNativeModules()) {
      names.add(module.getName());
    }
    // The order follows MainApplication's package list, then each package's own list.
    assertEquals(Arrays.asList("ChangeViewBridge", "CameraRollRN", "RNDeviceMetrics", "GrayscaleFilter", "ImageUtils", "ShareManager"), names);
    assertEquals(main.get(), react.getCurrentActivity());

    WritableArray args = Arguments.createArray();
    args.pushString("file:///nowhere.jpg");
    // This call takes its path inside an array and reports failure through an event rather than an
    // exception.
    this.<ImageUtilsModule>module("ImageUtils").getImageDataFromPath(args);
    assertEquals("{\"success\":false,\"error\":\"Could not get path of image file\"}",
        lastEvent("onGetImageDataFromPathFinished").toString());
  }
}
