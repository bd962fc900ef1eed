/*
 * Binds QBookListActivity's pager, indicator and layout fields to their views by resource id, and
 * nulls all three again in unbind.
 */
package com.belrivio.bookworm.ui.bookCity.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.belrivio.bookworm.R;
import com.belrivio.bookworm.view.RVPIndicator;

public class QBookListActivity$$ViewBinder<T extends QBookListActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails if the id is absent from source. The quoted string names the field in
    // that failure message.
    view = finder.findRequiredView(source, R.id.viewpager, "field 'mviewpager'");
    target.mviewpager = finder.castView(view, R.id.viewpager, "field 'mviewpager'");
    view = finder.findRequiredView(source, R.id.indicator, "field 'mIndicator'");
    target.mIndicator = finder.castView(view, R.id.indicator, "field 'mIndicator'");
    view = finder.findRequiredView(source, R.id.ll_layout1, "field 'll_layout1'");
    target.ll_layout1 = finder.castView(view, R.id.ll_layout1, "field 'll_layout1'");
  }

  @Override
  public void unbind(T target) {
    // Clears the references so the activity no longer holds its views after unbinding.
    target.mviewpager = null;
    target.mIndicator = null;
    target.ll_layout1 = null;
  }
}
