// Stand-in for the maker's common library (com.lt.pms.commonlibrary), which no registry serves.
package com.lt.pms.commonlibrary.views;

import android.app.ProgressDialog;
import android.content.Context;

/** Shows a spinning progress dialog with a message. */
public class LoadingProgress {

    public static ProgressDialog showProgress(Context context, String message) {
        return showProgress(context, message, true);
    }

    public static ProgressDialog showProgress(Context context, String message, boolean cancelable) {
        ProgressDialog dialog = new ProgressDialog(context);
        dialog.setMessage(message);
        dialog.setCancelable(cancelable);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        return dialog;
    }
}
