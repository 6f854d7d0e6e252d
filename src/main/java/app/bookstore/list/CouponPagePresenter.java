/*
 * Pages through coupons with a Retrofit call from CouponApi and passes each page to a
 * CouponCallback view. loadPage requests the page after currentPage, and handleResponse checks
 * each layer of the reply before advancing currentPage from the server's page info. showError
 * reports failures. A loading flag keeps one call in flight, and each view update first checks
 * that the view still exists.
 */
package app.bookstore.list;

import android.app.Activity;

import androidx.fragment.app.Fragment;

import app.api.CouponApi;
import app.bookstore.CouponCallback;

import com.torbedor.iReader.nativeBookStore.model.CouponPageBean;
import com.torbedor.iReader.nativeBookStore.model.PageInfoBean;
import com.torbedor.iReader.nativeBookStore.model.Result;

import org.jetbrains.annotations.NotNull;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CouponPagePresenter {
    public static final int STATE_FAILED = -1;
    public static final int STATE_IDLE = 0;
    public static final int STATE_LOADING = 1;
    public static final int STATE_DONE = 3;

    public CouponApi api;
    public CouponCallback view;
    public Call<Result<CouponPageBean>> call;
    /**
     * Last page number confirmed by the server; 0 means nothing has loaded yet, which the view
     * calls treat as the first page.
     */
    public int currentPage = 0;
    public boolean loading;

    public CouponPagePresenter(CouponCallback view) {
        this.view = view;
        api = new CouponApi();
    }

    private void showError() {
        if (isViewGone()) return;
        // The argument is true when the failure is on the first page, that is, while currentPage
        // is 0.
        view.setCouponLoading(currentPage < 1);
    }

    private boolean isViewGone() {
        // A Fragment view counts as gone once its activity is null or finishing; any other view
        // only once detachView has set it to null.
        if (view instanceof Fragment) {
            Activity activity = ((Fragment) view).getActivity();
            return activity == null || activity.isFinishing();
        }
        return view == null;
    }

    public void loadPage(int type) {
        if (loading) return;
        loading = true;
        // Requests 10 coupons per page; from the starting state this asks for page 1.
        call = api.getCouponPage(currentPage + 1, 10, type);
        call.enqueue(new Callback<Result<CouponPageBean>>() {
            @Override
            public void onResponse(@NotNull Call<Result<CouponPageBean>> call, @NotNull Response<Result<CouponPageBean>> response) {
                handleResponse(response);
                loading = false;
            }

            @Override
            public void onFailure(@NotNull Call<Result<CouponPageBean>> call, @NotNull Throwable t) {
                loading = false;
                // A cancelled call clears the flag but shows no error.
                if (call.isCanceled()) return;
                showError();
            }
        });
    }

    private void handleResponse(Response<Result<CouponPageBean>> response) {
        if (isViewGone()) return;
        if (response == null) {
            showError();
            return;
        }
        Result<CouponPageBean> result = response.body();
        if (result == null) {
            showError();
            return;
        }
        CouponPageBean data = (CouponPageBean) result.body;
        if (data == null) {
            showError();
            return;
        }
        PageInfoBean pageInfoBean = data.page;
        // The second argument tells the view whether more pages remain: with current_page 2 of
        // page_count 5 it is true, and the next loadPage asks for page 3.
        view.showCoupons(currentPage < 1, pageInfoBean.current_page < pageInfoBean.page_count, data.data);
        currentPage = pageInfoBean.current_page;
    }

    public void detachView() {
        view = null;
    }
}
