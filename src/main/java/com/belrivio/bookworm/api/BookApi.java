/*
 * Wraps the Retrofit-generated BookApiService in one shared object. The constructor builds the
 * Retrofit client around the given OkHttpClient. Each public method passes its arguments unchanged
 * to the matching service method and returns that method's Observable, and no request goes out
 * until a caller subscribes.
 */
package com.belrivio.bookworm.api;

import com.belrivio.bookworm.bean.BookStore;
import com.belrivio.bookworm.bean.QBookList;
import com.belrivio.bookworm.bean.base.BaseBean;
import com.belrivio.bookworm.bean.base.BaseData;
import com.belrivio.bookworm.ui.bookCity.bean.BookDetails;
import com.belrivio.bookworm.ui.bookCity.bean.QBookChapter;
import com.belrivio.bookworm.ui.bookCity.bean.QBookChapterBean;
import com.belrivio.bookworm.ui.bookCity.bean.QBookChapterContent;
import com.belrivio.bookworm.ui.bookCity.bean.QBookVersion;
import com.belrivio.bookworm.ui.category.bean.CategoryRows;

import java.util.List;
import java.util.Map;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import rx.Observable;

public class BookApi {
    /**
     * Set once in the constructor and used by every forwarding method.
     */
    private BookApiService service;

    /**
     * Only getInstance assigns this field, so an object built directly with the public constructor
     * is not cached here.
     */
    public static BookApi instance;

    public BookApi(OkHttpClient okHttpClient) {
        // The base URL comes from the system property bookworm.api.url (default: the address
        // below), so a run can point the app at another server.
        // Endpoint paths in BookApiService begin with "/", so they resolve against the host root
        // of this base URL. Gson turns each response body into the declared type. With create(),
        // the call adapter runs the request on the subscribing thread when an Observable is
        // subscribed.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(System.getProperty("bookworm.api.url", "http://api.novels.example"))
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .client(okHttpClient)
                .build();
        // create returns a proxy that reads each BookApiService annotation to build the HTTP
        // request for that method.
        service = retrofit.create(BookApiService.class);
    }

    /**
     * The first call builds and caches the object, and later calls return it and ignore their
     * okHttpClient argument.
     */
    public static BookApi getInstance(OkHttpClient okHttpClient) {
        if (instance == null) {
            instance = new BookApi(okHttpClient);
        }
        return instance;
    }

    /**
     * version, code, categoryType and currentPage go into the URL query string of a POST that has
     * no body.
     */
    public Observable<BaseBean<BookStore>> getBookStore(String version, String code, int categoryType, int currentPage) {
        return service.getBookStore(version, code, categoryType, currentPage);
    }

    public Observable<BaseBean<BookDetails>> getQBookDetails(String version, String code, String novelId) {
        return service.getQBookDetails(version, code, novelId);
    }

    /**
     * The raw Map reaches the service's Map<String, Object> parameter by unchecked conversion, so
     * its keys and values are not type-checked at compile time.
     */
    public Observable<BaseBean<BaseData<QBookList>>> getQBookListDetails(Map map) {
        return service.getQBookListDetails(map);
    }

    public Observable<BaseBean<BaseData<QBookList>>> getQBookList(Map<String, Object> map) {
        return service.getQBookList(map);
    }

    public Observable<BaseBean<List<CategoryRows>>> getQCategoryList(Map<String, Object> map) {
        return service.getQCategoryList(map);
    }

    public Observable<BaseBean<List<QBookList>>> getQTop(Map<String, Object> map) {
        return service.getQTop(map);
    }

    public Observable<BaseBean<BaseData<QBookList>>> getQCategorySearch(Map<String, Object> map) {
        return service.getQCategorySearch(map);
    }

    /**
     * Unlike the other calls, the response is not wrapped in BaseBean, so Gson parses the body
     * straight into QBookChapterBean.
     */
    public Observable<QBookChapterBean> getQBookChaptert(Map<String, Object> map) {
        return service.getQBookChaptert(map);
    }

    public Observable<BaseBean<QBookChapterContent>> getQBookChapterContent(Map<String, Object> map) {
        return service.getQBookChapterContent(map);

    }

    public Observable<BaseBean<QBookVersion>> getQBookVersion(Map<String, Object> map) {
        return service.getQBookVersion(map);
    }

    public Observable<BaseBean<BaseData<QBookList>>> getQBookSearch(Map<String, Object> map) {
        return service.getQBookSearch(map);
    }

    public Observable<BaseBean<List<QBookChapter>>> getQNewChapters(Map<String, Object> map) {
        return service.getQNewChapters(map);
    }

    public Observable<BaseBean<List<String>>> getQBookInit(Map<String, Object> map) {
        return service.getQBookInit(map);
    }

    public Observable<BaseBean<List<String>>> getQBookFeedback(Map<String, Object> map) {
        return service.getQBookFeedback(map);
    }

}
