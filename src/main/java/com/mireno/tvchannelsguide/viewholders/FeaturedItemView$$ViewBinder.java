/*
 * Fills FeaturedItemView's four view fields for ButterKnife and clears them again. bind looks each
 * id up in the source as a required view, so a layout that lacks one of them fails the bind with
 * the quoted field name in its message. castView then fits the view to the field's declared type.
 */
package com.mireno.tvchannelsguide.viewholders;

import android.view.View;

import butterknife.ButterKnife;

import com.mireno.tvchannelsguide.R;

public class FeaturedItemView$$ViewBinder<T extends FeaturedItemView> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.labelCat, "field 'labelCat'");
    target.labelCat = finder.castView(view, R.id.labelCat, "field 'labelCat'");
    view = finder.findRequiredView(source, R.id.ivMore, "field 'ivMore'");
    target.ivMore = finder.castView(view, R.id.ivMore, "field 'ivMore'");
    view = finder.findRequiredView(source, R.id.sliderLayout, "field 'sliderLayout'");
    target.sliderLayout = finder.castView(view, R.id.sliderLayout, "field 'sliderLayout'");
    view = finder.findRequiredView(source, R.id.pagerIndicator, "field 'pagerIndicator'");
    target.pagerIndicator = finder.castView(view, R.id.pagerIndicator, "field 'pagerIndicator'");
  }

  /**
   * Nulling the fields drops the holder's references to the slider and the other views.
   */
  @Override public void unbind(T target) {
    target.labelCat = null;
    target.ivMore = null;
    target.sliderLayout = null;
    target.pagerIndicator = null;
  }
}
