/*
 * Tests that QBookVersionPersenter passes a version answer to its view only when the answer's
 * status is 100. shownFor builds an OkHttpClient whose interceptor answers every request with a
 * fixed JSON body, attaches a view that records each version it is given, calls getQBookVerson and
 * idles the main looper. tearDown resets RxJavaHooks so the immediate IO scheduler set by the test
 * does not reach other tests.
 */
package com.belrivio.bookworm.ui.home.presenter;

import com.belrivio.bookworm.api.BookApi;
import com.belrivio.bookworm.bean.base.BaseBean;
import com.belrivio.bookworm.ui.bookCity.bean.QBookVersion;
import com.belrivio.bookworm.ui.home.contract.QBookVersionContract;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Response;
import okhttp3.ResponseBody;
import rx.plugins.RxJavaHooks;
import rx.schedulers.Schedulers;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class QBookVersionPersenterTest {

    @After
    public void tearDown() {
        RxJavaHooks.reset();
    }

    /** The versions a view shows for an answer with this status. */
    private static List<String> shownFor(final int status) {
        // The interceptor returns a response without any network use; a status of 100 yields
        // {"data":{"status":100,"version":"1.2.0"}}.
        OkHttpClient client = new OkHttpClient.Builder().addInterceptor(chain -> new Response.Builder()
                .request(chain.request()).protocol(Protocol.HTTP_1_1).code(200).message("OK")
                .body(ResponseBody.create(MediaType.get("application/json"),
                        "{\"data\":{\"status\":" + status + ",\"version\":\"1.2.0\"}}"))
                .build()).build();
        final List<String> shown = new ArrayList<>();
        QBookVersionPersenter presenter = new QBookVersionPersenter(new BookApi(client));
        presenter.attachView(new QBookVersionContract.View() {
            public void showQBookVerson(BaseBean<QBookVersion> result) {
                shown.add(result.data.version);
            }

            public void showError() {
            }

            public void complete() {
            }
        });
        presenter.getQBookVerson();
        // Runs the main-thread delivery of the answer before the list is returned.
        shadowOf(getMainLooper()).idle();
        return shown;
    }

    @Test
    public void updateIsShownOnlyForStatus100() {
        // the request runs at once, so its answer is queued before idle()
        RxJavaHooks.setOnIOScheduler(s -> Schedulers.immediate());
        // Status 200 leaves the view untouched; status 100 shows exactly one version.
        assertEquals(0, shownFor(200).size());
        assertEquals(1, shownFor(100).size());
    }
}
