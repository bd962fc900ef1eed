/*
 * Shows the saved books as a three-column grid and lets the user open, pin, download or remove
 * them. Each refresh reloads the sorted collection from QCollectionsManager and, when it is
 * non-empty, appends one trailing placeholder item with viewType 1 that opens the add-books page;
 * list loops skip that item or treat the last position as it. A long press opens a per-book menu
 * whose last option enters batch mode, where checkboxes and the llBatchManagement bar stay up
 * until cancel, delete, back or the page being hidden. EventBus events, registered in initDatas
 * and dropped in onDestroyView, feed download text into the tip view and trigger reloads.
 */
package com.belrivio.bookworm.ui.bookShelf.fragment;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.belrivio.bookworm.R;
import com.belrivio.bookworm.base.BaseRVFragment;
import com.belrivio.bookworm.bean.QBookList;
import com.belrivio.bookworm.bean.base.BaseBean;
import com.belrivio.bookworm.bean.support.QDownloadMessage;
import com.belrivio.bookworm.bean.support.QDownloadProgress;
import com.belrivio.bookworm.bean.support.QDownloadQueue;
import com.belrivio.bookworm.bean.support.QRefreshCollectionListEvent;
import com.belrivio.bookworm.bean.support.UserSexChooseFinishedEvent;
import com.belrivio.bookworm.component.AppComponent;
import com.belrivio.bookworm.manager.QCollectionsManager;
import com.belrivio.bookworm.service.QDownloadBookService;
import com.belrivio.bookworm.ui.activity.MainActivity;
import com.belrivio.bookworm.ui.bookCity.activity.QBookDetailActivity;
import com.belrivio.bookworm.ui.bookCity.activity.QReadActivity;
import com.belrivio.bookworm.ui.bookCity.bean.QBookChapter;
import com.belrivio.bookworm.ui.bookCity.contract.QBookChaptertContract;
import com.belrivio.bookworm.ui.bookCity.persenter.QBookChaptertPersenter;
import com.belrivio.bookworm.ui.bookShelf.adapter.QBookShelfAdapter;
import com.belrivio.bookworm.ui.bookShelf.component.DaggerQBookShelfCompoent;
import com.belrivio.bookworm.ui.bookShelf.contract.QBookShelfContract;
import com.belrivio.bookworm.ui.bookShelf.presenter.QBookShelfPersenter;
import com.belrivio.bookworm.utils.FormatUtils;
import com.belrivio.bookworm.utils.LogUtils;
import com.belrivio.bookworm.view.recyclerview.adapter.RecyclerArrayAdapter;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as the view for two presenters: the base presenter returns current chapter counts for shelf
 * books, and mQBookChaptertPersenter fetches one book's chapter list for download.
 */
