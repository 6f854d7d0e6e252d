/*
 * Defines the login and account actions the auth code can request, with a lookup that turns a
 * stored integer back into one of them.
 */
package app.account.auth;

/**
 * 登录类型。
 */
public enum LoginType {

    /** 未知登录类型 */
    Unkonw,
    /** 手机号登录 */
    Phone,
    /** 帐号登录 */
    TorbedorId,
    /** 忘记密码 */
    Forget,
    /** 授权码登录 */
    AuthCode,
    /** 微信登录 */
    ThirdPlatformWeixin,
    /** QQ 登录 */
    ThirdPlatformQQ,
    /** 微博登录 */
    ThirdPlatformWeibo,
    /** 修改密码 */
    ChangePwd,
    /** 手机号绑定 */
    BundPhone,
    /** 绑定手机号 */
    PhoneBind,
    /** 邮箱登录 */
    Email;

    /**
     * 根据整数索引获取 LoginType 枚举实例
     *
     * @param what 整数索引值 (0~11)
     * @return 对应的 LoginType 枚举值，无匹配时返回 Unkonw
     */
    public static LoginType fromIndex(int what) {
        // The cases follow declaration order, so fromIndex(x.ordinal()) returns x for every
        // constant, e.g. 10 gives PhoneBind. Adding or reordering constants needs a matching
        // change here.
        switch (what) {
            case 0:
                return LoginType.Unkonw;
            case 1:
                return LoginType.Phone;
            case 2:
                return LoginType.TorbedorId;
            case 3:
                return LoginType.Forget;
            case 4:
                return LoginType.AuthCode;
            case 5:
                return LoginType.ThirdPlatformWeixin;
            case 6:
                return LoginType.ThirdPlatformQQ;
            case 7:
                return LoginType.ThirdPlatformWeibo;
            case 8:
                return LoginType.ChangePwd;
            case 9:
                return LoginType.BundPhone;
            case 10:
                return LoginType.PhoneBind;
            case 11:
                return LoginType.Email;
            // Any value outside 0 to 11, negatives included, falls back to Unkonw, the same result
            // as 0, so callers cannot tell an unknown index from index 0.
            default:
                return LoginType.Unkonw;
        }
    }
}
