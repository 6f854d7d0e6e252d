package presenter;

import android.app.Activity;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.nativeBookStore.model.ChargeBean;
import com.torbedor.iReader.nativeBookStore.model.RechargeListBean;
import com.torbedor.iReader.nativeBookStore.model.Result;
import com.torbedor.read.kt.topup.model.RechargeWayV2;
import com.torbedor.read.kt.topup.model.RechargeWayWrapV2;

import java.util.List;

import app.api.RechargeService;
import app.subscribe.ThirdPayFlow;
import contract.RechargeView;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import topup.RechargeRepository;

/**
 * Loads the coin packs of one pay way for a recharge list page, keeps the chosen pack and pays for
 * it through {@link ThirdPayFlow} (way 36 goes to the billing client, the others to a web order).
 */
public class RechargePresenter {
    public final RechargeView view;
    public final int payWay;
    public String payWayName;
    public int payWayPosition;
    public List<ChargeBean> chargeList;
    public ChargeBean selectedBean;
    public ThirdPayFlow payFlow;
    public Call<Result<RechargeListBean>> call;

    public RechargePresenter(RechargeView view, int payWay) {
        this.view = view;
        this.payWay = payWay;
    }

    public void init() {
        payFlow = new ThirdPayFlow();
    }

    public void loadData() {
        view.refresh();
        if (call != null) {
            call.cancel();
        }
        call = new RechargeService().getRechargeList(payWay);
        call.enqueue(new Callback<Result<RechargeListBean>>() {
            @Override
            public void onResponse(Call<Result<RechargeListBean>> c, Response<Result<RechargeListBean>> response) {
                Result<RechargeListBean> body = response.body();
                if (body != null && body.isOk() && body.body != null && body.body.items != null && !body.body.items.isEmpty()) {
                    APP.runOnUiThread(() -> view.showChargeList(body.body.items));
                } else {
                    view.showLoadComplete();
                }
            }

            @Override
            public void onFailure(Call<Result<RechargeListBean>> c, Throwable t) {
                if (!c.isCanceled()) {
                    view.showLoadComplete();
                }
            }
        });
    }

    /** The shown packs; the one marked default is chosen until another is tapped. */
    public void setChargeList(List<ChargeBean> list, ViewGroup container) {
        chargeList = list;
        selectedBean = null;
        if (list != null) {
            for (ChargeBean bean : list) {
                if (bean.mDefaultSelected == 1) {
                    selectedBean = bean;
                }
            }
        }
    }

    public void selectItem(int index) {
        if (chargeList != null && index >= 0 && index < chargeList.size()) {
            selectedBean = chargeList.get(index);
        }
    }

    /** Points the pay flow at this page's way and chosen pack. */
    public void refreshPayInfo() {
        if (payFlow == null) {
            return;
        }
        Activity activity = APP.getCurrActivity();
        if (activity instanceof FragmentActivity) {
            payFlow.setActivity((FragmentActivity) activity);
        }
        payFlow.setCashierItem(selectedBean);
        payFlow.setRechargeWay(new RechargeWayWrapV2(new RechargeWayV2(0, payWay, payWayName, 0, "", ""), 2,
                RechargeRepository.RechargeWayMapper.iconResForWayId(payWay)));
    }

    /** Pays for the chosen pack; voucherId is the top-up card to use, 0 for none. */
    public void pay(int voucherId) {
        if (payFlow == null || selectedBean == null) {
            return;
        }
        refreshPayInfo();
        payFlow.startPay(voucherId, "recharge", payWayName);
    }

    /** Back from a web payment: asks the server about the order it left open. */
    public void onResume() {
        if (payFlow != null) {
            payFlow.queryPayResult();
        }
    }

    public void onPageVisible() {
        refreshPayInfo();
        view.onExtraEvent(System.currentTimeMillis(), "recharge_page_show", String.valueOf(payWay));
    }

    public void destroy() {
        if (call != null) {
            call.cancel();
            call = null;
        }
    }
}
