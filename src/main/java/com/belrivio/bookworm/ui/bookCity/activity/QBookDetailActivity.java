/*
 * Shows the details of one book loaded by id and lets the user add it to or remove it from the
 * collection, download all chapters, open the chapter list or start reading. initDatas registers
 * with EventBus and asks the details presenter for the book. showBookDetils stores the reply in
 * mBookDetails, fills the views and sets the state of the collection and download buttons. The
 * click handlers and getBooks read mBookDetails. A download goes through the chapter presenter,
 * and its reply in showQBookChaptert queues every chapter with the download service.
 */
package com.belrivio.bookworm.ui.bookCity.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.belrivio.bookworm.R;
import com.belrivio.bookworm.ReaderApplication;
import com.belrivio.bookworm.base.BaseActivity;
import com.belrivio.bookworm.bean.QBookList;
import com.belrivio.bookworm.bean.base.BaseBean;
import com.belrivio.bookworm.bean.support.QDownloadQueue;
import com.belrivio.bookworm.bean.support.QRefreshCollectionListEvent;
import com.belrivio.bookworm.component.AppComponent;
import com.belrivio.bookworm.component.DaggerQBookDetailsCompoent;
import com.belrivio.bookworm.manager.QCollectionsManager;
import com.belrivio.bookworm.service.QDownloadBookService;
import com.belrivio.bookworm.ui.bookCity.bean.BookDetails;
import com.belrivio.bookworm.ui.bookCity.bean.QBookChapter;
import com.belrivio.bookworm.ui.bookCity.contract.BookDetailsContract;
import com.belrivio.bookworm.ui.bookCity.contract.QBookChaptertContract;
import com.belrivio.bookworm.ui.bookCity.persenter.QBookChaptertPersenter;
import com.belrivio.bookworm.ui.bookCity.persenter.QBookDetailsPersenter;
import com.belrivio.bookworm.utils.AppUtils;
import com.belrivio.bookworm.utils.FileUtils;
import com.belrivio.bookworm.utils.LogUtils;
import com.belrivio.bookworm.utils.ToastUtils;
import com.yuyh.easyadapter.glide.GlideRoundTransform;

