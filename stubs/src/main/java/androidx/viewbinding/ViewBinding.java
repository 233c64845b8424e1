/*
 * Stand-in for the androidx viewbinding library's ViewBinding, which no registry here serves: the
 * one member the generated bindings implement.
 */
package androidx.viewbinding;

import android.view.View;

import androidx.annotation.NonNull;

public interface ViewBinding {
    @NonNull
    View getRoot();
}
