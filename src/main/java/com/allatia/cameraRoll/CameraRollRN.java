/*
 * Exposes a React Native module that pages through device photos in the media store and resolves a
 * promise with file URIs and modification times. readAssets turns the JS params into paging, album
 * and month filters. getCameraImages queries MediaStore with those filters, newest first.
 * readAssets then drops GIF and octet-stream entries by MIME type before building the result
 * array. getCameraImages reads the context from a static field set in the constructor, so the
 * module must be constructed before it is called.
 */
package com.allatia.cameraRoll;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.webkit.MimeTypeMap;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.bridge.WritableNativeArray;
import com.facebook.react.bridge.WritableNativeMap;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class CameraRollRN extends ReactContextBaseJavaModule {

    /**
     * Shared by every instance and rewritten by each construction; the static getCameraImages
     * takes its content resolver from here.
     */
    private static ReactApplicationContext reactContext;

    CameraRollRN(ReactApplicationContext context) {
        super(context);
        reactContext = context;
    }

    @Override
    public String getName() {
        return "CameraRollRN";
    }

    /**
     * Returns the DATA column, a file path, of each matching image in DATE_TAKEN descending order,
     * at most first rows after skipping offset. A non-empty albumName filters on
     * BUCKET_DISPLAY_NAME, while year above zero filters on DATE_TAKEN within one calendar month
     * in the default time zone. A null cursor yields an empty list.
     */
    public static List<String> getCameraImages(int first, int offset,
                                               String albumName, int month, int year) {
        Uri uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        String[] projection = {MediaStore.Images.Media.DATA};

        // Before R, the sort order and the paging both go into the sortOrder argument, e.g.
        // first=20, offset=40 gives "datetaken DESC limit 20 offset 40". From R on, the media
        // provider rejects a limit there, so they go into query arguments instead.
        String queryParam = String.format(
                "%s %s %s",
                MediaStore.Images.Media.DATE_TAKEN,
                "DESC",
                String.format("limit %d offset %d", first, offset)
        );

        String selection = "";
        String[] selectionArgs = null;
        // Single quotes are doubled so the name stays inside the SQL literal, e.g. Bob's becomes
        // BUCKET_DISPLAY_NAME = 'Bob''s'.
        if (albumName != null && !albumName.isEmpty()) {
            try {
                selection = String.format(
                        "%s = '%s'",
                        MediaStore.Images.Media.BUCKET_DISPLAY_NAME,
                        albumName.replace("'", "''")
                );
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // restrict to images taken within the given month
        Cursor cursor;
        if (year > 0) {
            Calendar calendar = Calendar.getInstance();
            // Calendar months are zero-based, so month 0 is January; the window starts at midnight
            // on the 1st.
            calendar.set(year, month, 1, 0, 0, 0);
            calendar.set(Calendar.MILLISECOND, 0);

            Calendar nextMonthCalendar = (Calendar) calendar.clone();
            // The window ends where the next month begins, e.g. year 2020, month 1 gives Feb 1
            // 00:00 up to, not including, Mar 1 00:00.
            nextMonthCalendar.add(Calendar.MONTH, 1);

            // This assignment replaces the album selection built above, so when a month is
            // requested images are filtered by date alone and albumName has no effect.
            selection = MediaStore.Images.Media.DATE_TAKEN + ">=? and " +
                    MediaStore.Images.Media.DATE_TAKEN + "<?";
            // DATE_TAKEN holds epoch milliseconds, so both bounds are passed as millisecond
            // strings bound to the two placeholders.
            selectionArgs = new String[]{
                    calendar.getTimeInMillis() + "",
                    nextMonthCalendar.getTimeInMillis() + ""
            };
        }

        if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.R) {
            cursor = reactContext.getContentResolver().query(
                    uri,
                    projection,
                    selection,
                    selectionArgs,
                    queryParam
            );
        } else {
            // Paging goes through QUERY_ARG_LIMIT and QUERY_ARG_OFFSET with the same first and
            // offset values the older path embeds in its sort string.
            Bundle queryArgs = new Bundle();
            queryArgs.putString(ContentResolver.QUERY_ARG_SQL_SELECTION, selection);
            queryArgs.putStringArray(ContentResolver.QUERY_ARG_SQL_SELECTION_ARGS, selectionArgs);
            queryArgs.putString(ContentResolver.QUERY_ARG_SQL_SORT_ORDER, MediaStore.Images.Media.DATE_TAKEN + " DESC");
            queryArgs.putInt(ContentResolver.QUERY_ARG_LIMIT, first);
            queryArgs.putInt(ContentResolver.QUERY_ARG_OFFSET, offset);
            cursor = reactContext.getContentResolver().query(uri, projection, queryArgs, null);
        }

        List<String> assets = new ArrayList<>();

        if (cursor == null) {
            return assets;
        }

        // Rows already come sorted by the query, so the list keeps the newest-first order.
        while (cursor.moveToNext()) {
            String absoluteImagePath = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
            assets.add(absoluteImagePath);
        }

        cursor.close();

        return assets;
    }

    /**
     * Reads optional pagination {first, offset} (default 20 and 0), albumName, month and year,
     * fetches paths through getCameraImages, and resolves with an array of {uri, createdAt} maps.
     * The promise is only ever resolved here.
     */
    @ReactMethod
    public void readAssets(ReadableMap params, Promise promise) {
        WritableNativeArray readableArray = new WritableNativeArray();

        int first = 20;
        int offset = 0;
        if (params.hasKey("pagination")) {
            ReadableMap pageProps = params.getMap("pagination");
            first = pageProps.getInt("first");
            offset = pageProps.getInt("offset");
        }

        String albumName = "";
        if (params.hasKey("albumName")) {
            albumName = params.getString("albumName");
        }

        int month = 0;
        int year = 0;

        // defaults to the Camera album
        if ("Month".equals(albumName) || "".equals(albumName)) {
            // Month and year are read only when both keys are present; otherwise both stay 0 and
            // no date filter applies. month is passed on unchanged, so it is zero-based, with 0
            // being January.
            if (params.hasKey("month") && params.hasKey("year")) {
                month = params.getInt("month");
                year = params.getInt("year");
            }
            // Both the empty name and "Month" map to the Camera bucket, although that bucket
            // filter is dropped whenever year is above zero.
            albumName = "Camera";
        }

        List<String> assets = getCameraImages(first, offset, albumName, month, year);

        for (String filePath : assets) {
            WritableMap map = new WritableNativeMap();
            String mimeTypeUrl = "";
            String mimeTypeExt = "";
            // Two extensions are derived: one through MimeTypeMap's URL parsing and one from the
            // text after the last dot. The URL-based MIME type wins when it resolves, and the
            // other is consulted only when it does not.
            String urlExtension = MimeTypeMap.getFileExtensionFromUrl(filePath);
            String fileExtension = getExtension(filePath);

            if (urlExtension != null) {
                mimeTypeUrl = MimeTypeMap.getSingleton().getMimeTypeFromExtension(urlExtension);
            }

            if (fileExtension != null) {
                mimeTypeExt = MimeTypeMap.getSingleton().getMimeTypeFromExtension(fileExtension);
            }

            // A GIF or application/octet-stream type skips the file entirely; any other known type
            // adds it.
            if (mimeTypeUrl != null) {
                if (mimeTypeUrl.equals("image/gif") || mimeTypeUrl.equals("application/octet-stream")) {
                    continue;
                }
                map.putString("uri", "file://" + filePath);
                try {
                    File file = new File(filePath);
                    // createdAt is the file's last-modified time rendered by Date.toString in the
                    // default time zone, not the media store's DATE_TAKEN. A missing file reports
                    // 0, which shows as the epoch.
                    String createdAt =  new Date(file.lastModified()).toString();
                    map.putString("createdAt", createdAt);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                readableArray.pushMap(map);
                continue;
            }
            if (mimeTypeExt != null) {
                if (mimeTypeExt.equals("image/gif") || mimeTypeExt.equals("application/octet-stream")) {
                    continue;
                }
                map.putString("uri", "file://" + filePath);
                try {
                    File file = new File(filePath);
                    String createdAt =  new Date(file.lastModified()).toString();
                    map.putString("createdAt", createdAt);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                readableArray.pushMap(map);
            } else {
                map.putString("uri", "file://" + filePath);
                try {
                    File file = new File(filePath);
                    String createdAt =  new Date(file.lastModified()).toString();
                    map.putString("createdAt", createdAt);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                readableArray.pushMap(map);
            }
        }

        promise.resolve(readableArray);
    }
    /**
     * Returns the text after the last dot, e.g. "/sdcard/DCIM/a.jpg" gives "jpg". A name with no
     * dot gives an empty string, and null gives null.
     */
    public static String getExtension(String filename) {
        if (filename == null) {
            return null;
        }
        int extensionPos = filename.lastIndexOf(".");
        if (extensionPos >= 0) {
            return filename.substring(extensionPos + 1);
        }
        return "";
    }
}
