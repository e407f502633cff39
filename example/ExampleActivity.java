// The example app: an Activity that uses only the library's public calls and prints what its listeners hear.
package com.appnext.appnextsdk;

import android.app.Activity;
import android.os.Bundle;

public class ExampleActivity extends Activity implements AppnextLoadListener, AppnextFinishedListener,
		AppnextDoneListener, AppnextCompletionListener {
	Appnext appnext;

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		appnext = new Appnext(this, "example");
		appnext.setLoadListener(this);
		appnext.setFinishedListener(this);
		appnext.setDoneListener(this);
		appnext.setCompletionListener(this);
		appnext.show();
	}

	public void onLoaded() {
		System.out.println("ads loaded");
	}

	public void onFailed() {
		System.out.println("no ads");
	}

	public void onFinished() {
		System.out.println("carousel finished");
	}

	public void onDone() {
		System.out.println("popup closed");
	}

	public void onCompleted() {
		System.out.println("completed");
	}
}
