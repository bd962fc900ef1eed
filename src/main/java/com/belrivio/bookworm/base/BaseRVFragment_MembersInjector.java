/*
 * Fills a BaseRVFragment's injected fields. It first lets the BaseFragment injector set the
 * inherited members, then assigns mPresenter from its provider. The inherited fields are therefore
 * in place before the presenter is set.
 */
package com.belrivio.bookworm.base;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BaseRVFragment_MembersInjector<T1 extends BaseContract.BasePresenter, T2> implements MembersInjector<BaseRVFragment<T1, T2>> {
  private final MembersInjector<BaseFragment> supertypeInjector;
  private final Provider<T1> mPresenterProvider;

  public BaseRVFragment_MembersInjector(
      MembersInjector<BaseFragment> supertypeInjector, Provider<T1> mPresenterProvider) {
    this.supertypeInjector = supertypeInjector;
    this.mPresenterProvider = mPresenterProvider;
  }

  @Override
  public void injectMembers(BaseRVFragment<T1, T2> instance) {
    // A null fragment fails at once with a clear message rather than deeper inside the supertype
    // injector.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    // get() runs on every injection, so the provider alone decides whether fragments share one
    // presenter or each gets a new one.
    instance.mPresenter = mPresenterProvider.get();
  }

  /**
   * Static factory that binds the two type parameters for the caller.
   */
  public static <T1 extends BaseContract.BasePresenter, T2> MembersInjector<BaseRVFragment<T1, T2>> create(
      MembersInjector<BaseFragment> supertypeInjector, Provider<T1> mPresenterProvider) {
    return new BaseRVFragment_MembersInjector<T1, T2>(supertypeInjector, mPresenterProvider);
  }
}
