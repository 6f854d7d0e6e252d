/*
 * Hooks called before and after the current account changes from one uid to another.
 */
package app.account.auth;

/**
 * 账户变更监听器
 */
public interface AccountChangeListener {

    boolean onBeforeAccountChange(String preUid, String newUid, int changeType);

    boolean onAfterAccountChange(String preUid, String newUid);

}
