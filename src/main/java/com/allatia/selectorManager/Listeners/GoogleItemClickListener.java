/*
 * Callback with no arguments, invoked through onGoogleItemClick, carrying no data.
 */
package com.allatia.selectorManager.Listeners;

public interface GoogleItemClickListener {
    void onGoogleItemClick();
}
