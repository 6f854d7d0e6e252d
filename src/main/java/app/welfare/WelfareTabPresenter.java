/*
 * Fetches campaign flags and builds the ordered list of welfare tabs for a fragment that must
 * implement BookActionListener. onOpen is called before the request. The result arrives as
 * onDataLoaded with the tabs, or as onDelete when the request fails or the response cannot be
 * parsed.
 */
package app.welfare;

import android.util.Log;

import com.torbedor.iReader.nativeBookStore.fragment.BookStoreFragmentBase;
import com.torbedor.read.R;

import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import app.bookstore.list.BasePresenter;
import app.callback6.BookActionListener;
import app.mission.api.CampaignApi;
import app.model2.CountedItem;

public class WelfareTabPresenter extends BasePresenter {

  public BookActionListener welfareView;

  public WelfareTabPresenter(BookStoreFragmentBase fragment) {
    super(fragment);
    // The cast throws ClassCastException during construction if the fragment does not implement
    // BookActionListener.
    this.welfareView = (BookActionListener) fragment;
  }

  public void loadWelfareTabs() {
    welfareView.onOpen();
    new CampaignApi().fetchCampaigns().enqueue(new Callback<ResponseBody>() {
      @Override
      public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        try {
          // A detached view gets no callback at all, not even onDelete.
          if (!isViewAttached()) {
            return;
          }
          String responseStr = response.body().string();
          JSONObject json = new JSONObject(responseStr);
          JSONObject body = json.optJSONObject("body");

          boolean isnew = body.optBoolean("isnew");
          // Pre-sale counts as on only when is_presale is greater than zero; a missing field reads
          // as 0.
          boolean presale = body.optInt("is_presale") > 0;

          String[] title = new String[4];
          title[0] = getActivity().getString(R.string.welfare_new_user);
          title[1] = getActivity().getString(R.string.welfare_task);
          title[2] = getActivity().getString(R.string.welfare_daily_active);
          title[3] = getActivity().getString(R.string.pre_sale_new_book);

          List<CountedItem> arrays = new ArrayList<>();

          CountedItem welfare = new CountedItem();
          welfare.label = title[1];
          // Each tab pairs its label with a fixed count: 3 for tasks, 2 for daily activity, 1 for
          // new user and 4 for pre-sale.
          welfare.count = 3;
          arrays.add(welfare);

          CountedItem task = new CountedItem();
          task.label = title[2];
          task.count = 2;
          arrays.add(task);

          if (isnew) {
            CountedItem newArray = new CountedItem();
            newArray.label = title[0];
            newArray.count = 1;
            // New-user goes in at index 0 and pre-sale is appended, so with both flags set the
            // counts run 1, 3, 2, 4.
            arrays.add(0, newArray);
          }

          if (presale) {
            CountedItem newArray = new CountedItem();
            newArray.label = title[3];
            newArray.count = 4;
            arrays.add(newArray);
          }

          welfareView.onDataLoaded(arrays);
        } catch (Exception e) {
          // Any exception, including a missing body object or onDataLoaded itself throwing, leads
          // to onDelete.
          welfareView.onDelete();
          e.printStackTrace();
        }
      }

      @Override
      public void onFailure(Call<ResponseBody> call, Throwable t) {
        Log.e("TAG", "错误信息：" + t.getMessage());
        welfareView.onDelete();
      }
    });
  }
}
