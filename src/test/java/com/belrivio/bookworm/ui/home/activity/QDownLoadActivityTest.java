/*
 * Checks that QDownLoadActivity opens with the download title and a navigation icon on its
 * toolbar, and that the second child of its layout root shows the download tip.
 */
package com.belrivio.bookworm.ui.home.activity;

import android.support.v7.widget.Toolbar;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belrivio.bookworm.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
public class QDownLoadActivityTest {

    @Test
    public void opensWithItsToolbarAndLayout() {
        QDownLoadActivity activity = Robolectric.buildActivity(QDownLoadActivity.class).setup().get();
        Toolbar toolbar = activity.findViewById(R.id.common_toolbar);
        assertEquals(activity.getString(R.string.app_download), toolbar.getTitle().toString());
        assertNotNull(toolbar.getNavigationIcon());
        // The layout root is the first child of the content frame; its child at index 1 is
        // expected to be the tip TextView.
        ViewGroup root = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(activity.getString(R.string.download_tip), ((TextView) root.getChildAt(1)).getText().toString());
    }
}
