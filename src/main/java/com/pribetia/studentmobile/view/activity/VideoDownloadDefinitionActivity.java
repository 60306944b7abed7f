/*
 * Shows one video's details and lets the user download it, pick a definition, download related
 * resources or open the offline video screen. onCreate binds the views. initView then reads the
 * video entity and a JSON array of related resources from the intent, marks each resource
 * downloadable by whether the offline database has a row for its resCode, fills the labels, cover
 * and memory figures, and builds the definition popup; initEvent wires the clicks. The chosen
 * definition in currentVideoDefinition is shared by the current-video download and by related
 * downloads requested through the adapter callback. Returning from the offline screen re-queries
 * the database to refresh both the title colour and the related list.
 */
package com.pribetia.studentmobile.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.pribetia.studentmobile.R;
import com.pribetia.studentmobile.adapter.VideoChooseDefinitionAdapter;
import com.pribetia.studentmobile.adapter.VideoDownloadRelevantResAdapter;
import com.pribetia.studentmobile.bean.OfflineVideoDaoEntity;
import com.pribetia.studentmobile.bean.RelevantResEntity;
import com.pribetia.studentmobile.bean.VideoInfoEntity;
import com.pribetia.studentmobile.common.MemorySpaceUtils;
import com.pribetia.studentmobile.common.OfflineVideoDownlad.OfflineVideoDownloadUtils;
import com.pribetia.studentmobile.common.PreferencesUtils;
import com.pribetia.utils.ToastUtil;
import com.pribetia.studentmobile.view.interface4view.IVideoDownloadDefinitionView;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 视频下载(选择清晰度)页面
 */
public class VideoDownloadDefinitionActivity extends BaseActivity implements IVideoDownloadDefinitionView {

    /**
     * These labels serve as the popup's items and as the switch keys that pick the high or low
     * path for a download URL, so the shown text and the compared key must stay identical.
     */
    public static final String HIGH_DEFINITION_STR = "高清";
    public static final String LOW_DEFINITION_STR = "标清";

    //视频下载状态：未下载
    public static final int UN_DOWNLOAD = 0;
    //视频下载状态：已下载
    public static final int DOWNLOADED = 1;

    //查看离线视频的请求码
    public static final int OFFLINE_VIDEO = 10;