public class QBookShelfFragment extends BaseRVFragment<QBookShelfPersenter, QBookList>
        implements QBookShelfContract.View, RecyclerArrayAdapter.OnItemLongClickListener, QBookChaptertContract.View {


    @Bind(R.id.llBatchManagement)
    LinearLayout llBatchManagement;
    @Bind(R.id.tvSelectAll)
    TextView tvSelectAll;
    @Bind(R.id.tvDelete)
    TextView tvDelete;

    /**
     * Whether select-all is on. selectAll flips it, cancel resets it to false, and it drives both
     * the item checks and the toggle's label.
     */
    private boolean isSelectAll = false;

    @Inject
    QBookChaptertPersenter mQBookChaptertPersenter;
    /**
     * Holds the chapter list from the latest showQBookChaptert response, which clears and refills
     * it each time.
     */
    private List<QBookChapter> chaptersList = new ArrayList<>();

    @Override
    public int getLayoutResId() {
        // Registering for menus here is what makes onCreateOptionsMenu get called for this
        // fragment.
        setHasOptionsMenu(true);
        return R.layout.fragment_recommend;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Earlier items are cleared before inflating, so the import-local menu is not added twice.
        menu.clear();
        inflater.inflate(R.menu.menu_import_local, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public void initDatas() {
        // This pairs with the unregister in onDestroyView, and the @Subscribe methods receive
        // events only between the two.
        EventBus.getDefault().register(this);
    }

    @Override
    public void initAdapter(boolean canRefresh, boolean canLoad) {
        if (mRecyclerView != null) {
            // Three books per row.
            mRecyclerView.setLayoutManager(new GridLayoutManager(getSupportActivity(), 3));
            mRecyclerView.setItemDecoration(ContextCompat.getColor(activity, R.color.common_divider_narrow), 1, 0, 0);
            mRecyclerView.setAdapterWithProgress(mAdapter);
        }
        if (mAdapter != null) {
            mAdapter.setOnItemClickListener(this);
            // Footer views for paging are added only when loading more is enabled.
            if (canLoad) {
                mAdapter.setMore(R.layout.common_more_view, this);
                mAdapter.setNoMore(R.layout.common_nomore_view);
            }
            if (canRefresh && mRecyclerView != null) {
                mRecyclerView.setRefreshListener(this);
            }
        }
    }

    @Override
    public void configViews() {
        // The view is attached before any request, so showQBookChaptert has a target.
        mQBookChaptertPersenter.attachView(this);
        initAdapter(QBookShelfAdapter.class, true, false);
        mAdapter.setOnItemLongClickListener(this);
        // The empty view's add button jumps to MainActivity page 2, the same target as tapping the
        // placeholder.
        mRecyclerView.getEmptyView().findViewById(R.id.btnToAdd).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((MainActivity) activity).onPageSelected(2);
            }
        });
        // onRefresh fills the adapter synchronously, so the loop below already sees the books plus
        // the placeholder.
        onRefresh();

        // Builds a comma-separated id list of books whose serialize flag is 0. For example,
        // novelIds 12 and 40 give "12,40". The placeholder has viewType 1 and is dropped by the
        // first check.
        StringBuffer sb = new StringBuffer();
        Iterator<QBookList> it = mAdapter.getAllData().iterator();
        while (it.hasNext()) {
            QBookList bookList = it.next();
            if (bookList.viewType != 0) {
                continue;
            }
            if (bookList.getIsSerialize() != 0) {
                continue;
            }

            if (TextUtils.isEmpty(sb)) {
                sb.append(bookList.getNovelId());
            } else {
                // A separator goes before each later id, so the string never ends with a comma.
                if (!sb.toString().endsWith(",")) {
                    sb.append(",");
                    sb.append(bookList.getNovelId());
                }
            }
        }

        // Chapter counts are requested only if at least one book qualified, and the answer arrives
        // in showQBookBookHelf.
        if (!TextUtils.isEmpty(sb)) {
            mPresenter.getQBookBookHelf(sb.toString());
        }

    }


    @Override
    public boolean getUserVisibleHint() {
        return super.getUserVisibleHint();
    }

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
        // Dagger fills mQBookChaptertPersenter and the base members through
        // QBookShelfFragment_MembersInjector.
        DaggerQBookShelfCompoent.builder()
                .appComponent(appComponent)
                .build()
                .inject(this);
    }

    /*******************************
     *******MVP中View层里面的方法******
     ******************************/
    @Override
    public void showQBookBookHelf(BaseBean<List<QBookChapter>> listBaseBean) {
        // For each returned entry, find the shelf book with the same novelId. Only a higher
        // chapter count counts as an update: the book gets a new update time and count, and is
        // re-stored by removing and re-adding it. Re-storing posts a refresh that refills the
        // adapter, so the loop walks a copy of its items.
        for (QBookChapter bean : listBaseBean.data) {
            for (QBookList data : new ArrayList<>(mAdapter.getAllData())) {
                if (data.viewType == 1) {
                    continue;
                }
                LogUtils.d("getChapters data=" + data.getChapters());
                LogUtils.d("getChapters bean=" + bean.getChapters());

                if (data.getIsSerialize() != 0) {
                    continue;
                }
                if (data.getNovelId().equals(bean.getNovelId())) {
                    // For example, a book stored with 120 chapters and a response of 125 is marked
                    // updated, while 125 or fewer leaves it unchanged.
                    if (bean.getChapters() > data.getChapters()) {
                        data.setUpdate(FormatUtils.getCurrentTimeString("yyyy-MM-dd HH:mm:ss.SSS"));
                        data.setChapters(bean.getChapters());
                        // Removing first leaves the manager with a single entry for this novelId,
                        // carrying the new values.
                        QCollectionsManager.getInstance().remove(data.getNovelId());
                        QCollectionsManager.getInstance().add(data);
                    }
                }
            }
        }

        mAdapter.notifyDataSetChanged();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void downloadMessage(QDownloadMessage message) {
        // Download text from the event replaces whatever the tip view showed.
        mRecyclerView.setTipViewText(message.message);
        if (message.isComplete) {
            // The final message stays for 2200 ms and then the tip hides. Earlier messages remain
            // until they are replaced.
            mRecyclerView.hideTipView(2200);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void UserSexChooseFinished(UserSexChooseFinishedEvent event) {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showDownProgress(QDownloadProgress progress) {
        // Unlike downloadMessage, progress updates never hide the tip.
        mRecyclerView.setTipViewText(progress.message);

    }


    @Override
    public void onItemClick(int position) {
        // In batch mode taps serve the checkboxes, so opening a book is suppressed.
        if (isVisible(llBatchManagement)) {
            return;
        }
        // The last position is the placeholder and opens the add-books page. For example, 4 books
        // plus the placeholder give size 5, so position 4 matches.
        if (position + 1 == mAdapter.getAllData().size()) {
            ((MainActivity) getActivity()).onPageSelected(2);
        } else {
            // The reader is told whether the book is a local file.
            QReadActivity.startActivity(activity, mAdapter.getItem(position), mAdapter.getItem(position).isFromSD());
        }
    }

    @Override
    public boolean onItemLongClick(int position) {
        // No menu appears for the placeholder or during batch mode, and every path returns false,
        // leaving the event unconsumed.
        if (position + 1 == mAdapter.getAllData().size()) {
            return false;
        }
        if (isVisible(llBatchManagement)) {
            return false;
        }
        showLongClickDialog(position);
        return false;
    }

    private void showLongClickDialog(final int position) {
        // The pinned state is read once when the dialog opens, and choosing item 0 sets the
        // opposite.
        final boolean isTop = QCollectionsManager.getInstance().isTop(mAdapter.getItem(position).getNovelId());
        String[] menus;
        DialogInterface.OnClickListener listener;
        //如果是本地文件
        if (mAdapter.getItem(position).isFromSD()) {
            // Local files get a shorter menu. The switch expects index 0 to pin, 1 to remove and 2
            // to enter batch mode, so the string array must keep that order.
            menus = getResources().getStringArray(R.array.recommend_item_long_click_choice_local);
            listener = new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    switch (which) {
                        case 0:
                            QCollectionsManager.getInstance().top(mAdapter.getItem(position).getNovelId(), !isTop);
                            break;
                        case 1:
                            List<QBookList> books = new ArrayList<>();
                            books.add(mAdapter.getItem(position));
                            showDeleteCacheDialog(books);
                            break;
                        case 2:
                            showBatchManagementLayout();
                            break;

                    }
                    dialog.dismiss();
                }
            };
        } else {
            // Online books map 0 to pin, 1 to details, 2 to download, 3 to remove and 4 to batch
            // mode, and the string array must match that order.
            menus = getResources().getStringArray(R.array.recommend_item_long_click_choice);
            listener = new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    switch (which) {
                        //置顶和取消置顶
                        case 0:
                            QCollectionsManager.getInstance().top(mAdapter.getItem(position).getNovelId(), !isTop);
                            break;
                        case 1:
                            QBookDetailActivity.startActivity(activity, mAdapter.getItem(position).getNovelId());
                            break;
                        case 2:
                            if (mAdapter.getItem(position).isFromSD()) {
                                mRecyclerView.showTipViewAndDelayClose("本地文件不支持该选项哦");
                            } else {
                                // The progress dialog stays up until showQBookChaptert or
                                // showError dismisses it.
                                showDialog();
                                // Requests the full chapter list, and showQBookChaptert then
                                // queues its download.
                                mQBookChaptertPersenter.getQBookChaptert(mAdapter.getItem(position).getNovelId(), "chapters");
                            }
                            break;
                        case 3:
                            List<QBookList> books = new ArrayList<>();
                            books.add(mAdapter.getItem(position));
                            showDeleteCacheDialog(books);
                            break;
                        case 4:
                            showBatchManagementLayout();
                            break;

                    }
                    dialog.dismiss();
                }
            };
        }

        // The pin entry is relabelled as unpin when the book is already pinned.
        if (isTop) {
            menus[0] = getString(R.string.cancle_top);
        }
        new AlertDialog.Builder(activity)
                .setTitle(mAdapter.getItem(position).getNovelName())
                .setItems(menus, listener)
                .setNegativeButton(null, null)
                .create()
                .show();
    }

    private void showDeleteCacheDialog(final List<QBookList> removeList) {
        // A one-element array lets the anonymous listener change it. It starts true, so clearing
        // the cache is pre-checked.
        final boolean[] delectCache = {true};
        new AlertDialog.Builder(activity)
                .setTitle(activity.getString(R.string.remove_selected_book))
                .setMultiChoiceItems(new String[]{activity.getString(R.string.delete_local_cache)}, delectCache, new DialogInterface.OnMultiChoiceClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which, boolean isChecked) {
                        delectCache[0] = isChecked;

                    }
                })
                .setPositiveButton(activity.getString(R.string.confirm), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // Removal from the manager runs in doInBackground, and adapter changes
                        // wait for onPostExecute on the main thread.
                        new AsyncTask<String, String, String>() {


                            @Override
                            protected void onPreExecute() {
                                super.onPreExecute();
                                showDialog();
                            }

                            @Override
                            protected String doInBackground(String... params) {
                                QCollectionsManager.getInstance().removeSome(removeList, delectCache[0]);
                                return null;
                            }

                            @Override
                            protected void onPostExecute(String s) {
                                super.onPostExecute(s);
                                mRecyclerView.showTipViewAndDelayClose("成功移除书籍");
                                // Books leave the adapter only after the manager has already
                                // dropped them.
                                for (QBookList book : removeList) {
                                    mAdapter.remove(book);
                                }
                                // Only the placeholder left: the shelf is empty.
                                if (mAdapter.getAllData().size() == 1) {
                                    mAdapter.clear();
                                }
                                mAdapter.notifyDataSetChanged();
                                // Batch mode ends after a batch delete. A single delete from the
                                // menu never shows the bar, so nothing changes there.
                                if (isVisible(llBatchManagement)){
                                    goneBatchManagementAndRefreshUI();
                                }
                                hideDialog();
                            }
                        }.execute();
                    }
                })
                .setNegativeButton(activity.getString(R.string.cancel), null)
                .create()
                .show();
    }


    /**
     * Leaves batch mode by hiding the bar, turning checkboxes off and showing the placeholder's
     * add view again. Selection flags and isSelectAll are left as they are.
     */
    public void goneBatchManagementAndRefreshUI() {
        // setUserVisibleHint can call this before configViews has created the adapter.
        if (mAdapter == null) {
            return;
        }
        gone(llBatchManagement);
        for (QBookList book : mAdapter.getAllData()) {
            if (book.viewType == 1) {
                book.setAddvisible(true);
                continue;
            }
            book.setShowCheckBox(false);
        }
        if (mAdapter.getAllData().size() <= 0) {
            mAdapter.clear();
        }
        mAdapter.notifyDataSetChanged();
    }

    private void showBatchManagementLayout() {
        // The reverse of goneBatchManagementAndRefreshUI: the placeholder's add view is hidden and
        // every book shows a checkbox.
        visible(llBatchManagement);
        for (QBookList book : mAdapter.getAllData()) {
            if (book.viewType == 1) {
                book.setAddvisible(false);
                continue;
            }
            book.setShowCheckBox(true);
        }
        mAdapter.notifyDataSetChanged();

    }

    @OnClick(R.id.tvSelectAll)
    public void selectAll() {
        // Each tap flips the state, and the label then offers the reverse action.
        isSelectAll = !isSelectAll;
        tvSelectAll.setText(isSelectAll ? activity.getString(R.string.cancel_selected_all) : activity.getString(R.string.selected_all));
        for (QBookList book : mAdapter.getAllData()) {
            if (book.viewType == 1) {
                continue;
            }
            book.setSeleted(isSelectAll);
        }
        mAdapter.notifyDataSetChanged();

    }

    @OnClick(R.id.tvCancel)
    public void cancel() {
        // Fully resets batch mode, including selections and isSelectAll, which
        // goneBatchManagementAndRefreshUI keeps.
        isSelectAll = false;
        tvSelectAll.setText(isSelectAll ? activity.getString(R.string.cancel_selected_all) : activity.getString(R.string.selected_all));
        for (QBookList book : mAdapter.getAllData()) {
            if (book.viewType == 1) {
                book.setAddvisible(true);
                continue;
            }
            book.setSeleted(isSelectAll);
            book.setShowCheckBox(isSelectAll);
        }
        mAdapter.notifyDataSetChanged();
        gone(llBatchManagement);

    }

    @OnClick(R.id.tvDelete)
    public void delete() {
        // Collects the checked books and skips the placeholder. If nothing is checked, a tip is
        // shown instead of the dialog.
        List<QBookList> removeList = new ArrayList<>();
        for (QBookList book : mAdapter.getAllData()) {
            if (book.viewType == 1) {
                continue;
            }
            if (book.isSeleted()) {
                removeList.add(book);
            }
        }
        if (removeList.isEmpty()){
            mRecyclerView.showTipViewAndDelayClose(activity.getString(R.string.has_not_selected_delete_book));
        }else {
            showDeleteCacheDialog(removeList);
        }

    }

    /**
     * 下拉刷新加载数据
     */
    @Override
    public void onRefresh() {
        super.onRefresh();
        // A reload ends batch mode, so the bar is hidden.
        gone(llBatchManagement);
        List<QBookList> dataList = QCollectionsManager.getInstance().getCollectionListBySort();
        mAdapter.clear();
        mAdapter.addAll(dataList);
        // An empty shelf gets no placeholder, so the adapter stays empty.
        if (mAdapter.getAllData().size() > 0) {
            QBookList placeholder = new QBookList();
            placeholder.viewType = 1;
            placeholder.setAddvisible(true);
            mAdapter.add(placeholder);
            // When the shelf has books, MainActivity switches to page 1 after 100 ms.
            mRecyclerView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    ((MainActivity) getActivity()).setCurrentItem(1);
                }
            }, 100);

        }
        mAdapter.notifyDataSetChanged();
        // Stops the spinner that a pull or RefreshCollectionList started.
        mRecyclerView.setRefreshing(false);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void RefreshCollectionList(QRefreshCollectionListEvent event) {
        // The spinner is shown first, and onRefresh hides it again at its end.
        mRecyclerView.setRefreshing(true);
        onRefresh();
    }

    @Override
    public void showError() {
        dismissDialog();
    }

    @Override
    public void complete() {
        // Also stops the pull-to-refresh spinner.
        dismissDialog();
        mRecyclerView.setRefreshing(false);
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Leaving the page ends batch mode.
        if (!getUserVisibleHint()) {
            goneBatchManagementAndRefreshUI();
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // The root view must be focusable in touch mode and hold focus to receive key events.
        getView().setFocusableInTouchMode(true);
        getView().requestFocus();
        getView().setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only key release is handled, so one press acts once. Back exits batch mode and
                // is consumed; otherwise the key passes on.
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) { //监听返回键
                    if (isVisible(llBatchManagement)) {
                        goneBatchManagementAndRefreshUI();
                        return true;
                    }
                }
                return false;
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // This matches the register in initDatas, so no event reaches views after they are
        // destroyed.
        EventBus.getDefault().unregister(this);
    }

    //判断应用是否处于前台运行状态
    private boolean isForeground() {
        ActivityManager manager = (ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> runningTaskInfoList = manager.getRunningTasks(1);
        if (runningTaskInfoList != null && runningTaskInfoList.size() > 0) {
            ComponentName componentName = runningTaskInfoList.get(0).topActivity;
            return MainActivity.class.getName().contains(componentName.getClassName());
        }
        return false;
    }

    @Override
    public void showQBookChaptert(String novelId, BaseBean<List<QBookChapter>> data) {
        // Replaces any earlier chapter list rather than appending to it.
        chaptersList.clear();
        chaptersList.addAll(data.data);
        // Queues a download from chapter 1 through the last. For example, 300 chapters give the
        // range 1 to 300.
        QDownloadBookService.post(new QDownloadQueue(novelId, data.data, 1, data.data.size()));
        dismissDialog();
    }
}
