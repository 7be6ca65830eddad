// Stand-in for the device's media store (authority "media"), which Robolectric does not have: see README.
// It holds the images found on the device's external storage, with the columns that the app reads, and
// picks up files that appear before each query. Favourites are set as a gallery app sets them,
// by an update of is_favorite.
package devicemedia;

import android.content.ContentProvider;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Bundle;
import android.os.CancellationSignal;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.webkit.MimeTypeMap;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Keeps image rows in an in-memory SQLite table, filled by walking external storage before each
 * query or update. Unlike the platform media provider, it makes no permission checks on reads or
 * updates. It also reads a uri only for a numeric last segment, so the volume and media type in
 * the path make no difference.
 */
public class MediaStoreProvider extends ContentProvider {
  private SQLiteDatabase db;

  @Override
  public boolean onCreate() {
    db = SQLiteDatabase.create(null);
    db.execSQL("CREATE TABLE images (_id INTEGER PRIMARY KEY AUTOINCREMENT, _data TEXT UNIQUE, _display_name TEXT,"
        + " bucket_display_name TEXT, bucket_id INTEGER, date_added INTEGER, datetaken INTEGER,"
        + " is_favorite INTEGER DEFAULT 0, mime_type TEXT)");
    return true;
  }

  private static String mimeType(File file) {
    String name = file.getName();
    String extension = name.substring(name.lastIndexOf('.') + 1).toLowerCase(Locale.ROOT);
    return MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
  }

  /** Each image under dir: its path, then its type. */
  private static void collectImages(File dir, Map<String, String> types) {
    File[] files = dir.listFiles();
    if (files == null) return;
    for (File file : files) {
      if (file.isDirectory()) {
        collectImages(file, types);
        continue;
      }
      String type = mimeType(file);
      if (type != null && type.startsWith("image/")) {
        types.put(file.getAbsolutePath(), type);
      }
    }
  }

  /** Brings the table in line with the storage: new files come in. */
  private void scan() {
    Map<String, String> onDisk = new HashMap<>();
    collectImages(Environment.getExternalStorageDirectory(), onDisk);
    try (Cursor rows = db.query("images", new String[] {"_data"}, null, null, null, null, null)) {
      while (rows.moveToNext()) {
        onDisk.remove(rows.getString(0));
      }
    }
    for (Map.Entry<String, String> image : onDisk.entrySet()) {
      String path = image.getKey();
      File file = new File(path);
      ContentValues row = new ContentValues();
      row.put("_data", path);
      row.put("_display_name", file.getName());
      row.put("bucket_display_name", file.getParentFile().getName());
      row.put("bucket_id", file.getParent().toLowerCase(Locale.ROOT).hashCode());
      row.put("date_added", file.lastModified() / 1000);
      row.put("datetaken", file.lastModified());
      row.put("mime_type", image.getValue());
      db.insert("images", null, row);
    }
  }

  private static boolean isItem(Uri uri) {
    return uri.getLastPathSegment().matches("\\d+");
  }

  /** The caller's selection, narrowed to the one image that an item uri names. */
  private static String where(Uri uri, String selection) {
    boolean none = selection == null || selection.isEmpty();
    if (!isItem(uri)) return none ? null : selection;
    return none ? "_id = ?" : "(" + selection + ") AND _id = ?";
  }

  private static String[] whereArgs(Uri uri, String[] selectionArgs) {
    if (!isItem(uri)) return selectionArgs;
    String[] args = selectionArgs == null ? new String[1] : Arrays.copyOf(selectionArgs, selectionArgs.length + 1);
    args[args.length - 1] = uri.getLastPathSegment();
    return args;
  }

  /** As on a device from Android 11 on, paging comes only as query arguments, not in the sort order. */
  private static void refuseLimit(String sortOrder) {
    if (sortOrder != null && sortOrder.toLowerCase(Locale.ROOT).contains("limit")) {
      throw new IllegalArgumentException("Invalid token limit");
    }
  }

  @Override
  public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
    refuseLimit(sortOrder);
    scan();
    return db.query("images", projection, where(uri, selection), whereArgs(uri, selectionArgs), null, null, sortOrder);
  }

  @Override
  public Cursor query(Uri uri, String[] projection, Bundle queryArgs, CancellationSignal cancellationSignal) {
    if (queryArgs == null) {
      return query(uri, projection, null, null, null);
    }
    // ContentResolver hands the five-argument form on as a Bundle too, with the sort order as SQL.
    String sortOrder = queryArgs.getString(ContentResolver.QUERY_ARG_SQL_SORT_ORDER);
    refuseLimit(sortOrder);
    String[] sortColumns = queryArgs.getStringArray(ContentResolver.QUERY_ARG_SORT_COLUMNS);
    if (sortColumns != null) {
      boolean descending = queryArgs.getInt(ContentResolver.QUERY_ARG_SORT_DIRECTION)
          == ContentResolver.QUERY_SORT_DIRECTION_DESCENDING;
      sortOrder = String.join(", ", sortColumns) + (descending ? " DESC" : " ASC");
    }
    String limit = null;
    if (queryArgs.containsKey(ContentResolver.QUERY_ARG_LIMIT)) {
      limit = queryArgs.getInt(ContentResolver.QUERY_ARG_LIMIT) + " OFFSET " + queryArgs.getInt(ContentResolver.QUERY_ARG_OFFSET);
    }
    scan();
    return db.query("images", projection, where(uri, queryArgs.getString(ContentResolver.QUERY_ARG_SQL_SELECTION)),
        whereArgs(uri, queryArgs.getStringArray(ContentResolver.QUERY_ARG_SQL_SELECTION_ARGS)), null, null, sortOrder, limit);
  }

  @Override
  public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
    scan();
    return db.update("images", values, where(uri, selection), whereArgs(uri, selectionArgs));
  }

  @Override
  public String getType(Uri uri) {
    try (Cursor row = query(uri, new String[] {"mime_type"}, null, null, null)) {
      return row.moveToFirst() ? row.getString(0) : null;
    }
  }

  @Override
  public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
    try (Cursor row = query(uri, new String[] {"_data"}, null, null, null)) {
      if (!row.moveToFirst()) throw new FileNotFoundException(uri.toString());
      return ParcelFileDescriptor.open(new File(row.getString(0)), ParcelFileDescriptor.MODE_READ_ONLY);
    }
  }

  @Override
  public Uri insert(Uri uri, ContentValues values) {
    throw new UnsupportedOperationException("the images are the files on storage");
  }

  @Override
  public int delete(Uri uri, String selection, String[] selectionArgs) {
    throw new UnsupportedOperationException("the images are the files on storage");
  }
}
