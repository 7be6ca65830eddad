package com.allatia.selectorManager.Listeners;

/**
 * Callback reporting the index or id of the first selected item, as an int.
 */
public interface FirstSelectedItemListener {
    void onItemFound(int itemFound);
}
