/*
 * Browses photo albums. The top level shows the album list from getData(), with the adapter also
 * wired to a Google Photos picker and a local inbox view. Tapping a directory opens it as a bucket
 * paged by getGlobalPagerLimit(), and scrolling past half the grid loads the next page. The static
 * currentBucketName marks which mode is active, empty meaning the album list. Together with
 * getLastSelectedAlbum() and getPreviousSelectedIndex(), it lets onViewCreated reopen the last
 * album at the last selected position. updateAdapterData moves between the two modes, switching
 * the header and the inbox button.
 */
package com.allatia.selectorManager.Fragments;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.allatia.R;
import com.allatia.selectorManager.Adapters.CustomItemAdapter;
import com.allatia.selectorManager.Models.FileItemWithMetaData;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class TabFragmentNumThree extends BaseFragment {


    /**
     * Static, so it is shared by every instance and survives the view being rebuilt. An empty
     * string means the album list is showing; any other value is the bucket name passed to getData
     * when paging.
     */
    private static String currentBucketName = "";
    private GridView gv;
    private RelativeLayout headerLayout;
    private Button inboxButton;
    private CustomItemAdapter customItemAdapter;
    private Button permissionsButton;
    /**
     * Used both to test whether the app is installed and to pick its activity out of the
     * GET_CONTENT handlers.
     */
    private static final String GOOGLE_PHOTOS_PACKAGE_NAME = "com.google.android.apps.photos";
    /**
     * Cleared when a page comes back empty, which stops paging. updateAdapterData sets it again so
     * each newly shown list can page.
     */
    private boolean continueScrolling = true;

    public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.tab_fragment_3, container, false);
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    public void onViewCreated(View view, final Bundle savedInstanceState) {

        // Going back clears the bucket name, which also turns off scroll paging, then shows the
        // album list with the header hidden.
        final Button goBackButton = getView().findViewById(R.id.goBackButton);
        goBackButton.setOnClickListener(v -> {
            currentBucketName = "";
            headerLayout = getView().findViewById(R.id.headerLayout);
            headerLayout.setVisibility(View.GONE);
            updateAdapterData(getData(), false, "");
        });

        gv = getView().findViewById(R.id.gv);
        inboxButton = getView().findViewById(R.id.inboxButton);
        inboxButton.setOnClickListener(v -> {
            sendInboxEvent();
        });

        // If permission is missing, the button stays visible and asks for storage access when
        // tapped.
        permissionsButton = getView().findViewById(R.id.requestPermissionsButton);
        if (hasPermissionsToViewFiles()) {
            permissionsButton.setVisibility(View.GONE);
        } else {
            permissionsButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    requestStoragePermission();
                }
            });
        }

            // The album list is kept in items because the restore step below searches it for the
            // last selected album.
            ArrayList<FileItemWithMetaData> items = getData();
            customItemAdapter = new CustomItemAdapter(getContext(), items, item -> {
                // A "Favourites" entry is matched by its name, not by its file. A directory opens
                // its first page at offset "0". Any other item is a file whose selection is
                // toggled.
                Boolean isFavourites = "Favourites".equals(item.getName()) ;
                if (isFavourites){
                        updateAdapterData(getFavouriteFileItems(), true, item.getName());
                } else {
                    File file = item.getFile();
                    if (file!=null && file.isDirectory()) {
                        currentBucketName = file.getName();
                        updateAdapterData(getData(file.getName(), getGlobalPagerLimit(), "0"), true, item.getName());
                    } else {
                        // The adapter is told about the change, and the returned index stored as
                        // the previous selected index, only when setSelectedFiles reports true.
                        // That stored index is what the restore step scrolls back to.
                        if (setSelectedFiles(item.getUri(), !item.getSelected())) {
                            setPreviousSelectedIndex(customItemAdapter.onSelectItem(item));
                        }

                        // The limit-reached button is shown when getCount() returns 0 and hidden
                        // otherwise.
                        if (getLimitSelection()) {
                            Button limitReached = getView().findViewById(R.id.limitReached);
                            if (getCount() == 0) {
                                limitReached.setVisibility(View.VISIBLE);
                            } else {
                                limitReached.setVisibility(View.GONE);
                            }
                        }
                    }
                }
                // Keeps the grid at its current first visible position after the adapter changes.
                gv.setSelection(gv.getFirstVisiblePosition());
            }, this::launchGooglePhotosPicker, this::launchInboxPhotosPicker, this::firstSelectedItemListener, getSelectedFiles(), getLimitSelection());
            gv.setAdapter(customItemAdapter);

        gv.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView absListView, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Pages only while inside an album. For example, with 40 items loaded, first
                // visible 10 and 12 visible: 22 >= 40/2, so the next page is requested at offset
                // "40".
                if(!currentBucketName.equals("") && continueScrolling) {
                    if(firstVisibleItem + visibleItemCount >= totalItemCount/2) {
                        try {
                            ArrayList<FileItemWithMetaData> bucketItems = getData(currentBucketName, getGlobalPagerLimit(), String.valueOf(totalItemCount));

                            if (bucketItems.size()>0){
                                customItemAdapter.addItems(bucketItems);
                            } else {
                                // An empty page stops further requests until updateAdapterData
                                // sets the flag again.
                                continueScrolling = false;
                            }

                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
            }
        );

        try {
            // With no album open, shows the album list and updates the limit-reached button the
            // same way the click handler does.
            if (currentBucketName == ""){
                updateAdapterData(getData(), false, null);
                if (getLimitSelection()){
                    Button limitReached = getView().findViewById(R.id.limitReached);
                    if (getCount() == 0){
                        limitReached.setVisibility(View.VISIBLE);
                    } else {
                        limitReached.setVisibility(View.GONE);
                    }
                }
            }

            // Only albums with a non-null file whose name equals the stored album name can be
            // restored.
            if (!getLastSelectedAlbum().isEmpty()){
                if(items.size() != 0) {
                    for (int m = 0; m < items.size(); m++) {
                        FileItemWithMetaData albumItem = items.get(m);
                        File file = albumItem.getFile();
                        if (file != null) {
                            if (albumItem.getName().equals(getLastSelectedAlbum())) {
                                // Reload every page up to the previously selected item, and page on from there
                                currentBucketName = file.getName();
                                int offset = 0;
                                // Pages load until the offset reaches max or a page comes back
                                // short. With a limit of 50 and a previous index of 120, max is
                                // 120. Pages at 0, 50 and 100 give offset 150 and the loop stops.
                                // If the third page had only 30 items, the offset would be 130 and
                                // the short-page check would break out. A non-numeric limit makes
                                // parseInt throw, and the catch below handles it.
                                int max = Math.max(getPreviousSelectedIndex(), Integer.parseInt(getGlobalPagerLimit()));
                                List<FileItemWithMetaData> flattenedPreviousPagedItems = new ArrayList<>();
                                while (offset < max) {
                                    List<FileItemWithMetaData> restoredList = getData(currentBucketName, getGlobalPagerLimit(), String.valueOf(offset));
                                    offset += restoredList.size();
                                    if (restoredList.size() > 0){
                                        flattenedPreviousPagedItems.addAll(restoredList);
                                    }
                                    if (restoredList.size() < Integer.parseInt(getGlobalPagerLimit())){
                                        break;
                                    }

                                }

                                // Passing true shows the header with the album name and stores
                                // that name again as the last selected album.
                                updateAdapterData(new ArrayList<>(flattenedPreviousPagedItems), true, albumItem.getName());
                                break;
                            }
                        }
                    }
                }
                // Runs whether or not a matching album was found.
                gv.setSelection(getPreviousSelectedIndex());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Called back by the adapter to scroll the grid to the given position.
     */
    private void firstSelectedItemListener(int position) {
        gv.setSelection(position);
    }

    /**
     * Resets paging first. With backButton true, hides the inbox button and shows the header; a
     * non-null albumName is stored as the last selected album and used as the header text. With
     * false, shows the inbox button and hides the header, and albumName is ignored. The new items
     * reach the adapter only through the final swapItems.
     */
    private void updateAdapterData(ArrayList<FileItemWithMetaData> adapterItems, Boolean backButton, String albumName){
        continueScrolling = true;
        customItemAdapter.notifyDataSetChanged();
        gv.invalidateViews();
        gv.setAdapter(customItemAdapter);

        RelativeLayout headerLayoutLocal = getView().findViewById(R.id.headerLayout);
        TextView headerTxt = getView().findViewById(R.id.headerTxt);

        if (backButton){
            inboxButton.setVisibility(View.GONE);
            if (albumName!=null){
                setLastSelectedAlbum(albumName);
                headerTxt.setText(albumName);
            }
            headerLayoutLocal.setVisibility(View.VISIBLE);
        } else {
            inboxButton.setVisibility(View.VISIBLE);
            headerLayoutLocal.setVisibility(View.GONE);
        }
        customItemAdapter.swapItems(adapterItems);
    }

    /**
     * Opens the inbox only if getInboxFiles() has entries or the shared folder exists. The
     * folder's files are added to the returned list only when getInboxFilesCount() equals that
     * list's size. listFiles() returns null when the path is not a readable directory, and the
     * null check guards against that.
     */
    private void launchInboxPhotosPicker() {
        String path = Environment.getExternalStorageDirectory().getPath()+"/Pictures/.AllatiaShared";
        File folder = new File(path);
        if ((getInboxFiles().size() >0) || folder.exists()) {
                ArrayList<String> flattenInboxImages = getInboxFiles();
                File[] files = folder.listFiles();
                if (files != null && files.length > 0 && getInboxFilesCount() == flattenInboxImages.size()) {
                    for (File file : files) {
                        flattenInboxImages.add(file.getPath());
                    }
                }

                // Shown in album mode, with the inbox string as the header title.
                updateAdapterData(getInboxData(getInboxFiles()), true, getString(R.string.inbox));
        }
    }

    /**
     * When selection is limited and getCount() is 0 or less, the picker is not opened. Otherwise
     * it runs only if Google Photos is installed.
     */
    private void launchGooglePhotosPicker() {
        if (getLimitSelection()){
            if (getLimitSelection() && getCount() <=0){
                return;
            }
        }

        if (isGooglePhotosInstalled(getContext())) {
            //Select from gallery.
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_GET_CONTENT);
            intent.setType("image/*");
            PackageManager pm = getActivity().getPackageManager();
            // Among the activities that handle an image GET_CONTENT intent, only those from the
            // Google Photos package are targeted. Each gets multiple selection enabled and is
            // launched through getGoogleActivityResult() after the picker-opened flag is set.
            List<ResolveInfo> infos = pm.queryIntentActivities(intent, 0);
            ComponentName comp;
            for (int i = 0; i < infos.size(); i++) {
                if (infos.get(i) != null) {
                    String packageName = infos.get(i).activityInfo.packageName;
                    if (GOOGLE_PHOTOS_PACKAGE_NAME.equals(packageName)) {
                        comp = new ComponentName(packageName, infos.get(i).activityInfo.name);
                        intent.setComponent(comp);
                        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);

                        setIsGooglePickerOpened(true);
                        getGoogleActivityResult().launch(intent);
                    }
                }
            }
        }
    }

    /**
     * Reports false when the package manager throws NameNotFoundException for the package name,
     * and true when it returns package info.
     */
    private static boolean isGooglePhotosInstalled(Context context) {
        PackageManager pm = context.getPackageManager();
        boolean installed;
        try {
            PackageInfo info = pm.getPackageInfo(GOOGLE_PHOTOS_PACKAGE_NAME, PackageManager.GET_ACTIVITIES);
            installed = (info != null);
        } catch (PackageManager.NameNotFoundException e) {
            installed = false;
        }
        return installed;
    }


}
