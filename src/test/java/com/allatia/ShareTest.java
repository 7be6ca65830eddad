/*
 * Tests how the app handles images that other apps share into it, using the app, media store and
 * storage set up by RunningApp. MainActivity is always launched by a share of three camera files,
 * so that share has already arrived when a test begins. Some tests build ShareActivity with their
 * own share intent and watch it copy images into Pictures/.AllatiaShared and then end the process.
 * Others send later shares to MainActivity and read the uris JS received in the last
 * onReceiveSharedImages event. Process exit is intercepted by a security manager that a test
 * installs and that is removed after every test.
 */
package com.allatia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.widget.TextView;

import androidx.exifinterface.media.ExifInterface;

import com.allatia.shareManager.ShareActivity;
import com.allatia.shareManager.ShareManager;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;

import devicemedia.MediaStoreProvider;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ShareTest extends RunningApp {
  /**
   * Content authority of a photos app; photosAppContentIsCopiedFirst serves it from
   * MediaStoreProvider so that a uri under it resolves to a file in storage.
   */
  private static final String PHOTOS_APP = "com.google.android.apps.photos.contentprovider";
  /** Set when the app ends its process: System.exit is caught, not carried out. */
  private volatile boolean exited;

  /** MainActivity is started by another app's share of a JPEG, a PNG and a GIF. */
  @Override
  protected Intent launchIntent() {
    // Called while RunningApp.startApp builds MainActivity, after storage, the media store and the
    // permissions are set up, so the three photos can be written and looked up; their modification
    // times are 1000, 2000 and 3000 ms.
    try {
      return share(photo("DCIM/Camera/a.jpg", 1000), photo("DCIM/Camera/b.png", 2000), photo("DCIM/Camera/c.gif", 3000));
    } catch (IOException e) {
      // launchIntent cannot throw a checked exception, so a failure to write a photo fails the
      // test here.
      throw new AssertionError(e);
    }
  }

  /** The media store's uris of these files, shared as a gallery app shares them. */
  private Intent share(File... files) {
    // Uris keep the order of the files passed in, so the receiver sees them in that order.
    ArrayList<Uri> uris = new ArrayList<>();
    for (File file : files) {
      uris.add(mediaUri(file, MediaStore.Images.Media.EXTERNAL_CONTENT_URI));
    }
    // One file goes out as ACTION_SEND with a single EXTRA_STREAM uri; two or more go out as
    // ACTION_SEND_MULTIPLE with a list under the same extra.
    if (uris.size() == 1) {
      return new Intent(Intent.ACTION_SEND).setType("image/*").putExtra(Intent.EXTRA_STREAM, uris.get(0));
    }
    return new Intent(Intent.ACTION_SEND_MULTIPLE).setType("image/*").putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris);
  }

  /**
   * From this call on, a System.exit anywhere in the JVM sets exited and throws SecurityException
   * instead of ending the run; checkPermission is empty, so every other check passes. Install it
   * just before the step that should exit.
   */
  private void catchExit() {
    System.setSecurityManager(new SecurityManager() {
      @Override
      public void checkExit(int status) {
        exited = true;
        throw new SecurityException("exit");
      }

      @Override
      public void checkPermission(java.security.Permission permission) {}
    });
  }

  @After
  public void allowExit() {
    // Runs after every test, so a manager installed by catchExit never carries over into the next
    // test.
    System.setSecurityManager(null);
  }

  private File[] sharedFolder() {
    // listFiles gives null when the folder was never created; an empty array then lets tests count
    // zero copies.
    File[] files = new File(storage, "Pictures/.AllatiaShared").listFiles();
    return files == null ? new File[0] : files;
  }

  @Test
  public void shareScreenCopiesEachImageUprightThenEndsTheProcess() throws Exception {
    // A 40x30 image tagged as turned 90 degrees; its upright copy decodes as 30 wide and 40 high,
    // which is how the loop below tells it apart from plain's 40x30 copy.
    File turned = photo("DCIM/Camera/turned.jpg", 40, 30, Color.RED, Color.BLUE, 5000);
    setOrientation(turned, ExifInterface.ORIENTATION_ROTATE_90);
    File plain = photo("DCIM/Camera/plain.jpg", 6000);
    // A file that is no image is skipped, and the images after it are still copied.
    File note = notAnImage("DCIM/Camera/note.jpg");
    // The non-image comes first among the three uris, and the header still counts all three.
    ShareActivity screen = Robolectric.buildActivity(ShareActivity.class, share(note, turned, plain)).setup().get();
    assertEquals("3 photos", ((TextView) screen.findViewById(R.id.shareHeader)).getText().toString());

    catchExit();
    screen.findViewById(R.id.shareButton).performClick();
    // The copying runs off the test thread, so the test polls every 100 ms for at most 100 tries,
    // about 10 seconds, until the exit is caught.
    for (int i = 0; i < 100 && !exited; i++) {
      Thread.sleep(100);
    }
    assertTrue(exited);
    File[] copies = sharedFolder();
    // Two copies, for turned and plain; the text file was skipped.
    assertEquals(2, copies.length);
    int upright = 0;
    for (File copy : copies) {
      Bitmap bitmap = BitmapFactory.decodeFile(copy.getPath());
      // Only the rotated copy is 30 wide; the plain copy stays 40 wide.
      if (bitmap.getWidth() == 30) {
        // Turned 90 degrees clockwise: the red left half is now on top.
        assertEquals(40, bitmap.getHeight());
        // In the 30x40 copy, (15,5) lies in the top half and (15,35) in the bottom half; strong
        // red above and strong blue below show the turn went clockwise.
        assertTrue(Color.red(bitmap.getPixel(15, 5)) > 200 && Color.blue(bitmap.getPixel(15, 35)) > 200);
        upright++;
      }
    }
    // Exactly one copy was rotated, so plain.jpg was copied without turning.
    assertEquals(1, upright);
  }

  @Test
  public void cancelEndsTheProcessAndWritesNothing() throws Exception {
    // A single uri, so share builds an ACTION_SEND intent, and the header reads 1.
    ShareActivity screen = Robolectric.buildActivity(ShareActivity.class, share(photo("DCIM/Camera/one.jpg", 0))).setup().get();
    assertEquals("1 photos", ((TextView) screen.findViewById(R.id.shareHeader)).getText().toString());
    catchExit();
    // The button's android:onClick reaches onCancelClick, whose System.exit is caught here.
    assertThrows(IllegalStateException.class, () -> screen.findViewById(R.id.shareCancel).performClick());
    assertTrue(exited);
    // Cancel wrote nothing: the shared folder is absent or empty.
    assertEquals(0, sharedFolder().length);
  }

  private String sharedImages() {
    // Reads the sharedImages array of the last onReceiveSharedImages event and renders it in
    // Arrays.toString form, so an expected list can be compared as one string.
    ReadableArray images = ((ReadableMap) lastEvent("onReceiveSharedImages")).getArray("sharedImages");
    String[] uris = new String[images.size()];
    for (int i = 0; i < uris.length; i++) {
      uris[i] = images.getString(i);
    }
    return Arrays.toString(uris);
  }

  @Test
  public void sharedImagesReachJsLessGifs() throws IOException {
    // fetchAssets delivers the share that launched MainActivity; only a.jpg and b.png come
    // through, and c.gif is left out.
    this.<ShareManager>module("ShareManager").fetchAssets();
    Uri images = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
    assertEquals(Arrays.toString(new Uri[] {mediaUri(new File(storage, "DCIM/Camera/a.jpg"), images),
        mediaUri(new File(storage, "DCIM/Camera/b.png"), images)}), sharedImages());

    Intent later = share(photo("Download/later.jpg", 7000));
    // A later share reaches MainActivity as a new intent, and the next event holds only its one
    // uri.
    main.newIntent(later);
    assertEquals("[" + mediaUri(new File(storage, "Download/later.jpg"), images) + "]", sharedImages());

    // A file uri has no type that the resolver knows, and still comes through.
    Uri file = Uri.fromFile(photo("Download/file.jpg", 8000));
    main.newIntent(new Intent(Intent.ACTION_SEND).setType("image/jpeg").putExtra(Intent.EXTRA_STREAM, file));
    assertEquals("[" + file + "]", sharedImages());
  }

  @Test
  public void photosAppContentIsCopiedFirst() throws IOException {
    // Registers MediaStoreProvider under the photos app's authority as well, so that a uri with
    // that authority can be read.
    Robolectric.setupContentProvider(MediaStoreProvider.class, PHOTOS_APP);
    File picked = photo("DCIM/Camera/cloud.jpg", 40, 30, Color.GREEN, Color.GREEN, 8000);
    // mediaUri queries the provider under this base uri and appends the file's _id, so the shared
    // uri carries the photos app's authority.
    main.newIntent(new Intent(Intent.ACTION_SEND).setType("image/jpeg")
        .putExtra(Intent.EXTRA_STREAM, mediaUri(picked, Uri.parse("content://" + PHOTOS_APP + "/0/1/mediakey"))));
    // Runs the work that the new intent posted to the main looper, so the event has reached JS
    // before it is read.
    shadowOf(Looper.getMainLooper()).idle();

    String uri = ((ReadableMap) lastEvent("onReceiveSharedImages")).getArray("sharedImages").getString(0);
    File copy = new File(uri.substring("file://".length()));
    // The content is copied into the app's files/moments folder as a temp-*.jpg, and JS gets that
    // copy instead of the content uri.
    assertEquals(new File(app.getFilesDir(), "moments").getAbsolutePath(), copy.getParent());
    assertTrue(copy.getName().startsWith("temp-") && copy.getName().endsWith(".jpg"));
    // The source is solid green, so the pixel at the centre (20,15) of the 40x30 copy must still
    // be green.
    assertFalse(Color.green(BitmapFactory.decodeFile(copy.getPath()).getPixel(20, 15)) < 200);
  }
}
