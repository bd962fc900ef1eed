/*
 * Adds this activity's views on top of the base RecyclerView activity binder. Both bind and unbind
 * call super, so that binder handles the base fields. A missing id makes findRequiredView throw,
 * with the quoted field or method in its message.
 */
package com.belrivio.bookworm.ui.bookCity.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.belrivio.bookworm.R;
import com.belrivio.bookworm.base.BaseRVActivity$$ViewBinder;

/**
 * Binds the result list first, then the search box, the start page with its category and history
 * lists, and the search button.
 */
public class QSearchActivity$$ViewBinder<T extends QSearchActivity> extends BaseRVActivity$$ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);
    View view;
    view = finder.findRequiredView(source, R.id.etSearch, "field 'mEtSearch'");
    target.mEtSearch = finder.castView(view, R.id.etSearch, "field 'mEtSearch'");
    view = finder.findRequiredView(source, R.id.llSearchStart, "field 'mLlSearchStart'");
    target.mLlSearchStart = finder.castView(view, R.id.llSearchStart, "field 'mLlSearchStart'");
    view = finder.findRequiredView(source, R.id.lvSearchHistory, "field 'mLvSearchHistory'");
    target.mLvSearchHistory = finder.castView(view, R.id.lvSearchHistory, "field 'mLvSearchHistory'");
    view = finder.findRequiredView(source, R.id.rvCategory, "field 'mRvCategory'");
    target.mRvCategory = finder.castView(view, R.id.rvCategory, "field 'mRvCategory'");
    // tvSearch gets no field. Its debouncing listener calls search, the same method the history
    // list calls.
    view = finder.findRequiredView(source, R.id.tvSearch, "method 'search'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.search();
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Base fields are cleared before the four fields here, the same order as in bind.
    super.unbind(target);
    target.mEtSearch = null;
    target.mLlSearchStart = null;
    target.mLvSearchHistory = null;
    target.mRvCategory = null;
  }
}
