/*
 * Shows courseware album downloads on two pages, downloaded and downloading, and runs an edit mode
 * shared with those pages through EventBus. onCreate binds views; initView then builds both
 * fragments and the pager adapter over a still-empty titleList. For each album that Realm marks as
 * downloading, it requests the document list and writes each file's URL back to Realm by fid.
 * initIndicator fills titleList and links the tab strip to the pager. The edit button and the back
 * key toggle edit mode, using the button text as the stored mode.
 */
package com.pribetia.livecenter.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pribetia.bztconfig.utils.BJConfigUtils;
import com.pribetia.livecenter.R;
import com.pribetia.livecenter.R2;
import com.pribetia.livecenter.adapter.LiveDocDownloadPageAdapter;
import com.pribetia.livecenter.bean.BJPlaybackDocListEntity;
import com.pribetia.livecenter.bean.LiveAlbumRealmEntity;
import com.pribetia.livecenter.event.LiveDocEditBus;
import com.pribetia.livecenter.network.biz.BJLiveBiz;
import com.pribetia.livecenter.network.biz.IBJLiveBiz;
import com.pribetia.livecenter.network.listener.OnCommonRetrofitListener;
import com.pribetia.livecenter.utils.RealmDaoUtils;
import com.pribetia.livecenter.view.activity.base.BaseActivity;
import com.pribetia.livecenter.view.fragment.LiveDocAlbumDownloadingFragment;
import com.pribetia.livecenter.view.fragment.LiveDocAlbumHaveDownloadFragment;
import com.pribetia.studentmobile.widget.NoScrollViewPager;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

import org.greenrobot.eventbus.EventBus;

import skin.support.content.res.SkinCompatResources;

/**
 * -----------------------------------课件相册 Activity---------------------------------------
 */
public class LiveDocDownloadAlbumActivity extends BaseActivity{

  @BindView(R2.id.iv_back)
  ImageView ivBack;
  @BindView(R2.id.tv_edit)
  TextView tvEdit;
  @BindView(R2.id.mi_magic_indicator)
  MagicIndicator miMagicIndicator;
  @BindView(R2.id.vp_album)
  NoScrollViewPager vpAlbum;
  @BindView(R2.id.v_shadow)
  View vShadow;

