/*
 * Stand-in for Material's AppBarLayout, which no registry here serves: a plain LinearLayout.
 */
package com.google.android.material.appbar;

import android.content.Context;
import android.widget.LinearLayout;

public class AppBarLayout extends LinearLayout {

    public AppBarLayout(Context context) {
        super(context);
    }
}
