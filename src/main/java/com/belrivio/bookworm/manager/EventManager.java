/*
 * Static helpers that post event objects on the process-wide default EventBus. Two carry no data
 * and signal that the collection list or the collection icon should refresh. The third carries a
 * subcategory name and id.
 */
package com.belrivio.bookworm.manager;

import com.belrivio.bookworm.bean.support.QRefreshCollectionIconEvent;
import com.belrivio.bookworm.bean.support.QRefreshCollectionListEvent;
import com.belrivio.bookworm.bean.support.SubEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * 事件总线
 */

public class EventManager {

    /**
     * 刷新我的界面收藏列表
     */
    public static void refreshQCollectionList(){
        EventBus.getDefault().post(new QRefreshCollectionListEvent());
    }
    /**
     * 刷新收藏状态
     */
    public static void refreshQCollectionIcon(){
        EventBus.getDefault().post(new QRefreshCollectionIconEvent());
    }
    /**
     * 刷新子分类
     */
    public static void refreshSubCategory(String name,String id){
        EventBus.getDefault().post(new SubEvent(name,id));
    }
}
