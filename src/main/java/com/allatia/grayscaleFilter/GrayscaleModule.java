/*
 * Converts an image at a local path or https URL to grayscale and writes it as a JPEG in the
 * public Pictures directory. The React method returns nothing, so the outcome reaches JavaScript
 * through an onGrayscaleFinished event. A remote image is first downloaded into a temp file in the
 * cache directory. The file is then decoded, rotated upright from its EXIF orientation, and drawn
 * through a zero-saturation color filter. The module registers itself as an activity event
 * listener in its constructor, but both listener callbacks are empty.
 */
package com.allatia.grayscaleFilter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.media.ExifInterface;
import android.os.Environment;
import android.util.Log;

import com.facebook.react.bridge.ActivityEventListener;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.modules.core.DeviceEventManagerModule;
import com.google.firebase.perf.network.FirebasePerfUrlConnection;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;

import javax.annotation.Nullable;

public class GrayscaleModule extends ReactContextBaseJavaModule implements ActivityEventListener {

    public GrayscaleModule(ReactApplicationContext reactContext) {
        super(reactContext);
        getReactApplicationContext().addActivityEventListener(this);
    }

    /**
     * Writes the bitmap as a quality-100 JPEG into a new, uniquely named tmp*.jpg file in the
     * given context's cache directory and returns that file.
     */
    private static File writeToTempImageAndGetPathUri(Context inContext, Bitmap inImage) throws IOException {
        File outImg = File.createTempFile("tmp", ".jpg", inContext.getCacheDir());

        OutputStream outStream = new FileOutputStream(outImg);
        inImage.compress(Bitmap.CompressFormat.JPEG, 100, outStream);
        outStream.close();
        return outImg;

    }

