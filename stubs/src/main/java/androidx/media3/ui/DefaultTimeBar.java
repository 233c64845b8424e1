/*
 * Stand-in for Media3's DefaultTimeBar, which no registry here serves: a plain View.
 */
package androidx.media3.ui;

import android.content.Context;
import android.view.View;

public class DefaultTimeBar extends View {

    public DefaultTimeBar(Context context) {
        super(context);
    }
}
