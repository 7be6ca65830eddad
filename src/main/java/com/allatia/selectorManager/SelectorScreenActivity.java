/*
 * Runs a photo picker screen and reports what the user picks to a React Native JavaScript layer
 * through device events. onCreate registers two activity-result callbacks and checks storage
 * permission; once permission is held, showContent loads the intent extras into static fields and
 * builds a tabbed pager. The pager's state is exposed through static getters, and setSelectedFiles
 * adds or removes a path, keeps the identifier records in step and updates the Continue button and
 * the first tab's title. Photos returned to the picker callback are decoded, rotated and copied to
 * cache JPEGs on a background thread, then added on the UI thread. Continue, the Back key or
 * leaving the screen emit "onMomentSelection" and finish the activity.
 */
package com.allatia.selectorManager;

import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ProgressBar;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.facebook.react.ReactApplication;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.WritableArray;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.bridge.WritableNativeArray;
import com.facebook.react.bridge.WritableNativeMap;
import com.facebook.react.modules.core.DeviceEventManagerModule;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.allatia.R;
import com.allatia.selectorManager.Adapters.PagerAdapter;
import com.allatia.selectorManager.Adapters.PhotoBookPagerAdapter;
import com.allatia.selectorManager.Adapters.ViewPagerWithoutSwipe;
import com.allatia.selectorManager.Models.FileItemWithMetaData;
import com.allatia.selectorManager.Models.ImageElementToSelectFor;
import com.allatia.selectorManager.Models.SelectedAsset;
import com.allatia.selectorManager.Models.SelectedFilesWithIdentifiers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Nearly all selection state is held in static fields, so it outlives a single instance;
 * showContent resets most of it on each opening, but inboxFiles, inboxFilesCount and a count with
 * no usable extra keep their earlier values.
 */
public class SelectorScreenActivity extends AppCompatActivity {
    private static ArrayList<FileItemWithMetaData> selectedFiles = new ArrayList<>();
    /**
     * Filled only while it is empty, so the first non-null inboxPhotos list is kept for later
     * openings in the same process.
     */
    private static ArrayList<String> inboxFiles = new ArrayList<>();
    /**
     * Template slots to fill; when the list is non-empty, the number still needed is its size
     * minus the number of selected files.
     */
    private static ArrayList<ImageElementToSelectFor> imagesToSelectFor = new ArrayList<>();
    /**
     * Holds one record per selected path with its source identifier; removal and
     * emitContinuePressed look records up by that path.
     */
    private static final ArrayList<SelectedFilesWithIdentifiers> identifiers = new ArrayList<>();
    private static String selectorContext;
    private static String selectionContext;
    private static String contextName;
    private static String lastSelectedAlbum = "";
    private static String context = "";
    private static String startDate;
    private static String endDate;
    private static int inboxFilesCount = 0;
    /**
     * The number of photos still allowed in unlimited mode. It starts at 10, is replaced by a
     * non-zero "count" extra, drops by one per add and by the preselected total, rises by one per
     * removal, and can go below zero.
     */
    private static int count = 10;
    private static int maxSelectionCount;
    /**
     * When true, each added photo is placed in a template slot and the count is left unchanged;
     * the background copy loop then keeps going only while count is above zero.
     */
    private static boolean limitSelection = false;
    /**
     * The three flags below each stop onStop from treating leaving the screen as a cancel: one is
     * set once a selection has been sent, one while an external picker is open, and one while a
     * permission request is pending.
     */
    private static boolean isPhotosAlreadySent = false;
    private static boolean isGooglePickerOpened = false;
    private static boolean isPermissionRequestInProgress = false;
    private static final String globalPagerLimit = "50";
    /**
     * Request code passed to requestPermissions; onRequestPermissionsResult handles only results
     * carrying it.
     */
    private static final int PERMISSION_CODE = 138;
    /**
     * Its callback checks the permission again instead of reading the result code.
     */
    private static ActivityResultLauncher<Intent> permissionActivityResult;
    /**
     * Exposed through getGoogleActivityResult; its callback expects the chosen photos as ClipData
     * items.
     */
    private static ActivityResultLauncher<Intent> googleActivityResult;
    private ProgressBar spinner;
    /**
     * Sent back as the "selectedIndex" extra on every result intent; it comes from the intent's
     * "previousSelectedIndex" and defaults to 1.
     */
    private int previousSelectedIndex = 1;

