/*
 * Shows the launch advertisement screen, either as one image with a five-second skip countdown or
 * as a swipeable banner of several ads. The content comes from the static isSingleAd flag and the
 * activityDetails list, which a caller must fill before startActivityForResult, because the intent
 * carries no extras. Leaving through the skip button, the timer, the back key or the banner's last
 * page sets RESULT_OK. Tapping an ad that has a third-party URL instead opens AdDetailActivity and
 * finishes. Cover images are loaded only from the Glide cache; an uncached cover is not loaded at
 * all.
 */
package com.pribetia.studentmobile.view.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pribetia.bztconfig.utils.ServerUrlUtils;
import com.pribetia.cache.utils.GlideUtils;
import com.pribetia.livecenter.common.Constants;
import com.pribetia.studentmobile.R;
import com.pribetia.studentmobile.bean.AdActivityListEntity;
import com.pribetia.utils.BztImageLoader;
import com.pribetia.livecenter.utils.HandleUrlUtils;
import com.pribetia.utils.PreferencesUtils;
import com.zhouwei.mzbanner.MZBannerView;
import com.zhouwei.mzbanner.holder.MZHolderCreator;
import com.zhouwei.mzbanner.holder.MZViewHolder;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class AdDisplayActivity extends BaseActivity implements View.OnClickListener {

    /**
     * isSingleAd is read once in onCreate, while activityDetails is read again on every ad tap.
     */
    public static boolean isSingleAd = false;
    public static List<AdActivityListEntity.ActivityDetail> activityDetails = new ArrayList<>();
    @BindView(R.id.fl_single_ad)    FrameLayout     flSingleAd;
    @BindView(R.id.tv_ad_skip)      TextView        tvSkip;
    @BindView(R.id.iv_ad)           ImageView       ivAd;
    @BindView(R.id.banner_ad)       MZBannerView    bannerView;

    private CountDownTimer  mTimer      = null;
    /**
     * Set in the last second of the countdown or on skip; once true, taps on the single ad are
     * ignored.
     */
    private boolean         disableAd   = false;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Returns before inflating or binding views when the inherited finished flag is already
        // set; onDestroy sets it to true.
        if (finished) { return; }
        setContentView(R.layout.activity_ad_display);
        ButterKnife.bind(this);

        if (isSingleAd) {
            flSingleAd.setVisibility(View.VISIBLE);
            bannerView.setVisibility(View.GONE);
            initSingleAd();
            tvSkip.setOnClickListener(this);
            ivAd.setOnClickListener(this);
            // The countdown runs only in single-ad mode; the banner stays until a page is tapped
            // or back is pressed.
            startAdPageTimer();
        } else {
            flSingleAd.setVisibility(View.GONE);
            bannerView.setVisibility(View.VISIBLE);
            initBanner();
        }
    }

    @Override protected void onDestroy() {
        super.onDestroy();
        finished = true;
        if (null != mTimer) {
            mTimer.cancel();
            mTimer = null;
        }
    }

    @Override public void onBackPressed() {
        setResult(Activity.RESULT_OK);
        super.onBackPressed();
    }

    private void startAdPageTimer() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Cancelling the previous timer first keeps at most one countdown running if this
                // is called again.
                if (null != mTimer) {
                    mTimer.cancel();
                }
                // 6000 ms in total with a tick each second; the first tick arrives with about 6000
                // ms left, which the clamp below shows as 5.
                mTimer = new CountDownTimer(6000, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // 当倒计时值小于 1 秒时, 禁止使用广告
                                if (millisUntilFinished < 1000) {
                                    AdDisplayActivity.this.disableAd = true;
                                    tvSkip.setVisibility(View.GONE);
                                }
                                // 倒计时显示最多 5 秒
                                long time = millisUntilFinished;
                                if (time > 5000) {
                                    time = 5000;
                                }
                                // Integer division truncates: 5999 ms is clamped to 5000 and shows
                                // 5, 2990 shows 2, and 990 shows 0 on the same tick that hides the
                                // skip button.
                                tvSkip.setText(String.format(Locale.CHINA, "跳过 %d", time / 1000));
                            }
                        });
                    }
                    @Override
                    public void onFinish() {
                        // On natural expiry the caller gets RESULT_OK, the same as after a skip.
                        setResult(Activity.RESULT_OK);
                        AdDisplayActivity.this.finish();
                    }
                };
                mTimer.start();
            }
        });
    }

    private void initSingleAd() {
        if (null == activityDetails || activityDetails.size() <= 0) {
            return;
        }
        AdActivityListEntity.ActivityDetail item = activityDetails.get(0);
        if (null == item) { return; }
        String url = item.getAppCoverPath();
        // Blank or whitespace-only cover paths are dropped. A path not starting with http is
        // appended as is to the upload server URL for the default server type, so "/img/a.jpg"
        // becomes that URL followed by "/img/a.jpg".
        if (null == url || TextUtils.isEmpty(url) || TextUtils.isEmpty(url.trim())) {
            url = "";
        } else {
            if (!url.startsWith("http")) {
                url = ServerUrlUtils.getServerUrlUploadedByType(Constants.defaultServerType) + url;
            }
        }
        if (null != url && !TextUtils.isEmpty(url)) {
            // Only a cover already in the Glide cache is shown, loaded from its cached file path;
            // otherwise ivAd keeps its inflated state.
            boolean haveCache = GlideUtils.haveCache(this, url);
            if (haveCache) {
                String cachePath = GlideUtils.getCache(this, url);
                new BztImageLoader.Builder(this).into(ivAd).build().load(cachePath);
            }
        }
    }

    private void initBanner() {
        if (null == activityDetails || activityDetails.size() <= 0) {
            return;
        }
        bannerView.setBannerPageClickListener((view, i) -> {
            // With three ads, tapping index 2 closes the screen with RESULT_OK, while tapping
            // index 0 or 1 opens that ad's third-party URL.
            if (i >= 0 && i == (activityDetails.size() - 1)) {
                setResult(Activity.RESULT_OK);
                finish();
            } else {
                // Positions outside the current list are ignored.
                if (i >= activityDetails.size() || i < 0) {
                    return;
                }
                String appThirdUrl = activityDetails.get(i).getAppThirdUrl();
                String title = activityDetails.get(i).getTitle();
                String content = activityDetails.get(i).getShareContent();
                String imgUrl = HandleUrlUtils.commonVideoCoverHandle(mContext, activityDetails.get(i).getThumbnailPath(), Constants.defaultServerType);
                // An ad with no third-party URL does nothing when tapped, and the screen stays
                // open.
                if (null == appThirdUrl || TextUtils.isEmpty(appThirdUrl) || TextUtils.isEmpty(appThirdUrl.trim())) {
                    return;
                }
                // No result is set on this path, so the caller gets RESULT_CANCELED.
                AdDetailActivity.start(this, appThirdUrl, title, content, imgUrl);
                finish();
            }
        });
        bannerView.setPages(AdDisplayActivity.activityDetails, new MZHolderCreator<ViewPagerHolder>() {
            @Override public ViewPagerHolder createViewHolder() {
                return new ViewPagerHolder();
            }
        });
        // 一次性广告记录为已展示
        for (AdActivityListEntity.ActivityDetail item : AdDisplayActivity.activityDetails) {
            // Each ad with flagDisposable 1 gets a preference keyed by its id string and set to 1
            // as soon as the banner is set up; the single-ad path writes no such flag.
            if (null == item) { continue; }
            if (1 == item.getFlagDisposable()) {
                PreferencesUtils.putInt(AdDisplayActivity.this, String.valueOf(item.getId()), 1);
            }
        }
    }

    private void clickSingleAd() {
        if (null == activityDetails || activityDetails.size() <= 0) {
            return;
        }
        String appThirdUrl = activityDetails.get(0).getAppThirdUrl();
        String title = activityDetails.get(0).getTitle();
        String content = activityDetails.get(0).getShareContent();
        String imgUrl = HandleUrlUtils.commonVideoCoverHandle(mContext, activityDetails.get(0).getThumbnailPath(), Constants.defaultServerType);
        if (null == appThirdUrl || TextUtils.isEmpty(appThirdUrl) || TextUtils.isEmpty(appThirdUrl.trim())) {
            return;
        }
        // The timer is cancelled before leaving so its onFinish cannot call setResult and finish
        // afterwards.
        skipTimer();
        AdDetailActivity.start(this, appThirdUrl, title, content, imgUrl);
        finish();
    }

    private void skipTimer() {
        if (null != mTimer) {
            mTimer.cancel();
        }
        // The timer is cancelled but its reference is kept; onDestroy cancels it again and clears
        // it.
        this.disableAd = true;
    }

    public static void startActivityForResult(Activity activity, int requestCode) {
        // No extras are sent; everything shown comes from the static fields.
        activity.startActivityForResult(new Intent(activity, AdDisplayActivity.class), requestCode);
    }

    @Override public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_ad:
                // Ignored once disableAd is set, so a tap in the final second or after skipping
                // does not open the ad.
                if (this.disableAd) { return; }
                clickSingleAd();
                break;
            case R.id.tv_ad_skip:
                skipTimer();
                setResult(Activity.RESULT_OK);
                finish();
                break;
            default: break;
        }
    }

    /**
     * Static, so it holds no reference to the activity; the banner calls createView for each page
     * and then onBind with that page's ad.
     */
    public static final class ViewPagerHolder implements MZViewHolder<AdActivityListEntity.ActivityDetail> {
        private ImageView mImageView;
        @Override
        public View createView(Context context) {
            // Inflated without a parent, so the root layout parameters are not resolved against a
            // container.
            View view = LayoutInflater.from(context).inflate(R.layout.item_ad_banner, null);
            mImageView = (ImageView) view.findViewById(R.id.iv_ad_banner);
            return view;
        }

        @Override
        public void onBind(Context context, int position, AdActivityListEntity.ActivityDetail item) {
            if(null == item) {
                return;
            }

            String url = item.getAppCoverPath();
            if (null == url || TextUtils.isEmpty(url) || TextUtils.isEmpty(url.trim())) {
                url = "";
            } else {
                if (!url.startsWith("http")) {
                    url = ServerUrlUtils.getServerUrlUploadedByType(Constants.defaultServerType) + url;
                }
            }
            if (null == url || TextUtils.isEmpty(url)) {
                return;
            }
            // Same cache-only rule as initSingleAd: a page whose cover is not cached gets no image
            // loaded.
            boolean haveCache = GlideUtils.haveCache(context, url);
            if (haveCache) {
                String cachePath = GlideUtils.getCache(context, url);
                new BztImageLoader.Builder(context).into(mImageView).build().load(cachePath);
            }
        }
    }
}
