/*
 * Supplies the cells of an Android adapter view for file items, each showing a thumbnail, a
 * selection badge, a name and a count. A tap is routed to the Google, inbox or generic listener
 * depending on the item's type. The item list and the selected-files list are the caller's own
 * objects, not copies. `swapItems`, `addItems` and `onSelectItem` change the item list and then
 * call `notifyDataSetChanged`. While a `FirstSelectedItemListener` is set, `getView` reports the
 * position of the item matching the last selected file once; `swapItems` re-arms that report.
 */
package com.allatia.selectorManager.Adapters;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.allatia.R;
import com.allatia.selectorManager.Listeners.FileItemClickListener;
import com.allatia.selectorManager.Listeners.FirstSelectedItemListener;
import com.allatia.selectorManager.Listeners.GoogleItemClickListener;
import com.allatia.selectorManager.Listeners.InboxItemClickListener;
import com.allatia.selectorManager.Models.FileItemWithMetaData;

import java.io.File;
import java.util.ArrayList;

public class CustomItemAdapter extends BaseAdapter {


    /**
     * Receives taps on every item that is not routed to the Google or inbox listener, so it must
     * be non-null whenever such an item is shown.
     */
    FileItemClickListener listener;
    GoogleItemClickListener googleListener;
    InboxItemClickListener inboxListener;
    FirstSelectedItemListener firstSelectedItemListener;
    /**
     * Set once the last selected item's position has been reported; only `swapItems` clears it, so
     * `addItems` does not trigger a new report.
     */
    boolean firstItemFound = false;
    ArrayList<FileItemWithMetaData> fileItemsWithMetaData;
    Context context;
    /**
     * Read to number the selection badges and to find the last selected file; its order decides
     * which file counts as last.
     */
    ArrayList<FileItemWithMetaData> selectedFiles;
    boolean limitSelection;



    public CustomItemAdapter(Context context,
                             ArrayList<FileItemWithMetaData> fileItemsWithMetaData,
                             FileItemClickListener listener,
                             GoogleItemClickListener googleListener,
                             InboxItemClickListener inboxListener,
                             FirstSelectedItemListener firstSelectedItemListener,
                             ArrayList<FileItemWithMetaData> selectedFiles,
                             boolean limitSelection) {
        // Both lists are stored by reference, so later changes the caller makes to them show up in
        // this adapter.
        this.context = context;
        this.fileItemsWithMetaData = fileItemsWithMetaData;
        this.listener = listener;
        this.googleListener = googleListener;
        this.inboxListener = inboxListener;
        this.firstSelectedItemListener = firstSelectedItemListener;
        this.selectedFiles = selectedFiles;
        this.limitSelection = limitSelection;
    }

    //helper function to replace all items in the list
    public void swapItems (ArrayList<FileItemWithMetaData> items) {
        // The list is cleared before copying, so passing the adapter's own list as `items` leaves
        // it empty.
        this.fileItemsWithMetaData.clear();
        this.fileItemsWithMetaData.addAll(items);
        // Re-arms the one-time report so the new contents can report their last selected item
        // again.
        firstItemFound = false;
        notifyDataSetChanged();
    }

    //helper function to append items to the list
    public void addItems (ArrayList<FileItemWithMetaData> items) {
        this.fileItemsWithMetaData.addAll(items);
        notifyDataSetChanged();
    }

    public int onSelectItem (FileItemWithMetaData item) {
        // The lookup uses `equals`. An item not in the list gives -1, so `set` throws after the
        // selected flag has already been toggled.
        int index = fileItemsWithMetaData.indexOf(item);
        item.setSelected(!item.getSelected());
        fileItemsWithMetaData.set(index, item);
        notifyDataSetChanged();
        return index;

    }

    @Override
    public int getCount() {
        return fileItemsWithMetaData.size();
    }

    @Override
    public Object getItem(int position) {
        return fileItemsWithMetaData.get(position);
    }

