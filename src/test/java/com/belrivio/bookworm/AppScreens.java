package com.belrivio.bookworm;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.belrivio.bookworm.ui.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Starts the app as Android would (ReaderApplication, then the launcher activity) against the API
 * server stand-in, and writes what each of the four tabs shows to target/screens/tab-N.png. Run by
 * RunApp, not by the test suite.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h731dp-xhdpi")
public class AppScreens {

    @Test
    public void writeTabScreens() throws IOException {
        TestServer.start();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewPager pager = activity.findViewById(R.id.viewpager);
        File dir = new File("target/screens");
        dir.mkdirs();
        for (int tab = 0; tab < 4; tab++) {
            activity.setCurrentItem(tab);
            settle();
            View decor = activity.getWindow().getDecorView();
            Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
            decor.draw(new Canvas(bitmap));
            File file = new File(dir, "tab-" + pager.getCurrentItem() + ".png");
            try (FileOutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println(file.getAbsolutePath());
        }
    }

    /**
     * Lets answers and cover images arrive: runs the main looper for two seconds.
     */
    private static void settle() {
        final long end = System.currentTimeMillis() + 2000;
        TestServer.await(() -> System.currentTimeMillis() > end);
    }
}
