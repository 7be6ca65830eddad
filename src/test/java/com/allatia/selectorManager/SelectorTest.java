/*
 * Drives the moment selector screen end to end. JS calls presentMomentSelectorModal on the
 * ChangeViewBridge module, MainActivity starts SelectorScreenActivity for a result, and the test
 * builds that activity from the started intent. Tests then read its tabs' grids, tap items as a
 * user would, and check the events that reach JS. open and close must be used in pairs: open keeps
 * the request and controller in fields, and close hands the screen's result back to MainActivity
 * through that same request before destroying it. Photos get chosen modification times so the
 * order in each grid is known, and the main looper is idled after each step.
 */
package com.allatia.selectorManager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ClipData;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.GridView;
import android.widget.TextView;

import androidx.exifinterface.media.ExifInterface;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.allatia.R;
import com.allatia.RunningApp;
import com.allatia.selectorManager.Fragments.TabFragmentNumOne;
import com.allatia.selectorManager.Fragments.TabFragmentNumThree;
import com.allatia.selectorManager.Fragments.TabFragmentNumTwo;
import com.allatia.selectorManager.Models.FileItemWithMetaData;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableArray;
import com.facebook.react.bridge.WritableMap;
import com.google.android.material.tabs.TabLayout;

import java.io.File;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ThreadPoolExecutor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class SelectorTest extends RunningApp {
  /**
   * An hour in milliseconds; START is the fixed base time, in milliseconds, that photo times are
   * set from.
   */
  private static final long HOUR = 3600_000L;
  private static final long START = 1_700_000_000_000L;
  private ActivityController<SelectorScreenActivity> selector;
  private ShadowActivity.IntentForResult request;

  /**
   * Builds a bridge map from alternating keys and values. The type of each value picks the put
   * method: String, Integer or Boolean, and any other value is cast to ReadableArray. An odd
   * number of arguments fails at keysAndValues[i + 1].
   */
  private static WritableMap map(Object... keysAndValues) {
    WritableMap map = Arguments.createMap();
    for (int i = 0; i < keysAndValues.length; i += 2) {
      String key = (String) keysAndValues[i];
      Object value = keysAndValues[i + 1];
      if (value instanceof String) map.putString(key, (String) value);
      else if (value instanceof Integer) map.putInt(key, (Integer) value);
      else if (value instanceof Boolean) map.putBoolean(key, (Boolean) value);
      else map.putArray(key, (ReadableArray) value);
    }
    return map;
  }

  /**
   * Items are pushed in argument order, so template and picture lists keep the order written in
   * the test.
   */
  private static WritableArray array(WritableMap... items) {
    WritableArray array = Arguments.createArray();
    for (WritableMap item : items) {
      array.pushMap(item);
    }
    return array;
  }

  /** Camera photos c01.jpg to cN.jpg, an hour apart, the last one newest. */
  private void cameraPhotos(int count) throws IOException {
    // Photo i is START + i hours old, so c01 is the oldest. %02d pads to two digits, so c01 to c99
    // sort by name in time order; from 100 on, names have three digits, as c120.jpg.
    for (int i = 1; i <= count; i++) {
      photo(String.format("DCIM/Camera/c%02d.jpg", i), 8, 6, Color.RED, Color.BLUE, START + i * HOUR);
    }
  }

  private void idle() {
    // Moves the main looper's clock on by 100 ms and runs what is then due, so posted and delayed
    // work such as loading a grid finishes between steps.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
  }

  /** JS opens the selector; it starts through MainActivity, as Android starts it. */
  private SelectorScreenActivity open(WritableMap params) {
    // The bridge starts the screen for a result from MainActivity, not by itself; the test takes
    // that started request to build the screen and keeps it in request so close can answer it.
    this.<SelectorManager>module("ChangeViewBridge").presentMomentSelectorModal(params);
    request = shadowOf(main.get()).getNextStartedActivityForResult();
    // The selector always goes out under request code 9001; the last test feeds a result to the
    // bridge under the same code.
    assertEquals(9001, request.requestCode);
    selector = Robolectric.buildActivity(SelectorScreenActivity.class, request.intent).setup();
    idle();
    return selector.get();
  }

  /** The screen goes away as Android takes it away: its result reaches MainActivity. */
  private void close() {
    // Pausing first keeps the order Android uses: the result reaches MainActivity after the screen
    // pauses and before it is stopped and destroyed.
    selector.pause();
    shadowOf(main.get()).receiveResult(request.intent, shadowOf(selector.get()).getResultCode(), shadowOf(selector.get()).getResultIntent());
    selector.stop().destroy();
  }

  private GridView grid(Class<? extends Fragment> tab) {
    // Searches the fragments attached right now for one of the given tab class and returns its
    // R.id.gv grid; a tab that is not shown, as the middle one under photo-book, fails the test.
    for (Fragment fragment : selector.get().getSupportFragmentManager().getFragments()) {
      if (tab.isInstance(fragment)) return fragment.getView().findViewById(R.id.gv);
    }
    throw new AssertionError("no tab " + tab);
  }

  private static FileItemWithMetaData item(GridView grid, int position) {
    return (FileItemWithMetaData) grid.getAdapter().getItem(position);
  }

  /** Taps the item as the user does; returns its view as the grid then shows it. */
  private View tap(GridView grid, int position) {
    // Builds a fresh view for the position and clicks it, so the adapter's own click handling
    // runs. The view is built again afterwards because the click may change the item or the list;
    // null means the list shrank below this position.
    grid.getAdapter().getView(position, null, grid).performClick();
    idle();
    return position < grid.getAdapter().getCount() ? grid.getAdapter().getView(position, null, grid) : null;
  }

  private static String names(GridView grid) {
    List<String> names = new ArrayList<>();
    for (int i = 0; i < grid.getAdapter().getCount(); i++) {
      FileItemWithMetaData item = item(grid, i);
      // Albums have a name and show as name:count, while photos have none and show as their file
      // name, so one string covers both kinds in grid order.
      names.add(item.getName() != null ? item.getName() + ":" + item.getTotalCountOfItems() : new File(item.getUri()).getName());
    }
    return String.join(" ", names);
  }

  private String text(int id) {
    return ((TextView) selector.get().findViewById(id)).getText().toString();
  }

  private String tabs() {
    // Texts of all tabs joined with ", "; the string is empty when no tabs exist, as before
    // storage permission is granted.
    TabLayout tabs = selector.get().findViewById(R.id.tab_layout);
    List<String> texts = new ArrayList<>();
    for (int i = 0; i < tabs.getTabCount(); i++) {
      texts.add(tabs.getTabAt(i).getText().toString());
    }
    return String.join(", ", texts);
  }

  private void selectTab(int position) {
    ((TabLayout) selector.get().findViewById(R.id.tab_layout)).getTabAt(position).select();
    idle();
  }

  @Test
  public void tabsFollowTheContext() {
    open(map("context", "moments"));
    assertEquals("Selected (0), Recent, All files", tabs());
    // Index 1 is the middle tab, so the screen opens on Recent and not on Selected.
    assertEquals(1, ((ViewPager) selector.get().findViewById(R.id.pager)).getCurrentItem());
    close();
    // A date range turns the middle tab from Recent into Suggestions.
    open(map("context", "moments", "startDate", "01-01-2024", "endDate", "31-01-2024"));
    assertEquals("Selected (0), Suggestions, All files", tabs());
    close();
    // photo-book has no middle tab at all.
    open(map("context", "photo-book"));
    assertEquals("Selected (0), All files", tabs());
  }

  @Test
  public void recentListsCameraPhotosNewestFirstAndPagesOnScroll() throws IOException {
    cameraPhotos(60);
    // beach.jpg is newer than every camera photo but is outside DCIM/Camera, so Recent never lists
    // it; the first item is c60.
    photo("Holidays/beach.jpg", START + 100 * HOUR);
    open(map("context", "moments"));
    GridView recent = grid(TabFragmentNumTwo.class);
    // The first page holds 50 photos, c60 down to c11.
    assertEquals(50, recent.getAdapter().getCount());
    assertEquals("c60.jpg", new File(item(recent, 0).getUri()).getName());
    assertEquals("c11.jpg", new File(item(recent, 49).getUri()).getName());
    // Moving the selection near the end of the loaded page loads the next one, here the last ten,
    // down to c01.
    recent.setSelection(45);
    idle();
    assertEquals(60, recent.getAdapter().getCount());
    assertEquals("c01.jpg", new File(item(recent, 59).getUri()).getName());
  }

  @Test
  public void suggestionsListPhotosAddedInTheRangeOrFallBackToCamera() throws IOException {
    java.util.Calendar day = java.util.Calendar.getInstance();
    // Calendar uses the default time zone; 18:00 on 31 March must still count as inside a range
    // ending 31-03-2024.
    day.set(2024, java.util.Calendar.MARCH, 10, 12, 0);
    photo("Holidays/in.jpg", day.getTimeInMillis());
    day.set(2024, java.util.Calendar.MARCH, 31, 18, 0);
    photo("Holidays/lastDay.jpg", day.getTimeInMillis());
    cameraPhotos(55);
    open(map("context", "moments", "contextName", "spring", "startDate", "01-03-2024", "endDate", "31-03-2024"));
    // Only the two photos dated in the range are listed, newest first; none of the 55 camera
    // photos are.
    assertEquals("lastDay.jpg in.jpg", names(grid(TabFragmentNumTwo.class)));
    assertEquals("Suggestions for spring", text(R.id.emptyStateTitle));
    assertEquals("Photos you took during spring", text(R.id.emptyStateDescription));
    close();

    // Nothing is dated in July, so the tab falls back to camera photos, newest first, in pages of
    // 50 as in Recent.
    open(map("context", "moments", "contextName", "summer", "startDate", "01-07-2024", "endDate", "31-07-2024"));
    GridView fallback = grid(TabFragmentNumTwo.class);
    assertEquals("c55.jpg", new File(item(fallback, 0).getUri()).getName());
    assertEquals(50, fallback.getAdapter().getCount());
    // Scrolled on, the camera photos page on, under the same texts.
    fallback.setSelection(45);
    idle();
    assertEquals(55, fallback.getAdapter().getCount());
    // The fallback keeps its own title even after paging on.
    assertEquals("No photos found for summer", text(R.id.emptyStateTitle));
  }

  @Test
  public void allFilesListsSourcesThenAlbumsAndOpensThem() throws IOException {
    cameraPhotos(3);
    photo("Holidays/beach.jpg", START + 10 * HOUR);
    photo("Holidays/sea.jpg", START + 9 * HOUR);
    File inboxPhoto = photo("Download/friend.jpg", START);
    // Without inboxPhotos, Inbox counts 0 although shared1.jpg is in the folder shares are copied
    // into, and that folder is not listed as an album.
    photo("Pictures/.AllatiaShared/shared1.jpg", START);
    open(map("context", "moments"));
    GridView all = grid(TabFragmentNumThree.class);
    // Source entries come first, then the albums; the expected order Holidays, Camera, Download
    // matches their newest photos, 10, 3 and 0 hours after START.
    assertEquals("Browse on device:0 Inbox:0 Holidays:2 Camera:3 Download:1", names(all));
    close();

    // A gallery app marks a favourite; JS hands a friend's photo for the inbox.
    Uri images = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
    ContentValues favourite = new ContentValues();
    favourite.put(MediaStore.Images.Media.IS_FAVORITE, 1);
    // Marks c02.jpg as a favourite in the media store; exactly one row has to match.
    assertEquals(1, app.getContentResolver().update(images, favourite, "_display_name = ?", new String[] {"c02.jpg"}));
    // inboxPhotos is given a plain file path, not a uri.
    open(map("context", "moments", "inboxPhotos", array(map("uri", inboxPhoto.getPath()))));
    all = grid(TabFragmentNumThree.class);
    // Favourites is listed once a favourite exists, and Inbox now counts friend.jpg and
    // shared1.jpg.
    assertEquals("Browse on device:0 Favourites:1 Inbox:2 Holidays:2 Camera:3 Download:1", names(all));
    // Position 3 is the Holidays entry, and its uri is beach.jpg, the newer of the album's two
    // photos.
    assertEquals("beach.jpg", new File(item(all, 3).getUri()).getName());

    // Opening an album swaps the grid to its photos, newest first, under a header with the album's
    // name.
    tap(all, 3);
    assertEquals("beach.jpg sea.jpg", names(all));
    assertEquals("Holidays", text(R.id.headerTxt));
    View header = shown(R.id.headerLayout);
    assertEquals(View.VISIBLE, header.getVisibility());
    header.findViewById(R.id.goBackButton).performClick();
    assertEquals(View.GONE, header.getVisibility());
    // Going back hides the header and brings back all six entries.
    assertEquals(6, all.getAdapter().getCount());

    // Position 2 is Inbox; it lists the photo JS handed in, then the photo in the shared folder.
    tap(all, 2);
    assertEquals("friend.jpg shared1.jpg", names(all));
    // The Inbox view's button only sends onInboxButtonPressed to JS.
    shown(R.id.inboxButton).performClick();
    assertTrue(events.stream().anyMatch(event -> event[0].equals("onInboxButtonPressed")));
  }

  private View shown(int id) {
    // Header, buttons and the grid share a parent in the All files tab, so views are looked up
    // from there.
    return ((View) grid(TabFragmentNumThree.class).getParent()).findViewById(id);
  }

  @Test
  public void selectingCountsDownAndTheSelectedTabRemoves() throws IOException {
    cameraPhotos(3);
    // count sets how many photos are asked for: 3, so the button counts down from there.
    open(map("context", "moments", "count", 3));
    GridView recent = grid(TabFragmentNumTwo.class);
    // Position 0 is c03, the newest; once selected it shows the selection mark and the heart.
    View first = tap(recent, 0);
    assertEquals(View.VISIBLE, first.findViewById(R.id.selectedIconLayout).getVisibility());
    assertEquals(View.VISIBLE, first.findViewById(R.id.heartIcon).getVisibility());
    tap(recent, 1);
    // 3 asked minus 2 selected leaves "Select 1 more", and the Selected tab's label counts 2.
    assertEquals("Select 1 more", text(R.id.continue_button));
    assertEquals("Selected (2), Recent, All files", tabs());

    selectTab(0);
    GridView selected = grid(TabFragmentNumOne.class);
    // The Selected tab lists c03 then c02, the order they were tapped in.
    assertEquals("c03.jpg c02.jpg", names(selected));
    // Tapping an item in Selected removes it, sends onMomentRemoving with that file's uri, and the
    // count goes back up.
    tap(selected, 0);
    assertEquals("c02.jpg", names(selected));
    assertTrue(((ReadableMap) lastEvent("onMomentRemoving")).getString("uri").endsWith("DCIM/Camera/c03.jpg"));
    assertEquals("Select 2 more", text(R.id.continue_button));
    assertEquals("Selected (1), Recent, All files", tabs());
  }

  @Test
  public void limitedSelectionFillsTemplateSlotsInOrder() throws IOException {
    cameraPhotos(3);
    // With limitSelection, the two templates cap the selection at two, and each pick takes the
    // next template's selectionId in order.
    open(map("context", "moments", "limitSelection", true,
        "templates", array(map("selectionId", 7, "elementId", "left"), map("selectionId", 8, "elementId", "right"))));
    assertEquals("Select 2 more", text(R.id.continue_button));
    GridView recent = grid(TabFragmentNumTwo.class);
    View first = tap(recent, 0);
    // The first pick shows slot 7's id in place of the heart.
    assertEquals("7", ((TextView) first.findViewById(R.id.numberIcon)).getText().toString());
    assertEquals(View.GONE, first.findViewById(R.id.heartIcon).getVisibility());
    // Position 2, c01, fills slot 8; with every slot filled the button reads Continue.
    assertEquals("8", ((TextView) tap(recent, 2).findViewById(R.id.numberIcon)).getText().toString());
    assertEquals("Continue", text(R.id.continue_button));
    // A third pick is refused: the item stays unmarked, and the static selection list still holds
    // two.
    View refused = tap(recent, 1);
    assertEquals(View.GONE, refused.findViewById(R.id.selectedIconLayout).getVisibility());
    assertEquals(2, SelectorScreenActivity.getSelectedFiles().size());
  }

  private int position(GridView grid, String name) {
    for (int i = 0; i < grid.getAdapter().getCount(); i++) {
      // Matches by getName, so it finds album entries only; photos have no name.
      if (name.equals(item(grid, i).getName())) return i;
    }
    throw new AssertionError("no " + name + " in " + names(grid));
  }

  /**
   * The test expects ref to be this url's decoded object path, user/ab/m1.jpg, and userPictureId
   * to be that file name without its extension, m1.
   */
  private static final String STORED = "https://localhost/v0/b/app/o/user%2Fab%2Fm1.jpg?alt=media";

  @Test
  public void continueSendsTheSelectionAndItsIndexComesBack() throws IOException {
    photo("Holidays/beach.jpg", START + 2 * HOUR);
    File sea = photo("Holidays/sea.jpg", START + HOUR);
    // localPictures already fills slot 1 with a stored picture from another album, so only slot 2,
    // e2, is open.
    open(map("context", "moments", "limitSelection", true,
        "templates", array(map("selectionId", 1, "elementId", "e1"), map("selectionId", 2, "elementId", "e2")),
        "localPictures", array(map("selectionId", 1, "imageId", "e1", "identifier", STORED, "album", "Cloud"))));
    GridView all = grid(TabFragmentNumThree.class);
    // Holidays lists beach.jpg then sea.jpg, so position 1 below is sea.jpg.
    tap(all, position(all, "Holidays"));
    tap(all, 1);
    shown(R.id.goBackButton).performClick();
    // Continue is pressed after leaving the album, yet album below is still Holidays, the last
    // album opened.
    selector.get().findViewById(R.id.continue_button).performClick();

    ReadableMap selection = (ReadableMap) lastEvent("onMomentSelection");
    assertEquals("Holidays", selection.getString("album"));
    ReadableArray photos = selection.getArray("selectedPhotos");
    assertEquals(2, photos.size());
    // The stored picture comes first, for slot 1, and keeps its url as both uri and identifier.
    ReadableMap stored = photos.getMap(0);
    assertEquals(STORED, stored.getString("uri"));
    assertEquals("e1", stored.getString("imageId"));
    assertEquals(1, stored.getInt("selectionId"));
    assertEquals("user/ab/m1.jpg", stored.getString("ref"));
    assertEquals("m1", stored.getString("userPictureId"));
    assertEquals(STORED, stored.getString("identifier"));
    ReadableMap local = photos.getMap(1);
    assertEquals("file://" + sea.getAbsolutePath(), local.getString("uri"));
    assertEquals("e2", local.getString("imageId"));
    assertEquals(2, local.getInt("selectionId"));
    assertEquals(sea.getAbsolutePath(), local.getString("identifier"));
    assertTrue(selector.get().isFinishing());
    close();

    // The bridge keeps the index from the closed screen's result and passes it as
    // previousSelectedIndex on the next open; here it is 1.
    open(map("context", "moments"));
    assertEquals(1, request.intent.getIntExtra("previousSelectedIndex", -1));
  }

  @Test
  public void preloadedPicturesKeepTheirSourceIdentifiers() throws IOException {
    File local = photo("Holidays/sea.jpg", START);
    open(map("context", "moments", "limitSelection", true,
        "templates", array(map("selectionId", 1, "elementId", "e1", "identifier", "ph://cloud/m1")),
        "localPictures", array(map("selectionId", 1, "imageId", "e1", "identifier", local.getPath(), "album", "Holidays"))));
    // Continue with nothing tapped still sends the preloaded picture for slot 1.
    selector.get().findViewById(R.id.continue_button).performClick();
    ReadableMap photo = ((ReadableMap) lastEvent("onMomentSelection")).getArray("selectedPhotos").getMap(0);
    assertEquals("file://" + local.getPath(), photo.getString("uri"));
    // The template's identifier wins over the path in localPictures, while uri still points at the
    // local file.
    assertEquals("ph://cloud/m1", photo.getString("identifier"));
  }

  @Test
  public void backSendsTheSelectionAndLeavingSendsNone() throws IOException {
    cameraPhotos(2);
    open(map("context", "moments"));
    tap(grid(TabFragmentNumTwo.class), 1);
    // Back sends the current selection to JS the same way Continue does.
    selector.get().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
    ReadableArray photos = ((ReadableMap) lastEvent("onMomentSelection")).getArray("selectedPhotos");
    // Position 1 of two camera photos is the older one, c01.
    assertTrue(photos.getMap(0).getString("uri").endsWith("DCIM/Camera/c01.jpg"));
    close();

    open(map("context", "moments"));
    int before = events.size();
    // Leaving without Back or Continue sends one onMomentSelection event with null data right
    // away, and the screen finishes.
    selector.pause().stop();
    assertEquals("onMomentSelection", events.get(before)[0]);
    assertNull(events.get(before)[1]);
    assertTrue(selector.get().isFinishing());
  }

  @Test
  public void photosAppPickerCopiesThePickedImagesUprightAndSelectsThem() throws Exception {
    File turned = photo("DCIM/Camera/turned.jpg", 40, 30, Color.RED, Color.BLUE, START);
    setOrientation(turned, ExifInterface.ORIENTATION_ROTATE_90);
    File plain = photo("DCIM/Camera/plain.jpg", 40, 30, Color.RED, Color.BLUE, START + HOUR);
    String photosApp = "com.google.android.apps.photos";
    // Installs a package and makes it answer GET_CONTENT for images, so the Browse on device entry
    // has a picker to start.
    PackageInfo installed = new PackageInfo();
    installed.packageName = photosApp;
    shadowOf(app.getPackageManager()).installPackage(installed);
    ResolveInfo picker = new ResolveInfo();
    picker.activityInfo = new ActivityInfo();
    picker.activityInfo.packageName = photosApp;
    picker.activityInfo.name = photosApp + ".Picker";
    shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), picker);

    open(map("context", "moments"));
    // Position 0 of All files is Browse on device; tapping it starts the picker for a result.
    tap(grid(TabFragmentNumThree.class), 0);
    ShadowActivity.IntentForResult launched = shadowOf(selector.get()).getNextStartedActivityForResult();
    assertEquals(photosApp, launched.intent.getComponent().getPackageName());
    assertTrue(launched.intent.getBooleanExtra(Intent.EXTRA_ALLOW_MULTIPLE, false));

    // The picked result holds three uris: the turned photo, the plain one and the text file.
    ClipData picked = ClipData.newRawUri("", mediaUri(turned, MediaStore.Images.Media.EXTERNAL_CONTENT_URI));
    picked.addItem(new ClipData.Item(mediaUri(plain, MediaStore.Images.Media.EXTERNAL_CONTENT_URI)));
    // An item that is no image is left out, and the others still come in.
    File note = notAnImage("DCIM/Camera/note.jpg");
    picked.addItem(new ClipData.Item(mediaUri(note, MediaStore.Images.Media.EXTERNAL_CONTENT_URI)));
    Intent result = new Intent();
    result.setClipData(picked);
    shadowOf(selector.get()).receiveResult(launched.intent, Activity.RESULT_OK, result);
    // Copies run on AsyncTask's pool; the loop waits at most 100 rounds of 50 ms plus an idle for
    // two selected files, then checks no task is still running.
    ThreadPoolExecutor background = (ThreadPoolExecutor) AsyncTask.THREAD_POOL_EXECUTOR;
    for (int i = 0; i < 100 && SelectorScreenActivity.getSelectedFiles().size() < 2; i++) {
      Thread.sleep(50);
      idle();
    }
    assertEquals(0, background.getActiveCount());
    List<FileItemWithMetaData> selected = SelectorScreenActivity.getSelectedFiles();
    assertEquals(2, selected.size());
    int upright = 0;
    for (FileItemWithMetaData copy : selected) {
      // Each pick is copied into the app's cache folder, and the copy is what gets selected.
      assertEquals(app.getCacheDir().getAbsolutePath(), new File(copy.getUri()).getParent());
      BitmapFactory.Options size = new BitmapFactory.Options();
      size.inJustDecodeBounds = true;
      BitmapFactory.decodeFile(copy.getUri(), size);
      // Reads only the bounds; the turned photo's copy is 30x40, the plain one's 40x30.
      upright += size.outWidth == 30 && size.outHeight == 40 ? 1 : 0;
    }
    assertEquals(1, upright);
    assertEquals("Selected (2), Recent, All files", tabs());
    // Once the picks are in, the window is not left with FLAG_NOT_TOUCHABLE set.
    assertEquals(0, selector.get().getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
  }

  @Test
  public void withoutStoragePermissionTheScreenAsksAndShowsOnlyWhenGranted() {
    String[] storagePermissions = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.READ_MEDIA_IMAGES};
    shadowOf(app).denyPermissions(storagePermissions);
    open(map("context", "moments"));
    // Without permission, the screen asks under request code 138 and shows no tabs.
    assertEquals(138, shadowOf(selector.get()).getLastRequestedPermission().requestCode);
    assertEquals("", tabs());
    // A denied answer leaves the screen without tabs.
    selector.get().onRequestPermissionsResult(138, storagePermissions, new int[] {PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
    assertEquals("", tabs());

    // The screen checks READ_EXTERNAL_STORAGE; from Android 13 on, the tabs check READ_MEDIA_IMAGES and offer a button.
    shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
    // The app's READ_EXTERNAL_STORAGE plus a granted answer lets the screen fill its tabs.
    selector.get().onRequestPermissionsResult(138, storagePermissions, new int[] {PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
    idle();
    assertEquals("Selected (0), Recent, All files", tabs());
    // Below Android 13, the button asks for the storage permission that the tabs check there.
    shadowOf(app).denyPermissions(storagePermissions);
    int sdk = Build.VERSION.SDK_INT;
    // SDK_INT is a static field shared by every later test in this JVM, so it is set to S_V2 only
    // around the click and restored in finally.
    ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", Build.VERSION_CODES.S_V2);
    try {
      ((View) grid(TabFragmentNumTwo.class).getParent()).findViewById(R.id.requestPermissionsButton).performClick();
    } finally {
      ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
    }
    ShadowActivity.PermissionsRequest asked = shadowOf(selector.get()).getLastRequestedPermission();
    // The button asks under its own request code, not 138, and only for READ_EXTERNAL_STORAGE.
    assertTrue(asked.requestCode != 138);
    assertEquals(java.util.List.of(Manifest.permission.READ_EXTERNAL_STORAGE), java.util.Arrays.asList(asked.requestedPermissions));
    // The request is over: leaving the screen now tells JS that nothing was selected.
    selector.pause().stop();
    assertNull(lastEvent("onMomentSelection"));
  }

  @Test
  public void theRememberedAlbumReopensAtTheRememberedPhotoAndPagesOn() throws IOException {
    cameraPhotos(120);
    // Hands the bridge a cancelled result under code 9001 carrying selectedIndex 70, as a screen
    // closing earlier would, so the next open receives it.
    this.<SelectorManager>module("ChangeViewBridge").onActivityResult(main.get(), 9001, Activity.RESULT_CANCELED,
        new Intent().putExtra("selectedIndex", 70));
    // lastSelectedAlbum opens All files straight inside Camera, shown in the header.
    open(map("context", "moments", "lastSelectedAlbum", "Camera"));
    GridView all = grid(TabFragmentNumThree.class);
    assertEquals("Camera", text(R.id.headerTxt));
    assertEquals("c120.jpg", new File(item(all, 0).getUri()).getName());
    // Index 70 counts from c120 down, so the 71st photo, c50.jpg, must be on screen.
    assertTrue(all.getFirstVisiblePosition() <= 70 && 70 <= all.getLastVisiblePosition());
    // Two pages were restored to reach the 71st photo; scrolled there, the grid pages on to the end.
    assertEquals(120, all.getAdapter().getCount());
    assertEquals("c01.jpg", new File(item(all, 119).getUri()).getName());
  }
}
