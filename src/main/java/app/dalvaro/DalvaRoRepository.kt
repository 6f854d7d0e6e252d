/*
 * Wraps DalvaRoService for fetching data and submitting chapter progress, with the service class
 * supplied through getServiceClass. checkAndAddToShelf runs on an IO coroutine: it submits only
 * when the local database holds a record for the book and chapter, updates that record first, and
 * deletes it only after the server reports success, so failed or throwing submissions leave the
 * record in place.
 */
package app.dalvaro

import app.api.RetrofitApi
import com.torbedor.iReader.nativeBookStore.model.Result
import com.torbedor.read.kt.dalvaro.bean.DalvaRoBody
import dalvaro.cache.DalvaRoDatabase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class DalvaRoRepository : RetrofitApi<DalvaRoService>() {

    override fun getServiceClass(): Class<DalvaRoService> {
        return DalvaRoService::class.java
    }

    suspend fun fetchDalvaRoBody(): Result<DalvaRoBody> {
        return service.fetchDalvaRoBody()
    }

    suspend fun fetchBookNameByType(bookId: String, type: Int): Result<String> {
        return service.fetchBookNameByType(bookId, type)
    }

    fun checkAndAddToShelf(bookId: Int, chapterIndex: Int) {
        CoroutineScope(Dispatchers.IO).launch {
            if (!DalvaRoDatabase.getInstance().hasRecord(bookId, chapterIndex)) {
                return@launch
            }
            DalvaRoDatabase.getInstance().updateRecord(bookId, chapterIndex)
            try {
                // The server receives a 1-based chapter number, so index 0 is sent as 1.
                val result = service.submitDalvaRo(bookId.toString(), chapterIndex + 1)
                if (result.isOk) {
                    DalvaRoDatabase.getInstance().deleteRecord(bookId, chapterIndex)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
