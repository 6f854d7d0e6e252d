/*
 * Retrofit callback for the closePopup request that QuestionnairePopup sends when it shows; it
 * takes no action on either success or failure.
 */
package app.popup

import com.torbedor.iReader.nativeBookStore.model.Result
import com.torbedor.read.kt.model.Successful
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ClosePopupCallback : Callback<Result<Successful>> {
    override fun onFailure(call: Call<Result<Successful>>, t: Throwable) {
    }

    override fun onResponse(call: Call<Result<Successful>>, response: Response<Result<Successful>>) {
    }
}
