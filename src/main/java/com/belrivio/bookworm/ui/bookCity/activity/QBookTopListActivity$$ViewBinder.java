/*
 * Binds QBookTopListActivity's pager, indicator and six filter text views by resource id. Each
 * text view also gets a click listener that forwards to target.onClick. unbind nulls all eight
 * fields.
 */
package com.belrivio.bookworm.ui.bookCity.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.belrivio.bookworm.R;
import com.belrivio.bookworm.view.RVPIndicator;

public class QBookTopListActivity$$ViewBinder<T extends QBookTopListActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.viewpager, "field 'mviewpager'");
    target.mviewpager = finder.castView(view, R.id.viewpager, "field 'mviewpager'");
    view = finder.findRequiredView(source, R.id.indicator, "field 'mIndicator'");
    target.mIndicator = finder.castView(view, R.id.indicator, "field 'mIndicator'");
    // The message names both the field and the onClick method, because this one view serves both
    // bindings.
    view = finder.findRequiredView(source, R.id.text1, "field 'textView1' and method 'onClick'");
    target.textView1 = finder.castView(view, R.id.text1, "field 'textView1'");
    // ButterKnife's DebouncingOnClickListener drops repeat clicks that arrive before the previous
    // one has finished. A quick double tap therefore reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Same pattern as text1: find the view, cast it into the field, then route its clicks to
    // onClick.
    view = finder.findRequiredView(source, R.id.text2, "field 'textView2' and method 'onClick'");
    target.textView2 = finder.castView(view, R.id.text2, "field 'textView2'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The third filter view, bound and wired the same way.
    view = finder.findRequiredView(source, R.id.text3, "field 'textView3' and method 'onClick'");
    target.textView3 = finder.castView(view, R.id.text3, "field 'textView3'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The fourth filter view, bound and wired the same way.
    view = finder.findRequiredView(source, R.id.text4, "field 'textView4' and method 'onClick'");
    target.textView4 = finder.castView(view, R.id.text4, "field 'textView4'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The fifth filter view, bound and wired the same way.
    view = finder.findRequiredView(source, R.id.text5, "field 'textView5' and method 'onClick'");
    target.textView5 = finder.castView(view, R.id.text5, "field 'textView5'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The sixth filter view, bound and wired the same way.
    view = finder.findRequiredView(source, R.id.text6, "field 'textView6' and method 'onClick'");
    target.textView6 = finder.castView(view, R.id.text6, "field 'textView6'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the fields are cleared here. The listeners set in bind stay on the views.
    target.mviewpager = null;
    target.mIndicator = null;
    target.textView1 = null;
    target.textView2 = null;
    target.textView3 = null;
    target.textView4 = null;
    target.textView5 = null;
    target.textView6 = null;
  }
}
