/*
 * Keeps at most one non-cancelable "Loading..." ProgressDialog. showprogress first hides any
 * earlier dialog, so two calls in a row never stack popups. hideprogress dismisses the current
 * dialog and forgets it, and does nothing when none is showing.
 */
package valbevio.com.myapplication.Data;

import android.app.Activity;
import android.app.ProgressDialog;

/**
 * One modal progress popup, shown over an activity while it waits.
 */
public class loadpopup {
    private static loadpopup instance;
    ProgressDialog dialog;

    public static loadpopup getInstance() {
        if (instance == null) {
            instance = new loadpopup();
        }
        return instance;
    }

    public void showprogress(Activity activity) {
        hideprogress();
        dialog = new ProgressDialog(activity);
        dialog.setMessage("Loading...");
        dialog.setCancelable(false);
        dialog.show();
    }

    public void hideprogress() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = null;
    }
}
