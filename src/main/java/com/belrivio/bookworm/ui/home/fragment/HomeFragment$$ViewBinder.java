/*
 * Binds HomeFragment's layout. bind looks up each required view in source by id, casts six of them
 * into the fragment's fields, and attaches listeners to seven others that forward to the
 * fragment's handler methods. Clicks pass through DebouncingOnClickListener, which collapses rapid
 * repeat clicks into one. unbind nulls only the six fields, and the listeners stay on their views.
 */
package com.belrivio.bookworm.ui.home.fragment;

import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.belrivio.bookworm.R;

public class HomeFragment$$ViewBinder<T extends HomeFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView throws if an id is missing from source, and the quoted description names the
   * field or method in that error. castView checks the view's type and reports errors the same
   * way.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.mTvSort, "field 'mTvSort'");
    target.mTvSort = finder.<TextView>castView(view, R.id.mTvSort, "field 'mTvSort'");
    view = finder.findRequiredView(source, R.id.tvFlipStyle, "field 'mTvFlipStyle'");
    target.mTvFlipStyle = finder.<TextView>castView(view, R.id.tvFlipStyle, "field 'mTvFlipStyle'");
    view = finder.findRequiredView(source, R.id.tvCacheSize, "field 'mTvCacheSize'");
    target.mTvCacheSize = finder.<TextView>castView(view, R.id.tvCacheSize, "field 'mTvCacheSize'");
    view = finder.findRequiredView(source, R.id.noneCoverCompat, "field 'noneCoverCompat'");
    target.noneCoverCompat = finder.<SwitchCompat>castView(view, R.id.noneCoverCompat, "field 'noneCoverCompat'");
    // Field names do not always match ids (tvFlipStyle feeds mTvFlipStyle), so renaming a field or
    // id in HomeFragment has to be matched in this method.
    view = finder.findRequiredView(source, R.id.more_setting_rl_convert_type, "field 'more_setting_rl_convert_type'");
    target.more_setting_rl_convert_type = finder.<RelativeLayout>castView(view, R.id.more_setting_rl_convert_type, "field 'more_setting_rl_convert_type'");
    view = finder.findRequiredView(source, R.id.more_setting_sc_convert_type, "field 'mScConvertType'");
    target.mScConvertType = finder.<Spinner>castView(view, R.id.more_setting_sc_convert_type, "field 'mScConvertType'");
    // The night-mode view is cast to CompoundButton without a check, so this id must point to a
    // checkable widget. Its listener forwards both the button and the new checked state.
    view = finder.findRequiredView(source, R.id.action_night_mode, "method 'onCheckedChanged'");
    ((CompoundButton) view).setOnCheckedChangeListener(
      new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(
          CompoundButton button,
          boolean isChecked
        ) {
          target.onCheckedChanged(button, isChecked);
        }
      });
    // Each of the six click bindings from here on follows the same pattern: the listener calls a
    // no-argument fragment method and drops the clicked view.
    view = finder.findRequiredView(source, R.id.bookshelfSort, "method 'onClickBookShelfSort'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View v
        ) {
          target.onClickBookShelfSort();
        }
      });
    view = finder.findRequiredView(source, R.id.rlFlipStyle, "method 'onClickFlipStyle'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View v
        ) {
          target.onClickFlipStyle();
        }
      });
    view = finder.findRequiredView(source, R.id.share, "method 'share'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View v
        ) {
          target.share();
        }
      });
    view = finder.findRequiredView(source, R.id.feedBack, "method 'feedBack'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View v
        ) {
          target.feedBack();
        }
      });
    // The aboutUs view is routed to downLoad, matching the @OnClick mapping on that method in
    // HomeFragment.
    view = finder.findRequiredView(source, R.id.aboutUs, "method 'downLoad'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View v
        ) {
          target.downLoad();
        }
      });
    view = finder.findRequiredView(source, R.id.cleanCache, "method 'onClickCleanCache'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View v
        ) {
          target.onClickCleanCache();
        }
      });
  }

  /**
   * Only the bound fields are cleared. Callbacks that test those fields for null, such as the
   * cache-size label updates in HomeFragment, can therefore tell that the views are gone.
   */
  @Override public void unbind(T target) {
    target.mTvSort = null;
    target.mTvFlipStyle = null;
    target.mTvCacheSize = null;
    target.noneCoverCompat = null;
    target.more_setting_rl_convert_type = null;
    target.mScConvertType = null;
  }
}
