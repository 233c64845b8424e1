/*
 * Stand-in for Material's TextInputLayout, which no registry here serves: a plain LinearLayout.
 */
package com.google.android.material.textfield;

import android.content.Context;
import android.widget.LinearLayout;

public class TextInputLayout extends LinearLayout {

    public TextInputLayout(Context context) {
        super(context);
    }
}
