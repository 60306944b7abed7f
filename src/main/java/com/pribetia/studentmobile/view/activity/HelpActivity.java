/*
 * Static help screen built from activity_help; its only behavior is that the back row closes it.
 */
package com.pribetia.studentmobile.view.activity;

import android.os.Bundle;
import android.view.View;

import com.pribetia.studentmobile.R;

/**
 * 帮助：常见问题说明
 */
public class HelpActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_help);
        findViewById(R.id.rl_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
