/*
 * Sets the basic presenter contract of attaching to a view and later detaching. Views report
 * either an error or completion.
 */
package com.belrivio.bookworm.base;

public interface BaseContract {

    interface BasePresenter<T> {

        void attachView(T view);

        void detachView();
    }

    interface BaseView {

        void showError();

        void complete();
    }

}
