/*
 * Callbacks for a login result: a success flag, a wrong brand, a failure, or a server error code.
 */
package com.ralbevo.vipmobile.phone.app.business.loginMobile.login;

public interface LoginListener {
    void onLoginCallBack(boolean isSuccessful);

    void onLoinWrongBrand(String brand);

    void onFail();

    void onServerError(int code);
}
