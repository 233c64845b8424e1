/*
 * The video view of logo_layout, where the game plays its opening video.
 */
package com.nuclear.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.VideoView;

public class WorldVideoView extends VideoView {

    public WorldVideoView(Context context) {
        super(context);
    }

    public WorldVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
