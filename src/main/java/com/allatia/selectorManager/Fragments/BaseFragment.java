/*
 * Builds the image lists behind the selector screen by querying MediaStore, and gives fragments
 * that extend it shared permission and host-activity helpers. The getData overloads return the
 * album list, one album page by page, or images added between two dates. The other methods return
 * favourites or mark inbox entries. Cursor rows become FileItemWithMetaData items through
 * filesDataConverter, which drops hidden or non-image paths via checkFile and flags items already
 * in the selection list held by SelectorScreenActivity. currentBucketCount is written by
 * getBucketFiles and read straight after by filesDataConverter. A granted storage permission
 * re-attaches the fragment so its content reloads.
 */
package com.allatia.selectorManager.Fragments;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.ContentResolver;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.allatia.R;
import com.allatia.selectorManager.Models.FileItemWithMetaData;
import com.allatia.selectorManager.SelectorScreenActivity;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.Objects;

@SuppressWarnings("unused")
public class BaseFragment extends Fragment {
    /**
     * Row count of the most recent getBucketFiles query, counting every row, not only the ones
     * checkFile accepts. It is only meaningful right after that call, because the next bucket
     * query overwrites it.
     */
    private int currentBucketCount = 0;
    /**
     * Reported by favouriteFile as the favourites total. No method in this class assigns it, so it
     * keeps its initial value here.
     */
    private int currentFavouritesCount = 0;

    public BaseFragment() {
    }

    /**
     * Registered as a field initializer, so registration happens while the fragment is
     * constructed. The Activity Result API requires registration before the fragment is created.
     */
    private ActivityResultLauncher<String> requestPermissionLauncher =
            registerForActivityResult(new ActivityResultContracts.RequestPermission(), isGranted -> {
                if (isGranted) {
                    Toast.makeText(getContext(), getString(R.string.permissions_been_granted), Toast.LENGTH_SHORT).show();
                    // Detach and re-attach the fragment so it reloads with the granted permission
                    FragmentManager manager = getParentFragmentManager();
                    // commitNow runs each transaction at once, so the detach has fully torn down
                    // the view before the attach rebuilds it. The new view's loading code then
                    // runs with the permission in place.
                    manager.beginTransaction().detach(this).commitNow();
                    manager.beginTransaction().attach(this).commitNow();
                } else {
                    Toast.makeText(getContext(), getString(R.string.permissions_been_denied), Toast.LENGTH_SHORT).show();
                }
            });


