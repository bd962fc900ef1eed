/*
 * Binds QFeedbackActivity's views. bind looks up edit and etPhone in source, casts them into mEdit
 * and mEtPhone, and attaches a click listener to bt_confirm that calls onFeedBack. unbind clears
 * the two fields but leaves the listener on the button.
 */
package com.belrivio.bookworm.ui.home.activity;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.belrivio.bookworm.R;

public class QFeedbackActivity$$ViewBinder<T extends QFeedbackActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description if the layout lacks the id, so a renamed
    // id shows up at bind time rather than as a later null.
    view = finder.findRequiredView(source, R.id.edit, "field 'mEdit'");
    target.mEdit = finder.castView(view, R.id.edit, "field 'mEdit'");
    view = finder.findRequiredView(source, R.id.etPhone, "field 'mEtPhone'");
    target.mEtPhone = finder.castView(view, R.id.etPhone, "field 'mEtPhone'");
    view = finder.findRequiredView(source, R.id.bt_confirm, "method 'onFeedBack'");
    // DebouncingOnClickListener ignores a click that follows another too closely, so a fast double
    // tap does not call onFeedBack twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View v
      ) {
        target.onFeedBack();
      }
    });
  }

  @Override public void unbind(T target) {
    target.mEdit = null;
    target.mEtPhone = null;
  }
}
