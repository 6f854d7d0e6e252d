package app.account.auth;

/**
 * 登录类型
 */
public enum LoginAction {

    LOGIN, // 登录
    CHANGE_PWD, // 修改密码
    BIND_PHONE // 绑定手机号
}
