package app.account.auth;

/**
 * The mail account requests of the mail login screens, under the names those screens call; each
 * is one of the requests of {@link ApiService}.
 */
public class EmailAccountApi extends ApiService {

    /** Sends a code to the address for a mail login ("login") or for binding it ("bind"), with the password chosen. */
    public void requestRegCode(String email, String password, String type, TaskCallback callback) {
        registerEmail(email, password, type, callback);
    }

    /** Checks the code sent for binding the address to the signed-in account. */
    public void requestBindCodeCheck(String email, String code, LoginCallback callback) {
        verifyEmailCode(email, code, callback);
    }

    /** Checks the code sent for a mail login and signs in. */
    public void requestLoginCodeCheck(String email, String code, LoginCallback callback) {
        sendPcodeV2(email, code, callback);
    }

    /** Asks whether the address already has an account with a password. */
    public void sendVerifyCode(String email, StateCallback callback) {
        checkEmailSigned(email, callback);
    }

    /** Sends the verification mail of a new mail account. */
    public void register(String email, StateCallback callback) {
        requestEmailVerify(email, callback);
    }

    /** Sends the mail for setting a new password. */
    public void sendResetPwdMail(String email, StateCallback callback) {
        requestEmailVerify(email, callback);
    }
}
