/*
 * Shows downloaded and unfinished offline videos in two tabs, with an edit mode and a storage
 * summary. initView builds the two fragments and their titles in matching order, gives them to a
 * pager adapter, links the tab strip to the pager, and then fills in the total and available
 * storage text. The edit button and, while editing, the back key both call edit. edit switches
 * between normal and edit mode and posts the new mode with the current page index on the default
 * EventBus for subscribers.
 */
package com.pribetia.studentmobile.view.activity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pribetia.studentmobile.R;
import com.pribetia.studentmobile.adapter.OfflineVideoPageAdapter;
import com.pribetia.studentmobile.bean.eventbus.AudioPageEditEventBus;
import com.pribetia.studentmobile.common.MemorySpaceUtils;
import com.pribetia.studentmobile.common.OfflineVideoDownlad.OfflineVideoDownloadUtils;
import com.pribetia.studentmobile.view.fragment.OfflineVideoHaveDownloadFragment;
import com.pribetia.studentmobile.view.fragment.OfflineVideoUnDownloadFragment;
import com.pribetia.studentmobile.widget.NoScrollViewPager;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class OfflineVideoActivity extends BaseFragmentActivity {

    public static final String TYPE = "type";
    public static final String UN_DOWNLOAD = "未完成";
    public static final String HAVE_DOWNLOAD = "已缓存";

    public static final String SELECT_ALL = "全选";
    public static final String DE_SELECT_ALL = "取消全选";
    public static final String EDIT = "编辑";
    public static final String CANCEL = "取消";

    public static final int UN_DOWNLOAD_POSITION = 1;
    public static final int HAVE_DOWNLOAD_POSITION = 0;

    @BindView(R.id.tv_edit)
    TextView tvEdit;
    @BindView(R.id.tl_offline_video)
    TabLayout tlOfflineVideo;
    @BindView(R.id.vp_offline_video)
    NoScrollViewPager vpOfflineVideo;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.v_shadow)
    View vShadow;
    @BindView(R.id.tv_total_memory)
    TextView tvTotalMemory;
    @BindView(R.id.tv_surplus_memory)
    TextView tvSurplusMemory;


    private OfflineVideoPageAdapter offlineVideoPageAdapter;

    private List<Fragment> fragmentList;
    private List<String> titleList;
    private int currentTabState = 0;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_offline_video);
        ButterKnife.bind(this);
        initView();
        initEvent();
    }

    private void initEvent() {
        //返回
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        //编辑
        tvEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                edit();
            }
        });
    }


    public void edit() {
        // The button's own text holds the mode. EDIT means normal mode, so this branch enters edit
        // mode; any other text, including CANCEL, leaves it.
        if (tvEdit.getText().toString().equals(EDIT)) {
            tvEdit.setText(CANCEL);
            // Paging is locked while editing, so the page index posted below stays the page being
            // edited. The shadow view appears at the same moment.
            vpOfflineVideo.setNoScroll(true);
            vShadow.setVisibility(View.VISIBLE);

            // The event carries true plus the current page index; the else branch posts false with
            // the index of the page being left.
            EventBus.getDefault().post(new AudioPageEditEventBus(true, vpOfflineVideo.getCurrentItem()));
        } else {
            tvEdit.setText(EDIT);
            vpOfflineVideo.setNoScroll(false);
            vShadow.setVisibility(View.GONE);

            EventBus.getDefault().post(new AudioPageEditEventBus(false, vpOfflineVideo.getCurrentItem()));
        }
    }

    private void initView() {

        fragmentList = new ArrayList<>();
        // Index 0 is the downloaded fragment and index 1 the unfinished one, matching
        // HAVE_DOWNLOAD_POSITION and UN_DOWNLOAD_POSITION.
        fragmentList.add(OfflineVideoHaveDownloadFragment.newInstance("video"));
        fragmentList.add(OfflineVideoUnDownloadFragment.newInstance("audio"));

        titleList = new ArrayList<>();
        // Titles are added in the same order as the fragments so that each tab label lines up with
        // its page.
        titleList.add(HAVE_DOWNLOAD);
        titleList.add(UN_DOWNLOAD);

        offlineVideoPageAdapter = new OfflineVideoPageAdapter(getSupportFragmentManager(), fragmentList, titleList);

        vpOfflineVideo.setAdapter(offlineVideoPageAdapter);
        // The tabs take their labels and their selection from the pager adapter, so the adapter
        // must be set first.
        tlOfflineVideo.setupWithViewPager(vpOfflineVideo);


        //设置内存空间大小
        try {
            // Total and available sizes come back as raw byte counts, and convertFileSize turns
            // each one into display text.
            long romSpaceSize = MemorySpaceUtils.getSDTotalSize();

            long romSize = MemorySpaceUtils.getSdAvaliableSize();
            tvTotalMemory.setText(OfflineVideoDownloadUtils.convertFileSize(romSpaceSize));
            tvSurplusMemory.setText(OfflineVideoDownloadUtils.convertFileSize(romSize));
        } catch (Exception e) {
            // Any exception while reading storage sizes is only printed, and both memory text
            // views keep whatever text they already had.
            e.printStackTrace();
        }


    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // In edit mode, back leaves edit mode instead of closing the screen. The super call is
            // skipped in this case, so no default back handling runs for this press.
            if (tvEdit.getText().toString().equals(CANCEL)) {
                edit();
                return false;
            }
            return super.onKeyDown(keyCode, event);
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }
}
