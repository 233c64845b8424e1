/*
 * Stand-in for androidx ViewPager2, which no registry here serves: a ViewGroup that lays its
 * children over its whole area.
 */
package androidx.viewpager2.widget;

import android.content.Context;
import android.view.ViewGroup;

public class ViewPager2 extends ViewGroup {

    public ViewPager2(Context context) {
        super(context);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).layout(0, 0, r - l, b - t);
        }
    }
}
