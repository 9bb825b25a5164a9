/*
 * Contract for presenters that attach to and detach from a view.
 */
package com.velvovex.cleaner.app.ui.base;

public interface BasePresenter<T extends BaseView> {
    void attachView(T view);

    void detachView();
}
