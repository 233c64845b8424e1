/*
 * Size in pixels, half-hiding and docking side of the float ball that FloatBallManager builds.
 */
package games.h365.sdk.floatballwidget.floatball;

public class FloatBallConfig {

    public enum Gravity { LEFT_TOP, LEFT_CENTER, LEFT_BOTTOM, RIGHT_TOP, RIGHT_CENTER, RIGHT_BOTTOM }

    public final int size;
    public final boolean hideHalfLater;
    public final Gravity gravity;

    public FloatBallConfig(int size, boolean hideHalfLater, Gravity gravity) {
        this.size = size;
        this.hideHalfLater = hideHalfLater;
        this.gravity = gravity;
    }
}
