/*
 * Loads one page of presale voucher books and feeds it to the PreSaleListFragment passed in. The
 * inherited loaded flag acts as an in-flight guard: requestPage sets it before the request and
 * every response path clears it, so calls made while a request is pending return at once. The
 * static accessors all return the same adapterData object, and getBusyFlag and getLoadingFlag both
 * return loaded.
 */
package app.welfare;

import com.torbedor.iReader.active.welfare.fragment.PreSaleListFragment;
import com.torbedor.iReader.nativeBookStore.fragment.BookStoreFragmentBase;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import app.bookstore.ListDataCallback;
import app.channel.BookStoreSection;
import app.model2.VoucherBookItem;
import app.store.api.PreSaleRequester;

public class PreSaleListPresenter extends BookStoreSection {

    /**
     * view must be a PreSaleListFragment, otherwise this cast throws ClassCastException.
     */
    public PreSaleListPresenter(BookStoreFragmentBase view) {
        super(view);
        adapterData = (PreSaleListFragment) view;
    }

    @Override
    public void requestPage(int size, boolean refresh, boolean forceRefresh) {
        // Nothing is requested when the view is detached or a request is already pending; size and
        // the constant 20 are passed to getPresaleList as given.
        if (!isViewAttached() || loaded.get()) return;
        loaded.set(true);
        getDetailView(this).setRefreshing(refresh);
        Call<ResponseBody> call = new PreSaleRequester().getPresaleList(size, 20);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    String json = response.body().string();
                    JSONObject root = new JSONObject(json);
                    // code, body and data are all read before code is checked, so a non-zero code
                    // without a data array throws and takes the catch path rather than the else
                    // branch.
                    int code = root.getInt("code");
                    JSONObject result = root.getJSONObject("body");
                    JSONArray array = result.getJSONArray("data");
                    if (code == 0) {
                        List<VoucherBookItem> list = new ArrayList<>();
                        for (int i = 0; i < array.length(); i++) {
                            JSONObject item = array.getJSONObject(i);
                            list.add(VoucherBookItem.parse(item));
                        }
                        getRefreshView(PreSaleListPresenter.this).onLoadFinish();
                        getDetailView(PreSaleListPresenter.this).onLoadStart();
                        // On success the refresh view finishes, onLoadStart is called, and the
                        // parsed list goes to showPage with the same size and refresh values the
                        // request used.
                        getListView(PreSaleListPresenter.this).showPage(size, refresh, list);
                    } else {
                        getContentView(PreSaleListPresenter.this).setLoading(refresh);
                    }
                    // Cleared only after the view calls, so an exception inside them leaves
                    // clearing the flag to the catch block.
                    getLoadingFlag(PreSaleListPresenter.this).set(false);
                } catch (Exception e) {
                    try {
                        getBusyFlag(PreSaleListPresenter.this).set(false);
                        getFragmentView(PreSaleListPresenter.this).setLoading(refresh);
                    } catch (Exception e2) {
                        e2.printStackTrace();
                        // Fallback when clearing the flag or setLoading(refresh) throws:
                        // setLoading(false) on the same object.
                        getPresaleView(PreSaleListPresenter.this).setLoading(false);
                    }
                }
            }


            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                getBusyFlag(PreSaleListPresenter.this).set(false);
                getFragmentView(PreSaleListPresenter.this).setLoading(refresh);
            }
        });

    }

    public static ListDataCallback getDetailView(PreSaleListPresenter presenter) {
        return presenter.adapterData;
    }

    public static ListDataCallback getListView(PreSaleListPresenter presenter) {
        return presenter.adapterData;
    }

    public static AtomicBoolean getBusyFlag(PreSaleListPresenter presenter) {
        return presenter.loaded;
    }

    public static ListDataCallback getContentView(PreSaleListPresenter presenter) {
        return presenter.adapterData;
    }

    public static ListDataCallback getFragmentView(PreSaleListPresenter presenter) {
        return presenter.adapterData;
    }

    public static ListDataCallback getPresaleView(PreSaleListPresenter presenter) {
        return presenter.adapterData;
    }

    public static ListDataCallback getRefreshView(PreSaleListPresenter presenter) {
        return presenter.adapterData;
    }

    public static AtomicBoolean getLoadingFlag(PreSaleListPresenter presenter) {
        return presenter.loaded;
    }
}