    @ReactMethod
    public void convertToGrayscale(String path) {
        Log.d("Debug", "GrayscaleFilter " + path);
        String newpath = path.replace("file://", "");
        File img = new File(newpath);


        if (!img.exists()) {
            // the image may be a remote URL; download it to a temp file
            if (newpath.contains("https://")) {
                try {
                    URL url = new URL(path);
                    // The connection is wrapped by Firebase Performance Monitoring's URL
                    // connection instrumentation before the stream is read.
                    URLConnection connection = (URLConnection) FirebasePerfUrlConnection.instrument(url.openConnection());
                    InputStream downloadStream = connection.getInputStream();
                    Bitmap downloaded = BitmapFactory.decodeStream(downloadStream);
                    downloadStream.close();
                    img = writeToTempImageAndGetPathUri(getCurrentActivity(), downloaded);

                } catch (Exception e) {
                    // A failed download leaves img pointing at the non-existent path, so the final
                    // else branch reports the missing file.
                    e.printStackTrace();
                }
            }
        }

        if (img.exists()) {
            Log.d("Debug", "Grayscale image exist " + img);
            // decodeFile returns null for an unreadable image, which is reported like a missing one.
            Bitmap bm = BitmapFactory.decodeFile(img.getAbsolutePath());
            if (bm == null) {
                WritableMap message = Arguments.createMap();
                message.putBoolean("success", false);
                message.putString("error", "Could not decode the image file");
                sendEvent(getReactApplicationContext(), "onGrayscaleFinished", message);
                return;
            }

            int h = bm.getHeight();
            int w = bm.getWidth();

            // rotate according to the EXIF orientation
            Bitmap rotatedBitmap = null;
            try {
                ExifInterface exif = new ExifInterface(img.getAbsolutePath());
                int exifOrientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
                int degrees = exifToDegrees(exifOrientation);

                Matrix matrix = new Matrix();
                // exifToDegrees maps unknown tags to 0, so preRotate(0) is harmless.
                if (exifOrientation != ExifInterface.ORIENTATION_UNDEFINED) {
                    // 0 value equal no need to rotated
                    matrix.preRotate(degrees);
                }

                // The rotated copy can swap dimensions, e.g. a 4000x3000 image tagged ROTATE_90
                // becomes 3000x4000, so h and w are refreshed to size the grayscale canvas.
                rotatedBitmap = Bitmap.createBitmap(bm, 0, 0, w, h, matrix, true);

                h = rotatedBitmap.getHeight();
                w = rotatedBitmap.getWidth();

                Log.d("Debug", "Adjusted image based on new rotation" + degrees);
            } catch (IOException exception) {
                // If the EXIF data cannot be read, rotatedBitmap stays null, and the original
                // bitmap and its dimensions are used unrotated.
                exception.printStackTrace();
            }

            Bitmap origImage = null;
            if (rotatedBitmap != null) {
                origImage = rotatedBitmap;
            } else {
                origImage = bm;
            }

            // draw the image desaturated onto a new bitmap
            Bitmap bmpGrayscale = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            Canvas c = new Canvas(bmpGrayscale);
            Paint paint = new Paint();
            ColorMatrix cm = new ColorMatrix();
            // Saturation 0 maps every pixel to its luminance, so the drawn copy keeps brightness
            // but loses color.
            cm.setSaturation(0);
            ColorMatrixColorFilter f = new ColorMatrixColorFilter(cm);
            paint.setColorFilter(f);
            c.drawBitmap(origImage, 0, 0, paint);

            // The output always goes to the same grayscaled.jpg in the shared Pictures directory,
            // so each call overwrites the previous result.
            File imageDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);

            String fileName = "grayscaled.jpg";
            File imagePath = new File(imageDir, fileName);

            try {
                FileOutputStream fos = new FileOutputStream(imagePath);
                bmpGrayscale.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                fos.flush();
                fos.close();

                Log.d("Debug", "Grayscale image saved at " + imagePath.getAbsolutePath());

                WritableMap message = Arguments.createMap();
                // A success event carries directory, as a file URI ending in a slash, and
                // fileName, but no success key; directory followed by fileName forms the output
                // URI.
                message.putString("directory", "file://" + imageDir.getAbsolutePath() + "/");
                message.putString("fileName", fileName);
                sendEvent(getReactApplicationContext(), "onGrayscaleFinished", message);

            } catch (Exception e) {
                Log.d("Debug", "Grayscale save new image error ");
                e.printStackTrace();
                WritableMap message = Arguments.createMap();
                message.putBoolean("success", false);
                message.putString("error", "Could not save the image at the new path");
                sendEvent(getReactApplicationContext(), "onGrayscaleFinished", message);
            }
        } else {
            Log.d("Debug", "Grayscale could not get path of image file");
            // Failure events carry success false and an error text, unlike the success event.
            WritableMap message = Arguments.createMap();
            message.putBoolean("success", false);
            message.putString("error", "Could not get path of image file");
            sendEvent(getReactApplicationContext(), "onGrayscaleFinished", message);
        }
    }


    @Override
    public String getName() {
        return "GrayscaleFilter";
    }

    /**
     * Emits through RCTDeviceEventEmitter, so JS receives the map by subscribing to the event name
     * on the device event emitter.
     */
    private void sendEvent(ReactContext reactContext,
                           String eventName,
                           @Nullable WritableMap params) {
        reactContext
                .getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class)
                .emit(eventName, params);
    }

    /**
     * Maps the three pure rotation tags to clockwise degrees; mirrored and transposed orientations
     * fall through to 0 and are left unflipped.
     */
    private static int exifToDegrees(int exifOrientation) {
        if (exifOrientation == ExifInterface.ORIENTATION_ROTATE_90) {
            return 90;
        } else if (exifOrientation == ExifInterface.ORIENTATION_ROTATE_180) {
            return 180;
        } else if (exifOrientation == ExifInterface.ORIENTATION_ROTATE_270) {
            return 270;
        }

        return 0;
    }


    /**
     * Required by ActivityEventListener; no activity result or new intent changes anything in this
     * module.
     */
    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {

    }

    @Override
    public void onNewIntent(@Nullable Intent data) {

    }
}
