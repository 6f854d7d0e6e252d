/*
 * Shows one pre-sale book: its activity header, active dates, book details and an order button.
 * After the view exists, the fragment looks up its child views, then builds a presenter from the
 * id and book id in its arguments and asks it to load the data. bindData fills the views and sets
 * up the order button, whose click records an event and asks the presenter to make the purchase.
 * disableOrderButton puts the button in the same state bindData uses when the book is already
 * ordered.
 */
package com.torbedor.iReader.active.welfare.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.active.bean.PreSaleInfoBean;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.nativeBookStore.fragment.CommonViewFragment;
import com.torbedor.iReader.tools.Util;
import com.torbedor.iReader.ui.extension.view.ZYTitleBar;
import com.torbedor.read.R;

import app.util2.ImageUtil;

import app.welfare.PreSaleBookPresenter;

import app.stats2.UmengEvents;

/**
 * 新书优购详情页
 */
public class PreSaleBookDetailFragment extends CommonViewFragment<PreSaleInfoBean> {
    public static final String KEY_ID = "id";
    public static final String KEY_BOOK_ID = "book_id";
    /**
     * Created only when arguments are present; the order button's click handler reads it when the
     * user taps.
     */
    public PreSaleBookPresenter presenter;

    public ZYTitleBar titleBar;
    public ImageView headImage;
    public TextView headText;
    public TextView contentText;
    public TextView saleTimeText;
    public ImageView coverImage;
    public TextView bookNameText;
    public TextView authorText;
    public TextView descText;
    public TextView upTimeText;
    public TextView orderButton;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Reuses an already inflated view, so going back to this fragment keeps the old view and
        // its filled data.
        if (contentView == null) {
            contentView = inflater.inflate(R.layout.pre_sale_layout, null);
        }
        return contentView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Must run before the presenter starts loading, because bindData writes into the views
        // found here.
        initViews();

        Bundle bundle = getArguments();
        // Without arguments no presenter is made and nothing is loaded.
        if (bundle != null) {
            String id = bundle.getString(KEY_ID);
            String bookId = bundle.getString(KEY_BOOK_ID);

            presenter = new PreSaleBookPresenter(this, id, bookId);
            presenter.loadPreSaleInfo();
        }
    }

    /**
     * Records the page view, then finds every view that bindData and disableOrderButton use; the
     * back icon closes this fragment.
     */
    private void initViews() {
        // 记录页面展示
        BEvent.umEvent("page_show", UmengEvents.buildParams("page_name", "pre_sale_page_info"));

        titleBar = (ZYTitleBar) contentView.findViewById(R.id.public_title);
        titleBar.initStyle();
        titleBar.setTitleText(R.string.pre_sale_title);
        titleBar.getLeftIconView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goBack(PreSaleBookDetailFragment.this);
            }
        });

        headImage = contentView.findViewById(R.id.iv_head);
        headText = contentView.findViewById(R.id.tv_head);
        contentText = contentView.findViewById(R.id.tv_pre_content);
        saleTimeText = contentView.findViewById(R.id.tv_pre_sale_time);

        coverImage = contentView.findViewById(R.id.iv_pre_sale_cover);
        bookNameText = contentView.findViewById(R.id.tv_pre_sale_book_name);
        authorText = contentView.findViewById(R.id.tv_pre_sale_author);
        descText = contentView.findViewById(R.id.tv_pre_sale_des);
        orderButton = contentView.findViewById(R.id.pre_sale_order_btn);

        upTimeText = contentView.findViewById(R.id.tv_book_pre_sale_time);
    }

    /**
     * Static helper that reads the field each time it is called, so the click handler sees the
     * presenter as it is at tap time.
     */
    public static PreSaleBookPresenter getPresenter(PreSaleBookDetailFragment fragment) {
        return fragment.presenter;
    }

    @Override
    public String getPageName() {
        return null;
    }

    public static void goBack(PreSaleBookDetailFragment fragment) {
        fragment.goBack();
    }

    @Override
    public void bindData(final PreSaleInfoBean info) {
        ImageUtil.loadImageDefault(headImage, info.getTitle_pic());
        headText.setText(info.getTitle());
        contentText.setText(info.getDesc());
        String timeDesc = APP.getString(R.string.text_active_time) +
                Util.getFormatMonthDay(info.getStart_time()) + "———" +
                Util.getFormatMonthDay(info.getEnd_time());
        saleTimeText.setText(timeDesc);

        ImageUtil.loadImageDefault(coverImage, info.getPic());
        bookNameText.setText(info.getBook_name());
        authorText.setText(APP.getString(R.string.book_detail_author) + info.getBook_author());
        descText.setText(info.getBookdescription());

        upTimeText.setText(APP.getString(R.string.book_detail_up_time) +
                Util.getFormatMonthDay(info.getStart_time()));

        // A true status means the order is already placed: the button shows the ordered text, has
        // no listener and is disabled.
        if (info.isStatus()) {
            orderButton.setText(R.string.pre_sale_btn_1);
            orderButton.setOnClickListener(null);
            orderButton.setEnabled(false);
        } else {
            orderButton.setText(R.string.pre_sale_btn_0);
            orderButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 记录用户的点击
                    BEvent.umEvent("activity_operation",
                            UmengEvents.buildParams("operation", "click_pre_sale_button",
                                    "activity_id", String.valueOf(info.getId()),
                                    "activity_name", info.getBook_name()));// 优购点击的埋点

                    // A second tap is not blocked here; the button changes state only through
                    // disableOrderButton.
                    getPresenter(PreSaleBookDetailFragment.this).purchasePreSale();
                }
            });
        }
    }

    /**
     * Same three steps as the already-ordered branch of bindData, so the button ends in the same
     * state either way.
     */
    public void disableOrderButton() {
        orderButton.setEnabled(false);
        orderButton.setText(R.string.pre_sale_btn_1);
        orderButton.setOnClickListener(null);
    }
}
