/*
 * App start: the launcher activity shows activity_game, through its binding, as its content.
 */
package com.nuclear.gjwow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.view.ViewGroup;

import com.evravio.gamelib.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GameActivityTest {

    @Test
    public void startShowsActivityGame() {
        // setup() takes the activity through create, start and resume, so its content view is in
        // place.
        GameActivity activity = Robolectric.buildActivity(GameActivity.class).setup().get();
        ViewGroup content = activity.findViewById(android.R.id.content);
        // Exactly one child is the layout root shown through the binding.
        assertEquals(1, content.getChildCount());
        int[] ids = {R.id.GameApp_Cocos2dxEditText, R.id.GameApp_Cocos2dxGLSurfaceView,
                R.id.GameApp_LogoRelativeLayout, R.id.GameApp_WaitingFrameLayout,
                R.id.game_activity_logo, R.id.loading_game_textView, R.id.loading_game_textView1,
                R.id.videoContainer, R.id.videoMask, R.id.waiting_progressBar, R.id.waiting_text};
        for (int id : ids) {
            // The message is the id's resource entry name, so a failure names the view that is
            // missing.
            assertNotNull(content.getResources().getResourceEntryName(id), content.findViewById(id));
        }
    }
}
