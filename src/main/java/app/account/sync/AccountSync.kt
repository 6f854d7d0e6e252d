/*
 * Fetches account registration info in the background and copies it into the shared Account
 * singleton. requestSync starts an IO coroutine, passes it through the lastSyncTime throttle, then
 * calls repository.fetchRegisterInfo. Only a successful result reaches syncAccount, which writes
 * the login fields and the zyeid.
 */
package app.account.sync

import com.torbedor.iReader.account.Account
import com.torbedor.iReader.tools.LOG
import com.torbedor.read.kt.account.model.AccountRegisterBody
import com.google.gson.Gson
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlin.math.abs

class AccountSync {
    val repository = AccountRepository()
    /**
     * Starts at 0, so the first request always passes the throttle. It is updated before the
     * fetch, so a failed fetch still blocks retries for the whole window.
     */
    private var lastSyncTime = 0L
    
    fun requestSync(reason: String?) {
        CoroutineScope(Dispatchers.IO).launch {
            val now = System.currentTimeMillis()
            // At most one sync every two minutes
            if (abs(now - lastSyncTime) < 120_000) {
                return@launch
            }
            lastSyncTime = now
            
            val result = repository.fetchRegisterInfo()
            if (result.isOk()) {
                val body = result.body as AccountRegisterBody
                syncAccount(body)
            }
        }
    }
    
    private fun syncAccount(body: AccountRegisterBody): Boolean {
        return try {
            LOG.E("http", "result")
            val account = Account.getInstance()
            // The token is stored as the JSON text Gson builds from it. Any exception thrown here
            // is printed and turned into false.
            account.updateLoginInfo(
                body.name,
                body.reg_type,
                body.nick,
                Gson().toJsonTree(body.token).toString()
            )
            account.setZyeid(body.zyeid)
            true
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
    }
}
