package com.torbedor.iReader.nativeBookStore.fee.bean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.torbedor.iReader.nativeBookStore.model.CouponBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

/** A voucher discount is rounded down to a multiple of 6, and voucher coins count only where vouchers are allowed. */
@RunWith(RobolectricTestRunner.class)
public class FeeResultBeanTest {
    @Test
    public void theDiscountedPriceDecidesWhetherToTopUp() {
        FeeResultBean bean = new FeeResultBean();
        bean.fee_info = new FeeInfoBean();
        bean.fee_info.price = 100;
        bean.fee_info.coin_balance = 50;
        bean.fee_info.vouchers_balance = 34;
        bean.fee_info.is_vouchers_allowed = true;
        CouponBean coupon = new CouponBean();
        coupon.discount = 0.85f;
        bean.voucher_list = new ArrayList<>();
        bean.voucher_list.add(coupon);

        assertEquals(84, bean.getRealPrice());
        assertFalse(bean.isNeedRecharge());
        bean.fee_info.is_vouchers_allowed = false;
        assertTrue(bean.isNeedRecharge());
    }
}
