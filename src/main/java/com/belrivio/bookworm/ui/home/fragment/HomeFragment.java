/*
 * Settings screen. initDatas fills the bookshelf-sort, page-flip and cache-size labels from
 * SharedPreferencesUtil and QCacheManager and sets up the conversion-type spinner, and configViews
 * ties the no-cover switch to SettingManager. Each dialog handler writes its choice back to the
 * same preference key that seeded the label and the dialog's preselection, so both stay in step.
 * The @Bind fields are null before binding and after unbind, which is why the asynchronous label
 * updates check mTvCacheSize first.
 */
package com.belrivio.bookworm.ui.home.fragment;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.BitmapFactory;
import android.support.v7.widget.SwitchCompat;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.belrivio.bookworm.R;
import com.belrivio.bookworm.base.BaseFragment;
import com.belrivio.bookworm.component.AppComponent;
import com.belrivio.bookworm.manager.EventManager;
import com.belrivio.bookworm.manager.QCacheManager;
import com.belrivio.bookworm.manager.SettingManager;
import com.belrivio.bookworm.ui.adapter.SScConverArrayAdapter;
import com.belrivio.bookworm.ui.home.activity.QDownLoadActivity;
import com.belrivio.bookworm.ui.home.activity.QFeedbackActivity;
import com.belrivio.bookworm.utils.AndroidShare;
import com.belrivio.bookworm.utils.AppUtils;
import com.belrivio.bookworm.utils.SharedPreferencesUtil;

import java.util.ArrayList;
import java.util.List;

public class HomeFragment extends BaseFragment implements CompoundButton.OnCheckedChangeListener {
    private AndroidShare androidShare;
    private int selectedShare;
    /**
     * Mirrors the shared_read_convert_type preference: it is seeded in scConvertType and
     * overwritten on each spinner selection.
     */
    private int convertType;
    @Bind(R.id.mTvSort)
    TextView mTvSort;
    @Bind(R.id.tvFlipStyle)
    TextView mTvFlipStyle;
    @Bind(R.id.tvCacheSize)
    TextView mTvCacheSize;
    @Bind(R.id.noneCoverCompat)
    SwitchCompat noneCoverCompat;
    @Bind(R.id.more_setting_rl_convert_type)
    RelativeLayout more_setting_rl_convert_type;
    @Bind(R.id.more_setting_sc_convert_type)
    Spinner mScConvertType;

    @Override
    public int getLayoutResId() {
        // Enabling the options menu here makes onCreateOptionsMenu run. That method clears any
        // items already added, so this screen shows an empty menu.
        this.setHasOptionsMenu(true);
        return R.layout.fragment_home;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        menu.clear();
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public void attachView() {

    }

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
    }

    @Override
    public void initDatas() {
        // getCacheSize runs on the calling thread. Only the label update goes through runOnUI, and
        // it returns early if the label was unbound in the meantime.
        final String cachesize = QCacheManager.getInstance().getCacheSize();
        AppUtils.runOnUI(new Runnable() {
            @Override
            public void run() {
                if (mTvCacheSize == null) return;
                mTvCacheSize.setText(cachesize);
            }
        });
        // The boolean picks index 0 when true (the default) or index 1 when false. For example,
        // isByUpdateSort=false shows the second entry of setting_dialog_sort_choice, the same
        // index rule onClickBookShelfSort uses.
        mTvSort.setText(getResources().getStringArray(R.array.setting_dialog_sort_choice)[SharedPreferencesUtil.getInstance().getBoolean("isByUpdateSort", true) ? 0 : 1]);
        // The stored flipStyle int indexes the style array directly, so a stored value outside the
        // array's range would throw here.
        mTvFlipStyle.setText(getResources().getStringArray(R.array.setting_dialog_style_choice)[SharedPreferencesUtil.getInstance().getInt("flipStyle", 0)]);
        //回显
        scConvertType();
    }

    private void scConvertType() {
        //设置Spinner(语言类型)
        String[] spinnerStrings = AppUtils.getResource().getStringArray(R.array.conversion_type_array);
        // The spinner shows this copied list through SScConverArrayAdapter, so spinner position i
        // is entry i of conversion_type_array, and that position is what gets stored.
        List<String> strList = new ArrayList<String>();
        for (int i = 0; i < spinnerStrings.length; i++) {
            strList.add(spinnerStrings[i]);
        }
        ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(mContext,
                R.array.conversion_type_array, R.layout.spinner_item);
        adapter
                .setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        mScConvertType.setAdapter(new SScConverArrayAdapter(mContext, strList, R.layout.spinner_item));
        //回显
        convertType = SharedPreferencesUtil.getInstance().getInt("shared_read_convert_type", 0);
        // The selection is set before the listener is attached. A Spinner can still report its
        // initial selection once after layout, which would store the same value again.
        mScConvertType.setSelection(convertType);
        //下拉列表项的点击事件
        mScConvertType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                //保存项目状态
                SharedPreferencesUtil.getInstance().putInt("shared_read_convert_type", position);
                HomeFragment.this.convertType = position;
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

    }


