/*
 * Remembers the latest deep link and its source; setDeepLink opens it at once only when the
 * teens-mode preference exists, and reportPendingLink opens any stored non-blank link.
 */
package app.tracking

import app.datastore.NativeRouter

object DeepLinkHolder {
    private var url: String = ""
    private var from: String = ""

    fun setDeepLink(url: String, from: String) {
        this.url = url
        this.from = from

        if (PrefsStore.getString("IS_USER_SELECTED_TEENS_MODE", null) != null) {
            NativeRouter.openLink(url, from)
        }
    }

    fun reportPendingLink() {
        if (!url.isBlank()) {
            NativeRouter.openLink(url, from)
        }
    }
}
