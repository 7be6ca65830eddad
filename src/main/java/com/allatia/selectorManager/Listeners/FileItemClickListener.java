/*
 * Callback that receives the FileItemWithMetaData item the user clicked.
 */
package com.allatia.selectorManager.Listeners;

import com.allatia.selectorManager.Models.FileItemWithMetaData;

public interface FileItemClickListener {
    void onItemClick(FileItemWithMetaData item);
}
