package ru.threeguns.event.handler;

import ru.threeguns.entity.User;

/** Stand-in for the publisher SDK's sign-in handler. */
public abstract class UserLoginHandler {
    protected abstract void onLoginSuccess(User user, boolean tgRegister);

    protected abstract void onUserCancel();

    protected abstract void onLoginFailed();

    /** How the SDK's UserManager hands over a successful sign-in. */
    public final void loginSuccess(User user, boolean tgRegister) {
        onLoginSuccess(user, tgRegister);
    }
}
