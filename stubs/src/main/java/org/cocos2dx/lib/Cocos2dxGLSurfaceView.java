/*
 * Stand-in for the Cocos2d-x engine's GL view (the engine and its renderer are not rebuilt here):
 * a plain GLSurfaceView that inflates from layouts and draws nothing.
 */
package org.cocos2dx.lib;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.util.AttributeSet;

public class Cocos2dxGLSurfaceView extends GLSurfaceView {

    public Cocos2dxGLSurfaceView(Context context) {
        super(context);
    }

    public Cocos2dxGLSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