    public Object getSelectedItem(int index) {
        return selectedFiles.get(index);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids are not stable across `swapItems` or `addItems`.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        if (convertView == null){
            // Views are inflated only when none is recycled, so every branch below sets each
            // visibility and image it touches, to overwrite what the previous item left.
            convertView = LayoutInflater.from(context).inflate(R.layout.item, viewGroup, false);
        }

        FileItemWithMetaData item = (FileItemWithMetaData)getItem(position);
        TextView nameTxt = convertView.findViewById(R.id.nameTxt);
        TextView countTxt = convertView.findViewById(R.id.countTxt);
        LinearLayout selectedIconLayout = convertView.findViewById(R.id.selectedIconLayout);
        ImageView itemImg = convertView.findViewById(R.id.fileItemWithMetaDataImg);

        if (item.getType() != null && item.getType().equals("google")) {
              itemImg.setImageResource(R.drawable.google_photo);
        } else {
            if (item.getUri() != null && item.getUri().contains("https://")) {
              Glide.with(context)
                    .load(item.getUri())
                    .centerCrop().placeholder(R.color.white).into(itemImg);

            } else if (item.getUri() != null) {
              File file = new File(item.getUri().replace("file:", ""));
              Glide.with(context)
                      .load(Uri.fromFile(file))
                      .centerCrop().placeholder(R.color.white).into(itemImg);
            } else {
              // A recycled view must not keep the picture of the item it showed before.
              Glide.with(context).clear(itemImg);
              itemImg.setImageResource(R.color.white);
            }
        }

        if (item.getSelected()) {
          selectedIconLayout.setVisibility(View.VISIBLE);
          ImageView heartIcon = convertView.findViewById(R.id.heartIcon);
          TextView numberIcon = convertView.findViewById(R.id.numberIcon);
          if (limitSelection) {
            // Each branch sets both icons' visibility, so a recycled view never shows the icon
            // from the other mode.
            heartIcon.setVisibility(View.GONE);
            numberIcon.setVisibility(View.VISIBLE);
            selectedIconLayout.setBackgroundResource(R.drawable.sky_circle_bg);
            // calculate the selectionId
            int index = 1;
            for (FileItemWithMetaData fileItem : this.selectedFiles) {
              if (fileItem.getUri().equals(item.getUri())) {
                index = fileItem.getSelectionId();
                break;
              }
            }
            numberIcon.setText(String.valueOf(index));
          } else {
            heartIcon.setVisibility(View.VISIBLE);
            numberIcon.setVisibility(View.GONE);
          }
        } else {
          selectedIconLayout.setVisibility(View.GONE);
        }

        if (item.getName() != null && !item.getName().isEmpty()) {
            nameTxt.setVisibility(View.VISIBLE);
            nameTxt.setText(item.getName());
        } else {
            nameTxt.setVisibility(View.GONE);
        }

        // The count is shown only when positive; a count of 0 or less hides it.
        if (item.getTotalCountOfItems() > 0) {
            countTxt.setVisibility(View.VISIBLE);
            countTxt.setText(String.valueOf(item.getTotalCountOfItems()));
        } else {
            // A Google item with no file keeps the count's space (`INVISIBLE`) instead of
            // collapsing it (`GONE`), but only while a Google listener is set.
            if (item.getFile() == null &&
                    this.googleListener != null &&
                    item.getType() != null &&
                    item.getType().equals("google")) {
                countTxt.setVisibility(View.INVISIBLE);
            } else {
                countTxt.setVisibility(View.GONE);
            }
        }

        // Google and inbox items get their special handlers only when the matching listener
        // exists; otherwise they fall through to the generic listener, which receives the tapped
        // item.
        if (item.getType() != null && item.getType().equals("google") && this.googleListener != null) {
          convertView.setOnClickListener(v -> {
                googleListener.onGoogleItemClick();
            });
          } else if (item.getType() != null && item.getType().equals("inbox") && this.inboxListener != null) {
          convertView.setOnClickListener(v -> {
            inboxListener.onInboxItemClick();
          });
        } else {
            convertView.setOnClickListener(v -> {
                listener.onItemClick(item);
            });
        }

        //when the last selected item is found
        //its index is reported to the listener once
        if (firstSelectedItemListener != null) {
            // The scan covers the whole list and not just this position, so the report can fire
            // while some other cell is being drawn. A match needs a selected item that has a file
            // and whose URI equals the URI of the final entry in `selectedFiles`.
            for (FileItemWithMetaData listItem : fileItemsWithMetaData) {

                if (!firstItemFound
                        && selectedFiles != null
                        && selectedFiles.size() > 0
                        && listItem.getSelected()
                        && listItem.getFile() != null
                        && listItem.getUri().equals(
                                selectedFiles.get(selectedFiles.size()-1).getUri())) {

                    // `indexOf` returns the first equal element, which is the matched element
                    // unless an earlier element is equal to it.
                    int itemIndex = fileItemsWithMetaData.indexOf(listItem);
                    firstSelectedItemListener.onItemFound(itemIndex);
                    firstItemFound = true;

                    return convertView;
                }

            }
        }

        return convertView;
    }
}
