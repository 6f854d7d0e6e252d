/*
 * Turns a JSON recharge request from a web view into a recharge dialog. startRecharge parses book
 * and price fields into a FeeInfoBean, then fetches user info asynchronously to fill in the coin
 * and voucher balances. It posts showDialog only after a response whose body is not null, and
 * showDialog opens RechargeDialog on the current activity. Parse errors and failed requests end
 * silently with no dialog.
 */
package recharge.fee

import api.UserRepository
import com.torbedor.iReader.app.APP
import com.torbedor.iReader.app.ui.AbsDownloadWebView
import com.torbedor.iReader.app.ui.FragmentActivityBase
import com.torbedor.iReader.nativeBookStore.fee.bean.FeeInfoBean
import com.torbedor.iReader.nativeBookStore.fee.bean.FeeResultBean
import com.torbedor.iReader.nativeBookStore.model.Result
import com.torbedor.read.kt.model.UserInfo
import com.torbedor.read.kt.topup.dialog.RechargeDialog
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class RechargeJsonHandler {
    fun startRecharge(json: String, webView: AbsDownloadWebView) {
        try {
            // Missing keys do not throw here, because optString and optInt supply default values.
            val jsonObject = JSONObject(json)
            val bookId = jsonObject.optString("bookId")
            val bookName = jsonObject.optString("bookName")
            val originalPrice = jsonObject.optString("originalPrice")
            val discountPrice = jsonObject.optString("discountPrice")
            val couponDiscount = jsonObject.optString("couponDiscount")
            val isVouchersAllowed = jsonObject.optString("isVouchersAllowed")
            val source = jsonObject.optString("source")
            val subSource = jsonObject.optString("subSource")
            val actId = jsonObject.optInt("actId")
            val actType = jsonObject.optString("actType")
            val callBack = jsonObject.optString("CallBack")

            val page_type = jsonObject.optString("page_type")
            val page = jsonObject.optString("page")

            val bean = FeeResultBean()
            val fee_info = FeeInfoBean()
            // A missing or non-numeric originalPrice makes toFloat throw, and the outer catch
            // swallows it, so no dialog appears.
            fee_info.original_price = originalPrice.toFloat()
            // toInt accepts only whole numbers, so a discountPrice of "12.5" throws
            // NumberFormatException and ends the request the same way.
            fee_info.price = discountPrice.toInt()
            fee_info.book_id = bookId
            fee_info.book_name = bookName
            fee_info.book_type = 0

            bean.fee_info = fee_info

            val retrofit = UserRepository()
            val call = retrofit.fetchUserInfo()
            call.enqueue(object : Callback<Result<UserInfo>> {
                override fun onResponse(
                    call: Call<Result<UserInfo>>,
                    response: Response<Result<UserInfo>>
                ) {
                    // A missing response body or inner body skips the dialog entirely.
                    if (response.body() != null && response.body()!!.body != null) {
                        try {
                            // If coin_amount is present but voucher_amount is null, the second !!
                            // throws and the catch resets both balances to 0.
                            fee_info.coin_balance =
                                response.body()?.body?.coin_amount!!
                            fee_info.vouchers_balance =
                                response.body()?.body?.voucher_amount!!
                        } catch (e: Exception) {
                            fee_info.coin_balance = 0
                            fee_info.vouchers_balance = 0
                        }
                        APP.getCurrHandler().post {
                            showDialog(
                                bean,
                                page_type,
                                json,
                                webView,
                                actType,
                                actId
                            )
                        }
                    }
                }

                // A failed request shows nothing and reports nothing to the web view.
                override fun onFailure(call: Call<Result<UserInfo>>, t: Throwable) {
                }
            })
        } catch (e: Exception) {
        }
    }

    private fun showDialog(
        bean: FeeResultBean,
        page_type: String,
        json: String,
        webView: AbsDownloadWebView,
        actType: String,
        actId: Int
    ) {
        // The current activity must be a FragmentActivityBase, and this runs outside any try
        // block, so a failed cast is not caught here.
        RechargeDialog.show(
            APP.getCurrActivity() as FragmentActivityBase,
            bean,
            "",
            page_type,
            json,
            webView,
            actType,
            actId
        )
    }
}
