package com.allatia.imageUtils;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.util.Base64;
import android.util.Log;

import androidx.exifinterface.media.ExifInterface;

import com.facebook.react.bridge.ActivityEventListener;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.modules.core.DeviceEventManagerModule;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.UUID;

import javax.annotation.Nullable;

public class ImageUtilsModule  extends ReactContextBaseJavaModule implements ActivityEventListener {
  @Override
  public String getName() {
    return "ImageUtils";
  }
  public ImageUtilsModule(ReactApplicationContext reactContext) {
    super(reactContext);
    // Registers for activity events, but both callbacks below are empty, so no activity result or
    // new intent changes what the module does.
    getReactApplicationContext().addActivityEventListener(this);
  }

  @Override
  public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent intent) {

  }

  @Override
  public void onNewIntent(@Nullable Intent intent) {

  }




  /**
   * Rotation is applied before the flips, so the flip axes belong to the rotated image. comp is
   * the JPEG quality handed to Bitmap.compress. Every outcome resolves the promise and reports
   * success true or false; none rejects it.
   */
  @ReactMethod
  public void manipulate(String localUri, Float rotation, Boolean horizontally, Boolean vertically, int comp, Promise promise) {

    String cleanedUri = localUri.replace("file://", "");
    File imageFile = new File(cleanedUri);
    if (imageFile.exists()) {
      Bitmap myBitmap = BitmapFactory.decodeFile(imageFile.getAbsolutePath());
      // A random name per call means each result is a new file and earlier outputs are never
      // overwritten.
      String filename = UUID.randomUUID().toString() + ".jpg";
      String targetPath = getReactApplicationContext().getFilesDir() + "/" + filename;
      try (FileOutputStream fos = new FileOutputStream(targetPath)) {

        //Rotate
        Bitmap rotatedImage;
        Matrix matrix = new Matrix();
        matrix.postRotate(rotation);
        // createBitmap sizes the output to the bounds of the transformed source. A 90 degree turn
        // of a 400x300 image therefore gives 300x400.
        rotatedImage = Bitmap.createBitmap(myBitmap, 0, 0, myBitmap.getWidth(), myBitmap.getHeight(), matrix, true);

        //Flip
        Bitmap flippedImage;
        Matrix flippedMatrix = new Matrix();
        if (horizontally) flippedMatrix.postScale(-1, 1);
        // With both flags set the scales compose to (-1, -1), which is the same as a 180 degree
        // turn.
        if (vertically) flippedMatrix.postScale(1, -1);
        flippedImage = Bitmap.createBitmap(rotatedImage, 0, 0, rotatedImage.getWidth(), rotatedImage.getHeight(), flippedMatrix, true);

        // If the file exists but can't be decoded, myBitmap is null and the createBitmap calls
        // above throw. That lands in the catch below.
        flippedImage.compress(Bitmap.CompressFormat.JPEG, comp, fos);
        fos.flush();
        fos.close();

        WritableMap retMap = Arguments.createMap();
        retMap.putBoolean("success", true);
        retMap.putString("fileName", filename);
        retMap.putString("uri", "file://" + targetPath);
        promise.resolve(retMap);

      } catch (Exception e) {
        WritableMap retMap = Arguments.createMap();
        retMap.putBoolean("success", false);
        retMap.putString("error", "Could not get image file");
        promise.resolve(retMap);

        e.printStackTrace();
      }
    } else {
      WritableMap retMap = Arguments.createMap();
      retMap.putBoolean("success", false);
      retMap.putString("error", "Could not get image file");
      promise.resolve(retMap);
    }

  }

  /**
   * Every call writes to the single name rendered.jpg, so a later call replaces the image behind
   * any uri an earlier call returned.
   */
  @ReactMethod
  public void getImageDataFromPathPromise(String localUri, Promise promise) {

    String cleanedUri = localUri.replace("file://", "");
    File imageFile = new File(cleanedUri);
    if (imageFile.exists()) {

      //Load image
      Bitmap myBitmap = BitmapFactory.decodeFile(imageFile.getAbsolutePath());
      File folder = getReactApplicationContext().getFilesDir();


      File f=new File(folder.toString() + "/", "rendered.jpg");
      try (FileOutputStream fos = new FileOutputStream(f)) {
        // The longer side is capped at 1000 pixels before encoding at quality 100.
        Bitmap bitmapImage = resizeBitmap(myBitmap, 1000);
        bitmapImage.compress(Bitmap.CompressFormat.JPEG, 100, fos);
        fos.flush();
        fos.close();
      } catch (Exception e) {
        e.printStackTrace();
        // Returning here skips the EXIF step and the resolve, so the promise is settled exactly
        // once.
        promise.reject("E_IMAGE", "Could not render the image file");
        return;
      }

      // Copy orientation of the source file to the rendered file
      try {
        ExifInterface oldExif = new ExifInterface(cleanedUri);
        String oldOrientationString = oldExif.getAttribute(ExifInterface.TAG_ORIENTATION);

        // A source without an orientation tag leaves the rendered file's EXIF untouched.
        if (oldOrientationString != null) {
          ExifInterface newExif = new ExifInterface(f.getAbsolutePath());
          newExif.setAttribute(ExifInterface.TAG_ORIENTATION, oldOrientationString);
          newExif.saveAttributes();
        }
      } catch (Exception e) {
        e.printStackTrace();
      }


      Log.d("Debug", "ImageUtils image saved at " + f.getAbsolutePath());

      WritableMap retMap = Arguments.createMap();
      retMap.putString("directory", "file://" + folder.toString() + "/");
      retMap.putString("fileName", "rendered.jpg");
      retMap.putString("uri", "file://" + folder.toString() + "/rendered.jpg");
      promise.resolve(retMap);
    } else {
      WritableMap retMap = Arguments.createMap();
      retMap.putBoolean("success", false);
      retMap.putString("error", "Could not get path of image file");
      // This branch both emits the shared event and rejects, so event listeners also hear about
      // this failure.
      sendEvent(getReactApplicationContext(), "onGetImageDataFromPathFinished", retMap);
      promise.reject("E_IMAGE", "Could not get path of image file");
    }
  }


  /**
   * Resolves with the Base64 of the file's raw bytes without decoding them, so any file type works
   * and EXIF data is kept. Base64.DEFAULT inserts line breaks into the string.
   */
  @ReactMethod
  public void getImageBase64FromPathPromise(String localUri, Promise promise) {

    String cleanedUri = localUri.replace("file://", "");
    File imageFile = new File(cleanedUri);

    if (imageFile.exists()) {
      try {
        ExifInterface exifInterface =
                new ExifInterface(imageFile);
        Log.d("Debug", "Image Base64 " + exifInterface);
      } catch (IOException e) {
        e.printStackTrace();
      }

      InputStream is = null;
      try {
        is = new FileInputStream(imageFile);
      } catch (FileNotFoundException e) {
        e.printStackTrace();
        promise.reject("E_IMAGE", "Could not open the image file");
        return;
      }


      byte[] buffer = new byte[8192];
      int bytesRead;
      ByteArrayOutputStream output = new ByteArrayOutputStream();

      try {
        // If a read fails partway, the error is printed and the bytes gathered so far are still
        // encoded and resolved.
        while ((bytesRead = is.read(buffer)) != -1) {
          output.write(buffer, 0, bytesRead);
        }
        is.close();
      } catch (IOException e) {
        e.printStackTrace();
      }
      String encodedString = Base64.encodeToString(output.toByteArray(), Base64.DEFAULT);
      promise.resolve(encodedString);
    } else {
      WritableMap retMap = Arguments.createMap();
      retMap.putBoolean("success", false);
      retMap.putString("error", "Could not get path of image file");
      sendEvent(getReactApplicationContext(), "onGetImageDataFromPathFinished", retMap);
      promise.reject("E_IMAGE", "Could not get path of image file");
    }
  }

  /**
   * Event-only variant: the path is args[0], and the result comes back solely as an
   * "onGetImageDataFromPathFinished" event carrying success plus encodedString or error. The
   * promise methods use the same event name, so listeners may receive events from them too.
   */
  @ReactMethod
  public void getImageDataFromPath(ReadableArray args) {
    String cleanedUri = args.getString(0).replace("file://", "");
    File imageFile = new File(cleanedUri);
    if (imageFile.exists()) {
      InputStream is = null;
      try {
        is = new FileInputStream(imageFile);
      } catch (FileNotFoundException e) {
        e.printStackTrace();
        WritableMap retMap = Arguments.createMap();
        retMap.putBoolean("success", false);
        retMap.putString("error", "Could not open the image file");
        sendEvent(getReactApplicationContext(), "onGetImageDataFromPathFinished", retMap);
        return;
      }


      byte[] buffer = new byte[8192];
      int bytesRead;
      ByteArrayOutputStream output = new ByteArrayOutputStream();

      try {
        while ((bytesRead = is.read(buffer)) != -1) {
          output.write(buffer, 0, bytesRead);
        }
        is.close();
      } catch (IOException e) {
        e.printStackTrace();
      }
      String encodedString = Base64.encodeToString(output.toByteArray(), Base64.DEFAULT);

      WritableMap retMap = Arguments.createMap();
      retMap.putBoolean("success", true);
      retMap.putString("encodedString", encodedString);
      sendEvent(getReactApplicationContext(), "onGetImageDataFromPathFinished", retMap);
    } else {
      WritableMap retMap = Arguments.createMap();
      retMap.putBoolean("success", false);
      retMap.putString("error", "Could not get path of image file");
      sendEvent(getReactApplicationContext(), "onGetImageDataFromPathFinished", retMap);
    }
  }

  /**
   * Scales the bitmap so its longer side equals maxWidthOrHeight, keeping the aspect ratio and
   * truncating the shorter side. Example: 3000x2000 with 1000 gives ratio 0.667, so width 1000 and
   * height (int) 666.67 = 666. Square images take the height branch. An image that already fits is
   * returned as the same instance.
   */
  public static Bitmap resizeBitmap(Bitmap bm, int maxWidthOrHeight) {
    int width = 0;
    int height = 0;

    double ratio = 0;

    try {
      if (bm.getHeight() >= bm.getWidth()) {
        if (bm.getHeight() <= maxWidthOrHeight) {
          // image height already fits within the required height
          return bm;
        }

        ratio = (double) bm.getWidth() / (double) bm.getHeight();
        height = maxWidthOrHeight;
        // A very thin image can truncate to 0 here; for example, 1x5000 gives width (int) 0.2 = 0.
        // createScaledBitmap then throws, and the empty catch returns the original bitmap.
        width = (int) (height * ratio);

      } else {

        if (bm.getWidth() <= maxWidthOrHeight) {
          return bm;
        }

        ratio = (double) bm.getHeight() / (double) bm.getWidth();
        width = maxWidthOrHeight;
        height = (int) (width * ratio);
      }

      // filter false means nearest-neighbour sampling.
      bm = Bitmap.createScaledBitmap(bm, width, height, false);
    } catch (Exception e) {
    }

    return bm;
  }

  /**
   * Emits through RCTDeviceEventEmitter, so JavaScript receives the event via DeviceEventEmitter
   * listeners. params may be null.
   */
  private void sendEvent(ReactContext reactContext,
                         String eventName,
                         @Nullable WritableMap params) {
    reactContext
            .getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class)
            .emit(eventName, params);
  }
}
