/*
 * Gives typed access to waiting_layout, whose root FrameLayout is exposed both by getRoot and as
 * the public WaitingLayout1 field. bind casts the root, looks up the progress bar and the text by
 * id, and builds the binding only if both exist.
 */
package com.evravio.gamelib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evravio.gamelib.R;

public final class WaitingLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Not looked up by id; bind stores the root itself here.
   */
  @NonNull
  public final FrameLayout WaitingLayout1;

  @NonNull
  public final ProgressBar waitingProgressBar;

  @NonNull
  public final TextView waitingText;

  private WaitingLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout WaitingLayout1, @NonNull ProgressBar waitingProgressBar,
      @NonNull TextView waitingText) {
    this.rootView = rootView;
    this.WaitingLayout1 = WaitingLayout1;
    this.waitingProgressBar = waitingProgressBar;
    this.waitingText = waitingText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WaitingLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WaitingLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached; when attachToParent is true the root is added below, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.waiting_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WaitingLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // The cast runs before the lookups, so a root that is not a FrameLayout throws
      // ClassCastException first.
      FrameLayout root = (FrameLayout) rootView;

      // The progress bar is checked before the text, so with both missing the message names
      // waiting_progressBar.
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

      return new WaitingLayoutBinding((FrameLayout) rootView, root, waitingProgressBar,
          waitingText);
    }
    // id holds the failed lookup's id here, and getResourceName turns it into the name shown in
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
