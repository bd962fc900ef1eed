/*
 * Looks up both views in the source and casts them into the activity's fields. A missing id makes
 * findRequiredView throw, with the quoted field name in its message, and unbind clears the same
 * two fields.
 */
package com.belrivio.bookworm.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.belrivio.bookworm.R;

/**
 * Binds the tab indicator and the pager of MainActivity.
 */
public class MainActivity$$ViewBinder<T extends MainActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.indicator, "field 'mIndicator'");
    target.mIndicator = finder.castView(view, R.id.indicator, "field 'mIndicator'");
    view = finder.findRequiredView(source, R.id.viewpager, "field 'mViewPager'");
    target.mViewPager = finder.castView(view, R.id.viewpager, "field 'mViewPager'");
  }

  @Override
  public void unbind(T target) {
    target.mIndicator = null;
    target.mViewPager = null;
  }
}
