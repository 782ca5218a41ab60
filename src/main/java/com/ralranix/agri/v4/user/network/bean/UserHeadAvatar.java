/*
 * Holds a single avatar string, set once in the constructor and read-only afterward.
 */
package com.ralranix.agri.v4.user.network.bean;

public final class UserHeadAvatar {
    private final String avatar;

    public UserHeadAvatar(String avatar) {
        this.avatar = avatar;
    }

    public final String getAvatar() {
        return avatar;
    }
}
