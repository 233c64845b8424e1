/*
 * Gives typed access to the views of logo_layout. inflate builds the tree and passes its root to
 * bind, which checks seven children by id and then builds the binding through the private
 * constructor. The root is itself a RelativeLayout and is stored twice: once as the private root
 * returned by getRoot, and once as the public RelativeLayout1 field, with no separate lookup for
 * it.
 */
package com.evravio.gamelib.databinding;

import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evravio.gamelib.R;
import com.nuclear.view.WorldVideoView;

public final class LogoLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Same object as rootView; bind passes the cast root for both.
   */
  @NonNull
  public final RelativeLayout RelativeLayout1;

  @NonNull
  public final ProgressBar assetsUnzipProgress;

  @NonNull
  public final TextView assetsUnzipTextView;

  @NonNull
  public final ImageView imageViewLogo;

  @NonNull
  public final ProgressBar progressBar1;

  @NonNull
  public final SurfaceView surfaceView1;

  @NonNull
  public final TextView textView1;

  @NonNull
  public final WorldVideoView worldvideoview;

  /**
   * Reachable only from bind, so each argument has already been found non-null.
   */
  private LogoLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout RelativeLayout1, @NonNull ProgressBar assetsUnzipProgress,
      @NonNull TextView assetsUnzipTextView, @NonNull ImageView imageViewLogo,
      @NonNull ProgressBar progressBar1, @NonNull SurfaceView surfaceView1,
      @NonNull TextView textView1, @NonNull WorldVideoView worldvideoview) {
    this.rootView = rootView;
    this.RelativeLayout1 = RelativeLayout1;
    this.assetsUnzipProgress = assetsUnzipProgress;
    this.assetsUnzipTextView = assetsUnzipTextView;
    this.imageViewLogo = imageViewLogo;
    this.progressBar1 = progressBar1;
    this.surfaceView1 = surfaceView1;
    this.textView1 = textView1;
    this.worldvideoview = worldvideoview;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LogoLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LogoLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false here; attaching, if asked for, happens below through addView, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.logo_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LogoLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // The cast comes before any lookup, so a root of another type fails with ClassCastException
      // before a missing child can be reported.
      RelativeLayout root = (RelativeLayout) rootView;

      // Lookups run in this order; when several children are missing, the first one here is the
      // one named in the exception.
      id = R.id.assetsUnzipProgress;
      ProgressBar assetsUnzipProgress = ViewBindings.findChildViewById(rootView, id);
      if (assetsUnzipProgress == null) {
        break missingId;
      }

      id = R.id.assets_unzip_textView;
      TextView assetsUnzipTextView = ViewBindings.findChildViewById(rootView, id);
      if (assetsUnzipTextView == null) {
        break missingId;
      }

      id = R.id.imageView_logo;
      ImageView imageViewLogo = ViewBindings.findChildViewById(rootView, id);
      if (imageViewLogo == null) {
        break missingId;
      }

      id = R.id.progressBar1;
      ProgressBar progressBar1 = ViewBindings.findChildViewById(rootView, id);
      if (progressBar1 == null) {
        break missingId;
      }

      id = R.id.surfaceView1;
      SurfaceView surfaceView1 = ViewBindings.findChildViewById(rootView, id);
      if (surfaceView1 == null) {
        break missingId;
      }

      id = R.id.textView1;
      TextView textView1 = ViewBindings.findChildViewById(rootView, id);
      if (textView1 == null) {
        break missingId;
      }

      // Assigned to a WorldVideoView, so the view under this id must be of that type or the
      // assignment throws ClassCastException.
      id = R.id.worldvideoview;
      WorldVideoView worldvideoview = ViewBindings.findChildViewById(rootView, id);
      if (worldvideoview == null) {
        break missingId;
      }

      return new LogoLayoutBinding((RelativeLayout) rootView, root, assetsUnzipProgress,
          assetsUnzipTextView, imageViewLogo, progressBar1, surfaceView1, textView1, worldvideoview);
    }
    // Reached only by a break, when id holds the failing lookup's id; that id is turned into its
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
