/*
 * Shows a book's table of contents and opens the reader at a tapped chapter. initDatas reads the
 * book id and book bean from the intent. It restores the saved reading position from
 * SettingManager so the adapter can highlight that chapter, then asks the injected presenter for
 * the chapter list. showQBookChaptert fills the adapter and scrolls to the saved chapter. The
 * presenter is attached in configViews and detached in onDestroy.
 */
package com.belrivio.bookworm.ui.bookCity.activity;

import android.content.Context;
import android.content.Intent;

import butterknife.Bind;

import com.belrivio.bookworm.R;
import com.belrivio.bookworm.ReaderApplication;
import com.belrivio.bookworm.base.BaseRVActivity;
import com.belrivio.bookworm.bean.QBookList;
import com.belrivio.bookworm.bean.base.BaseBean;
import com.belrivio.bookworm.component.AppComponent;
import com.belrivio.bookworm.manager.SettingManager;
import com.belrivio.bookworm.ui.bookCity.adapter.QTocListAdapter;
import com.belrivio.bookworm.ui.bookCity.bean.QBookChapter;
import com.belrivio.bookworm.ui.bookCity.component.DaggerQBooChaptertCompoent;
import com.belrivio.bookworm.ui.bookCity.contract.QBookChaptertContract;
import com.belrivio.bookworm.ui.bookCity.persenter.QBookChaptertPersenter;
import com.belrivio.bookworm.view.recyclerview.EasyRecyclerView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

public class QBooChaptertActivity extends BaseRVActivity<QBookChapter> implements QBookChaptertContract.View {


    /**
     * Extra keys shared with callers: QBookDetailActivity puts the book bean under INTENT_BEAN.
     */
    public static final String INTENT_SD = "isFromSD";
    public  static final String INTENT_BEAN = "recommendBooksBean";
    //记录当前的章节数
    private int currentChapter;
    @Bind(R.id.recyclerview)
     EasyRecyclerView mEasyRecyclerView;


    @Inject
    QBookChaptertPersenter qBookChaptertPersenter;

    /**
     * Opens QReadActivity with the book bean and the SD flag under this class's extra keys.
     */
    public static void startActivity(Context context, QBookList recommendBooksBean,boolean isFromSD) {
        context.startActivity(new Intent(context, QReadActivity.class)
                .putExtra(INTENT_BEAN, recommendBooksBean)
                .putExtra(INTENT_SD,isFromSD));
    }

    //小说id
    private String novelId="";
    private boolean isFromSD=false;

    //上次阅读的位置
    private int lastChapter=0;

    //当前加载的书籍信息
    public QBookList mQBookList;

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
        DaggerQBooChaptertCompoent.builder()
                .appComponent(appComponent)
                .build()
                .inject(this);
    }


    @Override
    public int getLayoutId() {
        return R.layout.qactivity_chapter;
    }

    @Override
    public void initToolBar() {

        mCommonToolbar.setNavigationIcon(R.drawable.ab_back);
        mCommonToolbar.setTitle(R.string.book_read_chapter);
    }

    @Override
    public void initDatas() {
        // The literal key "novelId" matches what QBookDetailActivity puts. A missing extra leaves
        // novelId null.
        novelId=getIntent().getStringExtra("novelId");
        currentChapter=getIntent().getIntExtra("currentChapter",1);
        mQBookList= (QBookList) getIntent().getSerializableExtra(INTENT_BEAN);
        // The adapter must exist before the progress lookup below, because that code casts
        // mAdapter to QTocListAdapter.
        initAdapter(QTocListAdapter.class, false, false);

        // A null record means no saved progress. lastChapter then stays 0 and the list stays at
        // the top.
        int[] record = SettingManager.getInstance().getReadProgress(novelId);
        if (record != null){
            // record[0] is the saved 1-based chapter. It marks the row in the adapter and becomes
            // the scroll target used in showQBookChaptert.
            lastChapter=record[0];
            ((QTocListAdapter) mAdapter).setCurrentChapter(record[0]);
        }
        ((QTocListAdapter) mAdapter).setBookId(novelId);

        getQBookChaptert();

    }

    /**
     * Asks the presenter for the chapter list of novelId under the key "chapters".
     */
    private void getQBookChaptert() {
        Map<String,String> maps=new HashMap<>();
        maps.put("novelId",novelId);
        maps.put("version", "1.1.1");
        maps.put("code", ReaderApplication.dashuebook);
        qBookChaptertPersenter.getQBookChaptert(novelId,"chapters");
    }

    @Override
    public void configViews() {
        qBookChaptertPersenter.attachView(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        qBookChaptertPersenter.detachView();
    }


    @Override
    public void showError() {

    }

    @Override
    public void complete() {

    }

    @Override
    public void showQBookChaptert(String key, BaseBean<List<QBookChapter>> qBookChaptert) {
        // Clearing first makes a repeated delivery replace the list instead of appending duplicate
        // rows.
        mAdapter.clear();
        mAdapter.addAll(qBookChaptert.data);
        // lastChapter is 1-based, so a saved chapter 5 scrolls to position 4.
        mRecyclerView.scrollToPosition(lastChapter - 1);
    }

    @Override
    public void onItemClick(int position) {
        boolean isChapterChange;
        // Positions are 0-based, lastChapter and the reader's chapter 1-based. Tapping the first
        // row opens chapter 1.
        if (lastChapter == position + 1) {
            isChapterChange = false;
        } else {
            isChapterChange = true;
            ((QTocListAdapter) mAdapter).setCurrentChapter(position + 1);

        }
        // The reader receives the 1-based chapter, the book bean from the intent and whether that
        // chapter differs from the saved one.
        QReadActivity.startActivity(mContext,mQBookList,position + 1,isChapterChange,isFromSD);
    }
}
