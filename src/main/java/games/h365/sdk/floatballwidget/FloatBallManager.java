/*
 * The floating menu ball shown over the game: a round "Menu" ball docked at an edge and a
 * ten-item menu beside it, built in code inside a full-screen overlay that passes other touches
 * through. One shared instance; calls made before init do nothing.
 */
package games.h365.sdk.floatballwidget;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import games.h365.sdk.R;
import games.h365.sdk.floatballwidget.floatball.FloatBallConfig;
import games.h365.sdk.floatballwidget.utils.DensityUtil;

import static android.view.ViewGroup.LayoutParams.MATCH_PARENT;
import static android.view.ViewGroup.LayoutParams.WRAP_CONTENT;

/**
 * Holds its views in fields, so every method works on the overlay built by the latest init.
 */
public class FloatBallManager {

    public interface OnFloatBallClickListener {
        void onClick();
    }

    public interface OnFloatBallItemClickListener {
        void onClick(View itemView, int position);
    }

    /**
     * Created eagerly when the class loads; getInstance always returns this one object.
     */
    private static final FloatBallManager INSTANCE = new FloatBallManager();
    /**
     * Array order is the position passed to the item listener: index 0 is balance, index 7
     * notifications, 10 items in all.
     */
    private static final int[] LABELS = {R.string.float_ball_balance, R.string.float_ball_top_up,
            R.string.float_ball_transactions, R.string.float_ball_change_password, R.string.float_ball_faq,
            R.string.float_ball_live_chat, R.string.float_ball_notices, R.string.float_ball_notifications,
            R.string.float_ball_telegram, R.string.float_ball_discord};
    /**
     * Indexes into LABELS; if labels are reordered, these must move with them.
     */
    private static final int BALANCE = 0, NOTIFICATIONS = 7;

    private Activity activity;
    private FrameLayout overlay;
    private LinearLayout menu;
    private TextView[] items;
    private TextView badge;
    private OnFloatBallClickListener ballListener;
    private OnFloatBallItemClickListener itemListener;

    public static FloatBallManager getInstance() {
        return INSTANCE;
    }

    public void init(Activity activity, FloatBallConfig config) {
        // Re-initialising detaches the previous overlay, so only one is ever attached; the new one
        // appears only after show().
        if (overlay != null && overlay.getParent() != null) ((ViewGroup) overlay.getParent()).removeView(overlay);
        this.activity = activity;
        // Placement comes from the enum name: the prefix picks the side, the suffix the vertical
        // place; RIGHT_CENTER gives RIGHT with CENTER_VERTICAL, and LEFT_BOTTOM falls through to
        // BOTTOM.
        String name = config.gravity.name();
        boolean left = name.startsWith("LEFT");
        int gravity = (left ? Gravity.LEFT : Gravity.RIGHT) | (name.endsWith("TOP") ? Gravity.TOP
                : name.endsWith("CENTER") ? Gravity.CENTER_VERTICAL : Gravity.BOTTOM);
        // At density 2.0 this is (int)(8 × 2 + 0.5) = 16 px.
        int pad = DensityUtil.dip2px(activity, 8);
        overlay = new FrameLayout(activity); // not clickable: touches outside its children reach the game

        TextView ball = new TextView(activity);
        ball.setText(R.string.float_ball_menu);
        ball.setTextColor(Color.WHITE);
        ball.setTextSize(12);
        ball.setGravity(Gravity.CENTER);
        GradientDrawable oval = new GradientDrawable();
        oval.setShape(GradientDrawable.OVAL);
        oval.setColor(0xFF3F51B5);
        ball.setBackground(oval);
        // The ball is shifted half its size past the edge right away; with size 120 on the left,
        // translationX is −60.
        if (config.hideHalfLater) ball.setTranslationX(left ? -config.size / 2f : config.size / 2f);
        // The listener runs first, then the menu toggles between shown and gone.
        ball.setOnClickListener(v -> {
            if (ballListener != null) ballListener.onClick();
            menu.setVisibility(menu.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
        });
        overlay.addView(ball, new FrameLayout.LayoutParams(config.size, config.size, gravity));

        menu = new LinearLayout(activity);
        menu.setOrientation(LinearLayout.VERTICAL);
        menu.setBackgroundColor(0xEE303030);
        menu.setVisibility(View.GONE);
        items = new TextView[LABELS.length];
        for (int i = 0; i < LABELS.length; i++) {
            // A final copy of i, so each item reports its own LABELS index.
            final int position = i;
            items[i] = new TextView(activity);
            items[i].setText(LABELS[i]);
            items[i].setTextColor(Color.WHITE);
            items[i].setPadding(pad * 2, pad, pad * 2, pad);
            items[i].setOnClickListener(v -> {
                if (itemListener != null) itemListener.onClick(v, position);
            });
            // Every item except notifications becomes a row of the menu directly.
            if (i != NOTIFICATIONS) {
                menu.addView(items[i]);
                continue;
            }
            // the notifications row also holds the red unread-count badge
            LinearLayout row = new LinearLayout(activity);
            row.setGravity(Gravity.CENTER_VERTICAL);
            row.addView(items[i]);
            badge = new TextView(activity);
            badge.setTextColor(Color.WHITE);
            badge.setTextSize(10);
            badge.setPadding(pad / 2, 0, pad / 2, 0);
            GradientDrawable red = new GradientDrawable();
            red.setCornerRadius(pad);
            red.setColor(Color.RED);
            badge.setBackground(red);
            badge.setVisibility(View.GONE);
            row.addView(badge);
            menu.addView(row);
        }
        FrameLayout.LayoutParams menuParams = new FrameLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT, gravity);
        // A margin equal to the ball size places the menu beside the ball on the same side, at the
        // same vertical gravity.
        if (left) menuParams.leftMargin = config.size; else menuParams.rightMargin = config.size;
        overlay.addView(menu, menuParams);
    }

    public void show() {
        // Before init there is nothing to show, so the call is ignored.
        if (overlay == null) return;
        // Attached only the first time after an init; later calls only make it visible again.
        if (overlay.getParent() == null) activity.addContentView(overlay, new ViewGroup.LayoutParams(MATCH_PARENT, MATCH_PARENT));
        overlay.setVisibility(View.VISIBLE);
    }

    public void setOnFloatBallClickListener(OnFloatBallClickListener listener) {
        ballListener = listener;
    }

    public void setOnFloatBallItemClickListener(OnFloatBallItemClickListener listener) {
        itemListener = listener;
    }

    public void updateHCoinsBalanceText(String text) {
        // Before init the items are missing, so the update is dropped rather than kept for later.
        if (items == null) return;
        // The label is rebuilt from its resource each time, so repeated calls replace the suffix
        // instead of appending: text "120" gives the balance label followed by ": 120".
        items[BALANCE].setText(activity.getString(LABELS[BALANCE]) + ": " + text);
    }

    public void setNotificationItemRedDot(int count) {
        if (badge == null) return;
        badge.setText(String.valueOf(count));
        // A count of zero or less hides the badge, although its text is still updated.
        badge.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
    }
}