    /**
     * Requests the permission that hasPermissionsToViewFiles checks: READ_MEDIA_IMAGES from
     * Android 13 on, READ_EXTERNAL_STORAGE below it.
     */
    public void requestStoragePermission() {
        // The registered ActivityResultCallback gets the result of this request.
        requestPermissionLauncher.launch(Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
                ? Manifest.permission.READ_MEDIA_IMAGES : Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    /**
     * Turns one file or folder into a list item, or returns null when it should not be shown.
     * Files keep their path as uri and are flagged if that path is in selectedFiles. Folders take
     * their newest displayable image as uri and the bucket's row count as total.
     */
    private FileItemWithMetaData filesDataConverter(File file, ArrayList<FileItemWithMetaData> selectedFiles) {
        FileItemWithMetaData fileItem = new FileItemWithMetaData();
        String name = file.getName();
        // The first character is used to spot hidden names; an empty name, as for a root path,
        // makes substring throw StringIndexOutOfBoundsException.
        String firstLetter = name.substring(0, 1);

        if (!file.isDirectory()) {

            // Selection is matched by exact path string, so the same image reached through a
            // different path string is not flagged.
            for (FileItemWithMetaData fi : selectedFiles) {
                if (file.getPath().equals(fi.getUri())) {
                    fileItem.setSelected(true);
                    break;
                }
            }

            fileItem.setFile(file);
            fileItem.setUri(file.getPath());

            // A file that is hidden or has no accepted image extension falls through to the final
            // return null.
            if (checkFile(firstLetter, file.getPath())) {
                return fileItem;
            }

        } else {
            // Hidden folders are dropped, and folders never get a selected flag in this branch.
            if (!firstLetter.equals(".")) {
                fileItem.setName(name);
                fileItem.setFile(file);

                //retrieve files uri
                ArrayList<File> files = getBucketFiles(name);

                // currentBucketCount is read after getBucketFiles(name) has set it. Reading it
                // earlier would report the previous bucket's count. A folder whose rows contain no
                // displayable image gives an empty list and is dropped.
                if (files.size() > 0) {
                    fileItem.setUri(files.get(0).getPath());
                    fileItem.setTotalCountOfItems(currentBucketCount);
                    return fileItem;
                }
            }
        }
        return null;
    }

    /**
     * Builds a "Favourites" entry whose cover is the newest favourite image. It returns null when
     * getFavouriteFiles finds none.
     */
    private FileItemWithMetaData favouriteFile() {
        FileItemWithMetaData fileItem = new FileItemWithMetaData();
        String name = "Favourites";

        fileItem.setName(name);
        fileItem.setType("favourites");

        //retrieve files uri
        ArrayList<File> files = getFavouriteFiles();

        if (files.size() > 0) {
            fileItem.setUri(files.get(0).getPath());
            fileItem.setTotalCountOfItems(currentFavouritesCount);
            return fileItem;
        }

        return null;
    }

    //This method is used to get files info of bucket --> (bucketName = folder path)
    protected ArrayList<File> getBucketFiles(String bucketName) {
        // The query matches BUCKET_DISPLAY_NAME, the folder's name, so images from two folders
        // with the same name are counted together. The list holds at most one file: the newest row
        // that checkFile accepts.
        ArrayList<File> files = new ArrayList<>();
        Cursor cursor = null;

        Uri path = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;

        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.R) {
            // From Android 11 on, the content URI for the external volume is used, built with
            // MediaStore.VOLUME_EXTERNAL.
            path = MediaStore.Images.Media.getContentUri(MediaStore.VOLUME_EXTERNAL);
        }

        String[] projection = new String[]{
                MediaStore.Images.Media.DATA,
                MediaStore.Images.Media.DISPLAY_NAME,
                MediaStore.Images.Media.BUCKET_DISPLAY_NAME,
                MediaStore.Images.Media.BUCKET_ID,
                MediaStore.Images.Media.DATE_ADDED
        };

        try {
            // Rows come newest first by DATE_ADDED, which is why the first accepted row is the
            // cover. If the fragment has no activity, getActivity() is null, and the exception is
            // caught below with an empty list returned.
            cursor = getActivity().getContentResolver().query(path, projection, MediaStore.Images.Media.BUCKET_DISPLAY_NAME + " = ? ", new String[]{bucketName}, MediaStore.Images.Media.DATE_ADDED + " DESC");

            if (cursor != null) {
                cursor.moveToFirst();
                // Stored before filtering, so hidden or non-image rows still add to the total
                // shown for the folder.
                currentBucketCount = cursor.getCount();
            }

            String dataPath;
            if (cursor != null && cursor.getCount() > 0) {
                boolean hasImage = false;
                // The loop stops as soon as one image is accepted (hasImage). With rows
                // [".thumb.jpg", "b.png", "c.jpg"], it returns only b.png.
                do {
                    dataPath = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
                    File file = new File(dataPath);
                    String firstLetter = file.getName().substring(0, 1);

                    if (checkFile(firstLetter, file.getPath())) {

                        files.add(file);
                        hasImage = true;
                    }


                } while (cursor.moveToNext() && !hasImage);
            }

            if (cursor != null) cursor.close();

        } catch (Exception e) {
            // Any failure is printed, and the files gathered so far, often none, are returned
            // instead of throwing.
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        return files;
    }

    /**
     * Returns every favourite image that checkFile accepts, newest first, and does not stop after
     * the first match like getBucketFiles.
     */
    protected ArrayList<File> getFavouriteFiles() {
        ArrayList<File> files = new ArrayList<>();
        Cursor cursor = null;

        Uri path = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;

        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.R) {
            path = MediaStore.Images.Media.getContentUri(MediaStore.VOLUME_EXTERNAL);
        }

        String[] projection = new String[]{
                MediaStore.Images.Media.DATA,
                MediaStore.Images.Media.DISPLAY_NAME,
                MediaStore.Images.Media.BUCKET_DISPLAY_NAME,
                MediaStore.Images.Media.BUCKET_ID,
                MediaStore.Images.Media.DATE_ADDED
        };

        try {
            String selection = MediaStore.Images.Media.IS_FAVORITE + " = ?";
            String[] selectionArgs = {"1"};

            cursor = getActivity().getContentResolver().query(path, projection, selection, selectionArgs, MediaStore.Images.Media.DATE_ADDED + " DESC");

            String dataPath;
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    dataPath = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
                    File file = new File(dataPath);
                    String firstLetter = file.getName().substring(0, 1);

                    if (checkFile(firstLetter, file.getPath())) {
                        files.add(file);
                    }
                } while (cursor.moveToNext());
            }

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        return files;
    }

