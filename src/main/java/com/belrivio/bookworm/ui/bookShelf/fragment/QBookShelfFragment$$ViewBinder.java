/*
 * Connects QBookShelfFragment's batch-management views and click handlers to the inflated layout.
 * bind looks up each view by id, stores it in the matching fragment field and attaches debounced
 * click listeners, while unbind clears those fields again. The base binder runs first in both
 * directions.
 */
package com.belrivio.bookworm.ui.bookShelf.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.belrivio.bookworm.R;
import com.belrivio.bookworm.base.BaseRVFragment$$ViewBinder;

public class QBookShelfFragment$$ViewBinder<T extends QBookShelfFragment> extends BaseRVFragment$$ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // The base binder sets up the shared recycler fields before the shelf's own views are
        // bound.
        super.bind(finder, target, source);

        View view;
        // findRequiredView fails with the quoted description if the id is absent from the layout.
        view = finder.findRequiredView(source, R.id.llBatchManagement, "field 'llBatchManagement'");
        target.llBatchManagement = finder.castView(view, R.id.llBatchManagement, "field 'llBatchManagement'");
        view = finder.findRequiredView(source, R.id.tvSelectAll, "field 'tvSelectAll' and method 'selectAll'");
        target.tvSelectAll = finder.castView(view, R.id.tvSelectAll, "field 'tvSelectAll'");
        // The listener is debounced, so a fast double tap does not run selectAll twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.selectAll();
            }
        });
        view = finder.findRequiredView(source, R.id.tvDelete, "field 'tvDelete' and method 'delete'");
        target.tvDelete = finder.castView(view, R.id.tvDelete, "field 'tvDelete'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.delete();
            }
        });
        // tvCancel is bound only for its click, and the fragment keeps no field for it.
        view = finder.findRequiredView(source, R.id.tvCancel, "method 'cancel'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.cancel();
            }
        });
    }

    @Override public void unbind(T target) {
        super.unbind(target);

        // Clearing the references keeps the fragment from holding on to a destroyed view tree.
        target.llBatchManagement = null;
        target.tvSelectAll = null;
        target.tvDelete = null;
    }
}