    //清晰度选择栏
    @BindView(R.id.ll_definition)
    LinearLayout llDefinition;
    //清晰度
    @BindView(R.id.tv_video_definition)
    TextView tvDefinition;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_watch_count)
    TextView tvWatchCount;
    @BindView(R.id.tv_refer_count)
    TextView tvReferCount;
    @BindView(R.id.tv_update_time)
    TextView tvUpdateTime;
    @BindView(R.id.iv_cover)
    ImageView ivCover;
    @BindView(R.id.ll_current_video)
    LinearLayout llCurrentVideo;
    @BindView(R.id.ll_offline)
    LinearLayout llOffline;
    @BindView(R.id.rv_relate_res)
    RecyclerView rvRelevantRes;
    @BindView(R.id.tv_total_memory)
    TextView tvTotalMemory;
    @BindView(R.id.tv_surplus_memory)
    TextView tvSurplusMemory;

    //相关资源
    private List<RelevantResEntity> list;
    //相关资源Adapter
    private VideoDownloadRelevantResAdapter adapter;

    //清晰度选择的popupwindow
    private PopupWindow popupWindow;
    //popupwindow的布局
    private View popView;
    /**
     * The list inside popView that shows the two definitions; its click listener updates the
     * label, the chosen definition and the adapter's highlighted position.
     */
    private ListView lvDefinition;

    //清晰度供选择的Adapter
    private VideoChooseDefinitionAdapter definitionAdapter;

    //当前页的视频Entity
    private VideoInfoEntity currentVideoEntity;
    //当前页的视频的下载状态
    private int currentVideoDownloadState = UN_DOWNLOAD;
    //当前页的视频选择的清晰度
    private String currentVideoDefinition;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_download_choose_definition);
        // Binding must follow setContentView so the views exist, and precede initView and
        // initEvent, which use the bound fields at once.
        ButterKnife.bind(this);

        initView();
        initEvent();
    }


    /**
     * 初始化View，及中部各字段信息
     */
    private void initView() {
        //得到数据
        currentVideoEntity = (VideoInfoEntity) getIntent().getExtras().getSerializable("video_entity");
        // Related resources arrive as a JSON array string, and each element is parsed on its own
        // below.
        String relevantResJson = getIntent().getStringExtra("relevant_res");

        //处理数据
        list = new ArrayList<>();
        //把json解析成RelevantResEntity
        try {
            // A malformed element stops parsing at that point; entries already added stay in the
            // list, and the screen still opens.
            JSONArray jsonArray = new JSONArray(relevantResJson);
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject object = jsonArray.getJSONObject(i);
                Gson gson = new Gson();
                RelevantResEntity entity = gson.fromJson(object.toString(), RelevantResEntity.class);
                //查询数据库没有数据，说明没有下载过该视频
                if (OfflineVideoDownloadUtils.queryDaoByResCode(entity.getResCode()).size() == 0) {
                    // Zero matching database rows is the only case that enables a download; one or
                    // more rows disables it.
                    entity.setDownloadAble(true);
                } else {
                    //根据code查找，下载路径不同也不允许下载
                    entity.setDownloadAble(false);
                }

                list.add(entity);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        //设置相关资源列表的adapter
        adapter = new VideoDownloadRelevantResAdapter(this, list, this);
        rvRelevantRes.setLayoutManager(new LinearLayoutManager(this));
        rvRelevantRes.setAdapter(adapter);

        //填充相关数据
        try {
            //填充视频信息
            if (currentVideoEntity.getReferCount() > 999) {
                // Counts above 999 are capped in the label: 1500 shows "999+", while 999 itself
                // shows "999".
                tvReferCount.setText("999+");
            } else {
                tvReferCount.setText(currentVideoEntity.getReferCount() + "");
            }
            if (currentVideoEntity.getBrowseCount() > 999) {
                tvWatchCount.setText("999+");
            } else {
                tvWatchCount.setText(currentVideoEntity.getBrowseCount() + "");
            }
            tvTitle.setText(currentVideoEntity.getResName());
            tvUpdateTime.setText(currentVideoEntity.getMakeTime() + "");
        } catch (Exception e) {
            // A failure while filling these labels is only logged; any later labels stay unset,
            // but setup continues.
            e.printStackTrace();
        }


        //为视频封面图加载图片
        Glide.with(this)
                .load(currentVideoEntity.getImgPath())
                .placeholder(R.drawable.img_video_cover_default)
                .error(R.drawable.img_video_cover_default)
                .into(ivCover);


        //初始化清晰度选择界面
        currentVideoDefinition = HIGH_DEFINITION_STR;
        // HIGH_DEFINITION_STR is the default choice and is listed first, so position 0 is high and
        // position 1 is low.
        ArrayList<String> definitionList = new ArrayList<>();
        definitionList.add(HIGH_DEFINITION_STR);
        definitionList.add(LOW_DEFINITION_STR);
        definitionAdapter = new VideoChooseDefinitionAdapter(this, definitionList);
        popView = LayoutInflater.from(this).inflate(R.layout.feedback_popupwindow, null);
        lvDefinition = (ListView) popView.findViewById(R.id.lv_feedback_module);
        lvDefinition.setAdapter(definitionAdapter);
        popupWindow = new PopupWindow(popView, FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT, true);
        //设置被选中的Item的Event，设置当前选择的清晰度
        lvDefinition.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The item's text becomes both the visible label and the switch key used when
                // building download URLs.
                tvDefinition.setText(parent.getAdapter().getItem(position).toString());
                currentVideoDefinition = parent.getAdapter().getItem(position).toString();
                definitionAdapter.setChosenPosition(position);
                definitionAdapter.notifyDataSetChanged();
                popupWindow.dismiss();
            }
        });

        //得到当前内存空间使用情况 并设置到textview里
        getMemoryState();
        //查询数据库，设置是否下载过当前视频
        checkCompressWithDao();
    }


    /**
     * 从离线模式（查看离线视频）返回后，刷新下载状态
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results from the offline screen trigger a refresh, and the result code is ignored,
        // so any way of leaving that screen re-reads the download state.
        if (requestCode == OFFLINE_VIDEO) {
            //重新刷新数据
            checkCompressWithDao();
            // Both the current video and every related resource are re-checked, so the screen
            // reflects whatever rows the database holds now.
            reFreshRelevant();
        }
    }

    /**
     * 设置内存使用情况
     */
    private void getMemoryState() {
        try {
            // Sizes come from MemorySpaceUtils and are formatted by convertFileSize; a failure
            // leaves the two labels unchanged.
            tvTotalMemory.setText(OfflineVideoDownloadUtils.convertFileSize(MemorySpaceUtils.getSDTotalSize()));
            tvSurplusMemory.setText(OfflineVideoDownloadUtils.convertFileSize(MemorySpaceUtils.getSdAvaliableSize()));
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * 检测是否是下载过的视频
     */
    private void checkCompressWithDao() {
        // Any database row for the current resCode counts as downloaded, and the resulting state
        // drives the title colour.
        if (OfflineVideoDownloadUtils.queryDaoByResCode(currentVideoEntity.getResCode()).size() != 0) {
            currentVideoDownloadState = DOWNLOADED;
        } else {
            currentVideoDownloadState = UN_DOWNLOAD;
        }
        setCurrentVideoDownState();
    }


    /**
     * 显示清晰度选择的popupWindow
     */
    private void showPopupWindow(View view) {
        // The popup is placed as a drop-down from the clicked definition bar.
        popupWindow.showAsDropDown(view);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {

            }
        });
    }


    /**
     * 初始化事件
     */
    private void initEvent() {
        //点击清晰度选择栏，展现清晰度选择列表
        llDefinition.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showPopupWindow(view);
            }
        });
        //点击下载当前视频的布局
        llCurrentVideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A download starts only while the state is UN_DOWNLOAD; otherwise the tap only
                // shows the already-cached toast.
                if (currentVideoDownloadState == UN_DOWNLOAD) {
                    //初始化OfflineVideoDaoEntity
                    OfflineVideoDaoEntity entity = new OfflineVideoDaoEntity();
                    entity.setResCode(currentVideoEntity.getResCode());
                    entity.setResName(currentVideoEntity.getResName());
                    // The path is external storage, then the package name, then BZTDownLoad, then
                    // the resCode plus .mp4. For resCode A1 it ends in /BZTDownLoad/A1.mp4, so one
                    // file per resCode whatever the definition.
                    entity.setFileDir(Environment.getExternalStorageDirectory() + "/" + getPackageName() + "/BZTDownLoad/" + currentVideoEntity.getResCode() + ".mp4");
                    //设置URL，区分是否为标清
                    String urlBase = PreferencesUtils.getServerUrlBase(VideoDownloadDefinitionActivity.this, "") + "/videoDownload/";
                    switch (currentVideoDefinition) {
                        case HIGH_DEFINITION_STR:
                            entity.setUrl(urlBase + currentVideoEntity.getHighPath());
                            break;
                        case LOW_DEFINITION_STR:
                            entity.setUrl(urlBase + currentVideoEntity.getLowPath());
                            break;
                    }
                    entity.setCoverImg(currentVideoEntity.getImgPath());
                    entity.setDownType(0);
                    OfflineVideoDownloadUtils.startDownload(entity);

                    ToastUtil.shortToast(VideoDownloadDefinitionActivity.this, "开始下载");
                    // The state flips to DOWNLOADED as soon as the download is handed off, without
                    // waiting for it to finish, so a second tap shows the toast instead of
                    // starting again.
                    currentVideoDownloadState = DOWNLOADED;
                    setCurrentVideoDownState();
                } else {
                    showToast();
                }
            }
        });

        //开启离线模式的Activity
        llOffline.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The request code lets onActivityResult recognise the return and refresh the
                // download state.
                startActivityForResult(new Intent(VideoDownloadDefinitionActivity.this, OfflineVideoActivity.class), OFFLINE_VIDEO);
            }
        });
    }

    /**
     * 根据当前视频下载状态设置显示颜色
     */
    private void setCurrentVideoDownState() {
        // A green title marks a downloaded video; any other state uses the black text colour.
        if (currentVideoDownloadState == DOWNLOADED) {
            tvTitle.setTextColor(getResources().getColor(R.color.col_green));
        } else {
            tvTitle.setTextColor(getResources().getColor(R.color.col_text_black));
        }

    }

    /**
     * 获得视频大小的回调
     */
    @Override
    public void onGetVideoSize(String size) {
        // The reported size is only logged, not shown.
        Log.e("", "onGetVideoSize: " + size);
    }


    //Begin：下载相关视频

    /**
     * 下载相关视频的接口(判断是否允许下载)
     */
    @Override
    public void downloadRelevantVideo(RelevantResEntity resEntity, int position) {
        //是否允许下载
        if (resEntity.getFlagAllowDownload() == 1) {    //允许下载
            // Only a FlagAllowDownload of exactly 1 proceeds; every other value shows the
            // not-allowed toast.
            startDownloadRelevantVideo(resEntity, position);
        } else {
            ToastUtil.shortToast(this, "当前资源不允许下载");
        }
    }

    /**
     * 下载相关视频(初始化Entity)
     */
    private void startDownloadRelevantVideo(RelevantResEntity resEntity, int position) {
        //初始化OfflineVideoDaoEntity
        OfflineVideoDaoEntity entity = new OfflineVideoDaoEntity();
        entity.setResCode(resEntity.getResCode());
        entity.setResName(resEntity.getResName());
        // Uses the same path scheme as the current video, keyed by the related resource's resCode.
        entity.setFileDir(Environment.getExternalStorageDirectory() + "/" + getPackageName() + "/BZTDownLoad/" + resEntity.getResCode() + ".mp4");
        //设置URL，区分是否为标清
        String urlBase = PreferencesUtils.getServerUrlBase(VideoDownloadDefinitionActivity.this, "") + "/videoDownload/";
        // Related downloads reuse the definition chosen for the current video; there is no
        // separate choice per resource.
        switch (currentVideoDefinition) {
            case HIGH_DEFINITION_STR:
                entity.setUrl(urlBase + resEntity.getHighPath());
                break;
            case LOW_DEFINITION_STR:
                entity.setUrl(urlBase + resEntity.getLowPath());
                break;
        }
        // The cover here comes from getImgSrc of the related resource, while the current video
        // uses getImgPath.
        entity.setCoverImg(resEntity.getImgSrc());
        entity.setDownType(0);
        OfflineVideoDownloadUtils.startDownload(entity);

        ToastUtil.shortToast(VideoDownloadDefinitionActivity.this, "开始下载");
        //修改model，刷新Item
        list.get(position).setDownloadAble(false);
        // Only the clicked row is marked not downloadable and refreshed with the "download"
        // payload; position must match the index into list that the adapter passed in.
        adapter.notifyItemChanged(position, "download");
    }

    //End：下载相关视频

    /**
     * 回到当前页面的时候，重新加载该页面的相关资源列表
     */
    private void reFreshRelevant() {
        // Repeats initView's rule for each entry: zero rows enables a download, and any row
        // disables it.
        for (int i = 0; i < list.size(); i++) {
            RelevantResEntity relevantResEntity = list.get(i);
            //查询数据库没有数据，说明没有下载过该视频
            if (OfflineVideoDownloadUtils.queryDaoByResCode(relevantResEntity.getResCode()).size() == 0) {
                relevantResEntity.setDownloadAble(true);
            } else {
                //根据code查找，下载路径不同也不允许下载
                relevantResEntity.setDownloadAble(false);
            }

            list.set(i, relevantResEntity);
        }
        // Gives the adapter the same list back, with its entries changed in place.
        adapter.setList(list);
    }


    /**
     * 若当前视频已经下载则显示toast提示已经下载
     */
    @Override
    public void showToast() {
        // Called from the current-video click when its state is already DOWNLOADED.
        ToastUtil.shortToast(this, "该视频已经缓存");
    }
}
