/*
 * Wires QReadActivity to its layout. Five views are looked up and cast into fields, and six views
 * get a DebouncingOnClickListener that calls the matching activity method. findRequiredView throws
 * when an id is missing, and the quoted description names the field or method in that message.
 * unbind clears the five fields only, and the click listeners stay on the views.
 */
package com.belrivio.bookworm.ui.bookCity.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.belrivio.bookworm.R;

/**
 * Binds the reader's title, text, bookmark list and speak button, and routes the taps of its menu
 * bar to their methods.
 */
public class QReadActivity$$ViewBinder<T extends QReadActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tvChapterTitle, "field 'mTvChapterTitle'");
    target.mTvChapterTitle = finder.castView(view, R.id.tvChapterTitle, "field 'mTvChapterTitle'");
    view = finder.findRequiredView(source, R.id.svContent, "field 'mSvContent'");
    target.mSvContent = finder.castView(view, R.id.svContent, "field 'mSvContent'");
    view = finder.findRequiredView(source, R.id.tvContent, "field 'mTvContent'");
    target.mTvContent = finder.castView(view, R.id.tvContent, "field 'mTvContent'");
    view = finder.findRequiredView(source, R.id.lvMark, "field 'mLvMark'");
    target.mLvMark = finder.castView(view, R.id.lvMark, "field 'mLvMark'");
    // tvSpeak is the only view bound both as a field and as a click target, so one lookup serves
    // both.
    view = finder.findRequiredView(source, R.id.tvSpeak, "field 'mTvSpeak' and method 'speak'");
    target.mTvSpeak = finder.castView(view, R.id.tvSpeak, "field 'mTvSpeak'");
    // The debouncing listener drops a tap that arrives before the main thread has re-enabled
    // clicks after the previous tap. This means a double tap on the next-chapter button does not
    // skip two chapters.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.speak();
      }
    });
    // The remaining views are click targets only, and no field keeps them.
    view = finder.findRequiredView(source, R.id.tvPreChapter, "method 'preChapter'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.preChapter();
      }
    });
    view = finder.findRequiredView(source, R.id.tvNextChapter, "method 'nextChapter'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.nextChapter();
      }
    });
    view = finder.findRequiredView(source, R.id.tvToc, "method 'openToc'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openToc();
      }
    });
    view = finder.findRequiredView(source, R.id.tvAddMark, "method 'addBookMark'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addBookMark();
      }
    });
    view = finder.findRequiredView(source, R.id.tvMarks, "method 'showBookMarks'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showBookMarks();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.mTvChapterTitle = null;
    target.mSvContent = null;
    target.mTvContent = null;
    target.mLvMark = null;
    target.mTvSpeak = null;
  }
}
