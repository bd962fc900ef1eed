/*
 * Sends one real bookStore call through the app component's API to the test server. It checks that
 * the call is logged as debug lines under the Bookworm tag: the POST line with the full query and
 * a 200 response line. It then checks the order of the interceptors in the client that
 * BookApiModule builds.
 */
package com.belrivio.bookworm.module;

import android.util.Log;

import com.belrivio.bookworm.ReaderApplication;
import com.belrivio.bookworm.TestServer;
import com.belrivio.bookworm.api.support.HeaderInterceptor;
import com.belrivio.bookworm.api.support.LoggingInterceptor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Interceptor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class BookApiModuleTest {

    @Test
    public void aRealCallIsLoggedAsHttpDebugLines() {
        String url = TestServer.start().url();
        // The log is cleared after the server is up, so only lines from this call are read.
        // toBlocking().first() waits for the answer, so the response line has been logged before
        // the check.
        ShadowLog.clear();
        ReaderApplication.getsInstance().getAppComponent().getReaderApi()
                .getBookStore("1.1.1", ReaderApplication.dashuebook, 1, 1).toBlocking().first();

        List<String> lines = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Bookworm")) {
            if (item.type == Log.DEBUG) {
                lines.add(item.msg);
            }
        }
        assertTrue(lines.toString(), lines.contains("http : --> POST " + url
                + "/api/index/bookStore?version=1.1.1&code=dashuebook&categoryType=1&currentPage=1"));
        assertTrue(lines.toString(), lines.stream().anyMatch(l -> l.startsWith("http : <-- 200 " + url)));

        // OkHttp runs application interceptors in list order, so LoggingInterceptor sees each
        // request after HeaderInterceptor has handled it.
        List<Interceptor> chain = new BookApiModule().provideOkHttpClient().interceptors();
        assertEquals(HeaderInterceptor.class, chain.get(0).getClass());
        assertEquals(LoggingInterceptor.class, chain.get(1).getClass());
    }
}
