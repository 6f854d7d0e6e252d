/*
 * Signs and sends two popup requests, a help answer and a close report, and returns each as an
 * unexecuted Retrofit Call.
 */
package api

import com.torbedor.iReader.nativeBookStore.model.Result
import com.torbedor.read.kt.model.Successful
import com.torbedor.read.kt.model.SuccessfulInt

import java.util.HashMap

import retrofit2.Call

class PopupAnswerRepository : BaseRepository() {

    fun submitAnswer(
        answerId: Int,
        content: String
    ): Call<Result<SuccessfulInt>> {
        // The id enters the signing map as text, so 7 becomes "7", while the endpoint receives the
        // Int itself.
        val map = hashMapOf(
            "answer_id" to answerId.toString(),
            "content" to content
        )
        val params = buildParams(false, map)
        return (getService() as ApiService).submitHelpAnswer(
            sign = params.sign,
            client = params.client,
            timestamp = params.timestamp,
            answer_id = answerId,
            content = content
        )
    }

    /**
     * 关闭弹窗上报
     */
    fun closePopup(popId: String): Call<Result<Successful>> {
        // Only pop_id is signed, which matches the single value passed to reportPopup.
        val map = HashMap<String,String>().apply {
            put("pop_id",popId)
        }
        val params = buildParams(false, map)
        return (getService() as ApiService).reportPopup(params.sign,
            params.client,params.timestamp,popId)
    }
}
