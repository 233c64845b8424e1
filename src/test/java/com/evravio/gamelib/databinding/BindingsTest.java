/*
 * The four view bindings: inflate sets every public field to the view with the matching id, a
 * missing view is named in the exception (the first in lookup order), and a wrong root fails first.
 */
package com.evravio.gamelib.databinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import com.evravio.gamelib.R;

import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BindingsTest {
    private final LayoutInflater inflater = LayoutInflater.from(RuntimeEnvironment.getApplication());

    @Test
    public void inflateSetsEveryFieldToItsView() throws Exception {
        // All four bindings are inflated from real layouts, so every public field should already
        // point at an attached view.
        ViewBinding[] bindings = {ActivityGameBinding.inflate(inflater),
                LogoLayoutBinding.inflate(inflater), QuantaActivityMainBinding.inflate(inflater),
                WaitingLayoutBinding.inflate(inflater)};
        for (ViewBinding binding : bindings) {
            // getFields returns only public fields, which are the binding's view fields.
            for (Field field : binding.getClass().getFields()) {
                View view = (View) field.get(binding);
                // The field name is the failure message, so a mismatch names the field that is
                // wrong.
                assertSame(field.getName(), view, binding.getRoot().findViewById(idFor(field)));
            }
        }
    }

    @Test
    public void missingViewNamesTheFirstInLookupOrder() {
        ActivityGameBinding game = ActivityGameBinding.inflate(inflater);
        // Two views are removed, so the error message shows which one bind looks up first:
        // videoMask comes before waitingText.
        remove(game.waitingText);
        remove(game.videoMask);
        assertMissing("videoMask", () -> ActivityGameBinding.bind(game.getRoot()));
        LogoLayoutBinding logo = LogoLayoutBinding.inflate(inflater);
        remove(logo.worldvideoview);
        remove(logo.imageViewLogo);
        // The expected name is the layout id, with its underscore, not the field name.
        assertMissing("imageView_logo", () -> LogoLayoutBinding.bind(logo.getRoot()));
    }

    @Test
    public void waitingLayoutRootOfOtherTypeFailsBeforeLookups() {
        // The root is the wrong type, so this fails with ClassCastException instead of a
        // missing-view NullPointerException.
        assertThrows(ClassCastException.class,
                () -> WaitingLayoutBinding.bind(new LinearLayout(RuntimeEnvironment.getApplication())));
    }

    private static int idFor(Field field) throws IllegalAccessException {
        for (Field id : R.id.class.getFields()) {
            // Underscores are dropped and case is ignored: the id imageView_logo becomes
            // "imageviewlogo", which matches the field imageViewLogo.
            if (id.getName().replace("_", "").equalsIgnoreCase(field.getName())) {
                return id.getInt(null);
            }
        }
        throw new AssertionError("no R.id for " + field.getName());
    }

    /**
     * The view must be attached to a ViewGroup parent.
     */
    private static void remove(View view) {
        ((ViewGroup) view.getParent()).removeView(view);
    }

    private static void assertMissing(String name, org.junit.function.ThrowingRunnable bind) {
        NullPointerException e = assertThrows(NullPointerException.class, bind);
        // The message carries the package name com.nuclear.gjwow, not the binding's own package.
        assertEquals("Missing required view with ID: com.nuclear.gjwow:id/" + name, e.getMessage());
    }
}
