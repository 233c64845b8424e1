/*
 * The API forwarders: each call reaches the framework method on the view or loader it is given.
 */
package androidx.tracing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.view.contentcapture.ViewNode;

import androidx.media3.ui.DefaultTimeBar;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.snackbar.BaseTransientBottomBar;
import com.google.android.material.textfield.TextInputLayout;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Robolectric supplies the Android framework on the JVM, so real Material, media3 and ViewPager2
 * views can be built.
 */
@RunWith(RobolectricTestRunner.class)
public class ForwardersTest {
    /**
     * Every view here is built on the application context, with no activity or window.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void forwardsToViewsAndLoader() {
        TextInputLayout input = new TextInputLayout(context);
        // The expected value is the text input layout's own autofill id.
        assertEquals(input.getAutofillId(), Trace$$ExternalSyntheticApiModelOutline0.m(input));
        // A bare snackbar layout is expected to give null.
        assertNull(Trace$$ExternalSyntheticApiModelOutline0.m(
                new BaseTransientBottomBar.SnackbarBaseLayout(context)));
        ClassLoader parent = getClass().getClassLoader();
        // The assertion compares by identity: the parent must be this test's own class loader
        // object.
        assertSame(parent, Trace$$ExternalSyntheticApiModelOutline0.m("", parent).getParent());
        DefaultTimeBar bar = new DefaultTimeBar(context);
        // This is one 10 by 20 rectangle at the origin. Rect and List compare by value, so the
        // time bar's list does not have to be the same object.
        List<Rect> rects = List.of(new Rect(0, 0, 10, 20));
        Trace$$ExternalSyntheticApiModelOutline0.m(bar, rects);
        assertEquals(rects, bar.getSystemGestureExclusionRects());
        AppBarLayout appBar = new AppBarLayout(context);
        Trace$$ExternalSyntheticApiModelOutline0.m(appBar, true);
        // The flag is read back from the app bar itself.
        assertTrue(appBar.isKeyboardNavigationCluster());
    }

    @Test
    public void autofillStructureAndVirtualStructureStayApart() {
        TextInputLayout input = new TextInputLayout(context);
        // Two separate structures wrap the same input layout, so whatever one call writes cannot
        // show up in the other's node.
        ViewNode.ViewStructureImpl virtual = new ViewNode.ViewStructureImpl(input);
        Trace$$ExternalSyntheticApiModelOutline0.m$1(input, virtual, 0);
        // In this case the node is expected to keep no class name.
        assertNull(virtual.getNode().getClassName());
        ViewNode.ViewStructureImpl structure = new ViewNode.ViewStructureImpl(input);
        Trace$$ExternalSyntheticApiModelOutline0.m(input, structure, 0);
        // This structure is expected to name android.widget.LinearLayout as its class.
        assertEquals("android.widget.LinearLayout", structure.getNode().getClassName());
    }

    @Test
    public void savedAttributeDataIsVisibleInTheSourceMap() {
        ViewPager2 pager = new ViewPager2(context);
        // Both statics are global to every View in the process, so they are saved first.
        boolean debug = View.sDebugViewAttributes;
        String debugPackage = View.sDebugViewAttributesApplicationPackage;
        // Per-attribute source data is kept only while these debug settings allow it for this
        // package.
        View.sDebugViewAttributes = true;
        View.sDebugViewAttributesApplicationPackage = context.getPackageName();
        try {
            // The styleable lists only alpha, so the typed array has a single index, 0, and it
            // holds "0.5".
            AttributeSet attrs = Robolectric.buildAttributeSet()
                    .addAttribute(android.R.attr.alpha, "0.5").build();
            int[] styleable = {android.R.attr.alpha};
            TypedArray array = context.obtainStyledAttributes(attrs, styleable);
            Trace$$ExternalSyntheticApiModelOutline0.m(pager, context, styleable, attrs, array, 0, 0);
            assertTrue(pager.getAttributeSourceResourceMap().containsKey(android.R.attr.alpha));
        } finally {
            View.sDebugViewAttributes = debug;
            View.sDebugViewAttributesApplicationPackage = debugPackage;
        }
    }
}
