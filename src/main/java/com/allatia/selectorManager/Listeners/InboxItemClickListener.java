/*
 * Callback with no arguments, invoked through onInboxItemClick, carrying no data.
 */
package com.allatia.selectorManager.Listeners;

public interface InboxItemClickListener {
    void onInboxItemClick();
}
