/*
 * Binds the target's listItem field to the RecyclerView with id listItem found in source, and
 * clears it on unbind.
 */
package com.mireno.tvchannelsguide.fragments;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.mireno.tvchannelsguide.R;

public class FragmentHome$$ViewBinder<T extends FragmentHome> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails if the view is absent, so the layout must contain this id.
    view = finder.findRequiredView(source, R.id.listItem, "field 'listItem'");
    target.listItem = finder.castView(view, R.id.listItem, "field 'listItem'");
  }

  @Override public void unbind(T target) {
    target.listItem = null;
  }
}
