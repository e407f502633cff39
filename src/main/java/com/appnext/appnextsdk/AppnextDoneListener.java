/*
 * Callback interface a caller implements to receive a done notification that carries no data.
 */
package com.appnext.appnextsdk;

public interface AppnextDoneListener{
    public void onDone();    
}
