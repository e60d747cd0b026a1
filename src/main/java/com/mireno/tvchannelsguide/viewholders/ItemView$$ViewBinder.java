/*
 * Binds ItemView's title label, more button and nested list for ButterKnife. Each id is looked up
 * as a required view in the source and cast to its field's type, and unbind nulls the three
 * fields.
 */
package com.mireno.tvchannelsguide.viewholders;

import android.view.View;

import butterknife.ButterKnife;

import com.mireno.tvchannelsguide.R;

public class ItemView$$ViewBinder<T extends ItemView> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.labelCat, "field 'labelCat'");
    target.labelCat = finder.castView(view, R.id.labelCat, "field 'labelCat'");
    view = finder.findRequiredView(source, R.id.ivMore, "field 'ivMore'");
    target.ivMore = finder.castView(view, R.id.ivMore, "field 'ivMore'");
    view = finder.findRequiredView(source, R.id.listCat, "field 'listCat'");
    target.listCat = finder.castView(view, R.id.listCat, "field 'listCat'");
  }

  @Override public void unbind(T target) {
    target.labelCat = null;
    target.ivMore = null;
    target.listCat = null;
  }
}
