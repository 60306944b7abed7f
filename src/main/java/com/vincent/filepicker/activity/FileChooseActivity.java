/*
 * Hosts a tabbed picker for images, with optional video and document tabs, each tab a fragment in
 * a ViewPager. onCreate registers with EventBus, finds the views, then builds the fragments from
 * intent extras; initViewPager needs the pager and tab layout that initView finds, so that order
 * matters. On an OnSubmitEvent with something selected, it posts the chosen images and videos as
 * events and finishes. onDestroy clears the fragments' media lists and unregisters.
 */
package com.vincent.filepicker.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.vincent.filepicker.Constants;
import com.vincent.filepicker.R;
import com.vincent.filepicker.adapter.CategoryPagerAdapter;
import com.vincent.filepicker.event.OnSubmitEvent;
import com.vincent.filepicker.event.SelectImageEvent;
import com.vincent.filepicker.event.SelectVideoEvent;
import com.vincent.filepicker.fragment.ImagePickFragment;
import com.vincent.filepicker.fragment.NormalFilePickFragment;
import com.vincent.filepicker.fragment.VideoPickFragment;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 类似微信的选择图片 视频 文档
 */

public class FileChooseActivity extends AppCompatActivity {

    private ViewPager vpContent;
    private TabLayout tlCategory;
    private CategoryPagerAdapter mPagerAdapter;
    /** Whether image is allowed */
    public static final String EXTRA_ALLOW_IMG = "allow_image";
    /** Whether video is allowed */
    public static final String EXTRA_ALLOW_VIDEO = "allow_video";
    public static final String EXTRA_TYPE = "extra_type";
    /** Max number */
    public static final String EXTRA_MAX_IMAGE_NUMBER = "max_image_number";
    /** 是否是文件作业 */
    public static final String EXTRA_COME_FROM_FILE_HOMEWORK="from_file_homework";
    /**
     * References are kept so submit, scan and destroy can read selections directly; the video and
     * file fragments stay null when their tabs are hidden.
     */
    private ImagePickFragment imagePickFragment;
    private VideoPickFragment videoPickFragment;
    private NormalFilePickFragment filePickFragment;
    /**
     * Tab order follows insertion: images first, then video if shown, then files if shown.
     */
    private List<Fragment> mFragments = new ArrayList<>();
    private ImageView ivBack;
    ImageView ivScan;
    /**
     * 应该隐藏的视频
     */
    public static final String SHOULD_HIDE_VIDEO="should_hide_video";
    /**
     * 应该隐藏的文件block
     */
    public static final String SHOULD_HIDE_NORMAL_FILE="should_hide_normal_file";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_file_choose);
        // Matched by the unregister in onDestroy so the bus drops its reference to this activity.
        EventBus.getDefault().register(this);
        initView();
        initViewPager();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result goes to every fragment the manager holds, whatever the requestCode, so the
        // fragment that started the request receives it.
        List<Fragment> fragments = getSupportFragmentManager().getFragments();
        for (int i=0;i<fragments.size();i++){
            Fragment fragment = fragments.get(i);
            fragment.onActivityResult(requestCode,resultCode,data);
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null checks cover tabs that were never created.
        if(videoPickFragment!=null && videoPickFragment.medias!=null){
            videoPickFragment.medias.clear();
        }
        if(imagePickFragment!=null && imagePickFragment.medias!=null){
            imagePickFragment.medias.clear();
        }
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSubmitEvent(OnSubmitEvent event){
        if (event!=null){
            // A document-only selection does not pass this test and ends in the toast. Example: 0
            // images and 1 video posts both events, the image list empty, then finishes.
            if ((imagePickFragment!=null && imagePickFragment.getNum()>0) || (videoPickFragment!=null && videoPickFragment.medias.size()>0)){
                if (imagePickFragment!=null){
                    // Copying gives receivers a snapshot, because finish leads to onDestroy, which
                    // clears the fragment's list.
                    SelectImageEvent selectImageEvent = new SelectImageEvent(new ArrayList<>(imagePickFragment.getImages()));

                    EventBus.getDefault().post(selectImageEvent);
                }
                if (videoPickFragment!=null && videoPickFragment.medias!=null){
                    SelectVideoEvent selectVideoEvent = new SelectVideoEvent(new ArrayList<>(videoPickFragment.medias));
                    EventBus.getDefault().post(selectVideoEvent);
                }
                finish();
            }else {
                Log.e("图片数量", "onSubmitEvent: "+(imagePickFragment!=null ? imagePickFragment.medias.size() : 0) );
                Log.e("视频数量", "onSubmitEvent: "+(videoPickFragment!=null ? videoPickFragment.medias.size() : 0) );
                Toast.makeText(this, "你未选择任何格式文件！", Toast.LENGTH_SHORT).show();
            }

        }

    }

    private void initViewPager() {
        Intent intent = getIntent();
        // Both allowances default to true when the extra is absent.
        boolean isAllowImage = intent.getBooleanExtra(EXTRA_ALLOW_IMG, true); // TODO: 根据具体需求修改默认参数。
        boolean isAllowVideo = intent.getBooleanExtra(EXTRA_ALLOW_VIDEO, true);
        boolean comeFromFileHomework = intent.getBooleanExtra(EXTRA_COME_FROM_FILE_HOMEWORK, false);
        // 最大图片数量
        int maxImageNumber=intent.getIntExtra(EXTRA_MAX_IMAGE_NUMBER,-1);
        Bundle bundle = new Bundle();
        // From homework the limit is 9, or 0 if images are disallowed; otherwise it is 4 minus
        // IMG_NUM, e.g. IMG_NUM 3 leaves 1.
        if (comeFromFileHomework){
            //从文件作业过来
            if (isAllowImage){
                bundle.putInt("MaxNumber", 9);
            }else {
                bundle.putInt("MaxNumber",0);
            }
        }else {
            bundle.putInt("MaxNumber", 4 - Constants.IMG_NUM); // TODO: 图片最大选择数量
        }

        // Any positive extra overrides both branches, even when images are disallowed; e.g. extra
        // 5 with homework and no images gives 5.
        if(maxImageNumber!=-1 && maxImageNumber>0){
            bundle.putInt("MaxNumber",maxImageNumber);
        }


        bundle.putBoolean("IsNeedCamera", false);
        imagePickFragment = new ImagePickFragment();
        imagePickFragment.setArguments(bundle);
        mFragments.add(imagePickFragment);
        if (!shouldHideVideo()) {  //添加视频选择
            // A fresh Bundle is needed because the image fragment keeps the earlier bundle as its
            // arguments, so reusing it would change that fragment's settings.
            bundle = new Bundle();
            bundle.putBoolean("IsNeedCamera", false); // TODO: 是否需要拍照
            if (comeFromFileHomework){
                // 视频最大选择数量//1
                if(isAllowVideo){
                    bundle.putInt("MaxNumber", 1);
                }else {
                    bundle.putInt("MaxNumber",0);

                }
            }else {
                // 视频最大选择数量//1  只能选择一个视频
                bundle.putInt("MaxNumber", 1 - Constants.VIDEO_NUM);
            }
            videoPickFragment= new VideoPickFragment();
            videoPickFragment.setArguments(bundle);
            mFragments.add( videoPickFragment);
        }
        if (!shouldHideNormalFile()) {  //添加文件类型选择
            bundle = new Bundle();
            //最大数量
            bundle.putInt("MaxNumber", 1);
            // TODO: 文件过.xlsx .xls .doc .docx .ppt .pdf .txt .pptx
            String[] suffix = new String[]{".xlsx", ".xls", ".doc", ".docx", ".ppt", ".pptx", ".pdf", ".txt"};
            // The file tab allows one file, filtered by these eight suffixes.
            bundle.putStringArray("Suffix", suffix);
            filePickFragment= new NormalFilePickFragment();
            filePickFragment.setArguments(bundle);
            mFragments.add( filePickFragment);
        }
        mPagerAdapter = new CategoryPagerAdapter(this, getSupportFragmentManager(), mFragments);
        vpContent.setAdapter(mPagerAdapter);
        // setupWithViewPager builds the tabs from the adapter's pages.
        tlCategory.setupWithViewPager(vpContent);
    }

    private boolean shouldHideNormalFile() {
        return getIntent().getBooleanExtra(SHOULD_HIDE_NORMAL_FILE, false);
    }

    private boolean shouldHideVideo() {
        return getIntent().getBooleanExtra(SHOULD_HIDE_VIDEO,false);
    }

    private void initView() {
        tlCategory = (TabLayout) findViewById(R.id.tl_category);
        vpContent = (ViewPager) findViewById(R.id.vp_content);
        ivBack = (ImageView) findViewById(R.id.iv_back);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The back icon behaves exactly like the system back action.
                FileChooseActivity.this.onBackPressed();
            }
        });
        ivScan = (ImageView) findViewById(R.id.iv_scan);
        ivScan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int currentItem = vpContent.getCurrentItem();
                // Page 0 maps to images and page 1 to video. With video hidden, the file tab sits
                // at index 1 and videoPickFragment is null, so nothing is scanned; index 2 never
                // scans.
                if (currentItem==0){
                    //图片
                    if(imagePickFragment!=null){
                        imagePickFragment.scanData(ivScan);
                    }
                }else if (currentItem==1){
                    if(videoPickFragment!=null){
                        videoPickFragment.scanData(ivScan);
                    }

                }
            }
        });
    }
}
