/*
 * Calls the app's native modules directly on a running app, as JavaScript would, and checks their
 * results, written files and events. Images are made with the photo helpers on the test storage
 * folder; promise outcomes land in a Result, and events are read back with lastEvent. It covers
 * rotating and flipping, shrinking with the orientation kept, base64 reading, grayscale copies
 * from a file and from an https download, paging the camera roll by album and month, display
 * metrics, and the bridge's map and array helpers.
 */
package com.allatia;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Environment;
import android.util.Base64;
import android.util.DisplayMetrics;

import androidx.exifinterface.media.ExifInterface;

import com.allatia.cameraRoll.CameraRollRN;
import com.allatia.devicemetrics.RNDeviceMetricsModule;
import com.allatia.grayscaleFilter.GrayscaleModule;
import com.allatia.imageUtils.ImageUtilsModule;
import com.allatia.reacthacks.ReactArrayHelper;
import com.allatia.reacthacks.ReactMapHelper;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableArray;
import com.facebook.react.bridge.WritableMap;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.security.KeyStore;
import java.util.Calendar;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ModulesTest extends RunningApp {
  /**
   * One day in milliseconds: 86,400,000.
   */
  private static final long DAY = 24L * 3600 * 1000;

  private ImageUtilsModule imageUtils() {
    return module("ImageUtils");
  }

  /**
   * Each channel may differ by up to 39, allowing for compression or resampling; for example, red
   * ff0000 still accepts e02010.
   */
  private static void assertColor(int expected, int actual) {
    String message = Integer.toHexString(expected) + " vs " + Integer.toHexString(actual);
    assertTrue(message, Math.abs(Color.red(expected) - Color.red(actual)) < 40);
    assertTrue(message, Math.abs(Color.green(expected) - Color.green(actual)) < 40);
    assertTrue(message, Math.abs(Color.blue(expected) - Color.blue(actual)) < 40);
  }

  @Test
  public void manipulateRotatesThenFlips() throws IOException {
    // 80x40: red, green over blue, yellow; turned 90 degrees clockwise, then mirrored left to right.
    File source = photo("DCIM/Camera/q.png", 80, 40, Color.RED, Color.GREEN, 0);
    // Decoded as a mutable ARGB copy so pixels can be set; rows 20 to 39 become blue on the left
    // half and yellow on the right, and the file is rewritten.
    Bitmap quadrants = BitmapFactory.decodeFile(source.getPath()).copy(Bitmap.Config.ARGB_8888, true);
    for (int x = 0; x < 80; x++) {
      for (int y = 20; y < 40; y++) {
        quadrants.setPixel(x, y, x < 40 ? Color.BLUE : Color.YELLOW);
      }
    }
    try (java.io.FileOutputStream out = new java.io.FileOutputStream(source)) {
      quadrants.compress(Bitmap.CompressFormat.PNG, 100, out);
    }
    Result result = new Result();
    // Traced through: red top-left goes top-right after a clockwise turn, then back to top-left
    // after the mirror; green top-right goes bottom-right, then bottom-left. Hence the four checks
    // on the 40x80 result below.
    imageUtils().manipulate("file://" + source.getPath(), 90f, true, false, 90, result);

    ReadableMap map = (ReadableMap) result.value;
    assertTrue(map.getBoolean("success"));
    // The uri points to the output file named fileName, inside the app's private files folder.
    assertEquals("file://" + app.getFilesDir() + "/" + map.getString("fileName"), map.getString("uri"));
    Bitmap out = BitmapFactory.decodeFile(map.getString("uri").substring(7));
    assertEquals(40, out.getWidth());
    assertEquals(80, out.getHeight());
    assertColor(Color.RED, out.getPixel(10, 10));
    assertColor(Color.BLUE, out.getPixel(30, 10));
    assertColor(Color.GREEN, out.getPixel(10, 70));
    assertColor(Color.YELLOW, out.getPixel(30, 70));

    // A missing source still resolves, with success false.
    imageUtils().manipulate("file:///nowhere.jpg", 90f, false, false, 90, result);
    assertFalse(((ReadableMap) result.value).getBoolean("success"));
  }

  @Test
  public void imageDataIsShrunkToAThousandAndKeepsItsOrientation() throws IOException {
    File big = photo("DCIM/Camera/big.jpg", 3000, 2000, Color.RED, Color.BLUE, 0);
    setOrientation(big, ExifInterface.ORIENTATION_ROTATE_90);
    Result result = new Result();
    // The longest side is brought down to 1000, so 3000x2000 becomes 1000x666 (2000 divided by 3,
    // truncated), and the EXIF orientation is copied rather than applied.
    imageUtils().getImageDataFromPathPromise("file://" + big.getPath(), result);

    ReadableMap map = (ReadableMap) result.value;
    // The output is always rendered.jpg, overwritten by each call.
    assertEquals("file://" + app.getFilesDir() + "/rendered.jpg", map.getString("uri"));
    File rendered = new File(app.getFilesDir(), "rendered.jpg");
    BitmapFactory.Options size = new BitmapFactory.Options();
    size.inJustDecodeBounds = true;
    BitmapFactory.decodeFile(rendered.getPath(), size);
    assertEquals(1000, size.outWidth);
    assertEquals(666, size.outHeight);
    assertEquals(ExifInterface.ORIENTATION_ROTATE_90,
        new ExifInterface(rendered.getPath()).getAttributeInt(ExifInterface.TAG_ORIENTATION, 0));

    File small = photo("DCIM/Camera/small.jpg", 300, 200, Color.RED, Color.BLUE, 0);
    imageUtils().getImageDataFromPathPromise(small.getPath(), result);
    BitmapFactory.decodeFile(rendered.getPath(), size);
    assertEquals(300, size.outWidth);
    assertEquals(200, size.outHeight);

    // A missing file, or one that is no image, rejects the promise instead of leaving it open or
    // handing back the earlier rendered.jpg.
    Result missing = new Result();
    imageUtils().getImageDataFromPathPromise("file:///nowhere.jpg", missing);
    assertEquals("E_IMAGE", missing.error);
    Result notAnImage = new Result();
    imageUtils().getImageDataFromPathPromise(notAnImage("DCIM/Camera/note.jpg").getPath(), notAnImage);
    assertEquals("E_IMAGE", notAnImage.error);
    // value stays null because nothing was resolved.
    assertEquals(null, notAnImage.value);
  }

  @Test
  public void base64IsTheFileAndAMissingFileEmitsTheError() throws IOException {
    File file = photo("DCIM/Camera/a.jpg", 0);
    Result result = new Result();
    imageUtils().getImageBase64FromPathPromise("file://" + file.getPath(), result);
    // The base64 text decodes to exactly the file's bytes, with no re-encoding.
    assertArrayEquals(Files.readAllBytes(file.toPath()), Base64.decode((String) result.value, Base64.DEFAULT));

    WritableArray args = Arguments.createArray();
    args.pushString(file.getPath());
    // The event variant takes its path in an array and sends the data as encodedString.
    imageUtils().getImageDataFromPath(args);
    ReadableMap event = (ReadableMap) lastEvent("onGetImageDataFromPathFinished");
    assertTrue(event.getBoolean("success"));
    assertArrayEquals(Files.readAllBytes(file.toPath()), Base64.decode(event.getString("encodedString"), Base64.DEFAULT));

    Result missing = new Result();
    imageUtils().getImageBase64FromPathPromise("file:///nowhere.jpg", missing);
    // The promise variant sends this event as well, so a failure shows up both here and as the
    // E_IMAGE rejection.
    assertFalse(((ReadableMap) lastEvent("onGetImageDataFromPathFinished")).getBoolean("success"));
    assertEquals("E_IMAGE", missing.error);
    // A path that exists but can't be read as a file, such as a folder.
    Result folder = new Result();
    imageUtils().getImageBase64FromPathPromise(file.getParent(), folder);
    // A folder rejects with the same code as a missing file.
    assertEquals("E_IMAGE", folder.error);
  }

  @Test
  public void grayscaleWritesAnUprightGreyCopyToPictures() throws IOException {
    File file = photo("DCIM/Camera/g.jpg", 40, 30, Color.RED, Color.BLUE, 0);
    setOrientation(file, ExifInterface.ORIENTATION_ROTATE_90);
    // The source is stored sideways, with a 90 degree EXIF tag.
    this.<GrayscaleModule>module("GrayscaleFilter").convertToGrayscale("file://" + file.getPath());

    File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
    assertEquals(new File(storage, "Pictures").getAbsolutePath(), pictures.getAbsolutePath());
    ReadableMap event = (ReadableMap) lastEvent("onGrayscaleFinished");
    // directory ends in a slash, so directory plus fileName forms the output uri.
    assertEquals("file://" + pictures.getAbsolutePath() + "/", event.getString("directory"));
    assertEquals("grayscaled.jpg", event.getString("fileName"));
    assertUprightGrey(BitmapFactory.decodeFile(new File(pictures, "grayscaled.jpg").getPath()));

    this.<GrayscaleModule>module("GrayscaleFilter").convertToGrayscale("file:///nowhere.jpg");
    assertFalse(((ReadableMap) lastEvent("onGrayscaleFinished")).getBoolean("success"));
    this.<GrayscaleModule>module("GrayscaleFilter").convertToGrayscale(notAnImage("DCIM/Camera/note.jpg").getPath());
    // An unreadable image gives this exact error text.
    assertEquals("Could not decode the image file", ((ReadableMap) lastEvent("onGrayscaleFinished")).getString("error"));
  }

  /** Turned upright, the red left half is on top: grey, and brighter than the blue below it. */
  private static void assertUprightGrey(Bitmap grey) {
    // 40x30 turned by the 90 degree tag becomes 30 wide and 40 tall.
    assertEquals(30, grey.getWidth());
    assertEquals(40, grey.getHeight());
    for (int pixel : new int[] {grey.getPixel(15, 5), grey.getPixel(15, 35)}) {
      // A pixel counts as grey when its adjacent channels agree within 8.
      assertTrue(Math.abs(Color.red(pixel) - Color.green(pixel)) < 8 && Math.abs(Color.green(pixel) - Color.blue(pixel)) < 8);
    }
    // Red was on the left, and a clockwise turn moves it to the top, which must be brighter than
    // the blue bottom by more than 20.
    assertTrue(Color.red(grey.getPixel(15, 5)) > Color.red(grey.getPixel(15, 35)) + 20);
  }

  @Test
  public void grayscaleDownloadsAnHttpsImageFirst() throws Exception {
    File photo = photo("download.jpg", 30, 40, Color.RED, Color.RED, 0);
    // A local https server with a certificate made for this test, which the app's connections trust.
    File keys = new File(folder.getRoot(), "keys.p12");
    // keytool from the running JDK writes a self-signed RSA key for localhost, valid for two days,
    // into a PKCS12 store.
    Process keytool = new ProcessBuilder(new File(System.getProperty("java.home"), "bin/keytool").getPath(),
        "-genkeypair", "-keystore", keys.getPath(), "-storetype", "PKCS12", "-storepass", "secret", "-alias", "local",
        "-keyalg", "RSA", "-dname", "CN=localhost", "-ext", "SAN=dns:localhost", "-validity", "2").inheritIO().start();
    // Exit code 0 means the store was written.
    assertEquals(0, keytool.waitFor());
    KeyStore store = KeyStore.getInstance("PKCS12");
    try (FileInputStream in = new FileInputStream(keys)) {
      store.load(in, "secret".toCharArray());
    }
    KeyManagerFactory keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
    keyManagers.init(store, "secret".toCharArray());
    TrustManagerFactory trustManagers = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
    // The same store serves as the trust store, so the server's own certificate is trusted.
    trustManagers.init(store);
    SSLContext tls = SSLContext.getInstance("TLS");
    tls.init(keyManagers.getKeyManagers(), trustManagers.getTrustManagers(), null);
    // Port 0 picks a free port, which getAddress reads back for the url.
    HttpsServer server = HttpsServer.create(new InetSocketAddress("localhost", 0), 0);
    server.setHttpsConfigurator(new HttpsConfigurator(tls));
    server.createContext("/photo.jpg", exchange -> {
      byte[] body = Files.readAllBytes(photo.toPath());
      // The content length is the file's size, and the body is the photo's bytes.
      exchange.sendResponseHeaders(200, body.length);
      exchange.getResponseBody().write(body);
      exchange.close();
    });
    server.start();
    // HttpsURLConnections made after this point use the test's context, so the module's download
    // trusts the local certificate.
    HttpsURLConnection.setDefaultSSLSocketFactory(tls.getSocketFactory());
    try {
      this.<GrayscaleModule>module("GrayscaleFilter").convertToGrayscale("https://localhost:" + server.getAddress().getPort() + "/photo.jpg");
    } finally {
      // Closes the server at once, even if the call threw.
      server.stop(0);
    }
    assertEquals("grayscaled.jpg", ((ReadableMap) lastEvent("onGrayscaleFinished")).getString("fileName"));
    int pixel = BitmapFactory.decodeFile(new File(storage, "Pictures/grayscaled.jpg").getPath()).getPixel(15, 20);
    // The all-red source must come out grey, with red and blue within 8 and red above 40.
    assertTrue(Math.abs(Color.red(pixel) - Color.blue(pixel)) < 8 && Color.red(pixel) > 40);
  }

  /**
   * Builds CameraRollRN's params from a JSON string: strings and integers pass through, and any
   * other value is read as a pagination object with first and offset.
   */
  private ReadableArray readAssets(String json) throws Exception {
    WritableMap params = Arguments.createMap();
    org.json.JSONObject object = new org.json.JSONObject(json);
    for (java.util.Iterator<String> keys = object.keys(); keys.hasNext(); ) {
      String key = keys.next();
      Object value = object.get(key);
      if (value instanceof String) params.putString(key, (String) value);
      else if (value instanceof Integer) params.putInt(key, (Integer) value);
      else {
        WritableMap page = Arguments.createMap();
        page.putInt("first", ((org.json.JSONObject) value).getInt("first"));
        page.putInt("offset", ((org.json.JSONObject) value).getInt("offset"));
        params.putMap(key, page);
      }
    }
    Result result = new Result();
    this.<CameraRollRN>module("CameraRollRN").readAssets(params, result);
    return (ReadableArray) result.value;
  }

  /**
   * Each asset must carry createdAt; file names are joined by spaces in the module's order.
   */
  private String uris(ReadableArray assets) {
    StringBuilder names = new StringBuilder();
    for (int i = 0; i < assets.size(); i++) {
      assertTrue(assets.getMap(i).hasKey("createdAt"));
      names.append(new File(assets.getMap(i).getString("uri")).getName()).append(' ');
    }
    return names.toString().trim();
  }

  @Test
  public void readAssetsPagesThroughAlbumsAndMonths() throws Exception {
    Calendar time = Calendar.getInstance();
    time.set(2024, Calendar.MARCH, 15, 12, 0);
    long march = time.getTimeInMillis();
    // Thirty days before the reference time falls in the previous month.
    photo("DCIM/Camera/feb.jpg", march - 30 * DAY);
    // The month's first and last minutes, whatever the time of day now.
    time.set(2024, Calendar.MARCH, 1, 0, 0, 30);
    photo("DCIM/Camera/first.jpg", time.getTimeInMillis());
    time.set(2024, Calendar.MARCH, 31, 23, 59, 30);
    photo("DCIM/Camera/last.jpg", time.getTimeInMillis());
    photo("DCIM/Camera/mar1.jpg", march);
    photo("DCIM/Camera/mar2.jpg", march + DAY);
    photo("DCIM/Camera/apr.jpg", march + 31 * DAY);
    photo("DCIM/Camera/moving.gif", march + 2 * DAY);
    // The gif is left out of every listing below, and the Holidays photo appears only when that
    // album is asked for.
    photo("Holidays/beach.jpg", march + 40 * DAY);

    ReadableArray camera = readAssets("{}");
    // With no params, the camera folder is listed newest first: six jpgs, without the gif or the
    // Holidays photo.
    assertEquals("apr.jpg last.jpg mar2.jpg mar1.jpg first.jpg feb.jpg", uris(camera));
    assertEquals("file://" + new File(storage, "DCIM/Camera/apr.jpg").getAbsolutePath(), camera.getMap(0).getString("uri"));
    // Offset counts from 1: offset 3 starts at the third newest, mar2, and first 2 takes it and
    // mar1.
    assertEquals("mar2.jpg mar1.jpg", uris(readAssets("{\"pagination\": {\"first\": 2, \"offset\": 3}}")));
    assertEquals("beach.jpg", uris(readAssets("{\"albumName\": \"Holidays\"}")));
    // Month 2 is the same month as Calendar.MARCH, so months count from 0; that month's first and
    // last minutes are both included, while feb and apr are not.
    assertEquals("last.jpg mar2.jpg mar1.jpg first.jpg", uris(readAssets("{\"albumName\": \"Month\", \"month\": 2, \"year\": 2024}")));
  }

  @Test
  public void deviceMetricsAreTheDisplays() {
    // assertEquals compares boxed values, so each constant must have the same type as its metrics
    // field, not just the same number.
    Map<String, Object> constants = this.<RNDeviceMetricsModule>module("RNDeviceMetrics").getConstants();
    DisplayMetrics metrics = app.getResources().getDisplayMetrics();
    assertEquals(metrics.density, constants.get("DENSITY"));
    assertEquals(metrics.densityDpi, constants.get("DENSITY_DPI"));
    assertEquals(metrics.heightPixels, constants.get("HEIGHT_PIXELS"));
    assertEquals(metrics.widthPixels, constants.get("WIDTH_PIXELS"));
    assertEquals(metrics.scaledDensity, constants.get("SCALED_DENSITY"));
    assertEquals(metrics.xdpi, constants.get("XDPI"));
    assertEquals(metrics.ydpi, constants.get("YDPI"));
  }

  /**
   * Collects a map's keys through the bridge's own key iterator.
   */
  private static java.util.Set<String> keys(ReadableMap map) {
    java.util.Set<String> keys = new java.util.HashSet<>();
    for (com.facebook.react.bridge.ReadableMapKeySetIterator it = map.keySetIterator(); it.hasNextKey(); ) {
      keys.add(it.nextKey());
    }
    return keys;
  }

  @Test
  public void bridgeHelpersRoundTripNestedValues() {
    WritableMap inner = Arguments.createMap();
    inner.putString("name", "x");
    WritableArray list = Arguments.createArray();
    list.pushInt(3);
    list.pushMap(inner);
    list.pushNull();
    WritableMap map = Arguments.createMap();
    map.putArray("list", list);
    map.putBoolean("flag", true);
    map.putDouble("ratio", 1.5);
    map.putNull("none");

    // Numbers come out as doubles, so the pushed int 3 reads back as 3.0, and a nested array
    // becomes Object[].
    Map<String, Object> plain = ReactMapHelper.toMap(map);
    Object[] plainList = (Object[]) plain.get("list");
    assertEquals(3.0, plainList[0]);
    assertEquals("x", ((Map<?, ?>) plainList[1]).get("name"));
    // Converting back keeps all four keys, the null one included.
    ReadableMap back = ReactMapHelper.toWritableMap(plain);
    assertEquals(java.util.Set.of("list", "flag", "ratio", "none"), keys(back));
    // The caller's map is left as it was, and an unmodifiable one converts too.
    assertEquals(4, plain.size());
    assertEquals("x", ReactMapHelper.toWritableMap(Map.of("inner", Map.of("name", "x"))).getMap("inner").getString("name"));
    assertEquals(3.0, back.getArray("list").getDouble(0), 0);
    assertEquals("x", back.getArray("list").getMap(1).getString("name"));
    // The array's null stays a Null entry rather than being dropped.
    assertEquals(com.facebook.react.bridge.ReadableType.Null, back.getArray("list").getType(2));
    assertTrue(back.getBoolean("flag"));
    assertEquals(1.5, back.getDouble("ratio"), 0);
    // An array round trip keeps all three entries, the null included.
    assertEquals(3, ReactArrayHelper.toWritableArray(ReactArrayHelper.toArray(list)).size());
  }
}
