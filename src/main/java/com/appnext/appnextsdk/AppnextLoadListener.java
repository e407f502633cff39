/*
 * Callback interface reporting the outcome of a load, with separate hooks for success and failure.
 */
package com.appnext.appnextsdk;

public interface AppnextLoadListener{
    public void onLoaded();
    public void onFailed();
}
