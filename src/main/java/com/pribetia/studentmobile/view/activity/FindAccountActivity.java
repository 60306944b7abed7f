/*
 * Runs the three-step account recovery wizard in a pager with swiping turned off and tabs that
 * ignore taps, so only gotoPage moves between steps. The public methods pass data forward:
 * loadFindAccountChooseMateFragmentData fills the classmate step and findAccountSuccess fills the
 * final step with the recovered account.
 */
package com.pribetia.studentmobile.view.activity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.view.ViewGroup;

import com.pribetia.studentmobile.R;
import com.pribetia.studentmobile.adapter.FindAccountPageAdapter;
import com.pribetia.studentmobile.bean.FindAccountMateInfoEntity;
import com.pribetia.studentmobile.view.fragment.FindAccountChooseMateFragment;
import com.pribetia.studentmobile.view.fragment.FindAccountSuccessFragment;
import com.pribetia.studentmobile.widget.NoScrollViewPager;

/**
 * 找回帐号：填写个人资料、选择同班同学、成功找回帐号三步。页面只由各步的按钮切换，
 * 不能滑动，标签也不能点击。
 */
public class FindAccountActivity extends BaseActivity {
    private NoScrollViewPager vpFindAccount;
    private FindAccountPageAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_find_account);
        vpFindAccount = (NoScrollViewPager) findViewById(R.id.vp_find_account);
        TabLayout tlFindAccount = (TabLayout) findViewById(R.id.tl_find_account);
        adapter = new FindAccountPageAdapter(getSupportFragmentManager());
        vpFindAccount.setNoScroll(true);
        // All three pages stay alive, so the later steps can be filled before they are shown.
        vpFindAccount.setOffscreenPageLimit(adapter.getCount() - 1);
        vpFindAccount.setAdapter(adapter);
        tlFindAccount.setupWithViewPager(vpFindAccount);
        // The TabLayout's first child is the strip holding one view per tab. Making each of those
        // views unclickable stops taps from changing the page.
        ViewGroup tabStrip = (ViewGroup) tlFindAccount.getChildAt(0);
        for (int i = 0; i < tabStrip.getChildCount(); i++) {
            tabStrip.getChildAt(i).setClickable(false);
        }
        findViewById(R.id.rl_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * position is the step index: 0 for personal details, 1 for choosing classmates, 2 for
     * success.
     */
    public void gotoPage(int position) {
        vpFindAccount.setCurrentItem(position);
    }

    public void loadFindAccountChooseMateFragmentData(FindAccountMateInfoEntity entity) {
        ((FindAccountChooseMateFragment) adapter.getItem(1)).loadData(entity);
    }

    public void findAccountSuccess(String loginAccount) {
        ((FindAccountSuccessFragment) adapter.getItem(2)).setAccount(loginAccount);
    }
}
