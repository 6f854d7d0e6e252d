/*
 * Retrofit callback for a submitted answer that only logs at error level: the localized message on
 * failure, or the response's toString for any HTTP response, including successful ones.
 */
package app.popup

import com.torbedor.iReader.nativeBookStore.model.Result
import com.torbedor.iReader.tools.LOG
import com.torbedor.read.kt.model.SuccessfulInt
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class SubmitAnswerCallback : Callback<Result<SuccessfulInt>> {
    override fun onFailure(call: Call<Result<SuccessfulInt>>, t: Throwable) {
        LOG.error(t.localizedMessage)
    }

    override fun onResponse(
        call: Call<Result<SuccessfulInt>>,
        response: Response<Result<SuccessfulInt>>
    ) {
        LOG.error(response.toString())
    }
}