import java.io.File;
import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class QBookDetailActivity extends BaseActivity implements BookDetailsContract.View, View.OnClickListener,QBookChaptertContract.View
{
    /**
     * Extra key for the book id. It holds the same literal "novelId" that QBooChaptertActivity
     * reads.
     */
    public static String INTENT_BOOK_ID = "novelId";
    @Bind(R.id.ivBookCover)
    ImageView ivBookCover;
    @Bind(R.id.tvBookListTitle)
    TextView tvBookListTitle;
    @Bind(R.id.tvCatgory)
    TextView tvCatgory;
    @Bind(R.id.tv_look_chapter)
    TextView tvLookChapter;
    @Bind(R.id.tvBookListAuthor)
    TextView tvBookListAuthor;
    @Bind(R.id.tvWordCount)
    TextView tvWordCount;
    @Bind(R.id.tvUpdateReview)
    TextView tvUpdateReview;
    @Bind(R.id.tvMoreReview)
    TextView tvMoreReview;
    @Bind(R.id.tvlongIntro)
    TextView tvlongIntro;
    @Bind(R.id.btnJoinCollection)
    TextView mBtnJoinCollection;

    @Bind(R.id.tvdownLoad)
    TextView mTvdownLoad;

    /**
     * Two presenters: one loads the book details, the other loads the chapter list that a download
     * is built from.
     */
    @Inject
    QBookDetailsPersenter qBookDetailsPersenter;
    @Inject
    QBookChaptertPersenter mQBookChaptertPersenter;


    /**
     * 小说的id
     */
    private String novelId="";

    /**
     * 是否加入书架
     */
    private boolean isJoinedCollections = false;
    /**
     * 是否下载
     */
    private boolean isDownLoad = false;

    /**
     * 当前加载的书籍详情
     */
    private  BookDetails mBookDetails;

    /**
     * Only the book id is passed; initDatas loads everything else.
     */
    public static void startActivity(Context context, String novelId) {
        context.startActivity(new Intent(context, QBookDetailActivity.class).putExtra(INTENT_BOOK_ID, novelId));
    }

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
        DaggerQBookDetailsCompoent.builder()
                .appComponent(appComponent)
                .build()
                .inject(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_qbook_detail;
    }

    @Override
    public void initToolBar() {
        mCommonToolbar.setNavigationIcon(R.drawable.ab_back);
        mCommonToolbar.setTitle(R.string.book_detail);
    }

    @Override
    public void initDatas() {
        // Registering here lets RefreshCollectionList update the collection button while the
        // screen exists. onDestroy unregisters.
        EventBus.getDefault().register(this);
        novelId=getIntent().getStringExtra(INTENT_BOOK_ID);
        // Requests details for novelId with a fixed version string and the application's code. The
        // reply arrives through showBookDetils.
        qBookDetailsPersenter.getBookDetils("1.1.1",ReaderApplication.dashuebook,novelId);
    }

    @Override
    public void configViews() {
        // Both presenters are attached here and detached again in onDestroy.
        qBookDetailsPersenter.attachView(this);
        mQBookChaptertPersenter.attachView(this);
    }

    @Override
    public void showError() {

    }

    @Override
    public void complete() {

    }


    @Override
    public void showBookDetils(BaseBean<BookDetails> bookDetails) {

        // Kept for the click handlers, getBooks and refreshCollectionIcon, which all read from it.
        mBookDetails=bookDetails.data;

        tvBookListAuthor.setText(bookDetails.data.getAuthor());
        tvBookListTitle.setText(bookDetails.data.getNovelName());
        tvCatgory.setText(bookDetails.data.getCategoryName());
        tvlongIntro.setText(bookDetails.data.getDescribe());

        String book_state;
        // getIsSerialize() == 1 selects the fixed finished label. Any other value puts the chapter
        // count into book_state, for example "120".
        if (bookDetails.data.getIsSerialize() == 1) {
            //完结
            book_state = AppUtils.getResource().getString(R.string.book_detail_recommend_book_list_book_state_ok);
        } else {
            book_state = bookDetails.data.getChapters()+"";
        }

        // Only 0 formats book_state into the update template and shows the update time followed by
        // " >". A value of 2 would fall to the else branch and show the bare count, "120".
        if (bookDetails.data.getIsSerialize() ==0) {
            //未完结
            String temp = AppUtils.getResource().getString(R.string.book_detail_recommend_book_list_book_state_to);
            tvUpdateReview.setText(String.format(temp,book_state));
            tvMoreReview.setText(bookDetails.data.getUpdatedAt()+ " >");
        } else {
            tvUpdateReview.setText(book_state);
        }
        // Glide shows cover_default while the cover loads and applies GlideRoundTransform to the
        // loaded image.
        Glide.with(mContext)
                .load(mBookDetails.getThumbImg())
                .placeholder(R.drawable.cover_default)
                .transform(new GlideRoundTransform(mContext))
                .into(ivBookCover);

        // This runs only after mBookDetails is set, because refreshCollectionIcon reads its novel
        // id.
        refreshCollectionIcon();


        //检查该书是否已经下载过了
        File bookDir = FileUtils.getBookDir(mBookDetails.getNovelId()+"");
        if (bookDir !=null ){
            // A fully downloaded book has one chapter file per chapter.
            if (bookDir.listFiles().length>=mBookDetails.getChapters()){
                LogUtils.d("Chapters 下过的章节数= "+bookDir.listFiles().length);
                LogUtils.d("Chapters 章节数= "+mBookDetails.getChapters());
                // Marks the book as already downloaded: initDownLoad(false) sets the down_load
                // text and the pressed background.
                initDownLoad(false);
            }
        }


    }




    /**
     * Runs on the main thread for each QRefreshCollectionListEvent and re-reads the collected
     * state, so the button follows the collection after such an event is posted.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void RefreshCollectionList(QRefreshCollectionListEvent event) {
        refreshCollectionIcon();
    }

    @Override
    @OnClick({R.id.btnJoinCollection, R.id.btnRead, R.id.ll_look_chapter, R.id.tvdownLoad})
    public void onClick(View view) {
        // One handler serves the four ids wired in the view binder. Every branch except the
        // collection toggle guards on mBookDetails; the toggle checks inside.
        switch (view.getId()) {
            case R.id.btnJoinCollection:
                onClickJoinCollection();
                break;
            case R.id.tvdownLoad:
                // Requests this book's chapters, and the queue is built in showQBookChaptert when
                // they arrive. The button switches state right away, before any chapter is
                // fetched.
                if (mBookDetails !=null) {
                mQBookChaptertPersenter.getQBookChaptert(mBookDetails.getNovelId()+"","chapters");
                initDownLoad(false);
                }
                break;
            case R.id.ll_look_chapter:
                if (mBookDetails != null) {
                    // Passes the extras that QBooChaptertActivity.initDatas reads: the id, chapter
                    // 1 and the bean built by getBooks.
                    Intent intent=new Intent(this,QBooChaptertActivity.class);
                    intent.putExtra("novelId",mBookDetails.getNovelId()+"");
                    intent.putExtra("currentChapter",1);
                    intent.putExtra(QBooChaptertActivity.INTENT_BEAN,getBooks());
                    startActivity(intent);
                }
                break;
            case R.id.btnRead:
                if (mBookDetails != null) {
                    // Opens the reader with a QBookList built from the current details.
                    QReadActivity.startActivity(this, getBooks());
                }
                break;
        }
    }

    /**
     * Copies the loaded details into a new QBookList and turns the numeric id, category id and
     * update time into strings. mBookDetails must be set first.
     */
    private QBookList getBooks() {
        QBookList bookList=new QBookList();
        bookList.setNovelName(mBookDetails.getNovelName());
        bookList.setNovelId(mBookDetails.getNovelId()+"");
        bookList.setUpdatedAt(mBookDetails.getUpdatedAt()+"");
        bookList.setDescribe(mBookDetails.getDescribe());
        bookList.setCategoryId(mBookDetails.getCategoryId()+"");
        bookList.setChapters(mBookDetails.getChapters());
        bookList.setCategoryName(mBookDetails.getCategoryName());
        bookList.setIsSerialize(mBookDetails.getIsSerialize());
        bookList.setThumbImg(mBookDetails.getThumbImg());
        bookList.setLastChapter(mBookDetails.getLastChapter());
        bookList.setWords(mBookDetails.getWords());
        return bookList;
    }

    /**
     * 初始化下载按钮的状态
     *
     * @param canDownLoad
     */
    private void initDownLoad(boolean canDownLoad) {
        // Only the text and background change. postInvalidate requests a redraw, and it may be
        // called from any thread.
        if (canDownLoad) {
            mTvdownLoad.setText(R.string.un_down_load);
            mTvdownLoad.setBackgroundDrawable(ContextCompat.getDrawable(this, R.drawable.shape_common_btn_solid_normal));
            mTvdownLoad.postInvalidate();
        } else {
            mTvdownLoad.setText(R.string.down_load);
            mTvdownLoad.setBackgroundDrawable(ContextCompat.getDrawable(this, R.drawable.btn_join_collection_pressed));
            mTvdownLoad.postInvalidate();
        }
    }

    /**
     * Toggles the shelf state based on isJoinedCollections. Adding needs the details; removing
     * goes by the loaded novel id. Each path shows a toast and flips the button through
     * initCollection.
     */
    public void onClickJoinCollection() {
        if (!isJoinedCollections) {
            if (mBookDetails != null) {

                QCollectionsManager.getInstance().add(getBooks());
                ToastUtils.showToast(String.format(getString(R.string.book_detail_has_joined_the_book_shelf), mBookDetails.getNovelName()));

                // false means the book is now in the collection: the remove label is shown and
                // isJoinedCollections becomes true.
                initCollection(false);
            }
        } else {
            //取消收藏
            QCollectionsManager.getInstance().remove(mBookDetails.getNovelId()+"");
            ToastUtils.showToast(String.format(getString(R.string.book_detail_has_remove_the_book_shelf), mBookDetails.getNovelName()));
            initCollection(true);
        }
    }


    /**
     * 刷新收藏按钮
     */
    private void refreshCollectionIcon() {

        // The argument is the inverse of the check: a collected book passes false, which shows the
        // remove label.
        if (QCollectionsManager.getInstance().isCollected(mBookDetails.getNovelId()+""))
            initCollection(false);
        else
            initCollection(true);
    }


    /**
     * 初始化加入收藏的状态
     *
     * @param isJoinCollection
     */
    private void initCollection(boolean isJoinCollection) {
        // This is the only place that assigns isJoinedCollections, so after the first call the
        // flag always matches the label on the button.
        if (isJoinCollection) {
            mBtnJoinCollection.setText(R.string.book_read_join_the_book_shelf);
            mBtnJoinCollection.setBackgroundDrawable(ContextCompat.getDrawable(this, R.drawable.shape_common_btn_solid_normal));
            mBtnJoinCollection.postInvalidate();
            isJoinedCollections=false;
        } else {
            mBtnJoinCollection.setText(R.string.book_detail_remove_collection);
            mBtnJoinCollection.setBackgroundDrawable(ContextCompat.getDrawable(this, R.drawable.btn_join_collection_pressed));
            mBtnJoinCollection.postInvalidate();
            isJoinedCollections=true;
        }
    }

    @Override
    public void showQBookChaptert(String key, BaseBean<List<QBookChapter>> qBookChaptert) {
        // The whole list is queued as one range under the key the presenter passed back. For
        // example, 120 chapters become chapters 1 to 120.
        List<QBookChapter> list=qBookChaptert.data;
        QDownloadQueue downloadQueue=new QDownloadQueue(key,list,1,list.size());

        // Hands the queue to QDownloadBookService through its static post method. The button was
        // already switched in onClick.
        QDownloadBookService.post(downloadQueue);

    }


    @Override
    protected void onDestroy() {
        // Undoes the EventBus registration from initDatas and the presenter attachments from
        // configViews.
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        qBookDetailsPersenter.detachView();
        mQBookChaptertPersenter.detachView();
    }
}
