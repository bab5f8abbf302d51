package ru.threeguns.event.handler;

import ru.threeguns.entity.User;

/** Stand-in for the publisher SDK's sign-out handler. */
public abstract class UserLogoutHandler {
    protected abstract void onLogoutSuccess(User user);

    protected abstract void onUserNotLogin();

    /** How the SDK's UserManager hands over a sign-out: the signed-out user, or null if none. */
    public final void logoutResult(User user) {
        if (user == null) {
            onUserNotLogin();
        } else {
            onLogoutSuccess(user);
        }
    }
}
