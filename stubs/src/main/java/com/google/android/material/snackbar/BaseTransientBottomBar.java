/*
 * Stand-in for Material's BaseTransientBottomBar, which no registry here serves: only the layout
 * view class that the forwarders take, a plain FrameLayout.
 */
package com.google.android.material.snackbar;

import android.content.Context;
import android.widget.FrameLayout;

public abstract class BaseTransientBottomBar {

    public static class SnackbarBaseLayout extends FrameLayout {

        public SnackbarBaseLayout(Context context) {
            super(context);
        }
    }
}
