// Stand-in for libzxing's QR scanner screen (com.xys.libzxing.zxing.activity), a host/camera not rebuilt: the scanned
// text is the "result" extra it is started with, or what the user types in; it is handed back as extra "result".
package com.xys.libzxing.zxing.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

public class CaptureActivity extends Activity {
    public static final String EXTRA_RESULT = "result";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String given = getIntent().getStringExtra(EXTRA_RESULT);
        if (given != null) {
            handBack(given);
            return;
        }
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        final EditText code = new EditText(this);
        code.setHint("二维码内容");
        root.addView(code);
        Button done = new Button(this);
        done.setText("确定");
        done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handBack(code.getText().toString());
            }
        });
        root.addView(done);
        setContentView(root);
    }

    private void handBack(String text) {
        Bundle bundle = new Bundle();
        bundle.putString(EXTRA_RESULT, text);
        setResult(RESULT_OK, new Intent().putExtras(bundle));
        finish();
    }
}
