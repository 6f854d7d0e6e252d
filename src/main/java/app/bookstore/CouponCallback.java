/*
 * Declares callbacks that show coupons with loading and refreshing flags and set coupon loading.
 */
package app.bookstore;

import com.torbedor.iReader.nativeBookStore.model.CouponBean;

import java.util.List;

public interface CouponCallback {
    void setCouponLoading(boolean isLoading);
    void showCoupons(boolean isLoading, boolean isRefreshing, List<CouponBean> coupons);
}