    @Override
    public void configViews() {

        // The switch is set before its listener is attached, so restoring the saved value does not
        // trigger a save.
        noneCoverCompat.setChecked(SettingManager.getInstance().isNoneCover());
        noneCoverCompat.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                SettingManager.getInstance().saveNoneCover(isChecked);
            }
        });

    }

    @Override
    @OnCheckedChanged(R.id.action_night_mode)
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        final int id = buttonView.getId();
    }

    @OnClick(R.id.bookshelfSort)
    public void onClickBookShelfSort() {
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setTitle("书架排序方式");
        // The preselected item uses the same boolean-to-index rule as initDatas, and choosing item
        // 0 stores true. EventManager.refreshQCollectionList is called after saving so the
        // collection list is refreshed under the new setting.
        builder.setSingleChoiceItems(getResources().getStringArray(R.array.setting_dialog_sort_choice), SharedPreferencesUtil.getInstance().getBoolean("isByUpdateSort", true) ? 0 : 1, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                mTvSort.setText(getResources().getStringArray(R.array.setting_dialog_sort_choice)[which]);
                SharedPreferencesUtil.getInstance().putBoolean("isByUpdateSort", which == 0);
                EventManager.refreshQCollectionList();
                dialog.dismiss();
            }
        });
        builder.create().show();
    }

    @OnClick(R.id.rlFlipStyle)
    public void onClickFlipStyle() {
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setTitle("阅读页翻页效果");
        // which is stored unchanged as flipStyle, so the dialog items and the label lookup in
        // initDatas must use the same array in the same order.
        builder.setSingleChoiceItems(getResources().getStringArray(R.array.setting_dialog_style_choice), SharedPreferencesUtil.getInstance().getInt("flipStyle", 0), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                mTvFlipStyle.setText(getResources().getStringArray(R.array.setting_dialog_style_choice)[which]);
                SharedPreferencesUtil.getInstance().putInt("flipStyle", which);
                dialog.dismiss();
            }
        });
        builder.create().show();
    }

    @OnClick(R.id.share)
    public void share() {
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setTitle("分享").setCancelable(true).setSingleChoiceItems(new String[]{"微信好友", "朋友圈"}, 0, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The AndroidShare instance is created on the first share click and reused after
                // that.
                if (androidShare == null)
                    androidShare = new AndroidShare(mContext);
                // Item 0 goes to shareWeChatFriend and item 1 to shareWeChatFriendCircle. Each
                // click decodes the ic_download bitmap afresh.
                switch (which) {
                    case 0:
                        androidShare.shareWeChatFriend("分享微信朋友圈", "下载连接", AndroidShare.DRAWABLE, BitmapFactory.decodeResource(getResources(), R.drawable.ic_download));
                        break;
                    case 1:
                        androidShare.shareWeChatFriendCircle("分享微信朋友圈", "下载连接", BitmapFactory.decodeResource(getResources(), R.drawable.ic_download));
                        break;
                }

            }
        });
        builder.create().show();
    }

    @OnClick(R.id.feedBack)
    public void feedBack() {
        QFeedbackActivity.startActivity(mContext);
    }

    @OnClick(R.id.aboutUs)
    public void downLoad() {
        QDownLoadActivity.startActivity(mContext);
    }

    @OnClick(R.id.cleanCache)
    public void onClickCleanCache() {
        // The first option starts checked. The multi-choice listener writes into this array and
        // the positive button's worker thread reads it, so the dialog and the worker share this
        // one array.
        boolean[] selected = new boolean[]{true, false};
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setTitle("清除缓存").setCancelable(true).setMultiChoiceItems(new String[]{"删除阅读记录", "清空书架列表"}, selected, new DialogInterface.OnMultiChoiceClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which, boolean isChecked) {
                selected[which] = isChecked;
            }
        }).setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Clearing and re-measuring the cache run off the UI thread. The dialog is
                // dismissed at once, without waiting for that work.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        QCacheManager.getInstance().clearCache(selected[0] , selected[1] );
                        final String cacheSize = QCacheManager.getInstance().getCacheSize();
                        // The screen may be gone by now: its activity is kept, its label unbound.
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (mTvCacheSize != null) {
                                    mTvCacheSize.setText(cacheSize);
                                }
                                // The refresh is posted together with the label update, so it runs
                                // only after clearCache has returned.
                                EventManager.refreshQCollectionList();
                            }
                        });
                    }
                }).start();
                dialog.dismiss();
            }
        }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.create().show();
    }
}
