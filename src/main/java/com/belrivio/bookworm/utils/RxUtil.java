/*
 * Caches Rx values as Gson JSON strings in ACache. rxCreateDiskObservable reads a cached value
 * back, and rxCacheBeanHelper writes each emitted value. Both use
 * ACache.get(AppUtils.getAppContext()), so AppUtils.init must run first.
 */
package com.belrivio.bookworm.utils;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func0;
import rx.schedulers.Schedulers;

/**
 * 用 ACache（应用缓存目录）以 Gson JSON 缓存网络数据的 Rx 工具
 */
public class RxUtil {

    private RxUtil() {
    }

    /**
     * 读出 key 下缓存的对象：有则发出一次后完成，没有（或无法解析）则直接完成；在 io 线程执行
     */
    public static <T> Observable<T> rxCreateDiskObservable(final String key, final Class<T> clazz) {
        // defer postpones the disk read until subscription, so each subscriber sees the cache as
        // it is at that moment, and the read runs on the io scheduler.
        return Observable.defer(new Func0<Observable<T>>() {
            @Override
            public Observable<T> call() {
                String json = ACache.get(AppUtils.getAppContext()).getAsString(key);
                if (TextUtils.isEmpty(json)) {
                    return Observable.empty();
                }
                T data;
                try {
                    data = new Gson().fromJson(json, clazz);
                } catch (JsonParseException e) {
                    LogUtils.e("rxCreateDiskObservable " + key + ": " + e);
                    return Observable.empty();
                }
                // Gson returns null for a JSON null, which is treated like a missing entry.
                return data == null ? Observable.<T>empty() : Observable.just(data);
            }
        }).subscribeOn(Schedulers.io());
    }

    /**
     * 把经过的每一项以 JSON 写入 key 下的缓存；在 io 线程执行
     */
    public static <T> Observable.Transformer<T, T> rxCacheBeanHelper(final String key) {
        return new Observable.Transformer<T, T>() {
            @Override
            public Observable<T> call(Observable<T> observable) {
                // subscribeOn moves the upstream subscription to io; the writes in doOnNext run on
                // whichever thread the upstream emits on.
                return observable
                        .subscribeOn(Schedulers.io())
                        .doOnNext(new Action1<T>() {
                            @Override
                            public void call(T data) {
                                // Null items are skipped. toJson yields a String, so ACache stores
                                // plain UTF-8 text that rxCreateDiskObservable reads back with
                                // getAsString.
                                if (data != null) {
                                    ACache.get(AppUtils.getAppContext()).put(key, new Gson().toJson(data));
                                }
                            }
                        });
            }
        };
    }
}
