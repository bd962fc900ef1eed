/*
 * Base for fragments. onCreateView inflates getLayoutResId, and onViewCreated binds views,
 * injects, then calls attachView, initDatas and configViews in that order. The host activity is
 * kept from onAttach, and the dialog helpers forward to it, so the host must be a BaseActivity for
 * showDialog to work.
 */
package com.belrivio.bookworm.base;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.belrivio.bookworm.ReaderApplication;
import com.belrivio.bookworm.component.AppComponent;

import butterknife.ButterKnife;

/**
 * Fragment base: inflates the layout, binds the views, injects, then calls attachView, initDatas
 * and configViews in that order.
 */
public abstract class BaseFragment extends Fragment {

    protected View parentView;
    protected FragmentActivity activity;
    protected Context mContext;

    public abstract @LayoutRes int getLayoutResId();

    protected abstract void setupActivityComponent(AppComponent appComponent);

    /**
     * Hook to attach presenters before initDatas.
     */
    public void attachView() {
    }

    public abstract void initDatas();

    public abstract void configViews();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast throws unless the fragment is hosted by a FragmentActivity.
        activity = (FragmentActivity) context;
        mContext = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself.
        parentView = inflater.inflate(getLayoutResId(), container, false);
        return parentView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
        setupActivityComponent(ReaderApplication.getsInstance().getAppComponent());
        attachView();
        initDatas();
        configViews();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        // Dismisses the host's dialog when this view goes, so the dialog does not outlive the
        // fragment's screen.
        dismissDialog();
    }

    public FragmentActivity getSupportActivity() {
        return activity;
    }

    /**
     * Forwards to the host, and throws if activity is null (before onAttach) or is not a
     * BaseActivity.
     */
    public void showDialog() {
        ((BaseActivity) activity).showDialog();
    }

    public void dismissDialog() {
        // activity is null before onAttach, and then nothing happens.
        if (activity != null) {
            ((BaseActivity) activity).dismissDialog();
        }
    }

    public void hideDialog() {
        dismissDialog();
    }

    protected void gone(final View... views) {
        // Null entries are skipped, so optional views can be passed as they are.
        for (View view : views) {
            if (view != null) {
                view.setVisibility(View.GONE);
            }
        }
    }

    protected void visible(final View... views) {
        for (View view : views) {
            if (view != null) {
                view.setVisibility(View.VISIBLE);
            }
        }
    }

    protected boolean isVisible(View view) {
        // Only VISIBLE counts: INVISIBLE and GONE both give false, and a null view throws.
        return view.getVisibility() == View.VISIBLE;
    }
}
