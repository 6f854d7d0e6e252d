package app.account.sync

import api.ApiService
import api.BaseRepository
import com.torbedor.iReader.app.DeviceInfor
import com.torbedor.iReader.nativeBookStore.model.Result
import com.torbedor.read.kt.account.model.AccountRegisterBody

/**
 * The account's registration record on the server (name, nick, token, ...) for this device.
 */
class AccountRepository : BaseRepository() {

    suspend fun fetchRegisterInfo(): Result<AccountRegisterBody> {
        return (getService() as ApiService).getLoginToken(DeviceInfor.getEncodedAndroidId(), DeviceInfor.getAaid())
    }
}
