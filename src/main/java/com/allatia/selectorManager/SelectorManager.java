/*
 * Exposes to JavaScript, as the module "ChangeViewBridge", a method that opens
 * `SelectorScreenActivity` with the given parameters copied into intent extras.
 * `presentMomentSelectorModal` reads each known key in its own try block, so a missing or badly
 * typed value drops only that extra. The module registers itself for activity results and keeps
 * the "selectedIndex" the screen returns. It sends that index back as "previousSelectedIndex" on
 * the next presentation, so it carries state between calls.
 */
package com.allatia.selectorManager;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.facebook.react.bridge.ActivityEventListener;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;
import com.allatia.selectorManager.Models.ImageElementToSelectFor;
import com.allatia.selectorManager.Models.SelectedAsset;

import java.util.ArrayList;

// module for switching between React Screens and a Single Native screen (e.g. the SelectorScreenActivity)
public class SelectorManager extends ReactContextBaseJavaModule implements ActivityEventListener {
  /**
   * Ties the launch to its result; `onActivityResult` ignores every other request code.
   */
  private final int ACTIVITY_REQUEST_CODE = 9001;
  /**
   * 0 until the first result arrives (the `int` default); after that, the last returned index, or
   * 1 when the result carries no "selectedIndex".
   */
  private int previousSelectedIndex;

  SelectorManager (ReactApplicationContext reactContext) {
    super(reactContext);
    // Registering in the constructor means results from any launch made by this module reach
    // `onActivityResult`.
    this.getReactApplicationContext().addActivityEventListener(this);
  }

  @Override
  public void initialize() {
    super.initialize();
  }

  @Override
  public void onNewIntent(Intent intent) {}

  @Override
  public String getName() {
    // JavaScript looks the module up under this name.
    return "ChangeViewBridge";
  }

