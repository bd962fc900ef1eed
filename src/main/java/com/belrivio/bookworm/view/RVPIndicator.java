/*
 * setViewPager builds one equal-width TextView tab per adapter page and registers a page listener
 * on the pager. From then on onPageSelected drives highlight, which records the index, recolours
 * the tabs and invalidates so dispatchDraw paints the underline under that child. Scroll and state
 * callbacks pass straight on to the optional PageChangeListener, which is read on each call and so
 * can be set before or after setViewPager. Titles are read once, in the constructor.
 */
package com.belrivio.bookworm.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belrivio.bookworm.R;

/**
 * Tabs for a ViewPager: one tab per page, titled from android:entries (else the page title), the
 * selected one coloured and underlined. A tap on a tab shows its page; page changes are passed on
 * to the PageChangeListener.
 */
public class RVPIndicator extends LinearLayout {

    public interface PageChangeListener {
        void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

        void onPageSelected(int position);

        void onPageScrollStateChanged(int state);
    }

    /**
     * Null when android:entries is absent; tabs beyond its length fall back to the adapter's page
     * titles.
     */
    private final CharSequence[] titles;
    /**
     * Holds the primary colour, used both for the selected tab's text and for the underline, so
     * changing it changes both.
     */
    private final Paint paint = new Paint();
    private ViewPager mViewPager;
    private PageChangeListener mListener;
    /**
     * Index of the child that dispatchDraw underlines; 0 until highlight runs.
     */
    private int selected;

    public RVPIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setWillNotDraw(false);
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.entries});
        titles = a.getTextArray(0);
        a.recycle();
        paint.setColor(getResources().getColor(R.color.colorPrimary));
    }

    public void setOnPageChangeListener(PageChangeListener listener) {
        mListener = listener;
    }

    public void setViewPager(ViewPager viewPager, int position) {
        mViewPager = viewPager;
        // Clears tabs from an earlier call so a second call does not add a second set.
        removeAllViews();
        int count = viewPager.getAdapter().getCount();
        for (int i = 0; i < count; i++) {
            final int index = i;
            TextView tab = new TextView(getContext());
            tab.setGravity(Gravity.CENTER);
            // Entries win over page titles, e.g. three entries and five pages give tabs 3 and 4
            // the adapter's titles.
            tab.setText(titles != null && i < titles.length ? titles[i] : viewPager.getAdapter().getPageTitle(i));
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    mViewPager.setCurrentItem(index);
                }
            });
            // Width 0 with weight 1 splits the row evenly, e.g. four pages on a 400px-wide
            // indicator give 100px tabs.
            addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                if (mListener != null) {
                    mListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
                }
            }

            @Override
            public void onPageSelected(int position) {
                highlight(position);
                if (mListener != null) {
                    mListener.onPageSelected(position);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                if (mListener != null) {
                    mListener.onPageScrollStateChanged(state);
                }
            }
        });
        viewPager.setCurrentItem(position);
        // Called directly so the starting tab is marked even when the pager raises no selection
        // event for it.
        highlight(position);
    }

    private void highlight(int position) {
        selected = position;
        for (int i = 0; i < getChildCount(); i++) {
            TextView tab = (TextView) getChildAt(i);
            tab.setSelected(i == position);
            // Unselected tabs get a fixed grey.
            tab.setTextColor(i == position ? paint.getColor() : 0xFF666666);
        }
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        // getChildAt gives null for an index with no child, such as before any tabs exist, which
        // the null check turns into no underline.
        View tab = getChildAt(selected);
        if (tab != null) {
            // A 6px band flush with the bottom edge under the selected tab, e.g. a 96px-high
            // indicator draws from y=90 to 96.
            canvas.drawRect(tab.getLeft(), getHeight() - 6, tab.getRight(), getHeight(), paint);
        }
    }
}
