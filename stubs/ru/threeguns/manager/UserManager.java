package ru.threeguns.manager;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

import ru.threeguns.entity.User;
import ru.threeguns.event.handler.UserLoginHandler;
import ru.threeguns.event.handler.UserLogoutHandler;

/**
 * Stand-in for the publisher SDK's account manager: signs in this install's guest account, made on
 * its first sign-in, with a new token each time. It has no account toolbar, so no sign-out starts
 * inside it and the logout listener is only kept.
 */
public class UserManager {
    private static final String PREFERENCES = "tg_user";
    private User user;
    private OnUserLogoutListener onUserLogoutListener;

    public interface OnUserLogoutListener {
        void onUserLogoutInternel(User user);
    }

    public void setOnUserLogoutListener(OnUserLogoutListener listener) {
        this.onUserLogoutListener = listener;
    }

    public void requestLogin(Activity activity, UserLoginHandler handler) {
        SharedPreferences preferences = activity.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
        String userId = preferences.getString("user_id", null);
        boolean register = userId == null;
        if (register) {
            userId = UUID.randomUUID().toString();
            preferences.edit().putString("user_id", userId).commit();
        }
        user = new User(userId, UUID.randomUUID().toString(), "guest", "Guest");
        handler.loginSuccess(user, register);
    }

    public void requestLogout(UserLogoutHandler handler) {
        User signedOut = user;
        user = null;
        handler.logoutResult(signedOut);
    }
}
