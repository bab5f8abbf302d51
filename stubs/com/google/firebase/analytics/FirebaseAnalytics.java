package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

/**
 * Replacement for Firebase Analytics, which no reachable registry serves: there is no server, so
 * an event is written as one log line under the tag "FirebaseAnalytics", "name params".
 */
public final class FirebaseAnalytics {
    private static final FirebaseAnalytics instance = new FirebaseAnalytics();

    public static final class Event {
        public static final String ADD_PAYMENT_INFO = "add_payment_info";
        public static final String APP_OPEN = "app_open";
        public static final String LOGIN = "login";
        public static final String SIGN_UP = "sign_up";
    }

    public static FirebaseAnalytics getInstance(Context context) {
        return instance;
    }

    public void logEvent(String name, Bundle params) {
        Log.i("FirebaseAnalytics", name + " " + params);
    }
}