    /**
     * Adds or removes one path and returns false only when limited mode refuses an add because the
     * selection already fills every template slot. Each call, including a refused one, rewrites
     * the first tab's title with the selection size.
     */
    public boolean setSelectedFiles(String filePath, Boolean isAdding) {
        boolean result = true;

        Button continueBtn = findViewById(R.id.continue_button);

        if (!isAdding) {
            removeLocalPhoto("file:/" + filePath);
            count++;

            // These placeholders ensure the remove calls below always get a non-null argument;
            // only the first matching entry in each list is used.
            FileItemWithMetaData fileToDelete = new FileItemWithMetaData();
            SelectedFilesWithIdentifiers fileToDeleteIdentifier = new SelectedFilesWithIdentifiers();

            for (FileItemWithMetaData selectedFile : selectedFiles) {
                if (selectedFile.getUri().equals(filePath)) {
                    fileToDelete = selectedFile;
                    break;
                }
            }
            for (SelectedFilesWithIdentifiers selectedIdentifier : identifiers) {
                if (selectedIdentifier.getUri().equals(filePath)) {
                    fileToDeleteIdentifier = selectedIdentifier;
                    break;
                }
            }

            selectedFiles.remove(fileToDelete);
            identifiers.remove(fileToDeleteIdentifier);
            if (imagesToSelectFor.size() > 0) {
                // With 5 slots and 3 photos left after the removal, the button asks for 2 more; at
                // zero or fewer it shows the plain continue text.
                int textCount = imagesToSelectFor.size() - selectedFiles.size();
                continueBtn.setText(textCount <= 0 ? getResources().getString(R.string.continue_button_text) : getResources().getString(R.string.select_more_photo, textCount));
            } else {
                continueBtn.setText(count <= 0 ? getResources().getString(R.string.continue_button_text) : getResources().getString(R.string.select_more_photo, count));
            }

        } else {
            // In limited mode a photo is accepted only while fewer files are selected than there
            // are template slots.
            if (limitSelection) {
                int selectionId = 0;
                String imageId = "";
                // The chosen slot is the first whose element id matches no selected file's image
                // id; with slots A, B and C where A and C are taken, the photo goes to B with B's
                // selection id.
                if (selectedFiles.size() < imagesToSelectFor.size()) {
                    // Take the first template element that has no photo assigned yet
                    for (int i = 0; i < imagesToSelectFor.size(); i++) {
                        ImageElementToSelectFor imageToSelectFor = imagesToSelectFor.get(i);
                        int chosen = 0;
                        for (FileItemWithMetaData chosenImage : selectedFiles) {
                            if (chosenImage.getImageId().equals(imageToSelectFor.getElementId())) {
                                chosen = chosen + 1;
                            }
                        }
                        if (chosen == 0) {
                            selectionId = imageToSelectFor.getSelectionId();
                            imageId = imageToSelectFor.getElementId();
                            break;
                        } else {
                            System.out.println(chosen);
                        }
                    }

                    // If the loop finds no free slot, the photo is stored with an empty image id
                    // and selection id 0.
                    FileItemWithMetaData file = new FileItemWithMetaData(filePath, imageId, selectionId);
                    selectedFiles.add(file);
                    identifiers.add(new SelectedFilesWithIdentifiers(filePath, filePath, imageId, selectionId));

                    int textCount = imagesToSelectFor.size() - selectedFiles.size();
                    continueBtn.setText(textCount <= 0 ? getResources().getString(R.string.continue_button_text) : getResources().getString(R.string.select_more_photo, textCount));

                    if (imagesToSelectFor.size() == 0 && selectedFiles.size() == 1) {
                        emitContinuePressed();
                    }
                } else {
                    continueBtn.setText(getResources().getString(R.string.continue_button_text));
                    result = false;
                }

            } else {
                // In unlimited mode the count keeps falling past zero; the button shows the
                // continue text once it reaches zero or less.
                count--;

                // Photo-book screens always show the plain continue text in this branch, whatever
                // the count is.
                if (selectorContext.equals("photo-book") && !limitSelection) {
                    continueBtn.setText(getResources().getString(R.string.continue_button_text));
                } else {
                    continueBtn.setText(count <= 0 ? getResources().getString(R.string.continue_button_text) : getResources().getString(R.string.select_more_photo, count));
                }

                // The EXIF DateTime tag is stored as the selection time. It stays empty if the
                // file cannot be read, and it is null if the tag is absent.
                String selectTime = "";
                try {
                    ExifInterface exif = new ExifInterface(filePath);
                    selectTime = exif.getAttribute(ExifInterface.TAG_DATETIME);
                } catch (IOException e) {
                    System.out.println("error");
                }

                // Unlimited entries carry no template link, so they have an empty image id and
                // selection id 0.
                FileItemWithMetaData file = new FileItemWithMetaData(filePath);
                selectedFiles.add(file);
                identifiers.add(new SelectedFilesWithIdentifiers(filePath, filePath, "", 0, selectTime));

            }
        }
        // Throws if the tab layout has no first tab yet, which is the case before showContent has
        // added its tabs.
        Objects.requireNonNull(((TabLayout) findViewById(R.id.tab_layout)).getTabAt(0)).setText(getResources().getString(R.string.photos_selected, selectedFiles.size()));

        return result;
    }

