/*
 * Shows a list of image URLs as a swipeable banner with an "n/total" title. start rotates the
 * caller's list so the chosen image comes first, then passes the list and the chosen index as
 * extras. setUpData uses the banner bound in setUpView. It drops empty URLs, resolves each URL
 * through HandleUrlUtils.getHeadUrl and collects the results into one list. It then hands that
 * list to the banner with autoplay off and rewrites the title whenever a page is selected.
 */
package com.pribetia.askquestions.views.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pribetia.askquestions.common.utils.HandleUrlUtils;
import com.pribetia.base_widget.core.BaseAppActivity;
import com.pribetia.utils.GlideImageLoader;
import com.youth.banner.Banner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import rx.Observable;
import rx.Observer;
import rx.functions.Action2;
import rx.functions.Func0;
import rx.functions.Func1;

public class BannerActivity extends BaseAppActivity {
    /**
     * Keys for the extras that start writes and setUpData reads: a serializable list of URL
     * strings and the index the caller picked.
     */
    public final static String IMAGE_LIST = "image_list";
    public final static String IMAGE_INDEX = "image_index";
    @BindView(com.pribetia.askquestions.R.style.Base_TextAppearance_AppCompat_Title)
    Banner banner;

    @Override
    protected void setUpContentView() {
        setContentView(com.pribetia.askquestions.R.layout.asks_activity_banner, "", false, 0);
    }

    @Override
    protected void setUpView() {
        ButterKnife.bind(BannerActivity.this);
    }

    @Override
    protected void setUpData(Bundle savedInstanceState) {
        // start always adds this bundle. Launching the activity another way without extras leaves
        // it null, and the next line then throws.
        Bundle bundle = getIntent().getExtras();
        // The list is treated as strings by the filter and map below, so any other element type
        // fails at the cast inside them.
        final List images = (List) bundle.getSerializable(IMAGE_LIST);
        final int index = bundle.getInt(IMAGE_INDEX, 0);
        // No scheduler is set, so the whole chain runs synchronously. onNext has configured and
        // started the banner before the title line below runs.
        Observable.from(images)
                .filter(new Func1<String, Boolean>() {
                    @Override
                    public Boolean call(String url) {
                        return !TextUtils.isEmpty(url);
                    }
                })
                .map(new Func1<String, String>() {
                    @Override
                    public String call(String url) {
                        return HandleUrlUtils.getHeadUrl(BannerActivity.this, url);
                    }
                })
                .collect(new Func0<List<String>>() {
                    @Override
                    public List<String> call() {
                        return new ArrayList<>();
                    }
                }, new Action2<List<String>, String>() {
                    @Override
                    public void call(List<String> strings, String url) {
                        // Collecting into one list means onNext fires at most once, with every
                        // surviving URL in the rotated order.
                        strings.add(url);
                    }
                }).subscribe(new Observer<List<String>>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onNext(List<String> strings) {
                banner.isAutoPlay(false);
                banner.setImages(strings);
                banner.setImageLoader(new GlideImageLoader());
                banner.start();
            }
        });
        // The first title uses the original index and the size of the list before empty URLs were
        // filtered. For example, index 2 in five images shows "3/5".
        setUpTitle((index + 1) + "/" + images.size());
        banner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                int realPosition;
                // The pager position goes through banner.toRealPosition before the title
                // arithmetic. The index sent by start is then added back, wrapping by the list
                // size.
                realPosition = banner.toRealPosition(position);
                setUpTitle(((realPosition + index + 1) % images.size() + 1) + "/" + images.size());
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    public static void start(Context context, ArrayList<String> images, int index) {
        Intent intent = new Intent(context, BannerActivity.class);
        Bundle bundle = new Bundle();
        // Rotating by size minus index moves the element at index to position 0. With five images
        // and index 2 the distance is 3, so element 2 lands at (2 + 3) % 5 = 0. Index 0 rotates by
        // the full size and keeps the order. The caller's list is reordered in place.
        Collections.rotate(images, images.size() - index);
        bundle.putSerializable(IMAGE_LIST, images);
        bundle.putInt(IMAGE_INDEX, index);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }
}
