/*
 * Callback interface a caller implements to be told that an operation has completed.
 */
package com.appnext.appnextsdk;

public interface AppnextCompletionListener{
    public void onCompleted();    
}
