/*
 * Shows one chapter of a book at a time. initDatas picks the start chapter and scroll offset from
 * the intent and the saved read progress. configViews then requests the table of contents, and its
 * first non-empty delivery opens that chapter through readChapter. readChapter shows a stored
 * chapter file or asks the content presenter, and each shown chapter saves progress in
 * showContent. Navigation, bookmarks and late responses all read or set currentChapter and
 * startPos.
 */
package com.belrivio.bookworm.ui.bookCity.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.belrivio.bookworm.R;
import com.belrivio.bookworm.base.BaseActivity;
import com.belrivio.bookworm.bean.QBookList;
import com.belrivio.bookworm.bean.base.BaseBean;
import com.belrivio.bookworm.bean.support.BookMark;
import com.belrivio.bookworm.common.TTSEventProcess;
import com.belrivio.bookworm.component.AppComponent;
import com.belrivio.bookworm.manager.QCacheManager;
import com.belrivio.bookworm.manager.QCollectionsManager;
import com.belrivio.bookworm.manager.SettingManager;
import com.belrivio.bookworm.ui.adapter.BookMarkAdapter;
import com.belrivio.bookworm.ui.bookCity.bean.QBookChapter;
import com.belrivio.bookworm.ui.bookCity.bean.QBookChapterContent;
import com.belrivio.bookworm.ui.bookCity.component.DaggerQBooChaptertCompoent;
import com.belrivio.bookworm.ui.bookCity.contract.QBookChapterContentContract;
import com.belrivio.bookworm.ui.bookCity.contract.QBookChaptertContract;
import com.belrivio.bookworm.ui.bookCity.persenter.QBookChapterCntentPersenter;
import com.belrivio.bookworm.ui.bookCity.persenter.QBookChaptertPersenter;
import com.belrivio.bookworm.utils.FileUtils;
import com.belrivio.bookworm.utils.StringUtils;
import com.belrivio.bookworm.utils.ToastUtils;
import com.sinovoice.hcicloudsdk.player.TTSCommonPlayer;
import com.sinovoice.hcicloudsdk.player.TTSPlayer;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * 阅读页：显示一章的内容（章节文件优先，否则从网络获取并保存），上一章 / 下一章，保存阅读进度，
 * 书签，朗读。
 */
public class QReadActivity extends BaseActivity implements QBookChapterContentContract.View, QBookChaptertContract.View {

    /**
     * These use the same keys as QBooChaptertActivity, so intents built in either activity carry
     * the book and the SD flag under one name.
     */
    public static final String INTENT_BEAN = QBooChaptertActivity.INTENT_BEAN;
    public static final String INTENT_SD = QBooChaptertActivity.INTENT_SD;
    public static final String INTENT_CHAPTER = "chapter";
    public static final String INTENT_CHAPTER_CHANGE = "isChapterChange";

    @Bind(R.id.tvChapterTitle)
    TextView mTvChapterTitle;
    @Bind(R.id.svContent)
    ScrollView mSvContent;
    @Bind(R.id.tvContent)
    TextView mTvContent;
    @Bind(R.id.lvMark)
    ListView mLvMark;
    @Bind(R.id.tvSpeak)
    TextView mTvSpeak;

    @Inject
    QBookChapterCntentPersenter mPresenter;
    @Inject
    QBookChaptertPersenter mQBookChaptertPersenter;

    private QBookList mQBookList;
    private String bookId;
    /**
     * Each table-of-contents delivery replaces this list. While it is empty, readChapter,
     * addBookMark and the save in onPause do nothing.
     */
    private List<QBookChapter> mChapterList = new ArrayList<>();
    /**
     * 当前章节，从 1 开始
     */
    private int currentChapter = 1;
    /**
     * 打开本章后滚动到的位置
     */
    private int startPos = 0;
    private TTSPlayer mTTSPlayer;

    public static void startActivity(Context context, QBookList book) {
        startActivity(context, book, false);
    }

    public static void startActivity(Context context, QBookList book, boolean isFromSD) {
        context.startActivity(new Intent(context, QReadActivity.class)
                .putExtra(INTENT_BEAN, book)
                .putExtra(INTENT_SD, isFromSD));
    }

