/*
 * Account record whose four fields are fixed at construction.
 */
package ru.threeguns.entity;

/** Stand-in for the publisher SDK's signed-in account. */
public class User {
    private final String userId;
    private final String token;
    private final String userType;
    private final String nickname;

    public User(String userId, String token, String userType, String nickname) {
        this.userId = userId;
        this.token = token;
        this.userType = userType;
        this.nickname = nickname;
    }

    public String getUserId() {
        return userId;
    }

    public String getToken() {
        return token;
    }

    public String getUserType() {
        return userType;
    }

    public String getNickname() {
        return nickname;
    }
}
