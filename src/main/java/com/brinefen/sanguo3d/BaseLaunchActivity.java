/*
 * Base launch screen whose onCreate hands off to the overridable sdkprepare hook; changeActivity
 * starts AppActivity and finishes this screen so Back won't return to it.
 */
package com.brinefen.sanguo3d;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class BaseLaunchActivity extends Activity {
    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.sdkprepare();
    }

    protected void sdkprepare() {
    }

    protected void changeActivity() {
        //切换到 游戏的 Activity
        final Intent intent = new Intent(this, AppActivity.class);
        startActivity(intent);
        finish();
    }

}
