package com.allatia.shareManager;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.util.Log;

import com.facebook.react.bridge.ActivityEventListener;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.WritableArray;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.modules.core.DeviceEventManagerModule;
import com.allatia.MainActivity;

import java.io.File;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.UUID;

import javax.annotation.Nullable;

public class ShareManager extends ReactContextBaseJavaModule implements ActivityEventListener {
    /**
     * Registering as an activity event listener is what makes onNewIntent get called.
     */
    public ShareManager(ReactApplicationContext reactContext) {
        super(reactContext);
        getReactApplicationContext().addActivityEventListener(this);
    }

    @ReactMethod
    public void fetchAssets() {
        Log.d("Debug", "Fetch assets");
        // If the static intent is null, no event is sent.
        handleSharedImages(MainActivity.sharedAssetsIntent);
    }

    @Override
    public void onNewIntent(@Nullable Intent intent) {
          Log.d("Debug", "Share manager Intent received");
          handleSharedImages(intent);
    }

    /**
     * Left empty because this module starts no activities for a result.
     */
    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, @Nullable Intent intent) {

    }

    /**
     * The event is sent whenever the intent is non-null, even if the array ends up empty.
     */
    private void handleSharedImages(Intent intent) {
        WritableMap params = Arguments.createMap();
        if (intent != null) {
            params.putArray("sharedImages", getSharedImages(intent));
            sendEvent(getReactApplicationContext(), "onReceiveSharedImages", params);
        }
    }


    /**
     * The intent's declared type must start with "image/", and other actions or types give an
     * empty array. Each URI is then checked again with isMimeAccepted, because the intent's type
     * covers the whole share.
     */
    private WritableArray getSharedImages(Intent intent) {
        String action = intent.getAction();
        String type = intent.getType();
        WritableArray uris = Arguments.createArray();

        if (Intent.ACTION_SEND.equals(action) && type != null) {
            if (type.startsWith("image/")) {
                Uri imageUri = intent.getParcelableExtra(Intent.EXTRA_STREAM);

                if (imageUri == null) return uris;
                if (!this.isMimeAccepted(imageUri)) return uris;

                String uriStr = imageUri.toString();

                // A Photos-provider URI may not be readable by the JavaScript side later, so it is
                // replaced by a local copy. The empty string means the copy failed, and that entry
                // is left out.
                if (uriStr.startsWith("content://com.google.android.apps.photos")) {
                    String url = this.storeExternalImage(imageUri);
                    if (url != "") uris.pushString(url);
                } else {
                    uris.pushString(uriStr);
                }
            }
        } else if (Intent.ACTION_SEND_MULTIPLE.equals(action) && type != null) {
            if (type.startsWith("image/")) {
                ArrayList<Uri> imageUris = intent.getParcelableArrayListExtra(Intent.EXTRA_STREAM);
                if (imageUris == null) return uris;

                // Rejected or failed URIs are dropped, and the rest keep their original order.
                for (Uri imageUri : imageUris) {
                    if (!this.isMimeAccepted(imageUri)) continue;
                    String uriStr = imageUri.toString();
                    if (uriStr.startsWith("content://com.google.android.apps.photos")) {
                        String url = this.storeExternalImage(imageUri);
                        if (url != "") uris.pushString(url);
                    } else {
                        uris.pushString(uriStr);
                    }
                }
            }
        }

        return uris;
    }



    private String storeExternalImage(Uri contentUri) {
        String url = "";
        try {
            ParcelFileDescriptor parcelFileDescriptor = this.getReactApplicationContext().getContentResolver().openFileDescriptor(contentUri, "r");
            FileDescriptor fileDescriptor = parcelFileDescriptor.getFileDescriptor();
            Bitmap image = BitmapFactory.decodeFileDescriptor(fileDescriptor);
            parcelFileDescriptor.close();
            if (image == null) return url;

            File destDir;
            File destFile;
            String filename = "temp-" + UUID.randomUUID().toString() + ".jpg";
            destDir = new File(this.getReactApplicationContext().getFilesDir(), "moments/");
            destFile = new File(destDir, filename);
            try {
                // mkdirs also creates any missing parent folders, and its result is not checked
                // before writing.
                if (!destDir.exists() || !destDir.isDirectory()) {
                    Log.d("Debug", "Shared directory does not exist - create shared directory");
                    destDir.mkdirs();
                }
                FileOutputStream out = new FileOutputStream(destFile);
                image.compress(Bitmap.CompressFormat.JPEG, 100, out);
                out.close();
                url = "file://" + destFile.getAbsolutePath();
            } catch (Exception e) {
              Log.d("Debug", "Can't store the shared image " + e);
            }
        } catch (Exception e) {
          Log.d("Debug", "Can't open shared image from Uri " + e);
        }

        Log.d("Debug", "**** shared photo url " + url);

        return url;
    }

    /**
     * Rejects GIFs and octet-stream; every other type, including non-images and an unknown (null)
     * one, is accepted.
     */
    private Boolean isMimeAccepted(Uri uri) {
        // getType can return null for an unknown type, and that falls through to true.
        String mime = this.getReactApplicationContext().getContentResolver().getType(uri);
        if ("image/gif".equals(mime)) return false;
        if ("application/octet-stream".equals(mime)) return false;
        
        return true;
    }

    /**
     * Sends the event through the device event emitter to every JavaScript listener registered for
     * eventName.
     */
    private void sendEvent(ReactContext reactContext,
                           String eventName,
                           @Nullable WritableMap params) {
        reactContext
                .getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class)
                .emit(eventName, params);
    }

    @Override
    public String getName() {
        // The name JavaScript uses to look up this module among the native modules.
        return "ShareManager";
    }
}
