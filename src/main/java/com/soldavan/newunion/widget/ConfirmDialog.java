/*
 * Stores the context, title and text for subclasses and displays nothing itself; submit is public,
 * while cancel is reachable only from subclasses and the package.
 */
package com.soldavan.newunion.widget;

import android.content.Context;

/**
 * A question the user confirms or cancels; subclasses do the work in submit and cancel.
 */
public abstract class ConfirmDialog {

    protected Context context;
    protected String title;
    protected String content;

    public ConfirmDialog(Context context, String title, String content) {
        this.context = context;
        this.title = title;
        this.content = content;
    }

    protected abstract void cancel();

    public abstract void submit();
}
