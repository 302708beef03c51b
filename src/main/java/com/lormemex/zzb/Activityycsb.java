/*
 * Error screen that appends the text passed in the cuowu extra to its title view, and ends the
 * whole process when it finishes.
 */
package com.lormemex.zzb;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

public class Activityycsb extends Activitylan {

    TextView errorTitleView;

    String errorMessages = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cuowu);
        setupBackButton();
        setHeaderText("发现异常");

        findViewById(R.id.guanb).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        findViewById(R.id.fasong).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
        errorTitleView = (TextView) findViewById(R.id.cuowu_biaoti);
        showErrorFromIntent(getIntent());
    }

    /**
     * Overridden so that finishing, from either the back button or the close button, also ends the
     * process through System.exit(0).
     */
    public void finish() {
        super.finish();
        System.exit(0);
    }

    public void showErrorFromIntent(Intent intent) {
        String str = "";
        try {
            // Any failure reading the extras, such as a missing Bundle, is logged and leaves str
            // empty; a null value is also treated as empty.
            str = intent.getExtras().getString("cuowu");
        } catch (Exception e2) {
            e2.printStackTrace();
        }
        if (str == null) {
            str = "";
        }

        if (str.length() > 0) {
            // Non-empty messages are joined with newlines, so existing text A and new text B give
            // A\nB, while an empty message leaves the text unchanged.
            if (errorMessages.length() == 0) {
                errorMessages = str;
            } else {
                errorMessages = errorMessages + "\n" + str;
            }
        }
        errorTitleView.setText(errorMessages);
    }

}
