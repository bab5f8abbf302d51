package ru.threeguns.engine;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import kh.hyper.core.Module;
import ru.threeguns.engine.billing.PaypalPaymentManagerImpl;
import ru.threeguns.manager.PaymentManager;
import ru.threeguns.manager.UserManager;

/**
 * Stand-in for the publisher's SDK, a sign-in and billing service that is not rebuilt: init
 * answers ready, sign-in takes this install's guest account, payment waits for the payment app's
 * reply. It has no toolbar or screens of its own, so the toolbar and the activity's life only log.
 */
public class TGPlatform {
    private static final String TAG = "TGPlatform";
    private static final TGPlatform instance = new TGPlatform();
    private final UserManager userManager = new UserManager();

    public interface InitializeCallback {
        void onInitializeComplete(int result);
    }

    public static TGPlatform getInstance() {
        return instance;
    }

    /** Answers 0 (ready) on the main thread after init returns, as the SDK does after its start-up. */
    public void init(Activity activity, final InitializeCallback callback) {
        Log.i(TAG, "init");
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onInitializeComplete(0);
            }
        });
    }

    public UserManager getUserManager() {
        return userManager;
    }

    public PaymentManager getPaymentManager() {
        return Module.of(PaypalPaymentManagerImpl.class);
    }

    public void createToolbar(Activity activity) {
        Log.i(TAG, "createToolbar");
    }

    public void releaseToolbar(Activity activity) {
        Log.i(TAG, "releaseToolbar");
    }

    public void release() {
        Log.i(TAG, "release");
    }

    public void onActivityStart(Activity activity) {
        Log.i(TAG, "onActivityStart");
    }

    public void onActivityStop(Activity activity) {
        Log.i(TAG, "onActivityStop");
    }

    public void onActivityPause(Activity activity) {
        Log.i(TAG, "onActivityPause");
    }

    public void onActivityResume(Activity activity) {
        Log.i(TAG, "onActivityResume");
    }

    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        Log.i(TAG, "onActivityResult " + requestCode + " " + resultCode);
    }
}
