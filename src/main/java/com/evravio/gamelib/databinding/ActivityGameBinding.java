/*
 * Gives typed access to the views of the activity_game layout. The inflate overloads build the
 * view tree from that layout and hand its root to bind. bind finds each required child by id and
 * passes them all to the private constructor, so every public field is set once and is never null
 * afterwards. A binding is produced only when all eleven children exist; otherwise bind throws
 * before construction. The root must be a FrameLayout, and getRoot returns it.
 */
package com.evravio.gamelib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evravio.gamelib.R;

import org.cocos2dx.lib.Cocos2dxEditText;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;

public final class ActivityGameBinding implements ViewBinding {
  /**
   * Top of the inflated or supplied tree; it is kept private and exposed only through getRoot.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Each of the public fields from here on keeps the child view that bind located under the root
   * for its id.
   */
  @NonNull
  public final Cocos2dxEditText GameAppCocos2dxEditText;

  @NonNull
  public final Cocos2dxGLSurfaceView GameAppCocos2dxGLSurfaceView;

  @NonNull
  public final RelativeLayout GameAppLogoRelativeLayout;

  @NonNull
  public final FrameLayout GameAppWaitingFrameLayout;

  @NonNull
  public final ImageView gameActivityLogo;

  @NonNull
  public final TextView loadingGameTextView;

  @NonNull
  public final TextView loadingGameTextView1;

  @NonNull
  public final FrameLayout videoContainer;

  @NonNull
  public final FrameLayout videoMask;

  @NonNull
  public final ProgressBar waitingProgressBar;

  @NonNull
  public final TextView waitingText;

  /**
   * Private so that instances come only from bind, after every view has been checked to be
   * non-null.
   */
  private ActivityGameBinding(@NonNull FrameLayout rootView,
      @NonNull Cocos2dxEditText GameAppCocos2dxEditText,
      @NonNull Cocos2dxGLSurfaceView GameAppCocos2dxGLSurfaceView,
      @NonNull RelativeLayout GameAppLogoRelativeLayout,
      @NonNull FrameLayout GameAppWaitingFrameLayout, @NonNull ImageView gameActivityLogo,
      @NonNull TextView loadingGameTextView, @NonNull TextView loadingGameTextView1,
      @NonNull FrameLayout videoContainer, @NonNull FrameLayout videoMask,
      @NonNull ProgressBar waitingProgressBar, @NonNull TextView waitingText) {
    this.rootView = rootView;
    this.GameAppCocos2dxEditText = GameAppCocos2dxEditText;
    this.GameAppCocos2dxGLSurfaceView = GameAppCocos2dxGLSurfaceView;
    this.GameAppLogoRelativeLayout = GameAppLogoRelativeLayout;
    this.GameAppWaitingFrameLayout = GameAppWaitingFrameLayout;
    this.gameActivityLogo = gameActivityLogo;
    this.loadingGameTextView = loadingGameTextView;
    this.loadingGameTextView1 = loadingGameTextView1;
    this.videoContainer = videoContainer;
    this.videoMask = videoMask;
    this.waitingProgressBar = waitingProgressBar;
    this.waitingText = waitingText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGameBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form: no parent and no attaching, so the root is inflated on its own.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching is asked for, and then adds the root by
    // hand; the parent still supplies layout parameters. A true attachToParent needs a non-null
    // parent, because addView is called on it.
    View root = inflater.inflate(R.layout.activity_game, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // A freshly inflated tree goes through the same checks as a view bound directly.
    return bind(root);
  }

  /**
   * Checks the required views in a fixed order. When several are missing, the exception names the
   * first one in this order; for example, if both videoMask and waiting_text are absent, the
   * message names videoMask.
   */
  @NonNull
  public static ActivityGameBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // id is reassigned before each lookup, so on any break it holds the id that failed.
    missingId: {
      id = R.id.GameApp_Cocos2dxEditText;
      Cocos2dxEditText GameAppCocos2dxEditText = ViewBindings.findChildViewById(rootView, id);
      if (GameAppCocos2dxEditText == null) {
        break missingId;
      }

      id = R.id.GameApp_Cocos2dxGLSurfaceView;
      Cocos2dxGLSurfaceView GameAppCocos2dxGLSurfaceView = ViewBindings.findChildViewById(rootView, id);
      if (GameAppCocos2dxGLSurfaceView == null) {
        break missingId;
      }

      id = R.id.GameApp_LogoRelativeLayout;
      RelativeLayout GameAppLogoRelativeLayout = ViewBindings.findChildViewById(rootView, id);
      if (GameAppLogoRelativeLayout == null) {
        break missingId;
      }

      id = R.id.GameApp_WaitingFrameLayout;
      FrameLayout GameAppWaitingFrameLayout = ViewBindings.findChildViewById(rootView, id);
      if (GameAppWaitingFrameLayout == null) {
        break missingId;
      }

      id = R.id.game_activity_logo;
      ImageView gameActivityLogo = ViewBindings.findChildViewById(rootView, id);
      if (gameActivityLogo == null) {
        break missingId;
      }

      id = R.id.loading_game_textView;
      TextView loadingGameTextView = ViewBindings.findChildViewById(rootView, id);
      if (loadingGameTextView == null) {
        break missingId;
      }

      id = R.id.loading_game_textView1;
      TextView loadingGameTextView1 = ViewBindings.findChildViewById(rootView, id);
      if (loadingGameTextView1 == null) {
        break missingId;
      }

      id = R.id.videoContainer;
      FrameLayout videoContainer = ViewBindings.findChildViewById(rootView, id);
      if (videoContainer == null) {
        break missingId;
      }

      id = R.id.videoMask;
      FrameLayout videoMask = ViewBindings.findChildViewById(rootView, id);
      if (videoMask == null) {
        break missingId;
      }

      id = R.id.waiting_progressBar;
      ProgressBar waitingProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (waitingProgressBar == null) {
        break missingId;
      }

      id = R.id.waiting_text;
      TextView waitingText = ViewBindings.findChildViewById(rootView, id);
      if (waitingText == null) {
        break missingId;
      }

      // All lookups passed. The cast throws ClassCastException if the root is not a FrameLayout,
      // and it is checked only here, after the child lookups.
      return new ActivityGameBinding((FrameLayout) rootView, GameAppCocos2dxEditText,
          GameAppCocos2dxGLSurfaceView, GameAppLogoRelativeLayout, GameAppWaitingFrameLayout,
          gameActivityLogo, loadingGameTextView, loadingGameTextView1, videoContainer, videoMask,
          waitingProgressBar, waitingText);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
