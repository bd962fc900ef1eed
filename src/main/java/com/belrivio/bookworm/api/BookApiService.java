/*
 * Declares the server endpoints as Retrofit methods, each a POST that returns an Observable of the
 * parsed body. getBookStore and getQBookDetails send their arguments in the URL query string.
 * Every other method is form-encoded and turns its map into the request body.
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

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

/**
 * In the map-based calls each map entry becomes one form field whose value is sent as a string.
 * Retrofit rejects a null key or value with IllegalArgumentException when it builds the request.
 * An empty map sends an empty form body. Int query arguments such as currentPage 3 are sent as
 * "3".
 */
public interface BookApiService {

    //获取书库数据
    @POST("/api/index/bookStore")
    Observable<BaseBean<BookStore>> getBookStore(@Query("version") String version, @Query("code") String code, @Query("categoryType") int categoryType, @Query("currentPage") int currentPage);

    //---------------------------------------------Q版小说----------------------------------------

    //Q版版本更新
    @FormUrlEncoded
    @POST("/api/index/version")
    Observable<BaseBean<QBookVersion>> getQBookVersion(@FieldMap Map<String, Object> map);

    //Q本反馈
    @FormUrlEncoded
    @POST("/api/index/feedback")
    Observable<BaseBean<List<String>>> getQBookFeedback(@FieldMap Map<String, Object> map);

    //Q版初始化书库
    @FormUrlEncoded
    @POST("/api/index/init")
    Observable<BaseBean<List<String>>> getQBookInit(@FieldMap Map<String, Object> map);

    //获取Q版小说首页推荐
    @FormUrlEncoded
    @POST("/api/index/top")
    Observable<BaseBean<List<QBookList>>> getQTop(@FieldMap Map<String, Object> map);

    //Q版小说详情
    @POST("/api/book/bookDetails")
    Observable<BaseBean<BookDetails>> getQBookDetails(@Query("version") String version, @Query("code") String code, @Query("novelId") String novelId);

    //Q版最新章节
    @FormUrlEncoded
    @POST("/api/book/newChapters")
    Observable<BaseBean<List<QBookChapter>>> getQNewChapters(@FieldMap Map<String, Object> map);

    //Q版小说章节
    @FormUrlEncoded
    @POST("/api/book/bookChapter")
    Observable<QBookChapterBean> getQBookChaptert(@FieldMap Map<String, Object> map);

    //Q版小说章节内容
    @FormUrlEncoded
    @POST("/api/book/bookChapterContent")
    Observable<BaseBean<QBookChapterContent>> getQBookChapterContent(@FieldMap Map<String, Object> map);

    //Q版小说列表
    @FormUrlEncoded
    @POST("/api/book/bookList")
    Observable<BaseBean<BaseData<QBookList>>> getQBookList(@FieldMap Map<String, Object> map);

    //Q版小说列表详情
    @FormUrlEncoded
    @POST("/api/book/bookListDetails")
    Observable<BaseBean<BaseData<QBookList>>> getQBookListDetails(@FieldMap Map<String, Object> map);

    //Q版小说搜索
    @FormUrlEncoded
    @POST("/api/index/bookSearch")
    Observable<BaseBean<BaseData<QBookList>>> getQBookSearch(@FieldMap Map<String, Object> map);

    //Q版小说分类列表
    @FormUrlEncoded
    @POST("/api/index/categoryList")
    Observable<BaseBean<List<CategoryRows>>> getQCategoryList(@FieldMap Map<String, Object> map);

    //Q版小说分类搜索
    @FormUrlEncoded
    @POST("/api/index/categorySearch")
    Observable<BaseBean<BaseData<QBookList>>> getQCategorySearch(@FieldMap Map<String, Object> map);
}
