/*
 * Presenter base that holds the attached view and a CompositeSubscription of running requests;
 * detachView clears the view and unsubscribes all of them.
 */
package com.belrivio.bookworm.base;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

/**
 * Presenter base: keeps the attached view and the subscriptions of its requests, which detaching
 * cancels.
 */
public class RxPresenter<T> implements BaseContract.BasePresenter<T> {

    protected T mView;
    protected CompositeSubscription mCompositeSubscription;

    protected void addSubscrebe(Subscription subscription) {
        // Created lazily, and created again after detachView, because an unsubscribed
        // CompositeSubscription would at once unsubscribe anything added to it.
        if (mCompositeSubscription == null) {
            mCompositeSubscription = new CompositeSubscription();
        }
        mCompositeSubscription.add(subscription);
    }

    @Override
    public void attachView(T view) {
        this.mView = view;
    }

    @Override
    public void detachView() {
        this.mView = null;
        if (mCompositeSubscription != null) {
            mCompositeSubscription.unsubscribe();
            mCompositeSubscription = null;
        }
    }
}
