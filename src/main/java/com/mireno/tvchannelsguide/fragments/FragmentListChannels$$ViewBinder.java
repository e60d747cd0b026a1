/*
 * Binds the target's listChannel field to the RecyclerView with id listChannel found in source,
 * and clears it on unbind.
 */
package com.mireno.tvchannelsguide.fragments;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.mireno.tvchannelsguide.R;

public class FragmentListChannels$$ViewBinder<T extends FragmentListChannels> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails if the view is absent, so the inflated layout must contain this id.
    view = finder.findRequiredView(source, R.id.listChannel, "field 'listChannel'");
    target.listChannel = finder.castView(view, R.id.listChannel, "field 'listChannel'");
  }

  @Override public void unbind(T target) {
    target.listChannel = null;
  }
}