    public static void startActivity(Context context, QBookList book, int chapter, boolean isChapterChange, boolean isFromSD) {
        context.startActivity(new Intent(context, QReadActivity.class)
                .putExtra(INTENT_BEAN, book)
                .putExtra(INTENT_CHAPTER, chapter)
                .putExtra(INTENT_CHAPTER_CHANGE, isChapterChange)
                .putExtra(INTENT_SD, isFromSD));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_read;
    }

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
        DaggerQBooChaptertCompoent.builder()
                .appComponent(appComponent)
                .build()
                .inject(this);
    }

    @Override
    public void initToolBar() {
        mCommonToolbar.setNavigationIcon(R.drawable.ab_back);
        // initDatas reads bookId from this field, so it must be set before initDatas runs.
        mQBookList = (QBookList) getIntent().getSerializableExtra(INTENT_BEAN);
        mCommonToolbar.setTitle(mQBookList.getNovelName());
    }

    @Override
    public void initDatas() {
        bookId = mQBookList.getNovelId();

        // 指定的章节优先，否则从上次阅读的章节开始，都没有时从第 1 章开始
        int chapter = getIntent().getIntExtra(INTENT_CHAPTER, 0);
        // A missing chapter extra reads as 0 and a missing change flag as true, so both short
        // startActivity variants fall back to the saved progress.
        boolean isChapterChange = getIntent().getBooleanExtra(INTENT_CHAPTER_CHANGE, true);
        int[] record = SettingManager.getInstance().getReadProgress(bookId);
        if (chapter > 0) {
            currentChapter = chapter;
            // 从目录打开上次读的那一章时，回到上次读到的位置
            if (!isChapterChange && record != null && record[0] == chapter) {
                // Example: saved progress {5, 1200}, chapter 5 and isChapterChange false give
                // startPos 1200. Chapter 6 leaves startPos at 0.
                startPos = record[1];
            }
        } else if (record != null) {
            // The saved chapter may be past the end of the contents; it is clamped when the
            // contents arrive.
            currentChapter = record[0];
            startPos = record[1];
        }
    }

    @Override
    public void configViews() {
        mPresenter.attachView(this);
        mQBookChaptertPersenter.attachView(this);
        mLvMark.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                BookMark mark = (BookMark) parent.getItemAtPosition(position);
                mLvMark.setVisibility(View.GONE);
                // startPos is set before readChapter so that showContent scrolls to the mark's
                // position.
                startPos = mark.startPos;
                readChapter(mark.chapter);
            }
        });
        mQBookChaptertPersenter.getQBookChaptert(bookId, "chapters");
    }

    /**
     * 目录可能先后来自缓存和网络；第一次拿到目录时打开当前章节
     */
    @Override
    public void showQBookChaptert(String novelId, BaseBean<List<QBookChapter>> qBookChaptert) {
        // This is measured before the list is replaced, so a later delivery only refreshes the
        // list and leaves the open chapter alone. An empty first delivery keeps first true for the
        // next one.
        boolean first = mChapterList.isEmpty();
        mChapterList.clear();
        mChapterList.addAll(qBookChaptert.data);
        if (first && !mChapterList.isEmpty()) {
            // This clamps a saved chapter that is past the end. Example: currentChapter 40 in a
            // 30-chapter book opens chapter 30.
            readChapter(Math.min(currentChapter, mChapterList.size()));
        }
    }

    /**
     * 有章节文件时直接显示，否则向服务器请求本章内容
     */
    private void readChapter(int chapter) {
        // 目录没有加载成功时没有章节可读
        if (mChapterList.isEmpty()) {
            return;
        }
        // currentChapter is set before any request, so showQBookChapterContent can tell whether a
        // response still belongs to the shown chapter. The chapter must be between 1 and the list
        // size, because it indexes mChapterList at chapter - 1.
        currentChapter = chapter;
        mTvChapterTitle.setText(mChapterList.get(chapter - 1).getTitle());
        File file = QCacheManager.getInstance().getChapterFile(bookId, chapter);
        if (file != null) {
            showContent(FileUtils.readFile(file));
        } else {
            mTvContent.setText(R.string.loading);
            mPresenter.getQBookChapterContent(bookId, mChapterList.get(chapter - 1).getChapterId(), chapter);
        }
    }

    @Override
    public void showQBookChapterContent(QBookChapterContent content, int chapter) {
        // Every delivered chapter is stored, even one the reader has already left, but only the
        // current chapter is shown. Example: after reading chapter 1, tapping next twice stores
        // chapters 2 and 3 and displays only 3.
        QCacheManager.getInstance().saveChapterFile(bookId, chapter, content);
        if (chapter == currentChapter) {
            showContent(StringUtils.formatContent(content.getContent()));
        }
    }

    private void showContent(String text) {
        mTvContent.setText(text);
        // startPos is used once. It is copied and then reset, so the next chapter opened by
        // navigation starts at the top.
        final int pos = startPos;
        startPos = 0;
        // The scroll is posted so that it runs after the new text is laid out and has its full
        // height.
        mSvContent.post(new Runnable() {
            @Override
            public void run() {
                mSvContent.scrollTo(0, pos);
            }
        });
        // This saves the opening offset rather than the final scroll; onPause overwrites it with
        // the actual scroll position.
        SettingManager.getInstance().saveReadProgress(bookId, currentChapter, pos, 0);
        QCollectionsManager.getInstance().setRecentReadingTime(bookId);
    }

    @Override
    public void netError(int chapter) {
        mTvContent.setText(R.string.read_load_error);
    }

    /**
     * 本章或目录加载失败；目录刷新失败时已显示的章节保持不变
     */
    @Override
    public void showError() {
        // Comparing with the loading string tells a pending request apart from text already shown.
        // With no contents at all, the error appears whatever the text is.
        if (mChapterList.isEmpty() || getString(R.string.loading).contentEquals(mTvContent.getText())) {
            mTvContent.setText(R.string.read_load_error);
        }
    }

    @Override
    public void complete() {
    }

    @OnClick(R.id.tvPreChapter)
    public void preChapter() {
        if (currentChapter <= 1) {
            ToastUtils.showToast(R.string.read_first_chapter);
            return;
        }
        readChapter(currentChapter - 1);
    }

    @OnClick(R.id.tvNextChapter)
    public void nextChapter() {
        // With no contents loaded the size is 0, so this shows the last-chapter toast and reads
        // nothing.
        if (currentChapter >= mChapterList.size()) {
            ToastUtils.showToast(R.string.read_last_chapter);
            return;
        }
        readChapter(currentChapter + 1);
    }

    @OnClick(R.id.tvToc)
    public void openToc() {
        // Passes the book id and the current chapter under the plain keys novelId and
        // currentChapter, and the book under INTENT_BEAN.
        startActivity(new Intent(this, QBooChaptertActivity.class)
                .putExtra("novelId", bookId)
                .putExtra("currentChapter", currentChapter)
                .putExtra(INTENT_BEAN, mQBookList));
    }

    @OnClick(R.id.tvAddMark)
    public void addBookMark() {
        if (mChapterList.isEmpty()) {
            return;
        }
        BookMark mark = new BookMark();
        mark.chapter = currentChapter;
        mark.title = mChapterList.get(currentChapter - 1).getTitle();
        mark.startPos = mSvContent.getScrollY();
        String text = mTvContent.getText().toString().trim();
        mark.desc = text.length() > 20 ? text.substring(0, 20) : text;
        // The manager returns false for a mark it already holds, which picks the second toast.
        boolean added = SettingManager.getInstance().addBookMark(bookId, mark);
        ToastUtils.showToast(added ? R.string.read_mark_added : R.string.read_mark_exists);
    }

    @OnClick(R.id.tvMarks)
    public void showBookMarks() {
        if (mLvMark.getVisibility() == View.VISIBLE) {
            mLvMark.setVisibility(View.GONE);
            return;
        }
        // The adapter is rebuilt from SettingManager each time the list opens, so marks added
        // since it was last shown appear.
        mLvMark.setAdapter(new BookMarkAdapter(this, SettingManager.getInstance().getBookMarks(bookId)));
        mLvMark.setVisibility(View.VISIBLE);
    }

    @OnClick(R.id.tvSpeak)
    public void speak() {
        if (mTTSPlayer == null) {
            mTTSPlayer = new TTSPlayer();
            mTTSPlayer.init("", new TTSEventProcess());
        }
        // One button toggles playback. It stops while playing; otherwise it reads the whole text
        // now in the content view, which may be the loading or error text.
        if (mTTSPlayer.getPlayerState() == TTSCommonPlayer.PLAYER_STATE_PLAYING) {
            mTTSPlayer.stop();
            mTvSpeak.setText(R.string.read_speak);
        } else {
            mTTSPlayer.play(mTvContent.getText().toString(), "");
            mTvSpeak.setText(R.string.read_speak_stop);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The save is skipped before the contents load, when currentChapter has not been checked
        // against any contents.
        if (!mChapterList.isEmpty()) {
            SettingManager.getInstance().saveReadProgress(bookId, currentChapter, mSvContent.getScrollY(), 0);
        }
    }

    @Override
    protected void onDestroy() {
        if (mTTSPlayer != null) {
            mTTSPlayer.release();
        }
        super.onDestroy();
        mPresenter.detachView();
        mQBookChaptertPersenter.detachView();
    }
}
