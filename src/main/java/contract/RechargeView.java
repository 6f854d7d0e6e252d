package contract;

import android.content.res.Resources;
import android.view.View;

import com.torbedor.iReader.nativeBookStore.model.ChargeBean;

import java.util.List;

/**
 * The recharge list page as its {@link presenter.RechargePresenter} drives it: refresh starts the
 * loading spinner, showChargeList shows the packs of the page's pay way, showLoadComplete ends a
 * load that brought no packs.
 */
public interface RechargeView {

    View getRootView();

    void refresh();

    void showLoadComplete();

    Resources getResourcesCompat();

    void showChargeList(List<ChargeBean> chargeList);

    /** An event of the page (time, name, page) the presenter passes on for reporting. */
    void onExtraEvent(long time, String event, String page);
}