    /**
     * Debug helper that logs every column name of the images table. It then logs all values of up
     * to ten rows. Nothing is caught here, so a query failure or a detached fragment
     * (requireActivity) throws to the caller.
     */
    private void dumpMediaStore() {
        Cursor cursor = null;
        Uri path = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;

        try {
            cursor = requireActivity().getContentResolver().query(path, null, null, null, null);

            if (cursor != null) {
                int columnCount = cursor.getColumnCount();
                String[] columnNames = cursor.getColumnNames();

                Log.i("MediaStoreDump", "Columns: ");
                for (String columnName : columnNames) {
                    Log.i("MediaStoreDump", columnName);
                }

                int rowCount = 0;
                // moveToNext is evaluated before the row limit. On the eleventh check the cursor
                // still advances, but the loop then ends.
                while (cursor.moveToNext() && rowCount < 10) {
                    Log.i("MediaStoreDump", "Row " + rowCount + ":");
                    for (int i = 0; i < columnCount; i++) {
                        @SuppressLint("Range") String value = cursor.getString(i);
                        Log.i("MediaStoreDump", columnNames[i] + ": " + value);
                    }
                    rowCount++;
                }
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * Returns favourite images as ready list items, newest first. Each row goes through
     * filesDataConverter, so hidden or non-image files are left out and already-selected ones
     * arrive flagged.
     */
    protected ArrayList<FileItemWithMetaData> getFavouriteFileItems() {
        ArrayList<FileItemWithMetaData> files = new ArrayList<>();
        ArrayList<FileItemWithMetaData> selectedFiles = getSelectedFiles();
        Cursor cursor = null;

        Uri path = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;

        String[] projection = new String[]{
                MediaStore.Files.FileColumns.DATA,
                MediaStore.Files.FileColumns.DISPLAY_NAME,
                MediaStore.Files.FileColumns.DATE_ADDED,
                MediaStore.Files.FileColumns._ID
        };

        try {
            String selection = MediaStore.Files.FileColumns.IS_FAVORITE + " = ?";
            String[] selectionArgs = {"1"};

            cursor = requireActivity().getContentResolver().query(path, projection, selection, selectionArgs, MediaStore.Images.Media.DATE_ADDED + " DESC");

            String dataPath;

            if (cursor != null && cursor.moveToFirst()) {
                do {
                    // Files.FileColumns.DATA in the projection and Images.Media.DATA used here are
                    // the same MediaColumns column, so the lookup finds it.
                    dataPath = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
                    File file = new File(dataPath);
                    FileItemWithMetaData fileItem = filesDataConverter(file, selectedFiles);

                    if (fileItem != null) {
                        files.add(fileItem);
                    }

                } while (cursor.moveToNext());
            }

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        return files;
    }

    /**
     * Builds the album list in a fixed order. The browse entry comes first, then favourites if
     * any, then the inbox when it has content or its folder exists. Last comes one entry per image
     * folder, ordered by each folder's newest image, since rows are sorted by DATE_ADDED
     * descending.
     */
    protected ArrayList<FileItemWithMetaData> getData() {
        ArrayList<FileItemWithMetaData> buckets = new ArrayList<>();
        ArrayList<FileItemWithMetaData> favourites = getFavouriteFileItems();
        ArrayList<FileItemWithMetaData> selectedFiles = getSelectedFiles();

        // no duplicated!
        ArrayList<String> passedPaths = new ArrayList<>();

        // Default item --> browse
        FileItemWithMetaData itemBrowse = new FileItemWithMetaData();

        itemBrowse.setName(getResources().getString(R.string.browse_on_device));
        itemBrowse.setType("google");

        // The browse entry is always present, even with no images or permission, so the list is
        // never empty.
        buckets.add(itemBrowse);

        FileItemWithMetaData favouriteFiles = new FileItemWithMetaData();
        favouriteFiles.setName(getResources().getString(R.string.favourites_folder));
        favouriteFiles.setType("favourites");

        // The favourites cover is the first converted favourite, the newest, and its count covers
        // only displayable favourites.
        if (!favourites.isEmpty()) {
            favouriteFiles.setUri(favourites.get(0).getUri());
            favouriteFiles.setTotalCountOfItems(favourites.size());

            buckets.add(favouriteFiles);

        }

        // Folder path on shared external storage that the inbox entry checks for. Its own bucket
        // is skipped in the scan below.
        String inboxPath = Environment.getExternalStorageDirectory().getPath() + "/Pictures/.AllatiaShared";
        File file = new File(inboxPath);

        if (getInboxFiles().size() > 0 || file.exists()) {
            FileItemWithMetaData inboxFiles = new FileItemWithMetaData();
            inboxFiles.setName(getResources().getString(R.string.inbox));
            inboxFiles.setType("inbox");


            try {
                // When the inbox list is empty but the folder exists, get(0) throws
                // IndexOutOfBoundsException. The catch then leaves the item without a uri or a
                // count, and it is still added.
                inboxFiles.setUri(getInboxFiles().get(0));

                int invitationsCount = 0;

                // The folder's entries are added only when the activity's count equals the list
                // size. With 3 inbox files, a count of 3 and 2 entries in the folder, the total is
                // 5. With a count of 4, it stays 3. A null listFiles result throws, and the catch
                // keeps the uri already set.
                if(file.exists() && getInboxFilesCount() == getInboxFiles().size()) {
                    invitationsCount = getInboxFiles().size() + Objects.requireNonNull(file.listFiles()).length;
                } else {
                    invitationsCount = getInboxFiles().size();
                }

                inboxFiles.setTotalCountOfItems(invitationsCount);
            } catch (Exception e) {
                e.printStackTrace();
            }

            // The inbox item is added whether or not the try block finished.
            buckets.add(inboxFiles);
        }

        Uri path = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;

        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.R) {
            path = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        }

        ArrayList<String> allColumns = new ArrayList<>(Arrays.asList(
                MediaStore.Images.Media.DATA,
                MediaStore.Images.Media.DISPLAY_NAME,
                MediaStore.Images.Media.BUCKET_DISPLAY_NAME,
                MediaStore.Images.Media.BUCKET_ID,
                MediaStore.Images.Media.DATE_ADDED
        ));

        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.R) {
            allColumns.add(MediaStore.Images.Media.IS_FAVORITE);
        }

        String[] projection = allColumns.toArray(new String[0]);

        // This query runs outside the try, so an exception it throws reaches the caller instead of
        // being printed.
        Cursor cursor = requireActivity().getContentResolver().query(path, projection, null, null, MediaStore.Images.Media.DATE_ADDED + " DESC");

        try {
            if (cursor != null) {
                cursor.moveToFirst();
            }

            String dataPath, bucketDisplayName;

            if (cursor != null && cursor.getCount() > 0) {
                do {
                    bucketDisplayName = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.BUCKET_DISPLAY_NAME));
                    String isFavourite;

                    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.R) {
                        isFavourite = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.IS_FAVORITE));
                    }

                    dataPath = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));

                    // The bucket folder path is rebuilt from the file path. For
                    // "/storage/emulated/0/DCIM/Camera/a.jpg" with bucket "Camera", dir becomes
                    // "/storage/emulated/0/DCIM/Camera/". A row whose bucket name is not in its
                    // path is skipped, and the scan goes on.
                    int index = dataPath.lastIndexOf(bucketDisplayName + "/");
                    if (bucketDisplayName == null || index < 0) {
                        continue;
                    }

                    String parentPath = dataPath.substring(0, index);

                    String firstLetter = bucketDisplayName.substring(0, 1);

                    String dir = parentPath + bucketDisplayName + "/";

                    // passedPaths keeps each folder from being added more than once, because every
                    // image row of a folder yields the same dir. Folders with a hidden name are
                    // never listed.
                    if (!passedPaths.contains(dir) && !firstLetter.equals(".")) {
                        File bucketFolder = new File(dir);

                        // to fix .AllatiaShared
                        if (!bucketFolder.getName().equals(".AllatiaShared")) {
                            // Each new folder costs one more MediaStore query through
                            // getBucketFiles to find its cover and count.
                            FileItemWithMetaData bucketItem = filesDataConverter(bucketFolder, selectedFiles);

                            if (bucketItem != null) {
                                buckets.add(bucketItem);
                            }

                            // The dir is recorded even when the converter returned null, so a
                            // folder without displayable images is not queried again for its later
                            // rows.
                            passedPaths.add(dir);
                        }
                    }
                } while (cursor.moveToNext());
            }

            if (cursor != null) cursor.close();

        } catch (Exception e) {
            e.printStackTrace();
            if (cursor != null) {
                cursor.close();
            }
        }

        return buckets;
    }

    /**
     * Returns one page of an album's images, newest first, matched by folder display name.
     * pageSize and pageOffset are numeric strings. With "50" and "100", rows 101 to 150 of the
     * album are read.
     */
    protected ArrayList<FileItemWithMetaData> getData(String bucketName, String pageSize, String pageOffset) {
        ArrayList<FileItemWithMetaData> bucketGalleryData = new ArrayList<>();
        ArrayList<FileItemWithMetaData> selectedFiles = getSelectedFiles();
        Cursor cursor = null;

        Uri path = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;

        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.R) {
            path = MediaStore.Images.Media.getContentUri(MediaStore.VOLUME_EXTERNAL);
        }

        String[] projection = new String[]{
                MediaStore.Files.FileColumns.DATA,
                MediaStore.Files.FileColumns.DISPLAY_NAME,
                MediaStore.Images.Media.BUCKET_DISPLAY_NAME,
                MediaStore.Images.Media.BUCKET_ID,
                MediaStore.Images.Media.DATE_ADDED
        };

        if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.R) {
            // Below Android 11, paging is written into the sort-order text as LIMIT and OFFSET
            // clauses. From 11 on, the same values go in as ContentResolver query arguments.
            cursor = requireActivity().getContentResolver().query(
                    path,
                    projection,
                    MediaStore.Images.Media.BUCKET_DISPLAY_NAME + " = ? ", new String[]{bucketName}, MediaStore.Images.Media.DATE_ADDED + " DESC limit " + pageSize + " offset " + pageOffset);
        } else {
            Bundle extras = new Bundle();

            // Integer.parseInt runs outside any try, so a non-numeric page value throws
            // NumberFormatException to the caller.
            extras.putInt(ContentResolver.QUERY_ARG_OFFSET, Integer.parseInt(pageOffset));
            extras.putInt(ContentResolver.QUERY_ARG_LIMIT, Integer.parseInt(pageSize));

            extras.putStringArray(ContentResolver.QUERY_ARG_SORT_COLUMNS, new String[]{MediaStore.Images.Media.DATE_ADDED});
            extras.putInt(ContentResolver.QUERY_ARG_SORT_DIRECTION, ContentResolver.QUERY_SORT_DIRECTION_DESCENDING);

            extras.putString(ContentResolver.QUERY_ARG_SQL_SELECTION, MediaStore.Images.Media.BUCKET_DISPLAY_NAME + " = ? ");
            extras.putStringArray(ContentResolver.QUERY_ARG_SQL_SELECTION_ARGS, new String[]{bucketName});

            cursor = requireActivity().getContentResolver().query(
                    path,
                    projection,
                    extras,
                    null
            );
        }

        try {
            String dataPath;

            if (cursor != null) {
                cursor.moveToFirst();
            }

            if (cursor != null && cursor.getCount() > 0) {

                do {
                    dataPath = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
                    File file = new File(dataPath);

                    // Rows that filesDataConverter rejects are dropped after paging, so a page can
                    // hold fewer than pageSize items. The offset still counts them.
                    FileItemWithMetaData fileItem = filesDataConverter(file, selectedFiles);

                    if (fileItem != null) {
                        bucketGalleryData.add(fileItem);
                    }

                } while (cursor.moveToNext());
            }

            if (cursor != null) cursor.close();

        } catch (Exception e) {
            e.printStackTrace();
            if (cursor != null) {
                cursor.close();
            }
        }

        return bucketGalleryData;
    }

    /**
     * Returns one page of images added between two dates, given as "dd-MM-yyyy", newest first,
     * across all folders. The paging rules match the album overload.
     */
    protected ArrayList<FileItemWithMetaData> getData(String startDate, String endDate, String pageSize, String pageOffset) {
        ArrayList<FileItemWithMetaData> bucketGalleryData = new ArrayList<>();
        ArrayList<FileItemWithMetaData> selectedFiles = getSelectedFiles();
        Cursor cursor = null;

        Uri path = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;

        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.R) {
            path = MediaStore.Images.Media.getContentUri(MediaStore.VOLUME_EXTERNAL);
        }

        String[] projection = new String[]{
                MediaStore.Files.FileColumns.DATA,
                MediaStore.Files.FileColumns.DISPLAY_NAME,
                MediaStore.Images.Media.BUCKET_DISPLAY_NAME,
                MediaStore.Images.Media.BUCKET_ID,
                MediaStore.Images.Media.DATE_ADDED
        };

        // The parser uses the device's default time zone, so the range follows local midnight.
        // SimpleDateFormat is lenient by default, so an out-of-range day rolls into the next month
        // instead of failing.
        SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy");

        try {
            Date dt1 = sdf.parse(startDate);
            Date dt2 = sdf.parse(endDate);

            // DATE_ADDED is stored in seconds, so the milliseconds are divided by 1000. The range
            // ends with the last second of endDate's day, so images added that day are in it.
            Calendar dayAfterEnd = Calendar.getInstance();
            dayAfterEnd.setTime(dt2);
            dayAfterEnd.add(Calendar.DATE, 1);
            long epoch1 = dt1.getTime() / 1000;
            long epoch2 = dayAfterEnd.getTimeInMillis() / 1000 - 1;

            if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.R) {

                cursor = requireActivity().getContentResolver().query(
                        path,
                        projection,
                        MediaStore.Images.Media.DATE_ADDED + " >= ? and " + MediaStore.Images.Media.DATE_ADDED + "<= ?", new String[]{epoch1 + "", epoch2 + ""}, MediaStore.Images.Media.DATE_ADDED + " DESC limit " + pageSize + " offset " + pageOffset);
            } else {
                Bundle extras = new Bundle();
                extras.putInt(ContentResolver.QUERY_ARG_OFFSET, Integer.parseInt(pageOffset));
                extras.putInt(ContentResolver.QUERY_ARG_LIMIT, Integer.parseInt(pageSize));

                extras.putStringArray(ContentResolver.QUERY_ARG_SORT_COLUMNS, new String[]{MediaStore.Images.Media.DATE_ADDED});
                extras.putInt(ContentResolver.QUERY_ARG_SORT_DIRECTION, ContentResolver.QUERY_SORT_DIRECTION_DESCENDING);

                extras.putString(ContentResolver.QUERY_ARG_SQL_SELECTION, MediaStore.Images.Media.DATE_ADDED + " >= ? and " + MediaStore.Images.Media.DATE_ADDED + "<= ?");
                extras.putStringArray(ContentResolver.QUERY_ARG_SQL_SELECTION_ARGS, new String[]{epoch1 + "", epoch2 + ""});

                cursor = requireActivity().getContentResolver().query(
                        path,
                        projection,
                        extras,
                        null
                );
            }
        } catch (ParseException e) {
            e.printStackTrace();
            // A date that does not parse gives an empty list. A bad page value still throws,
            // because only ParseException is caught here.
            return bucketGalleryData;
        }

        try {
            String dataPath;

            if (cursor != null) {
                cursor.moveToFirst();
            }

            if (cursor != null && cursor.getCount() > 0) {

                do {
                    dataPath = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
                    File file = new File(dataPath);
                    FileItemWithMetaData fileItem = filesDataConverter(file, selectedFiles);

                    if (fileItem != null) {
                        bucketGalleryData.add(fileItem);
                    }

                } while (cursor.moveToNext());
            }

            if (cursor != null) cursor.close();

        } catch (Exception e) {
            e.printStackTrace();
            if (cursor != null) {
                cursor.close();
            }
        }

        return bucketGalleryData;
    }


    /**
     * Flags items whose uri is in the current selection and returns the same objects in a new
     * list. A flag already true is never cleared, and each item needs a non-null uri for the
     * equals call.
     */
    protected ArrayList<FileItemWithMetaData> getData(ArrayList<FileItemWithMetaData> files) {

        ArrayList<FileItemWithMetaData> bucketGalleryData = new ArrayList<>();
        ArrayList<FileItemWithMetaData> selectedFiles = getSelectedFiles();

        for (FileItemWithMetaData f : files) {

            for (FileItemWithMetaData fi : selectedFiles) {
                if (f.getUri().equals(fi.getUri())) {
                    f.setSelected(true);
                    break;
                }

            }


            bucketGalleryData.add(f);
        }

        return bucketGalleryData;
    }

    /**
     * Builds fresh items from inbox paths, with the path as uri and the selected flag set when
     * that path is already chosen. Unlike filesDataConverter, no file, name or extension check is
     * applied.
     */
    protected ArrayList<FileItemWithMetaData> getInboxData(ArrayList<String> files) {
        ArrayList<FileItemWithMetaData> bucketGalleryData = new ArrayList<>();
        ArrayList<FileItemWithMetaData> selectedFiles = getSelectedFiles();
        FileItemWithMetaData fileItem;

        for (String f : files) {
            fileItem = new FileItemWithMetaData();
            fileItem.setUri(f);

            for (FileItemWithMetaData fi : selectedFiles) {
                if (f.equals(fi.getUri())) {
                    fileItem.setSelected(true);
                    break;
                }
            }

            bucketGalleryData.add(fileItem);
        }
        return bucketGalleryData;
    }

    /**
     * Checks the same permission that requestStoragePermission asks for. It only shows a toast
     * when the permission is missing and never starts a request itself.
     */
    boolean hasPermissionsToViewFiles() {
        // Build.VERSION_CODES.TIRAMISU --> android 13 (any version after android 13)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (ContextCompat.checkSelfPermission(
                    getContext(), Manifest.permission.READ_MEDIA_IMAGES) == PackageManager.PERMISSION_GRANTED) {
                return true;
            } else {
                Toast.makeText(getContext(), getString(R.string.permissions_not_given), Toast.LENGTH_SHORT).show();
            }
        } else {
            if (ContextCompat.checkSelfPermission(
                    getContext(), Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                return true;
            } else {
                Toast.makeText(getContext(), getString(R.string.permissions_not_given), Toast.LENGTH_SHORT).show();
            }
        }

        return false;
    }

    protected ArrayList<String> getInboxFiles() {
        // This and the other static accessors read state held statically on
        // SelectorScreenActivity, so every fragment sees the same inbox, selection, dates and
        // limits.
        return SelectorScreenActivity.getInboxFiles();
    }

    protected ArrayList<FileItemWithMetaData> getSelectedFiles() {
        return SelectorScreenActivity.getSelectedFiles();
    }

    /**
     * This and the instance accessors below cast the host activity and assume it is a
     * SelectorScreenActivity. A different host throws ClassCastException, and a detached fragment
     * throws NullPointerException.
     */
    protected boolean setSelectedFiles(String uri, Boolean isAdding) {
        return ((SelectorScreenActivity) getActivity()).setSelectedFiles(uri, isAdding);
    }

    protected String getStartDate() {
        return SelectorScreenActivity.getStartDate();
    }

    protected boolean getLimitSelection() {
        return SelectorScreenActivity.getLimitSelection();
    }

    protected String getContextName() {
        return SelectorScreenActivity.getContextName();
    }

    protected String getEndDate() {
        return SelectorScreenActivity.getEndDate();
    }

    protected void sendInboxEvent() {
        ((SelectorScreenActivity) getActivity()).emitInboxPressed();
    }

    protected String getLastSelectedAlbum() {
        return SelectorScreenActivity.getLastSelectedAlbum();
    }

    protected void setLastSelectedAlbum(String album) {
        ((SelectorScreenActivity) getActivity()).setLastSelectedAlbum(album);
    }

    protected int getPreviousSelectedIndex() {
        return ((SelectorScreenActivity) getActivity()).getPreviousSelectedIndex();
    }

    protected void setPreviousSelectedIndex(int index) {
        ((SelectorScreenActivity) getActivity()).setPreviousSelectedIndex(index);
    }

    protected void setIsGooglePickerOpened(Boolean value) {
        ((SelectorScreenActivity) getActivity()).setIsGooglePickerOpened(value);
    }

    protected ActivityResultLauncher<Intent> getGoogleActivityResult() {
        return ((SelectorScreenActivity) getActivity()).getGoogleActivityResult();
    }

    protected String getGlobalPagerLimit() {
        return SelectorScreenActivity.getGlobalPagerLimit();
    }

    protected int getCount() {
        return SelectorScreenActivity.getCount();
    }

    protected int getInboxFilesCount() {
        return SelectorScreenActivity.getInboxFilesCount();
    }

    protected boolean isItFirstTemplate() {
        return SelectorScreenActivity.isItFirstTemplate();
    }

    /**
     * Accepts a path only when its name does not start with "." and it ends in one of the listed
     * extensions in all-lowercase or all-uppercase. "a.jpg" and "A.JPG" pass, but "a.Jpg" and
     * ".b.png" do not.
     */
    protected boolean checkFile(String firstLetter, String path) {
        return !firstLetter.equals(".") && (path.endsWith(".jpeg") ||
                path.endsWith(".jpg") ||
                path.endsWith(".png") ||
                path.endsWith(".svg") ||
                path.endsWith(".ico") ||
                path.endsWith(".heic") ||
                path.endsWith(".gif") ||
                path.endsWith(".JPEG") ||
                path.endsWith(".JPG") ||
                path.endsWith(".PNG") ||
                path.endsWith(".SVG") ||
                path.endsWith(".ICO") ||
                path.endsWith(".HEIC") ||
                path.endsWith(".GIF")
        );
    }
}
