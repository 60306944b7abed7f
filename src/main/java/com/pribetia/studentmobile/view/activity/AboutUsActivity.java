/*
 * Shows the app's version name from PhoneMsgUtils, prefixed with 版本, in a label; the back row
 * closes the screen.
 */
package com.pribetia.studentmobile.view.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.pribetia.studentmobile.R;
import com.pribetia.studentmobile.common.PhoneMsgUtils;

/**
 * 关于我们：应用名称与版本
 */
public class AboutUsActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_us);
        ((TextView) findViewById(R.id.tv_versionName)).setText("版本 " + PhoneMsgUtils.versionName(this));
        // The back row only finishes the activity and returns no result to the caller.
        findViewById(R.id.rl_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
