package com.belrivio.bookworm.base;

import android.view.View;

import butterknife.ButterKnife;

import com.belrivio.bookworm.R;

/**
 * Binds the list of a BaseRVFragment. findRequiredView throws if the layout has no
 * R.id.recyclerview.
 */
public class BaseRVFragment$$ViewBinder<T extends BaseRVFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recyclerview, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.recyclerview, "field 'mRecyclerView'");
  }

  @Override
  public void unbind(T target) {
    target.mRecyclerView = null;
  }
}
