package com.allatia.selectorManager.Listeners;

/**
 * Callback reporting the grid position of the first selected item.
 */
public interface FirstSelectedItemListener {
    void onItemFound(int position);
}
