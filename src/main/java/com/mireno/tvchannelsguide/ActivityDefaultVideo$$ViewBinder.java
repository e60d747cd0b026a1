/*
 * Binds the activity's videoView field to the view with id videoView found in the given source,
 * casting it to the field's type; unbind sets the field back to null.
 */
package com.mireno.tvchannelsguide;

import android.view.View;

import butterknife.ButterKnife;

public class ActivityDefaultVideo$$ViewBinder<T extends ActivityDefaultVideo> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.videoView, "field 'videoView'");
    target.videoView = finder.castView(view, R.id.videoView, "field 'videoView'");
  }

  @Override public void unbind(T target) {
    target.videoView = null;
  }
}