    /**
     * True only when the first template slot has selection id 1; false when there are no
     * templates.
     */
    public static boolean isItFirstTemplate() {
        boolean isIt = false;
        try {
            if (!imagesToSelectFor.isEmpty()) {
                isIt = imagesToSelectFor.get(0).getSelectionId() == 1;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isIt;
    }

    /**
     * While true, onStop does not cancel the screen; the background copy in the picker callback
     * sets it back to false when it finishes.
     */
    public void setIsGooglePickerOpened(Boolean status) {
        isGooglePickerOpened = status;
    }

    /**
     * Sends "onInboxButtonPressed" with no payload; requireNonNull throws if no React context
     * exists yet.
     */
    public void emitInboxPressed() {
        ReactApplication reactApplication = ((ReactApplication) getApplication());
        ReactContext reactContext = reactApplication.getReactNativeHost().getReactInstanceManager().getCurrentReactContext();

        sendEventToReactFromAndroid(Objects.requireNonNull(reactContext), "onInboxButtonPressed", null);
    }

    /**
     * Marks the selection as sent so onStop does not also cancel, sends the current selection to
     * JavaScript, stores the result intent and finishes. A non-empty selection is sent as a map
     * holding "album" and "selectedPhotos".
     */
    private void emitContinuePressed() {
        isPhotosAlreadySent = true;
        ReactApplication reactApplication = ((ReactApplication) getApplication());
        if (selectedFiles.size() > 0) {
            WritableMap returnData = Arguments.createMap();
            ArrayList<FileItemWithMetaData> receivedFiles = getSelectedFiles();

            WritableArray resultItems = new WritableNativeArray();

            for (int i = 0; i < receivedFiles.size(); i++) {
                JSONObject object;
                try {
                    String imageId = "";
                    int selectionId = 0;
                    // Template data is passed on only when there are at least as many slots as
                    // selected files; with no templates and one file, the image id is sent empty
                    // and the selection id as 0.
                    if (imagesToSelectFor != null && imagesToSelectFor.size() >= receivedFiles.size()) {
                        imageId = receivedFiles.get(i).getImageId();
                        selectionId = receivedFiles.get(i).getSelectionId();
                    }

                    String uri = receivedFiles.get(i).getUri().contains("https://") ? receivedFiles.get(i).getUri() : "file://" + receivedFiles.get(i).getUri();

                    String parentHash = null;
                    String momentId = null;
                    // A remote URI gets a storage path and a moment id, taken from after "user%2F"
                    // when that marker is present and from after "shared%2F" otherwise.
                    if (uri.contains("https://")) {
                        String sharedId = "shared%2F";

                        if (uri.contains("user%2F")) {
                            sharedId = "user%2F";
                        }
                        try {
                            // For ".../o/user%2Fab%2Fm1.jpg?alt=media", parentHash becomes
                            // "user/ab/m1.jpg" and momentId becomes "m1". If the marker is
                            // missing, getRef throws, the error is caught, and both values stay
                            // null.
                            parentHash = getRef(uri, sharedId);

                            String[] parts = parentHash.split("/");

                            String lastPart = parts[parts.length - 1]; // Get the last part

                            momentId = lastPart.split("\\.")[0]; // Split by dot and take the first part
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    String identifier = null;
                    for (SelectedFilesWithIdentifiers selectedIdentifier : identifiers) {
                        if (selectedIdentifier.getUri().equals(uri) || selectedIdentifier.getUri().equals(uri.replace("file://", ""))) {
                            identifier = selectedIdentifier.getIdentifier();
                        }
                    }

                    // Gson serialises the item, and the JSON is then converted into a React map; a
                    // JSONException skips only this item.
                    object = new JSONObject(new Gson().toJson(new FileItemWithMetaData(uri, uri, imageId, selectionId, parentHash, momentId, identifier)));
                    WritableMap writableMap = convertJsonToMap(object);
                    resultItems.pushMap(writableMap);

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            // The album is whatever setLastSelectedAlbum or the intent set last.
            returnData.putString("album", lastSelectedAlbum);
            returnData.putArray("selectedPhotos", resultItems);

            ReactContext context = reactApplication.getReactNativeHost().getReactInstanceManager().getCurrentReactContext();
            sendEventToReactFromAndroid(Objects.requireNonNull(context), "onMomentSelection", returnData);
            Intent result = getIntent();
            result.putExtra("selectedIndex", getPreviousSelectedIndex());

            // The result code is RESULT_CANCELED even when photos are sent; the selection travels
            // through the React event, and the intent carries only "selectedIndex".
            setResult(RESULT_CANCELED, result);
        } else {
            // With an empty selection, a null payload is sent, and any error here, such as a
            // missing React context, is caught so the activity still finishes.
            try {
                ReactContext context = reactApplication.getReactNativeHost().getReactInstanceManager().getCurrentReactContext();
                sendEventToReactFromAndroid(Objects.requireNonNull(context), "onMomentSelection", null);
            } catch (Exception e) {
                e.printStackTrace();
            }

            Intent result = getIntent();
            result.putExtra("selectedIndex", getPreviousSelectedIndex());
            setResult(RESULT_CANCELED, result);
        }
        finish();
    }

    // Returns the storage path starting at the given marker, without query string and with decoded slashes
    private String getRef(String inputString, String ref) {
        // The ref string is used as a regular expression and must occur in the input; otherwise
        // index 1 does not exist and the split throws. Only "%2F" is decoded, and other escapes
        // stay as they are.
        String afterSubstring = inputString.split(ref)[1];
        String beforeQuestionMark = afterSubstring.split("\\?")[0];
        String decodedString = beforeQuestionMark.replaceAll("%2F", "/");
        return ref.replaceAll("%2F", "/") + decodedString;
    }

    /**
     * Copies a JSON object into a React WritableMap, recursing into nested objects and leaving out
     * the keys "selected" and "total". Arrays, Long values and any other type are stored as their
     * string form. Fields that Gson left null are left out of its JSON by default, so they never
     * reach the map.
     */
    private WritableMap convertJsonToMap(JSONObject jsonObject) throws JSONException {
        WritableMap map = new WritableNativeMap();

        Iterator<String> iterator = jsonObject.keys();
        while (iterator.hasNext()) {
            String key = iterator.next();
            Object value = jsonObject.get(key);
            if (key.equals("selected") || key.equals("total")) {
                continue;
            }

            if (value instanceof JSONObject) {
                map.putMap(key, convertJsonToMap((JSONObject) value));
            } else if (value instanceof Boolean) {
                map.putBoolean(key, (Boolean) value);
            } else if (value instanceof Integer) {
                map.putInt(key, (Integer) value);
            } else if (value instanceof Double) {
                map.putDouble(key, (Double) value);
            } else if (value instanceof String) {
                map.putString(key, (String) value);
            } else {
                map.putString(key, value.toString());
            }
        }

        return map;
    }

    /**
     * Sends "onMomentRemoving" with a single "uri" entry; requireNonNull throws when no React
     * context exists.
     */
    private void removeLocalPhoto(String uri) {
        ReactApplication reactApplication = ((ReactApplication) getApplication());
        WritableMap returnData = Arguments.createMap();
        returnData.putString("uri", uri);
        ReactContext context = reactApplication.getReactNativeHost().getReactInstanceManager().getCurrentReactContext();
        sendEventToReactFromAndroid(Objects.requireNonNull(context), "onMomentRemoving", returnData);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Both result callbacks are registered here, before the permission check, because
        // activity-result registration has to happen before the activity is started.
        super.onCreate(savedInstanceState);
        // Each opening sends its own selection, so the last opening's Continue no longer counts.
        isPhotosAlreadySent = false;
        setContentView(R.layout.selector_screen);

        spinner = findViewById(R.id.progressBar);

        permissionActivityResult = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                new ActivityResultCallback<ActivityResult>() {
                    @Override
                    public void onActivityResult(ActivityResult result) {
                        // The in-progress flag is cleared even when permission is still missing,
                        // but the content is shown only once access is granted.
                        boolean permission = hasPermission();
                        isPermissionRequestInProgress = false;
                        if (permission) {
                            showContent();
                        }
                    }
                });


        googleActivityResult = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                new ActivityResultCallback<ActivityResult>() {
                    @Override
                    public void onActivityResult(ActivityResult result) {
                        // Only an OK result whose intent holds ClipData is handled; any other
                        // result is ignored.
                        if (result.getResultCode() == Activity.RESULT_OK) {
                            if (result.getData() != null && result.getData().getClipData() != null) {
                                // Touches are blocked and the spinner is shown while the files are
                                // copied, so the user cannot change the selection halfway through.
                                getWindow().setFlags(
                                        WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                                        WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                                spinner.setVisibility(View.VISIBLE);

                                // Decoding and writing the images happens off the main thread;
                                // each result is handed back with runOnUiThread, because
                                // setSelectedFiles updates views.
                                AsyncTask.execute(new Runnable() {
                                    @Override
                                    public void run() {
                                        try {
                                            ClipData clipData = result.getData().getClipData();

                                            // The items are walked from last to first, so they are
                                            // added to the selection in reverse of the picker's
                                            // order.
                                            int i = clipData.getItemCount() - 1;
                                            while (i >= 0 && (!limitSelection || count > 0)) {
                                                Uri uri = clipData.getItemAt(i).getUri();
                                                // getFile returns null when the item cannot be
                                                // decoded or copied.
                                                File file = getFile(getApplicationContext(), uri);
                                                synchronized (this) {
                                                    // Because the loop counts down, index 0 is the last
                                                    // posted UI task, so that task re-enables touch and
                                                    // hides the spinner.
                                                    int index = i;
                                                    runOnUiThread(new Runnable() {
                                                        @Override
                                                        public void run() {
                                                            // An item that could not be copied is left out.
                                                            if (file != null) {
                                                                setSelectedFiles(file.getPath(), true);
                                                            }
                                                            if (index == 0) {
                                                                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                                                                spinner.setVisibility(View.GONE);
                                                            }
                                                        }
                                                    });
                                                    // i is lowered only after index has captured it, so
                                                    // each posted task keeps its own item position.
                                                    i--;
                                                }
                                            }
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                        // Reached after the loop ends or an exception is caught;
                                        // it can run before all the posted UI tasks have finished.
                                        isGooglePickerOpened = false;
                                    }
                                });
                            }
                        }
                    }
                });

        // Shows the content at once when permission is already held; otherwise it waits for one of
        // the permission callbacks.
        requestForPermission();
    }

    /**
     * Leaving the screen with nothing sent, no picker open and no permission request pending
     * counts as a cancel: a null "onMomentSelection" is sent and the activity finishes. Errors are
     * caught so that super.onStop always runs.
     */
    @Override
    protected void onStop() {
        try {
            ReactApplication reactApplication = ((ReactApplication) getApplication());
            if (!isPhotosAlreadySent && !isGooglePickerOpened && !isPermissionRequestInProgress) {


                ReactContext context = reactApplication.getReactNativeHost().getReactInstanceManager().getCurrentReactContext();
                sendEventToReactFromAndroid(Objects.requireNonNull(context), "onMomentSelection", null);

                Intent result = getIntent();
                result.putExtra("selectedIndex", getPreviousSelectedIndex());
                setResult(RESULT_CANCELED, result);
                finish();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onStop();
    }

    /**
     * Back sends the current selection in the same way as Continue, then lets the superclass
     * handle the key as usual.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            emitContinuePressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Loads the intent extras into the static state and builds the tabs and pager. The
     * "selectorContext" extra must be present, because equals is called on it below.
     */
    private void showContent() {
        Intent intent = getIntent();
        Bundle bundle = intent.getExtras();

        // Each showContent starts with a fresh selection list and identifiers, which
        // swapSelectedItems then fills from the intent.
        selectedFiles = new ArrayList<>();
        // The identifiers list is cleared in place because it is final.
        SelectorScreenActivity.identifiers.clear();
        selectorContext = intent.hasExtra("selectorContext") ? bundle.getString("selectorContext") : null;
        selectionContext = intent.hasExtra("selectionContext") ? bundle.getString("selectionContext") : null;
        contextName = intent.hasExtra("contextName") ? bundle.getString("contextName") : null;
        lastSelectedAlbum = intent.hasExtra("lastSelectedAlbum") ? bundle.getString("lastSelectedAlbum") : "";
        context = intent.hasExtra("context") ? bundle.getString("context") : null;
        previousSelectedIndex = intent.getIntExtra("previousSelectedIndex", 1);
        startDate = intent.hasExtra("startDate") ? bundle.getString("startDate") : null;
        endDate = intent.hasExtra("endDate") ? bundle.getString("endDate") : null;
        // A non-zero "count" extra replaces the count; a zero or missing extra keeps the previous
        // value, which is 10 on the first opening.
        count = intent.hasExtra("count") ? (bundle.getInt("count") != 0 ? bundle.getInt("count") : count) : count;
        maxSelectionCount = intent.hasExtra("maxSelectionCount") ? bundle.getInt("maxSelectionCount") : 0;
        limitSelection = intent.hasExtra("limitSelection") && bundle.getBoolean("limitSelection");

        // Preselected photos are matched by index with the "identifiers" extra.
        ArrayList<SelectedAsset> localPictures = intent.hasExtra("localPictures") ? bundle.getParcelableArrayList("localPictures") : null;
        ArrayList<String> identifiers = intent.hasExtra("identifiers") ? bundle.getStringArrayList("identifiers") : null;
        if (localPictures != null) {
            swapSelectedItems(localPictures, identifiers);
        }

        ArrayList<ImageElementToSelectFor> templates = intent.hasExtra("templates") ? bundle.getParcelableArrayList("templates") : null;
        // A fresh empty list is used when no templates arrive, so templates from an earlier
        // opening do not carry over.
        imagesToSelectFor = new ArrayList<>();
        if (templates != null) {
            imagesToSelectFor = templates;
        }

        ArrayList<String> inboxPhotos = intent.hasExtra("inboxPhotos") ? bundle.getStringArrayList("inboxPhotos") : null;
        // The inbox count is fixed at the moment the list is adopted.
        if (inboxPhotos != null && inboxFiles.size() == 0) {
            inboxFilesCount = inboxPhotos.size();
            inboxFiles = inboxPhotos;
        }

        final ViewPagerWithoutSwipe viewPager = findViewById(R.id.pager);
        TabLayout tabLayout = findViewById(R.id.tab_layout);
        // Photo-book screens get two tabs, Selected and All files; other screens get three, with
        // the middle tab named Suggestions when a start date is given and Recent otherwise.
        if (selectorContext.equals("photo-book")) {
            tabLayout.addTab(tabLayout.newTab().setText(getResources().getString(R.string.selected, selectedFiles.size())));
            tabLayout.addTab(tabLayout.newTab().setText(getResources().getString(R.string.all_files)));
            final PhotoBookPagerAdapter adapter = new PhotoBookPagerAdapter
                    (getSupportFragmentManager(), tabLayout.getTabCount());
            viewPager.setAdapter(adapter);
        } else {
            tabLayout.addTab(tabLayout.newTab().setText(getResources().getString(R.string.selected, selectedFiles.size())));
            tabLayout.addTab(tabLayout.newTab().setText((startDate != null ? getResources().getString(R.string.suggestions) : getResources().getString(R.string.recent))));
            tabLayout.addTab(tabLayout.newTab().setText(getResources().getString(R.string.all_files)));

            final PagerAdapter adapter = new PagerAdapter
                    (getSupportFragmentManager(), tabLayout.getTabCount());
            viewPager.setAdapter(adapter);
        }
        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);


        // The listeners link the pager and the tabs both ways; the pager opens on the second tab.
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        viewPager.setCurrentItem(1);
        tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                viewPager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });

        Button continueBtn = findViewById(R.id.continue_button);
        // The continue text is changed only when template slots outnumber preselected photos;
        // otherwise the layout's own text stays.
        if (selectedFiles.size() < imagesToSelectFor.size()) {
            continueBtn.setText(getResources().getString(R.string.select_more_photo, (imagesToSelectFor.size() - selectedFiles.size())));
        }
        continueBtn.setOnClickListener(view -> {
            emitContinuePressed();
        });
    }

    private void swapSelectedItems(ArrayList<SelectedAsset> localPictures, ArrayList<String> identifiers) {
        ArrayList<FileItemWithMetaData> receivedItems = new ArrayList<>();

        for (int i = 0; i < localPictures.size(); i++) {
            SelectedAsset asset = localPictures.get(i);
            String uri = asset.getIdentifier().replace("file://", "");
            String imageId = asset.getImageId();
            int selectionId = asset.getSelectionId();
            if (identifiers != null && identifiers.size() > i) {
                String sourceUri = identifiers.get(i);
                if (sourceUri.contains("/") && (new File(sourceUri)).exists()) {
                    uri = sourceUri;
                }
                SelectedFilesWithIdentifiers selectedFilesWithIdentifiers = new SelectedFilesWithIdentifiers(uri, sourceUri, imageId, selectionId);
                SelectorScreenActivity.identifiers.add(selectedFilesWithIdentifiers);
            }

            // Without a source identifier, the photo is its own identifier.
            if (identifiers == null || identifiers.size() <= i) {
                SelectedFilesWithIdentifiers selectedFilesWithIdentifiers = new SelectedFilesWithIdentifiers(uri, uri, imageId, selectionId);
                SelectorScreenActivity.identifiers.add(selectedFilesWithIdentifiers);
            }
            FileItemWithMetaData item = new FileItemWithMetaData(uri, imageId, selectionId);
            receivedItems.add(item);
        }

        selectedFiles.clear();
        selectedFiles.addAll(receivedItems);

        // Only unlimited mode subtracts the preselected photos, so 10 minus 3 preselected leaves
        // 7; limited mode counts through the template slots instead.
        if (!limitSelection) {
            count -= selectedFiles.size();
        }
    }

    private void requestForPermission() {
        if (!hasPermission()) {
            // The flag keeps onStop from treating the permission prompt as leaving the screen.
            isPermissionRequestInProgress = true;
            takePermission();
        } else {
            showContent();
        }
    }

    private boolean hasPermission() {

        // On API level 30 exactly, all-files access is checked; every other level checks
        // READ_EXTERNAL_STORAGE.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.R) {
            return Environment.isExternalStorageManager();
        }

        return ContextCompat.checkSelfPermission(this, android.Manifest.permission.READ_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED;
    }

    private void takePermission() {
        // The answer arrives in onRequestPermissionsResult under PERMISSION_CODE.
        ActivityCompat.requestPermissions(this,
                new String[]{android.Manifest.permission.READ_EXTERNAL_STORAGE},
                PERMISSION_CODE);
    }

    private void sendEventToReactFromAndroid(ReactContext reactContext,
                                             String eventName,
                                             @Nullable WritableMap params) {
        // Emits through the device event emitter; a null params value sends the event with no
        // payload.
        reactContext.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class).emit(eventName, params);
    }

    private static File getFile(Context context, Uri uri) {
        // Only URIs with an authority, such as content URIs, are copied. Anything else, an image
        // that does not decode, or any IOException, yields null.
        if (uri.getAuthority() != null) {
            InputStream inputStream = null;
            try {
                inputStream = context.getContentResolver().openInputStream(uri);
                // The first stream is used only to read the EXIF orientation, which defaults to
                // normal when the tag is missing.
                int exifOrientation = new ExifInterface(inputStream).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
                int rotation = exifToDegrees(exifOrientation);
                Matrix matrix = new Matrix();
                // exifToDegrees gives 0 for every value other than the three rotations, so such
                // images keep an identity matrix.
                if (exifOrientation != ExifInterface.ORIENTATION_UNDEFINED) {
                    matrix.preRotate(rotation);
                }

                inputStream.close();
                // The stream is reopened because reading EXIF has already consumed the first one.
                inputStream = context.getContentResolver().openInputStream(uri);
                Bitmap bitmap = BitmapFactory.decodeStream(inputStream);
                if (bitmap == null) {
                    return null;
                }
                // Rotating by 90 or 270 degrees swaps the bitmap's width and height; the true flag
                // filters the pixels during the transform.
                Bitmap fixedBitmap = Bitmap.createBitmap(bitmap, 0, 0,
                        bitmap.getWidth(),
                        bitmap.getHeight(), matrix, true);
                return writeToTempImageAndGetPathUri(context, fixedBitmap);
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                if (inputStream != null) {
                    try {
                        inputStream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
            return null;
        }
        return null;
    }

    private static File writeToTempImageAndGetPathUri(Context inContext, Bitmap inImage) throws IOException {
        // Each call makes a new uniquely named file in the cache directory, written at JPEG
        // quality 100; its path is what setSelectedFiles stores.
        File tmpFile = File.createTempFile("tmp", ".jpg", inContext.getCacheDir());
        OutputStream out = new FileOutputStream(tmpFile);
        inImage.compress(Bitmap.CompressFormat.JPEG, 100, out);
        out.close();

        return tmpFile;
    }

    @Override
    public void onRequestPermissionsResult(
            int requestCode,
            String[] permissions,
            int[] grantResults
    ) {
        super.onRequestPermissionsResult(
                requestCode,
                permissions,
                grantResults
        );

        // The in-progress flag is cleared whatever the outcome. The content is shown when no
        // result is denied, and an empty grantResults array also passes that check.
        if (requestCode == PERMISSION_CODE) {
            isPermissionRequestInProgress = false;
            if (Arrays.stream(grantResults).noneMatch(result -> result == PackageManager.PERMISSION_DENIED)) {
                showContent();
            }
        }
    }

    /**
     * Maps the three EXIF rotation tags to clockwise degrees; every other value, including the
     * flip tags, gives 0.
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

    public static String getContextName() {
        return contextName;
    }

    /**
     * Can be negative in unlimited mode; 10 allowed with 12 added gives -2.
     */
    public static int getCount() {
        return count;
    }

    public static String getEndDate() {
        return endDate;
    }

    public static String getGlobalPagerLimit() {
        return globalPagerLimit;
    }

    public static ArrayList<String> getInboxFiles() {
        return inboxFiles;
    }

    public static int getInboxFilesCount() {
        return inboxFilesCount;
    }

    public static String getLastSelectedAlbum() {
        return lastSelectedAlbum;
    }

    public static boolean getLimitSelection() {
        return limitSelection;
    }

    /**
     * Returns the live list itself, so changes made by callers change the selection.
     */
    public static ArrayList<FileItemWithMetaData> getSelectedFiles() {
        return selectedFiles;
    }

    public static String getStartDate() {
        return startDate;
    }

    public ActivityResultLauncher<Intent> getGoogleActivityResult() {
        return googleActivityResult;
    }

    public int getPreviousSelectedIndex() {
        return previousSelectedIndex;
    }

    /**
     * Writes the static field, so the value is sent as "album" by the next emitContinuePressed.
     */
    public void setLastSelectedAlbum(String lastSelectedAlbum) {
        SelectorScreenActivity.lastSelectedAlbum = lastSelectedAlbum;
    }

    /**
     * The value set here is what the result intents return as "selectedIndex".
     */
    public void setPreviousSelectedIndex(int previousSelectedIndex) {
        this.previousSelectedIndex = previousSelectedIndex;
    }
}
