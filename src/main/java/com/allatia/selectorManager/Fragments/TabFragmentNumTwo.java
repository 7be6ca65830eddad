/*
 * Shows a paged photo grid, either for a date range or, when getStartDate() or getEndDate() is
 * null, for the "Camera" bucket. getContent picks the source and, when getContextName() is
 * non-empty, fills the empty-state title and description. If the date range gives nothing on the
 * first page, getContent falls back to camera photos, and cameraFallback makes later pages keep
 * reading from the camera. onScroll fetches the next page once half the grid is reached.
 * setUserVisibleHint reloads the first page each time the tab is shown.
 */
package com.allatia.selectorManager.Fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.TextView;

import com.allatia.R;
import com.allatia.selectorManager.Adapters.CustomItemAdapter;
import com.allatia.selectorManager.Models.FileItemWithMetaData;

import java.util.ArrayList;

public class TabFragmentNumTwo extends BaseFragment {

    private GridView gv;
    private Button permissionsButton;
    private CustomItemAdapter customItemAdapter;
    private boolean continueScrolling = true;
    /**
     * Set when an empty date-range result was replaced by camera photos; cleared when the date
     * range returns items again.
     */
    private boolean cameraFallback = false;

    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        if (isVisibleToUser) {
            try {
                if (getContext() != null) {
                    // Used when getGlobalPagerLimit() throws, so the first page can still load.
                    String limit = "50";
                    try {
                        limit = getGlobalPagerLimit();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    // Needs getView() and the adapter. Before onViewCreated these are null, and
                    // the outer catch handles the exception that results.
                    updateAdapterData(getContent(limit, "0"));

                    if (getLimitSelection()) {
                        Button limitReached = getView().findViewById(R.id.limitReached);
                        if (getCount() ==0){
                            limitReached.setVisibility(View.VISIBLE);
                        }else{
                            limitReached.setVisibility(View.GONE);
                        }
                    }
                }
            }catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.tab_fragment_2, container, false);
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    public void onViewCreated(View view, final Bundle savedInstanceState) {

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

        gv = getView().findViewById(R.id.gv);

        // Unlike setUserVisibleHint, this read has no fallback value, so a failure here is not
        // caught.
        String limit = getGlobalPagerLimit();
        ArrayList<FileItemWithMetaData> items = getContent(limit, "0");

        // The adapter is told about the change only when setSelectedFiles reports true. The
        // limit-reached button then shows when getCount() is 0.
        customItemAdapter = new CustomItemAdapter(getContext(), items, item -> {
            if (setSelectedFiles(item.getUri(), !item.getSelected())) {
                customItemAdapter.onSelectItem(item);
            }

            if (getLimitSelection()){
                Button limitReached = getView().findViewById(R.id.limitReached);
                if (getCount() == 0){
                    limitReached.setVisibility(View.VISIBLE);
                } else {
                    limitReached.setVisibility(View.GONE);
                }
            }

        }, null,null, this::firstSelectedItemListener,  getSelectedFiles(), getLimitSelection());

        gv.setAdapter(customItemAdapter);

        gv.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView absListView, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // For example, with 50 items loaded, first visible 20 and 8 visible: 28 >= 25, so
                // the next page is requested at offset "50".
                if(firstVisibleItem + visibleItemCount >= totalItemCount/2 && continueScrolling) {
                        try {
                            ArrayList<FileItemWithMetaData> items = getContent(getGlobalPagerLimit(), String.valueOf(totalItemCount));
                            if (items.size()>0) {
                                customItemAdapter.addItems(items);
                            } else {
                                // Paging stays off until updateAdapterData resets the flag.
                                continueScrolling = false;
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                }
            }
        });
    }

    private void firstSelectedItemListener(int position) {
            gv.setSelection(position);
    }

    /**
     * Sets paging back on so the newly swapped list can load more pages.
     */
    private void updateAdapterData(ArrayList<FileItemWithMetaData> adapterItems){
            continueScrolling = true;
            customItemAdapter.notifyDataSetChanged();
            gv.invalidateViews();
            gv.setAdapter(customItemAdapter);
            customItemAdapter.swapItems(adapterItems);
    }

    /**
     * Limit and offset are strings passed straight to getData. Offset "0" is the first page.
     */
    private ArrayList<FileItemWithMetaData> getContent(String limit, String offset) {
        ArrayList<FileItemWithMetaData> allpics = null;

            if (getStartDate()!=null && getEndDate()!=null){
                allpics = getData(getStartDate(), getEndDate(), limit, offset);
            } else {
                allpics = getData("Camera", limit, offset);
            }



            // Texts are set only when a date range is active. When no context name is available,
            // only the data source can change.
            if (getStartDate()!=null && getEndDate()!=null) {
                // The fallback starts at offset "0", and its later pages page on through the camera
                // photos; other later empty pages stay empty so paging can stop.
                if (allpics.isEmpty() && (offset.equals("0") || cameraFallback)) {
                    if (getContextName() != null && !getContextName().equals("")) {
                        TextView emptyStateTitle = getView().findViewById(R.id.emptyStateTitle);
                        TextView emptyStateDescription = getView().findViewById(R.id.emptyStateDescription);
                        emptyStateTitle.setText(getResources().getString(R.string.suggestions_empty_title, getContextName()));
                        emptyStateTitle.setVisibility(View.VISIBLE);
                        emptyStateDescription.setText(getResources().getString(R.string.suggestions_empty_description, getContextName()));
                        emptyStateDescription.setVisibility(View.VISIBLE);
                    }

                    // Once set, a later empty date-range page at any offset also reads camera
                    // photos at that same offset. For example, offset "50" gives camera items 50
                    // onward.
                    cameraFallback = true;
                    allpics = getData("Camera", limit, offset);
                } else if (!allpics.isEmpty()) {
                    // A later page that comes back empty keeps the texts that the first page set.
                    cameraFallback = false;
                    // The title comes from suggestions_title. The description is chosen by
                    // isItFirstTemplate(): the first-template text when true, the standard one
                    // otherwise.
                    if (getContextName() != null && !getContextName().equals("")) {
                        TextView emptyStateTitle = getView().findViewById(R.id.emptyStateTitle);
                        TextView emptyStateDescription = getView().findViewById(R.id.emptyStateDescription);
                        emptyStateTitle.setText(getResources().getString(R.string.suggestions_title, getContextName()));
                        emptyStateTitle.setVisibility(View.VISIBLE);
                        emptyStateDescription.setText(getResources().getString(isItFirstTemplate() ? R.string.suggestions_first_description : R.string.suggestions_description, getContextName()));
                        emptyStateDescription.setVisibility(View.VISIBLE);
                    }
                }
            }

        // May be camera photos even when a date range is set, if the fallback was taken.
        return allpics;
    }
}