  /**
   * Index 0 is the downloaded page and index 1 the downloading page, matching the title order in
   * initIndicator.
   */
  private List<Fragment> fragmentList; // Fragment 集合
  private LiveDocDownloadPageAdapter pageAdapter; // vp 的pageAdapter
  /**
   * The same list object goes to the pager adapter before initIndicator fills it.
   */
  private List<String> titleList = new ArrayList<>(); // indicator 的标题集合
  /**
   * Replaced on every getDocInfo call, so only the client from the last request is kept.
   */
  private IBJLiveBiz ibjLiveBiz;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.live_activity_live_doc_download_album_view);
    ButterKnife.bind(this);
    initView();
    initIndicator();
  }

  private void initView() {
    fragmentList = new ArrayList<>();
    fragmentList.add(LiveDocAlbumHaveDownloadFragment.newInstance());
    fragmentList.add(LiveDocAlbumDownloadingFragment.newInstance());
    pageAdapter = new LiveDocDownloadPageAdapter(getSupportFragmentManager(),
        fragmentList, titleList);
    vpAlbum.setAdapter(pageAdapter);
    // Each downloading album triggers its own request; an empty list sends none.
    List<LiveAlbumRealmEntity> downloadingAlbumList = RealmDaoUtils.getInstance().getDownloadingAlbumList();
    for (LiveAlbumRealmEntity entity : downloadingAlbumList){
      getDocInfo(entity.getRoomId(), entity.isCity());
    }
  }
  private void initIndicator() {
    // Title order must match fragmentList: index 0 is downloaded, index 1 is downloading.
    titleList.add("已下载");
    titleList.add("正在下载");
    CommonNavigator commonNavigator = new CommonNavigator(this);
    commonNavigator.setScrollPivotX(0.65f);
    // Adjust mode spreads the two titles across the strip's width instead of letting them scroll.
    commonNavigator.setAdjustMode(true);
    commonNavigator.setAdapter(new CommonNavigatorAdapter() {
      @Override
      public int getCount() {
        // Guards against a null list so the navigator sees zero tabs instead of crashing.
        return titleList == null ? 0 : titleList.size();
      }

      @Override
      public IPagerTitleView getTitleView(Context context, final int index) {
        SimplePagerTitleView simplePagerTitleView = new ColorTransitionPagerTitleView(context);
        simplePagerTitleView.setText(titleList.get(index));
        // Normal and selected colors are the same skin color, so only the indicator line marks the
        // selected tab.
        simplePagerTitleView.setNormalColor(SkinCompatResources.getColor(LiveDocDownloadAlbumActivity.this, R.color.studentres_color_city_main));
        simplePagerTitleView.setSelectedColor(SkinCompatResources.getColor(LiveDocDownloadAlbumActivity.this,R.color.studentres_color_city_main));
        simplePagerTitleView.setTextSize(16);
        simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            // Jumps straight to the tapped page without a smooth scroll.
            vpAlbum.setCurrentItem(index, false);
          }
        });
        return simplePagerTitleView;
      }

      @Override
      public IPagerIndicator getIndicator(Context context) {
        LinePagerIndicator indicator = new LinePagerIndicator(context);
        indicator.setMode(1);
        indicator.setLineHeight(UIUtil.dip2px(context, 4));
        indicator.setRoundRadius(UIUtil.dip2px(context, 3));
        indicator.setColors(SkinCompatResources.getColor(LiveDocDownloadAlbumActivity.this, R.color.studentres_color_city_main));
        indicator.setStartInterpolator(new AccelerateInterpolator());
        indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
        return indicator;
      }
    });
    miMagicIndicator.setNavigator(commonNavigator);
    // Keeps the indicator in step with the pager's scrolling and page changes.
    ViewPagerHelper.bind(miMagicIndicator, vpAlbum);
  }

  /**
   * 获取课件相册内的下载地址
   */
  private void getDocInfo(String roomId, boolean isCity) {
    // The base URL depends on isCity, so a new client is built for each album.
    ibjLiveBiz = new BJLiveBiz(mContext, BJConfigUtils.getBaseUrl(isCity));
    OnCommonRetrofitListener<BJPlaybackDocListEntity> callback = new OnCommonRetrofitListener<BJPlaybackDocListEntity>() {
      @Override
      public void onSuccess(BJPlaybackDocListEntity response) {
        // Each returned file's URL is saved against its fid; both failure callbacks are empty, so
        // a failed request leaves the stored URLs unchanged.
        for (BJPlaybackDocListEntity.DataBean.ListBean listBean : response.getData().getList()){
          RealmDaoUtils.getInstance().updateLiveDocDownloadUrlByFid(listBean.getFid(),listBean.getUrl());
        }
      }

      @Override
      public void onFail() {
      }

      @Override
      public void onFail(String errorMsg) {
      }
    };
    ibjLiveBiz.getPlaybackDocList(roomId, isCity, callback);
  }

  @OnClick({R2.id.iv_back, R2.id.tv_edit})
  public void onViewClicked(View view) {
    // The annotation uses R2 ids while this comparison uses R ids for the same views.
    int id = view.getId();
    if (id == R.id.iv_back) {
      finish();
    } else if (id == R.id.tv_edit) {
      edit();
    }
  }

  /**
   * 编辑/取消按钮
   */
  public void edit(){
    // The button text is the only record of the mode: "编辑" means not editing. Entering edit mode
    // locks paging, shows the shadow and posts true to the fragments.
    if (tvEdit.getText().toString().equals("编辑")){
      tvEdit.setText("取消");
      vpAlbum.setNoScroll(true);
      vShadow.setVisibility(View.VISIBLE);
      EventBus.getDefault().post(new LiveDocEditBus(true));
    }else {
      // Leaving edit mode restores paging, hides the shadow and posts false.
      tvEdit.setText("编辑");
      vpAlbum.setNoScroll(false);
      vShadow.setVisibility(View.GONE);
      EventBus.getDefault().post(new LiveDocEditBus(false));
    }
  }

  public static void start(Context mContext) {
    Intent intent = new Intent(mContext, LiveDocDownloadAlbumActivity.class);
    mContext.startActivity(intent);
  }

  @Override
  public void onBackPressed() {
    // Back while editing only leaves edit mode, doing the same steps as edit()'s else branch;
    // otherwise it closes the activity.
    if (tvEdit.getText().toString().equals("取消")){
      tvEdit.setText("编辑");
      vpAlbum.setNoScroll(false);
      vShadow.setVisibility(View.GONE);
      EventBus.getDefault().post(new LiveDocEditBus(false));
    }else {
      super.onBackPressed();
    }
  }
}
