/*
 * A Dialog with no title bar, placed by the gravity passed in. From onStart on, it is as wide as
 * its window can go and as tall as its content.
 */
package com.solrinix.genesis_core.view;

import android.app.Dialog;
import android.content.Context;
import android.view.ViewGroup;
import android.view.Window;

/**
 * The library's plain dialog: no title bar, as wide as the screen allows, placed by the gravity
 * given (the app always passes Gravity.CENTER). The theme is the activity's dialog theme.
 */
public class BoldDialog extends Dialog {
    public BoldDialog(Context ctx, int gravity) {
        super(ctx);
        // A window feature must be requested before any content is set, which is why this runs in
        // the constructor.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = getWindow();
        if (window != null) {
            window.setGravity(gravity);
        }
    }

    /** The width is applied once the content is set; before that, Android lays it out as wrap-content. */
    @Override
    protected void onStart() {
        super.onStart();
        Window window = getWindow();
        if (window != null) {
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }
}
