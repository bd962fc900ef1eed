/*
 * Connects QBookDetailActivity's views to its fields and routes clicks to its onClick. bind looks
 * up each view by id, casts it to the field type and assigns it. Four views get a debouncing
 * listener that calls target.onClick, and unbind sets the fields back to null. Any id missing from
 * the layout makes findRequiredView fail during bind.
 */
package com.belrivio.bookworm.ui.bookCity.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.belrivio.bookworm.R;

public class QBookDetailActivity$$ViewBinder<T extends QBookDetailActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        target.ivBookCover = finder.<ImageView>castView(finder.findRequiredView(source, R.id.ivBookCover, "field 'ivBookCover'"), R.id.ivBookCover, "field 'ivBookCover'");
        target.tvBookListTitle = finder.<TextView>castView(finder.findRequiredView(source, R.id.tvBookListTitle, "field 'tvBookListTitle'"), R.id.tvBookListTitle, "field 'tvBookListTitle'");
        target.tvCatgory = finder.<TextView>castView(finder.findRequiredView(source, R.id.tvCatgory, "field 'tvCatgory'"), R.id.tvCatgory, "field 'tvCatgory'");
        target.tvLookChapter = finder.<TextView>castView(finder.findRequiredView(source, R.id.tv_look_chapter, "field 'tvLookChapter'"), R.id.tv_look_chapter, "field 'tvLookChapter'");
        target.tvBookListAuthor = finder.<TextView>castView(finder.findRequiredView(source, R.id.tvBookListAuthor, "field 'tvBookListAuthor'"), R.id.tvBookListAuthor, "field 'tvBookListAuthor'");
        target.tvWordCount = finder.<TextView>castView(finder.findRequiredView(source, R.id.tvWordCount, "field 'tvWordCount'"), R.id.tvWordCount, "field 'tvWordCount'");
        target.tvUpdateReview = finder.<TextView>castView(finder.findRequiredView(source, R.id.tvUpdateReview, "field 'tvUpdateReview'"), R.id.tvUpdateReview, "field 'tvUpdateReview'");
        target.tvMoreReview = finder.<TextView>castView(finder.findRequiredView(source, R.id.tvMoreReview, "field 'tvMoreReview'"), R.id.tvMoreReview, "field 'tvMoreReview'");
        target.tvlongIntro = finder.<TextView>castView(finder.findRequiredView(source, R.id.tvlongIntro, "field 'tvlongIntro'"), R.id.tvlongIntro, "field 'tvlongIntro'");


        // btnJoinCollection and tvdownLoad are both a field and a click source. Each is looked up
        // once, and the same view is then cast and given a listener.
        View view;
        // The description names both the field and the method, so a missing view reports both of
        // its uses.
        view = finder.findRequiredView(source, R.id.btnJoinCollection, "field 'mBtnJoinCollection' and method 'onClick'");
        target.mBtnJoinCollection = finder.<TextView>castView(view,R.id.btnJoinCollection, "field 'mBtnJoinCollection'");
        // DebouncingOnClickListener ignores a repeat click that arrives before it re-enables
        // itself, so a fast double tap reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tvdownLoad, "field 'mTvdownLoad' and method 'onClick'");
        target.mTvdownLoad = finder.<TextView>castView(view, R.id.tvdownLoad, "field 'mTvdownLoad'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        ((View) finder.findRequiredView(source, R.id.ll_look_chapter, "method 'onClick'")).setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View p0) {
                        target.onClick(p0);
                    }
                });
        ((View) finder.findRequiredView(source, R.id.btnRead, "method 'onClick'")).setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View p0) {
                        target.onClick(p0);
                    }
                });
    }

    /**
     * Nulls every bound field so the activity no longer holds its views. The listeners set in bind
     * remain on the views.
     */
    @Override
    public void unbind(T target) {
        target.ivBookCover = null;
        target.tvBookListTitle = null;
        target.tvCatgory = null;
        target.tvLookChapter = null;
        target.tvBookListAuthor = null;
        target.tvWordCount = null;
        target.tvUpdateReview = null;
        target.tvMoreReview = null;
        target.tvlongIntro = null;
        target.mBtnJoinCollection = null;
        target.mTvdownLoad = null;
    }

}
