/*
 * Carries one boolean, set by the constructor or by setLogin and read through isLogin.
 */
package com.ixdelin.lianlianujia.rxbus.event;

/** Posted when a sign-in finished. */
public class LoginEvent {
    private boolean login;

    public LoginEvent(boolean login) {
        this.login = login;
    }

    public boolean isLogin() {
        return login;
    }

    public void setLogin(boolean login) {
        this.login = login;
    }
}
