package com.allatia;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;

import androidx.exifinterface.media.ExifInterface;

import com.facebook.react.ReactApplication;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactContext;

import devicemedia.MediaStoreProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Rule;
import org.junit.rules.TemporaryFolder;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowEnvironment;

/** The app as a device runs it: storage with a media store, storage permission, MainActivity, and JS. */
public abstract class RunningApp {
  @Rule public TemporaryFolder folder = new TemporaryFolder();
  protected File storage;
  protected Application app;
  protected ActivityController<MainActivity> main;
  protected ReactContext react;
  /** Every event that reached JS: name, then data. */
  protected final List<Object[]> events = new ArrayList<>();

  @Before
  public void startApp() throws IOException {
    // Every path the tests use lies under this temporary folder. The shared copies go under
    // Pictures, so that folder exists from the start.
    storage = folder.newFolder("storage");
    new File(storage, "Pictures").mkdirs();
    ShadowEnvironment.setExternalStorageDirectory(storage.toPath());
    ShadowEnvironment.setExternalStoragePublicDirectory(storage.toPath());
    // The media store answers under the authority "media", so MediaStore content uris such as the
    // images table reach this provider.
    Robolectric.setupContentProvider(MediaStoreProvider.class, "media");
    app = RuntimeEnvironment.getApplication();
    // Granted before the activity is built, so screens start as on a device that has already
    // allowed storage. Tests that need the other case deny it afterwards.
    shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.READ_MEDIA_IMAGES);
    // The launch intent is read here, after storage, the provider and app are set, so an override
    // may create files and query their uris.
    main = Robolectric.buildActivity(MainActivity.class, launchIntent()).setup();
    react = ((ReactApplication) app).getReactNativeHost().getReactInstanceManager().getCurrentReactContext();
    // Events are appended in the order they reach JS, and lastEvent relies on that order.
    react.setJSEventReceiver((name, data) -> events.add(new Object[] {name, data}));
  }

  protected Intent launchIntent() {
    return new Intent(Intent.ACTION_MAIN);
  }

  /**
   * Unchecked: the caller's type must match the module registered under this name, or the cast
   * fails where the result is used.
   */
  @SuppressWarnings("unchecked")
  protected <T> T module(String name) {
    return (T) react.getNativeModule(name);
  }

  /** The data of the last event of this name that reached JS. */
  protected Object lastEvent(String name) {
    // Searched from the end, so the newest event of this name wins. Its data may be null and is
    // then returned; only a missing event fails.
    for (int i = events.size() - 1; i >= 0; i--) {
      if (events.get(i)[0].equals(name)) return events.get(i)[1];
    }
    throw new AssertionError("no event " + name + " in " + events.size() + " events");
  }

  /** A promise as JS hands it in; value holds what it was resolved with, error the code it was rejected with. */
  protected static class Result implements Promise {
    /**
     * Only the last resolve or reject is kept, and the reject message is dropped.
     */
    public Object value;
    public String error;

    @Override
    public void resolve(Object value) {
      this.value = value;
    }

    @Override
    public void reject(String code, String message) {
      this.error = code;
    }
  }

  /** A JPEG at this path under storage, its left half one colour and its right half another. */
  protected File photo(String path, int width, int height, int left, int right, long modified) throws IOException {
    File file = new File(storage, path);
    file.getParentFile().mkdirs();
    Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
    Canvas canvas = new Canvas(bitmap);
    canvas.drawColor(left);
    Paint paint = new Paint();
    paint.setColor(right);
    // For a width of 40, the right half covers x from 20 to 40.
    canvas.drawRect(width / 2f, 0, width, height, paint);
    try (FileOutputStream out = new FileOutputStream(file)) {
      // Only a name ending in .png gets PNG bytes; any other name, .gif included, holds a JPEG.
      // JPEG loses detail, so tests compare colour channels against thresholds.
      bitmap.compress(file.getName().endsWith(".png") ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG, 95, out);
    }
    // Set after the stream is closed, since writing would move the time again. The tests'
    // newest-first orders rest on this value.
    file.setLastModified(modified);
    return file;
  }

  /** The uri under which a provider of images (the media store, by default) serves this file. */
  protected Uri mediaUri(File file, Uri images) {
    // The file must already be a row of that provider. With no match, moveToFirst fails and
    // getString throws.
    try (Cursor row = app.getContentResolver().query(images, new String[] {"_id"}, "_data = ?", new String[] {file.getAbsolutePath()}, null)) {
      row.moveToFirst();
      // The row id is appended, as in .../images/media/<id>.
      return Uri.withAppendedPath(images, row.getString(0));
    }
  }

  /** Sets the EXIF orientation tag of this JPEG. */
  protected static void setOrientation(File file, int orientation) throws IOException {
    ExifInterface exif = new ExifInterface(file.getAbsolutePath());
    exif.setAttribute(ExifInterface.TAG_ORIENTATION, String.valueOf(orientation));
    // Rewrites the file in place.
    exif.saveAttributes();
  }

  /** A file at this path under storage that is named as an image but holds text. */
  protected File notAnImage(String path) throws IOException {
    File file = new File(storage, path);
    file.getParentFile().mkdirs();
    // The .jpg name alone would pass it for an image; only its content tells otherwise.
    java.nio.file.Files.write(file.toPath(), "not an image".getBytes());
    return file;
  }

  /**
   * 40 by 30, with a red left half and a blue right half.
   */
  protected File photo(String path, long modified) throws IOException {
    return photo(path, 40, 30, Color.RED, Color.BLUE, modified);
  }
}
