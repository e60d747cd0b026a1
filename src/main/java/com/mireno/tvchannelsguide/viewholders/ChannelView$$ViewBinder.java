/*
 * Connects ChannelView's image and name fields to their views for ButterKnife. bind looks up each
 * id in the source as a required view and casts it to the field's type, and unbind sets both
 * fields back to null.
 */
package com.mireno.tvchannelsguide.viewholders;

import android.view.View;

import butterknife.ButterKnife;

import com.mireno.tvchannelsguide.R;

public class ChannelView$$ViewBinder<T extends ChannelView> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ivChannel, "field 'ivChannel'");
    target.ivChannel = finder.castView(view, R.id.ivChannel, "field 'ivChannel'");
    view = finder.findRequiredView(source, R.id.labelChannelName, "field 'labelChannelName'");
    target.labelChannelName = finder.castView(view, R.id.labelChannelName, "field 'labelChannelName'");
  }

  @Override public void unbind(T target) {
    target.ivChannel = null;
    target.labelChannelName = null;
  }
}
