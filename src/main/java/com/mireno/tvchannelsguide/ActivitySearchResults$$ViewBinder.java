/*
 * Binds the view with id listResult from the source into the activity's listResult field, failing
 * if that view is absent, and clears the field again on unbind.
 */
package com.mireno.tvchannelsguide;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

public class ActivitySearchResults$$ViewBinder<T extends ActivitySearchResults> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.listResult, "field 'listResult'");
    target.listResult = finder.castView(view, R.id.listResult, "field 'listResult'");
  }

  @Override public void unbind(T target) {
    target.listResult = null;
  }
}
