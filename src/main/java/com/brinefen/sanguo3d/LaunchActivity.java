/*
 * Launch screen whose sdkprepare starts AppActivity with cp_state 0 and finishes itself: the same
 * hand-off as changeActivity, but with the extra set.
 */
package com.brinefen.sanguo3d;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

public class LaunchActivity extends BaseLaunchActivity {

    @Override
    protected void onCreate(Bundle bundle) {
        Log.i("zwjzwj", "LaunchActivity onCreate");
        super.onCreate(bundle);
    }

    protected void sdkprepare() {
        Log.i("zwjzwj", "TGSDK getServerState");
        final Intent intent = new Intent(LaunchActivity.this, AppActivity.class);
        intent.putExtra("cp_state", 0);
        startActivity(intent);
        finish();
    }





}
