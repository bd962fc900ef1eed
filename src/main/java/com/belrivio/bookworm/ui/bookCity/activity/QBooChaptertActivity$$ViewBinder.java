/*
 * Binds the recycler view of the chapter list screen to mEasyRecyclerView after the BaseRVActivity
 * bindings have run. unbind clears it after the base unbind.
 */
package com.belrivio.bookworm.ui.bookCity.activity;

import butterknife.ButterKnife;

import com.belrivio.bookworm.R;
import com.belrivio.bookworm.base.BaseRVActivity$$ViewBinder;
import com.belrivio.bookworm.view.recyclerview.EasyRecyclerView;

public class QBooChaptertActivity$$ViewBinder<T extends QBooChaptertActivity> extends BaseRVActivity$$ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        super.bind(finder, target, source);
        // findRequiredView fails when the layout has no view with id recyclerview, so the layout
        // must keep that id.
        target.mEasyRecyclerView = finder.<EasyRecyclerView>castView(finder.findRequiredView(source, R.id.recyclerview, "field 'mEasyRecyclerView'"), R.id.recyclerview, "field 'mEasyRecyclerView'");
    }

    @Override
    public void unbind(T target) {
        super.unbind(target);
        target.mEasyRecyclerView = null;
    }
}
