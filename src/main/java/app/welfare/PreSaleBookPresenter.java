/*
 * Loads pre-sale book details for a given id and key and places an order for that book, reporting
 * results to PreSaleBookDetailFragment. purchasePreSale reads the book id, name and voucher from
 * preSaleInfo, which only a successful loadPreSaleInfo sets. Both requests run asynchronously and
 * report through the fragment or the app-wide progress dialog and toast.
 */
package app.welfare;

import com.torbedor.iReader.active.bean.PreSaleInfoBean;
import com.torbedor.iReader.active.welfare.fragment.PreSaleBookDetailFragment;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.nativeBookStore.model.Result;
import com.torbedor.read.R;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import app.bookstore.list.BasePresenter;
import app.store.api.PreSaleRequester;

public class PreSaleBookPresenter extends BasePresenter {
  public PreSaleBookDetailFragment detailFragment;

  public PreSaleInfoBean preSaleInfo;

  public String presaleId;
  public String presaleKey;

  public PreSaleBookPresenter(PreSaleBookDetailFragment detailFragment, String presaleId,
                              String presaleKey) {
    super(detailFragment);
    this.detailFragment = detailFragment;
    this.presaleId = presaleId;
    this.presaleKey = presaleKey;
  }

  public void loadPreSaleInfo() {
    detailFragment.showLoading();
    new PreSaleRequester()
        .getPresaleInfo(presaleId, presaleKey)
        .enqueue(new Callback<Result<PreSaleInfoBean>>() {
          @Override
          public void onResponse(Call<Result<PreSaleInfoBean>> call,
                                 Response<Result<PreSaleInfoBean>> response) {
            // A null body, a non-zero code, or an exception from any fragment call inside the try
            // all end in showErrorState; code 0 counts as success.
            try {
              PreSaleInfoBean preSaleInfoBean = response.body().body;
              if (preSaleInfoBean.getCode() != 0) {
                throw new Exception();
              } else {
                preSaleInfo = preSaleInfoBean;
                detailFragment.onDataReady(preSaleInfo);
                // After the data is delivered, onLoadStart and showLoading are called again, in
                // that order.
                detailFragment.onLoadStart();
                detailFragment.showLoading();
              }
            } catch (Throwable e) {
              detailFragment.showErrorState();
            }
          }

          @Override
          public void onFailure(Call<Result<PreSaleInfoBean>> call, Throwable t) {
            detailFragment.showErrorState();
          }
        });
  }

  public void purchasePreSale() {
    // The dialog is hidden on every path: in onResponse before parsing, in its catch, and in
    // onFailure.
    APP.showProgressDialog(APP.getString(R.string.progressing));
    new PreSaleRequester().preOrder(String.valueOf(preSaleInfo.getBook_id()),
        preSaleInfo.getBook_name(),
        preSaleInfo.getVoucher())
        .enqueue(new Callback<ResponseBody>() {
          @Override
          public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
            try {
              APP.hideProgressDialog();
              String responseStr = response.body().string();
              JSONObject json = new JSONObject(responseStr);
              JSONObject body = json.optJSONObject("body");
              // Only body.successful set to true disables the order button. False or a missing
              // field leaves it enabled with no message, and a missing body or parse error is only
              // printed.
              if (body.optBoolean("successful")) {
                detailFragment.disableOrderButton();
              }
            } catch (Throwable t) {
              t.printStackTrace();
              APP.hideProgressDialog();
            }
          }

          @Override
          public void onFailure(Call<ResponseBody> call, Throwable t) {
            APP.hideProgressDialog();
            APP.showToast(R.string.error);
          }
        });
  }

}