  @ReactMethod
  void presentMomentSelectorModal(ReadableMap params) {
    ReactApplicationContext context = this.getReactApplicationContext();
    Intent intent = new Intent(context, SelectorScreenActivity.class);
    // copy each known param into the intent extras
    try {
      if (params.hasKey("templates")) {
        ReadableArray templates = params.getArray("templates");
        if (templates != null) {
          // The same key is written again below with the parcelable list, which replaces this
          // string list. The call's lasting effect is the "identifiers" extra it may add. If the
          // loop below throws, this string list stays as the "templates" extra.
          intent.putExtra("templates", this.readableArrayConverter(intent, templates));

          //get modal data out of wrapper
          ArrayList<ImageElementToSelectFor> photos = new ArrayList<ImageElementToSelectFor>(templates.size());

          for (int i = 0; i < templates.size(); i += 1) {
            // Each entry must be a map with an int "selectionId" and a string "elementId"; a
            // missing key throws, and the catch leaves the parcelable list unsent.
            int selectionId = templates.getMap(i).getInt("selectionId");
            String elementId = templates.getMap(i).getString("elementId");
            photos.add(new ImageElementToSelectFor(elementId, selectionId));
          }
          intent.putParcelableArrayListExtra("templates", photos);
        }
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
    try {
      if (params.hasKey("limitSelection")) {
        // A wrong value type makes the getter throw; the catch only prints the stack trace, and
        // the extra is left out.
        intent.putExtra("limitSelection", params.getBoolean("limitSelection"));
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
    try {
      if (params.hasKey("count")) {
        intent.putExtra("count", params.getInt("count"));
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
    try {
      if (params.hasKey("monthLabel")) {
        intent.putExtra("monthLabel", params.getString("monthLabel"));
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
    try {
      if (params.hasKey("contextName")) {
        intent.putExtra("contextName", params.getString("contextName"));
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
    try {
      if (params.hasKey("startDate")) {
        intent.putExtra("startDate", params.getString("startDate"));
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
    try {
      if (params.hasKey("endDate")) {
        intent.putExtra("endDate", params.getString("endDate"));
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
    try {
      if (params.hasKey("localPictures")) {
        ReadableArray localPictures = params.getArray("localPictures");
        if (localPictures != null) {
          //get modal data out of wrapper
          ArrayList<SelectedAsset> photos = new ArrayList<SelectedAsset>(localPictures.size());

          for (int i = 0; i < localPictures.size(); i += 1) {
            // An entry needs all four keys. The list is attached only after the loop, so one bad
            // entry drops the whole "localPictures" extra.
            int selectionId = localPictures.getMap(i).getInt("selectionId");
            String imageId = localPictures.getMap(i).getString("imageId");
            String identifier = localPictures.getMap(i).getString("identifier");
            String album = localPictures.getMap(i).getString("album");

            photos.add(
                    new SelectedAsset(identifier, imageId, selectionId, album)
            );
          }
          intent.putParcelableArrayListExtra("localPictures", photos);
        }
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
    try {
      if (params.hasKey("inboxPhotos")) {
        ReadableArray inboxPhotos = params.getArray("inboxPhotos");
        if (inboxPhotos != null) {
          // This conversion can also write "identifiers". It replaces any value the templates
          // conversion put there, but only if the inbox entries carry identifiers.
          intent.putExtra("inboxPhotos", this.readableArrayConverter(intent, inboxPhotos));
        }
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
    try {
      if (params.hasKey("lastSelectedAlbum")) {
        intent.putExtra("lastSelectedAlbum", params.getString("lastSelectedAlbum"));
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
    try {
      // Sent on every presentation, so the screen always gets the index from the previous result,
      // or 0 before any.
      intent.putExtra("previousSelectedIndex", previousSelectedIndex);
    } catch (Exception e) {
      e.printStackTrace();
    }
    try {
      if (params.hasKey("context")) {
        // The JavaScript key "context" is forwarded under the different extra name
        // "selectorContext".
        intent.putExtra("selectorContext", params.getString("context"));
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
    try {
      if (params.hasKey("selectionContext")) {
        intent.putExtra("selectionContext", params.getString("selectionContext"));
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
    try {
      if (params.hasKey("maxSelectionCount")) {
        intent.putExtra("maxSelectionCount", params.getInt("maxSelectionCount"));
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
    // The screen's result comes back through `onActivityResult` with this request code.
    context.startActivityForResult(intent, ACTIVITY_REQUEST_CODE, Bundle.EMPTY);
  }

  // converters
  // ---------------------------------------------------------
  private ArrayList<String> readableArrayConverter(final Intent intent, final ReadableArray readableArray) {
    // For each entry the URI comes from the map's "uri", then its "url", then the entry itself as
    // a plain string. "identifier" is collected separately whenever it is present, so the two
    // lists need not line up. For example, [{uri:"a", identifier:"x"}, {url:"b"}, "c"] yields
    // ["a","b","c"] and identifiers ["x"].
    ArrayList<String> photoURIs = new ArrayList<>();
    ArrayList<String> identifiers = new ArrayList<>();
    for (int i = 0, size = readableArray.size(); i < size; i += 1) {
      // True only when "uri" was found, which skips both fallbacks.
      Boolean foundValue = false;
      try {
        ReadableMap map = readableArray.getMap(i);
        if (map != null && map.hasKey("identifier")) {
          identifiers.add(map.getString("identifier"));
        }
        if (map != null && map.hasKey("uri")) {
          photoURIs.add(map.getString("uri"));
          foundValue = true;
        }
      } catch (Exception e) {
        e.printStackTrace();
      }

      if (!foundValue) {
        try {
          ReadableMap map = readableArray.getMap(i);
          if (map != null && map.hasKey("url")) {
            photoURIs.add(map.getString("url"));
            continue;
          }
        } catch (Exception e) {
          e.printStackTrace();
        }
      } else {
        continue;
      }

      // fall back to a plain string entry
      try {
        // For a map with neither key, or a plain string entry, the `getMap` calls above throw and
        // are caught. A map with neither key then also throws here, so it adds nothing.
        String value = readableArray.getString(i);
        if (value != null) {
          photoURIs.add(value);
        }
      } catch (Exception e) {
        e.printStackTrace();
      }
    }

    // "identifiers" is written only when at least one was found, so an empty result keeps whatever
    // an earlier call stored.
    if (identifiers.size() > 0) {
      intent.putExtra("identifiers", identifiers);
    }
    return photoURIs;
  }

  // listener that stores the index selected in the selector screen
  // ---------------------------------------------------------
  @Override
  public void onActivityResult(final Activity activity, final int requestCode, final int resultCode, final Intent data) {
    //if the data is empty then something has gone horribly wrong, just return and dont
    //do anything further.
    if (data == null) { return; }

    if (requestCode == ACTIVITY_REQUEST_CODE) {
      // The result code is not checked, so any result that carries data with this request code
      // updates the index, and a missing extra stores 1.
      previousSelectedIndex = data.getIntExtra("selectedIndex", 1);
    }
  }

}
