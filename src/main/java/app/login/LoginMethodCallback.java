/*
 * Callback that reports which login method was selected, phone or sms.
 */
package app.login;

public interface LoginMethodCallback {
    void onMethodSelected(LoginMethod method);

    enum LoginMethod {
        phone, sms
    }
}
