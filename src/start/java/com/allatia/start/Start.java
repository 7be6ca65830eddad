/*
 * Runs the whole app inside one Robolectric test, pointing storage at a chosen folder and
 * launching MainActivity. It then reads a script and plays each line as a share, a tap, a tab
 * choice, a back press or a native module call. After every line, settle lets queued work finish
 * and mirrors Android's activity stack: started activities are pushed, and finished ones are
 * popped with their results passed back. Everything observable is printed to standard output,
 * including events, resolved or rejected promises, and started or finished activities. An exit
 * call from the app stops the script early.
 */
package com.allatia.start;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.allatia.MainActivity;
import com.allatia.R;
import com.facebook.react.ReactApplication;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableNativeArray;
import com.facebook.react.bridge.WritableNativeMap;
import com.google.android.material.tabs.TabLayout;

import devicemedia.MediaStoreProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ThreadPoolExecutor;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowEnvironment;

/**
 * The start: runs the app under Robolectric as a device would, and plays its JavaScript side.
 * mvn -q -Pstart test -Dstorage=DIR -Dcalls=FILE [-Dscreen=OUT.png] [-Dappdata=DIR]; see README.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
  /** The activities on the screen, the front one first, each with the request it was started for. */
  private final Deque<ActivityController<? extends Activity>> activities = new ArrayDeque<>();
  /**
   * Kept in step with activities after launch: each pushed activity pushes its request here, so
   * the launcher activity has none and is never popped.
   */
  private final Deque<ShadowActivity.IntentForResult> requests = new ArrayDeque<>();
  private Application app;
  /**
   * Set once MainActivity is up; call looks modules up in it by name.
   */
  private ReactContext reactContext;
  /**
   * Volatile because checkExit runs on whichever thread calls System.exit, while the script loop
   * reads the flag on the test thread.
   */
  private volatile boolean processEnded;

  @Test
  public void run() throws Exception {
    try {
      play();
    } finally {
      // Runs whether play finished or threw, so exit checks stop going through the manager play
      // installs.
      System.setSecurityManager(null);
    }
  }

  private void play() throws Exception {
    // The storage property must be set; new File throws NullPointerException on a null path.
    File storage = new File(System.getProperty("storage")).getAbsoluteFile();
    // Created up front so a Pictures folder exists under storage before any module writes to it.
    new File(storage, "Pictures").mkdirs();
    ShadowEnvironment.setExternalStorageDirectory(storage.toPath());
    // Both roots resolve to storage, so the public Pictures directory is storage/Pictures.
    ShadowEnvironment.setExternalStoragePublicDirectory(storage.toPath());
    // The media store provider under the media authority answers both the app's queries and
    // mediaUri's.
    Robolectric.setupContentProvider(MediaStoreProvider.class, "media");
    app = RuntimeEnvironment.getApplication();
    // Granted before launch so reading device images never waits on a permission prompt.
    shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.READ_MEDIA_IMAGES);
    // The app's process ends where it calls System.exit: the start catches that and stops there.
    System.setSecurityManager(new SecurityManager() {
      @Override
      public void checkExit(int status) {
        // Marks the end and throws, so System.exit never returns and the JVM running the test
        // stays alive.
        processEnded = true;
        throw new SecurityException("the app's process ended");
      }

      // All other checks pass, so this manager restricts nothing but exit.
      @Override
      public void checkPermission(java.security.Permission permission) {}
    });

    // setup creates, starts and resumes MainActivity with a launcher intent, which it keeps as its
    // shared assets intent until a share replaces it.
    activities.push(Robolectric.buildActivity(MainActivity.class,
        new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup());
    // Read after setup; the rest of play relies on the context being there.
    reactContext = ((ReactApplication) app).getReactNativeHost().getReactInstanceManager().getCurrentReactContext();
    // Events the native side sends to JavaScript are printed one per line, with name and data.
    reactContext.setJSEventReceiver((name, data) -> System.out.println("event " + name + " " + data));
    for (NativeModule module : reactContext.getNativeModules()) {
      // The cast requires every module to extend ReactContextBaseJavaModule; the printed constants
      // are what JavaScript would read at start.
      Map<String, Object> constants = ((ReactContextBaseJavaModule) module).getConstants();
      System.out.println("module " + module.getName() + (constants == null ? "" : " " + new JSONObject(constants)));
    }

    // Each line of the calls file is one step; $STORAGE becomes the storage folder's path, so
    // scripts need not know it.
    for (String line : Files.readAllLines(new File(System.getProperty("calls")).toPath())) {
      line = line.trim().replace("$STORAGE", storage.getPath());
      // Blank lines and lines starting with # are skipped.
      if (line.isEmpty() || line.startsWith("#")) continue;
      System.out.println("> " + line);
      try {
        perform(line);
      } catch (Exception e) {
        // The exit may come wrapped, e.g. in the IllegalStateException of an android:onClick handler.
        Throwable exit = e;
        while (!(exit instanceof SecurityException) && exit.getCause() != null) exit = exit.getCause();
        // Any other failure is printed and the script goes on; a reflective call's
        // InvocationTargetException is unwrapped to the module's own exception.
        if (exit instanceof SecurityException) processEnded = true;
        else System.out.println("error " + (e instanceof java.lang.reflect.InvocationTargetException ? e.getCause() : e));
      }
      // Settling after every line, even a failed one, lets the work it began finish before the
      // next line runs.
      settle();
      if (processEnded) {
        System.out.println("the app's process ended");
        // Remaining lines are skipped; the app's files are still copied below, but no screen is
        // saved.
        break;
      }
    }

    String appData = System.getProperty("appdata");
    // An unset or empty property skips the copy.
    if (appData != null && !appData.isEmpty()) {
      // The app's private files live in a folder that Robolectric removes: a copy is kept for a look.
      copy(app.getFilesDir(), new File(appData));
      System.out.println("app files copied to " + appData);
    }
    String screen = System.getProperty("screen");
    if (screen != null && !screen.isEmpty() && !processEnded) {
      View root = activities.peek().get().getWindow().getDecorView();
      // The bitmap takes the front decor view's laid-out size, and createBitmap needs both sides
      // above zero.
      Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
      root.draw(new Canvas(bitmap));
      try (FileOutputStream out = new FileOutputStream(screen)) {
        // PNG is lossless, so the quality argument has no effect.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
      }
      System.out.println("screen saved to " + screen);
    }
  }

  private void perform(String line) throws Exception {
    // The first word picks the action and the rest is its argument; words[1] exists only if the
    // line has a second word, so share, click and tab need one.
    String[] words = line.split("\\s+", 2);
    // Taken before acting, so the action applies to whichever activity was in front when the line
    // began.
    Activity front = activities.peek().get();
    switch (words[0]) {
      case "share": {
        // share MainActivity|ShareActivity FILE...: another app shares these photos, as media store uris
        String[] parts = words[1].split("\\s+");
        ArrayList<Uri> uris = new ArrayList<>();
        // parts[0] names the receiver and files start at index 1; each file must already be in the
        // media store for mediaUri to find it.
        for (int i = 1; i < parts.length; i++) {
          uris.add(mediaUri(new File(parts[i]).getAbsolutePath()));
        }
        // One file goes as ACTION_SEND with a single stream; none, or two and more, go as
        // ACTION_SEND_MULTIPLE with a list.
        Intent intent = new Intent(uris.size() == 1 ? Intent.ACTION_SEND : Intent.ACTION_SEND_MULTIPLE).setType("image/*");
        if (uris.size() == 1) {
          intent.putExtra(Intent.EXTRA_STREAM, uris.get(0));
        } else {
          intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris);
        }
        if (parts[0].equals("MainActivity")) {
          ((ActivityController<?>) activities.getLast()).newIntent(intent);
        } else {
          // Any other name is taken as an activity class in the shareManager package.
          front.startActivity(intent.setClassName(app, "com.allatia.shareManager." + parts[0]));
        }
        break;
      }
      case "click": {
        // click ID [POSITION]: taps the view with this id on the screen, or the item at POSITION in it
        String[] parts = words[1].split("\\s+");
        // The id is looked up by its resource name; an unknown name yields 0 and finds no view.
        View view = shown(front, app.getResources().getIdentifier(parts[0], "id", app.getPackageName()));
        if (parts.length > 1) {
          AdapterView<?> list = (AdapterView<?>) view;
          // POSITION is an adapter position, turned into a child index by subtracting the first
          // visible one, so only items on screen can be tapped; for example, position 12 with 10
          // first visible taps child 2.
          list.getChildAt(Integer.parseInt(parts[1]) - list.getFirstVisiblePosition()).performClick();
        } else {
          view.performClick();
        }
        break;
      }
      case "tab":
        ((TabLayout) front.findViewById(R.id.tab_layout)).getTabAt(Integer.parseInt(words[1])).select();
        break;
      case "back":
        // Only the key-down event is dispatched.
        front.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        break;
      default:
        // Anything else is Module.method followed by a JSON array of arguments; with nothing after
        // it, the array is empty.
        call(words[0], words.length > 1 ? new JSONArray(words[1]) : new JSONArray());
    }
  }

  /** Module.method with JSON arguments, as JS calls it; a promise is supplied where the method takes one. */
  private void call(String target, JSONArray args) throws Exception {
    // The module name is the text before the first dot and the method name everything after it; a
    // target with no dot makes substring throw.
    String moduleName = target.substring(0, target.indexOf('.'));
    String methodName = target.substring(target.indexOf('.') + 1);
    NativeModule module = reactContext.getNativeModule(moduleName);
    // Only methods declared on the module's own class are searched, and the first one with this
    // name and @ReactMethod is called, so overloads are not told apart.
    for (Method method : module.getClass().getDeclaredMethods()) {
      if (!method.getName().equals(methodName) || !method.isAnnotationPresent(ReactMethod.class)) continue;
      Class<?>[] types = method.getParameterTypes();
      Object[] values = new Object[types.length];
      // i walks the parameters and j the JSON arguments, and a Promise parameter consumes none;
      // for (String, Promise) the JSON holds one string.
      for (int i = 0, j = 0; i < types.length; i++) {
        if (types[i] == Promise.class) {
          values[i] = new Promise() {
            @Override
            public void resolve(Object value) {
              // Strings print JSON-quoted with escaped slashes undone, so paths stay readable;
              // other values print their toString.
              System.out.println("resolve " + target + " " + (value instanceof String ? JSONObject.quote((String) value).replace("\\/", "/") : value));
            }

            @Override
            public void reject(String code, String message) {
              System.out.println("reject " + target + " " + code + " " + message);
            }
          };
        } else {
          // Too few JSON arguments make args.get throw; extra ones are ignored.
          values[i] = fromJson(args.get(j++), types[i]);
        }
      }
      // Lets non-public annotated methods be invoked too.
      method.setAccessible(true);
      method.invoke(module, values);
      return;
    }
    // Reached only when no annotated method has this name.
    throw new IllegalArgumentException("no method " + target);
  }

  /**
   * Turns a parsed JSON value into what a bridge parameter expects: objects and arrays become
   * native maps and arrays recursively, and top-level numbers are narrowed to the parameter type.
   */
  private static Object fromJson(Object json, Class<?> type) {
    // JSON null becomes Java null, whatever the parameter type.
    if (json == JSONObject.NULL) return null;
    if (json instanceof JSONObject) {
      WritableNativeMap map = new WritableNativeMap();
      for (Iterator<String> keys = ((JSONObject) json).keys(); keys.hasNext(); ) {
        String key = keys.next();
        Object value = ((JSONObject) json).opt(key);
        if (value == JSONObject.NULL) map.putNull(key);
        else if (value instanceof Boolean) map.putBoolean(key, (Boolean) value);
        else if (value instanceof Number) map.putDouble(key, ((Number) value).doubleValue());
        else if (value instanceof String) map.putString(key, (String) value);
        else if (value instanceof JSONObject) map.putMap(key, (ReadableMap) fromJson(value, ReadableMap.class));
        else map.putArray(key, (ReadableArray) fromJson(value, ReadableArray.class));
      }
      return map;
    }
    if (json instanceof JSONArray) {
      WritableNativeArray array = new WritableNativeArray();
      for (int i = 0; i < ((JSONArray) json).length(); i++) {
        Object value = ((JSONArray) json).opt(i);
        if (value == JSONObject.NULL) array.pushNull();
        else if (value instanceof Boolean) array.pushBoolean((Boolean) value);
        else if (value instanceof Number) array.pushDouble(((Number) value).doubleValue());
        else if (value instanceof String) array.pushString((String) value);
        else if (value instanceof JSONObject) array.pushMap((ReadableMap) fromJson(value, ReadableMap.class));
        else array.pushArray((ReadableArray) fromJson(value, ReadableArray.class));
      }
      return array;
    }
    // For example, 90 passed to a float parameter becomes 90.0f; strings and booleans pass through
    // as they are.
    if (type == float.class || type == Float.class) return ((Number) json).floatValue();
    if (type == int.class || type == Integer.class) return ((Number) json).intValue();
    if (type == double.class || type == Double.class) return ((Number) json).doubleValue();
    return json;
  }

  /**
   * Copies a folder tree into another, overwriting files of the same name; a folder that cannot be
   * listed copies nothing.
   */
  private static void copy(File from, File to) throws java.io.IOException {
    to.mkdirs();
    File[] files = from.listFiles();
    for (File file : files == null ? new File[0] : files) {
      if (file.isDirectory()) copy(file, new File(to, file.getName()));
      else Files.copy(file.toPath(), new File(to, file.getName()).toPath(), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
    }
  }

  /** The media store's uri of a file on storage, as a gallery app shares it. */
  private Uri mediaUri(String path) {
    Uri images = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
    // The row is matched on the _data column by the absolute path perform passes in.
    try (Cursor row = app.getContentResolver().query(images, new String[] {"_id"}, "_data = ?", new String[] {path}, null)) {
      // A file not in the store leaves the cursor empty, and getString then throws, failing the
      // script line.
      row.moveToFirst();
      return Uri.withAppendedPath(images, row.getString(0));
    }
  }

  /** The view with this id on the screen: in a pager of fragments, the one on the page in front. */
  private static View shown(Activity activity, int id) {
    if (activity instanceof FragmentActivity) {
      for (Fragment fragment : ((FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
        // A fragment counts as shown when its user-visible hint is set and its view holds the id;
        // the selector's pager adapter sets that hint on the page in front.
        if (fragment.getUserVisibleHint() && fragment.getView() != null && fragment.getView().findViewById(id) != null) {
          return fragment.getView().findViewById(id);
        }
      }
    }
    // Falls back to the activity's own view tree, as for views outside any fragment.
    return activity.findViewById(id);
  }

  /** Lets background work and the main looper run out, then moves activities as Android would. */
  private void settle() throws Exception {
    // AsyncTask's shared pool is what counts as the app's background work here.
    ThreadPoolExecutor background = (ThreadPoolExecutor) AsyncTask.THREAD_POOL_EXECUTOR;
    // Each round sleeps 100 ms of real time for worker threads and advances the main looper by 100
    // ms; three quiet rounds in a row end the wait.
    for (int quiet = 0; quiet < 3; ) {
      Thread.sleep(100);
      shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
      // Any running or queued task resets the count to zero, so the loop ends only after at least
      // 300 ms with an idle pool.
      quiet = background.getActiveCount() == 0 && background.getQueue().isEmpty() ? quiet + 1 : 0;
    }
    // After an exit the stack is left as it is.
    if (processEnded) return;
    Activity front = activities.peek().get();
    // Consumes the next intent the front activity started, so each one is handled once.
    ShadowActivity.IntentForResult started = shadowOf(front).getNextStartedActivityForResult();
    if (started != null) {
      ComponentName component = started.intent.getComponent();
      // An intent with no component, or one aimed at another package, is only printed, and the
      // stack stays as it is.
      if (component == null || !component.getPackageName().equals(app.getPackageName())) {
        System.out.println("started outside the app: " + started.intent);
        return;
      }
      System.out.println("started " + component.getShortClassName());
      // The component's class must be an Activity on this classpath.
      Class<? extends Activity> type = Class.forName(component.getClassName()).asSubclass(Activity.class);
      ActivityController<? extends Activity> below = activities.peek();
      // This follows Android's order: the lower activity pauses, the new one is created, started
      // and resumed, and only then does the lower one stop.
      below.pause();
      activities.push(Robolectric.buildActivity(type, started.intent).setup());
      // Kept so the result can be matched to its request when this activity finishes.
      requests.push(started);
      below.stop();
      // Settles again for anything the new activity starts or finishes right away.
      settle();
    } else if (front.isFinishing() && activities.size() > 1) {
      ActivityController<? extends Activity> finished = activities.pop();
      ShadowActivity.IntentForResult request = requests.pop();
      System.out.println("finished " + front.getClass().getSimpleName());
      finished.pause();
      // The result code and data set by the finishing activity reach the one below through
      // onActivityResult, matched by the request's intent.
      shadowOf(activities.peek().get()).receiveResult(request.intent, shadowOf(front).getResultCode(), shadowOf(front).getResultIntent());
      // The lower activity restarts, starts and resumes before the finished one is stopped and
      // destroyed, as Android orders it.
      activities.peek().restart().start().resume();
      finished.stop().destroy();
      settle();
    }
  }
}
