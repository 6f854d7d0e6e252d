/*
 * Pairs a user name with a LoginType resolved from an integer action index.
 */
package app.account.auth;

/**
 * 用户登录动作信息
 */
public class UserAction {

    public UserAction(String user, int actionType) {
        userName = user;
        action = LoginType.fromIndex(actionType);
    }

    public String userName;
    public LoginType action;
}
