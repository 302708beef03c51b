/* Stand-in for the yzq zxinglibrary (JitPack only) camera scanner: no camera scanning is done here, the screen closes
   at once with RESULT_CANCELED (no code scanned). */
package com.yzq.zxinglibrary.android;

import android.app.Activity;
import android.os.Bundle;

public class CaptureActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_CANCELED);
        finish();
    }
}
