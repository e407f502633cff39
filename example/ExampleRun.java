// Launcher of the example: does the host's part under Robolectric (registers the service's binder, builds the
// Activity, runs the main looper) and prints what the popup and the offer dialog show. See README.md.
package com.appnext.appnextsdk;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.os.Looper;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class ExampleRun {
	@Test
	public void run() throws InterruptedException {
		final Application application = RuntimeEnvironment.getApplication();
		shadowOf(application).setComponentNameAndServiceForBindService(new ComponentName(application, AppnextService.class),
				Robolectric.buildService(AppnextService.class).create().get().onBind(null));
		final Appnext appnext = Robolectric.buildActivity(ExampleActivity.class).setup().get().appnext;
		String shown = "";
		Dialog dialog = null;
		for (int i = 0; i < 500 && (dialog == null || dialog == appnext.popup); i++) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
			if (appnext.popup != null && appnext.popup.isShowing() && !shown.equals(appnext.titleView.getText().toString())) {
				shown = appnext.titleView.getText().toString();
				System.out.println("popup shows: " + shown);
			}
			dialog = ShadowDialog.getLatestDialog();
		}
		if (dialog != null && dialog != appnext.popup) {
			System.out.println("special offer: " + shadowOf(dialog).getTitle());
		}
	}
}
