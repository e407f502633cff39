/*
 * Callback interface a caller implements to learn of a finish event; it carries no data.
 */
package com.appnext.appnextsdk;

public interface AppnextFinishedListener{
    public void onFinished();    
}
