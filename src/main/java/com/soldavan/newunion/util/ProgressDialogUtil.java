/*
 * Wraps a single ProgressDialog that shows a loading message and cannot be cancelled by touching
 * outside it. show can be called repeatedly and reuses the same dialog, and dismiss does nothing
 * before the first show.
 */
package com.soldavan.newunion.util;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * ProgressDialog工具类，用来显示正在加载...
 */
public class ProgressDialogUtil {

    private Context context;
    private ProgressDialog dialog;

    public ProgressDialogUtil(Context context) {
        this.context = context;
    }

    public void show() {
        // The dialog is created only on the first show, using the Context given to the
        // constructor.
        if (dialog == null) {
            dialog = new ProgressDialog(context);
            dialog.setMessage("正在加载...");
            dialog.setCanceledOnTouchOutside(false);
        }
        dialog.show();
    }

    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

}
