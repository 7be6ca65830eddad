/*
 * Shows the files that are currently selected in a grid, and shows an empty-state layout instead
 * when that list is empty. onViewCreated builds the adapter from getData(getSelectedFiles()).
 * Tapping an item flips its selection through setSelectedFiles, then reads the selection back and
 * swaps the new list into the adapter. setUserVisibleHint reloads the same list each time the tab
 * becomes visible, so selections made on other tabs appear here.
 */
package com.allatia.selectorManager.Fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.RelativeLayout;

import com.allatia.R;
import com.allatia.selectorManager.Adapters.CustomItemAdapter;
import com.allatia.selectorManager.Models.FileItemWithMetaData;

import java.util.ArrayList;

public class TabFragmentNumOne extends BaseFragment {

    private GridView gv;
    private RelativeLayout emptyStateLayout;
    private CustomItemAdapter customItemAdapter;

    /**
     * The getContext() check skips the reload while the fragment is detached. A hint that arrives
     * before onViewCreated finds gv, emptyStateLayout and the adapter still null, and the catch
     * stops that exception from leaving this method.
     */
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        if (isVisibleToUser) {
            try {
                if (getContext() != null) {
                    updateAdapterData(getData(getSelectedFiles()));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.tab_fragment_1, container, false);
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    public void onViewCreated(View view, final Bundle savedInstanceState) {
        gv = getView().findViewById(R.id.gv);
        emptyStateLayout = getView().findViewById(R.id.emptyStateLayout);

        ArrayList<FileItemWithMetaData> cachedSelectedFileItems = getData(getSelectedFiles());
        isStateEmpty(cachedSelectedFileItems);

            // After each toggle, the shown list is rebuilt from getSelectedFiles() rather than
            // edited in place, so it always matches the stored selection.
            customItemAdapter = new CustomItemAdapter(getContext(), cachedSelectedFileItems, item -> {

                setSelectedFiles(item.getUri(), !item.getSelected());

                ArrayList<FileItemWithMetaData> updatedItems = getData(getSelectedFiles());
                isStateEmpty(updatedItems);
                customItemAdapter.swapItems(updatedItems);

            }, null, null, null, getSelectedFiles(), getLimitSelection());

            gv.setAdapter(customItemAdapter);
    }

    /**
     * Needs a non-null list and needs onViewCreated to have set emptyStateLayout. The empty-state
     * layout is visible only when the list has no items.
     */
    private void isStateEmpty(ArrayList<FileItemWithMetaData> cachedSelectedFileItems){
        if(!cachedSelectedFileItems.isEmpty()) {
            this.emptyStateLayout.setVisibility(View.GONE);
        }else{
            emptyStateLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The new items reach the adapter only through swapItems on the last line. The notify,
     * invalidate and setAdapter calls before it act on the adapter's old contents.
     */
    private void updateAdapterData(ArrayList<FileItemWithMetaData> adapterItems){
            isStateEmpty(adapterItems);
            customItemAdapter.notifyDataSetChanged();
            gv.invalidateViews();
            gv.setAdapter(customItemAdapter);
            customItemAdapter.swapItems(adapterItems);
    }

}
