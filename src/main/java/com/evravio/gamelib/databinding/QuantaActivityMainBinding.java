/*
 * Gives typed access to the views of quanta_activity_main. inflate builds the tree and hands the
 * root to bind, which checks four children in order and only then constructs the binding. The root
 * must be a FrameLayout, and any missing child ends in an exception that names it.
 */
package com.evravio.gamelib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evravio.gamelib.R;

public final class QuantaActivityMainBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RelativeLayout TestRelativeLayout;

  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final TextView testCdnIp;

  @NonNull
  public final TextView testMyIp;

  /**
   * Private, so instances come only from bind, with all four views present.
   */
  private QuantaActivityMainBinding(@NonNull FrameLayout rootView,
      @NonNull RelativeLayout TestRelativeLayout, @NonNull RelativeLayout container,
      @NonNull TextView testCdnIp, @NonNull TextView testMyIp) {
    this.rootView = rootView;
    this.TestRelativeLayout = TestRelativeLayout;
    this.container = container;
    this.testCdnIp = testCdnIp;
    this.testMyIp = testMyIp;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QuantaActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QuantaActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand below rather than by the inflater; a true attachToParent requires
    // a non-null parent.
    View root = inflater.inflate(R.layout.quanta_activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QuantaActivityMainBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // Checked first, so if this view and a later one are both absent, the exception names
      // TestRelativeLayout.
      id = R.id.TestRelativeLayout;
      RelativeLayout TestRelativeLayout = ViewBindings.findChildViewById(rootView, id);
      if (TestRelativeLayout == null) {
        break missingId;
      }

      id = R.id.container;
      RelativeLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.testCdnIp;
      TextView testCdnIp = ViewBindings.findChildViewById(rootView, id);
      if (testCdnIp == null) {
        break missingId;
      }

      id = R.id.testMyIp;
      TextView testMyIp = ViewBindings.findChildViewById(rootView, id);
      if (testMyIp == null) {
        break missingId;
      }

      // The root's type is checked only by this cast, after all children were found.
      return new QuantaActivityMainBinding((FrameLayout) rootView, TestRelativeLayout, container,
          testCdnIp, testMyIp);
    }
    // id keeps the value from the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
