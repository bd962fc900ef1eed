/*
 * Wires the views of the category filter header to its HeadView target and clears those references
 * again on unbind. bind first looks up the grid RecyclerView. It then attaches a debouncing click
 * listener to each of the fourteen filter buttons, all forwarding to the target's single onClick.
 * Finally it gathers the same buttons into the five TextView lists that the target indexes by
 * position. unbind nulls the fields but leaves the listeners on the views.
 */
package com.belrivio.bookworm.ui.category.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.belrivio.bookworm.R;

public class ClassificationFragment$HeadView$$ViewBinder<T extends ClassificationFragment.HeadView> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup; each listener captures target rather than view, so
    // reassigning view between buttons does not affect the listeners already set.
    View view;
    // findRequiredView looks the id up under source; the quoted text is the description the finder
    // reports if the layout lacks that id, so binding stops there instead of leaving a null field.
    view = finder.findRequiredView(source, R.id.recyclerview2, "field 'recyclerView'");
    // castView converts the found View to the RecyclerView field type, using the same id and
    // description if the cast fails.
    target.recyclerView = finder.castView(view, R.id.recyclerview2, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.radioMan, "method 'onClick'");
    // The debouncing listener ignores further clicks until it re-enables itself on the main
    // thread, so a fast double tap does not run onClick, and with it a search refresh, twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every button forwards to the same onClick, which tells them apart by view id.
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.radioWoman, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.radioCategorySelectAll, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.radioWordCountSelectAll, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.radioWordCount1, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.radioWordCount2, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.radioWordCount3, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.radioWordCount4, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.radioisSerializeSelectAll, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.isSerialize1, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.isSerialize2, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.radioRank1, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.radioRank2, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.radioRank3, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The order matters: radioMan is index 0 and radioWoman is index 1, which matches
    // setManOrWoman using sexType - 1.
    target.radioSex = ButterKnife.Finder.listOf(
      finder.<TextView>findRequiredView(source, R.id.radioMan, "field 'radioSex'"),
      finder.<TextView>findRequiredView(source, R.id.radioWoman, "field 'radioSex'")
    );
    // A one-element list; setCategory only ever marks index 0, the select-all button, while the
    // concrete categories live in the RecyclerView grid.
    target.radioCategory = ButterKnife.Finder.listOf(
      finder.<TextView>findRequiredView(source, R.id.radioCategorySelectAll, "field 'radioCategory'")
    );
    // Index equals the words filter value: select-all at 0 means words 0, and radioWordCount3 at
    // index 3 means words 3.
    target.radioWordCount = ButterKnife.Finder.listOf(
      finder.<TextView>findRequiredView(source, R.id.radioWordCountSelectAll, "field 'radioWordCount'"),
      finder.<TextView>findRequiredView(source, R.id.radioWordCount1, "field 'radioWordCount'"),
      finder.<TextView>findRequiredView(source, R.id.radioWordCount2, "field 'radioWordCount'"),
      finder.<TextView>findRequiredView(source, R.id.radioWordCount3, "field 'radioWordCount'"),
      finder.<TextView>findRequiredView(source, R.id.radioWordCount4, "field 'radioWordCount'")
    );
    // Select-all sits last here, so indexes 0, 1 and 2 coincide with the isSerialize values 0
    // (ongoing), 1 (finished) and 2 (all) that setIsSerialize stores.
    target.radioisSerialize = ButterKnife.Finder.listOf(
      finder.<TextView>findRequiredView(source, R.id.isSerialize1, "field 'radioisSerialize'"),
      finder.<TextView>findRequiredView(source, R.id.isSerialize2, "field 'radioisSerialize'"),
      finder.<TextView>findRequiredView(source, R.id.radioisSerializeSelectAll, "field 'radioisSerialize'")
    );
    // Index i maps to sortType i + 1, so radioRank2 at index 1 sends sortType 2.
    target.radioRank = ButterKnife.Finder.listOf(
      finder.<TextView>findRequiredView(source, R.id.radioRank1, "field 'radioRank'"),
      finder.<TextView>findRequiredView(source, R.id.radioRank2, "field 'radioRank'"),
      finder.<TextView>findRequiredView(source, R.id.radioRank3, "field 'radioRank'")
    );
  }

  /**
   * Drops the view references so the header object no longer holds the inflated views; the click
   * listeners set in bind stay on the views.
   */
  @Override
  public void unbind(T target) {
    target.recyclerView = null;
    target.radioSex = null;
    target.radioCategory = null;
    target.radioWordCount = null;
    target.radioisSerialize = null;
    target.radioRank = null;
  }
}
