/*
 * Gives typed, final references to the views of the personal_center_layout resource, whose root is
 * a FrameLayout. Both inflate overloads create the layout and add it to a parent only when asked.
 * They then pass the layout's own root to bind. bind looks up fifteen child views by id in a fixed
 * order and returns a binding only when all are found; otherwise it throws, naming the first id
 * that failed. The object holds no state beyond these references, so bind can rebuild it from the
 * same root.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.torbedor.iReader.PullToRefresh.ZYSwipeRefreshLayout;
import com.torbedor.iReader.Slide.SlideAccountView;
import com.torbedor.iReader.ui.extension.view.ZYTitleBar;
import com.torbedor.read.R;

/**
 * 个人中心布局
 */
public final class PersonalCenterLayoutBinding implements ViewBinding {
    /**
     * 根布局
     */
    @NonNull
    public final FrameLayout rootLayout;

    /**
     * 刷新容器
     */
    @NonNull
    public final ZYSwipeRefreshLayout contentRefresh;

    /**
     * 头像
     */
    @NonNull
    public final SlideAccountView avatarView;

    /**
     * 充值
     */
    @NonNull
    public final LinearLayout chargeLayout;

    /**
     * 评论
     */
    @NonNull
    public final LinearLayout commentLayout;

    /**
     * 内容
     */
    @NonNull
    public final NestedScrollView contentScrollView;

    /**
     * 任务
     */
    @NonNull
    public final LinearLayout missionLayout;

    /**
     * Filled from the view with id persional_replace, the seventh lookup in bind; like every field
     * here it is final and set once by the constructor.
     */
    @NonNull
    public final LinearLayout replaceLayout;

    /**
     * 财富
     */
    @NonNull
    public final LinearLayout richesLayout;

    /**
     * 签到
     */
    @NonNull
    public final LinearLayout signLayout;

    /**
     * 标题栏
     */
    @NonNull
    public final ZYTitleBar titleBar;

    /**
     * 加载失败容器
     */
    @NonNull
    public final ViewStub storeLoadingStub;

    /**
     * 币数
     */
    @NonNull
    public final TextView coinText;

    /**
     * 卡券
     */
    @NonNull
    public final TextView couponText;

    /**
     * 等级
     */
    @NonNull
    public final TextView levelText;

    /**
     * 用户名
     */
    @NonNull
    public final TextView usernameText;

    public PersonalCenterLayoutBinding(@NonNull FrameLayout rootView,
                                       @NonNull ZYSwipeRefreshLayout contentRefresh,
                                       @NonNull SlideAccountView avatarView,
                                       @NonNull LinearLayout chargeLayout,
                                       @NonNull LinearLayout commentLayout,
                                       @NonNull NestedScrollView contentScrollView,
                                       @NonNull LinearLayout missionLayout,
                                       @NonNull LinearLayout replaceLayout,
                                       @NonNull LinearLayout richesLayout,
                                       @NonNull LinearLayout signLayout,
                                       @NonNull ZYTitleBar titleBar,
                                       @NonNull ViewStub storeLoadingStub,
                                       @NonNull TextView coinText,
                                       @NonNull TextView couponText,
                                       @NonNull TextView levelText,
                                       @NonNull TextView usernameText) {
        // Each field takes the argument in the same position, and bind passes its views in this
        // same order, so the two lists must be kept in step.
        this.rootLayout = rootView;
        this.contentRefresh = contentRefresh;
        this.avatarView = avatarView;
        this.chargeLayout = chargeLayout;
        this.commentLayout = commentLayout;
        this.contentScrollView = contentScrollView;
        this.missionLayout = missionLayout;
        this.replaceLayout = replaceLayout;
        this.richesLayout = richesLayout;
        this.signLayout = signLayout;
        this.titleBar = titleBar;
        this.storeLoadingStub = storeLoadingStub;
        this.coinText = coinText;
        this.couponText = couponText;
        this.levelText = levelText;
        this.usernameText = usernameText;
    }

    /**
     * Returns the same FrameLayout that bind cast from rootView, so this return type has to match
     * the layout's top element.
     */
    @NonNull
    @Override
    public FrameLayout getRoot() {
        return rootLayout;
    }

    /**
     * Inflate personal center layout binding.
     *
     * @param inflater the inflater
     * @return the personal center layout binding
     */
    @NonNull
    public static PersonalCenterLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent the inflater has no container to build layout params from, so the
        // root's layout_ attributes in the XML are dropped; callers that need them should pass a
        // parent.
        return inflate(inflater, null, false);
    }

    /**
     * Inflate personal center layout binding.
     *
     * @param inflater       the inflater
     * @param parent         the parent
     * @param attachToParent the attach to parent
     * @return the personal center layout binding
     */
    @NonNull
    public static PersonalCenterLayoutBinding inflate(@NonNull LayoutInflater inflater,
                                                      @Nullable ViewGroup parent,
                                                      boolean attachToParent) {
        // Always inflates with attachToRoot false and attaches by hand below, because with true
        // the inflater would return the parent instead of the layout root, and bind needs the root
        // itself. A given parent still supplies layout params.
        View root = inflater.inflate(R.layout.personal_center_layout, parent, false);
        if (attachToParent) {
            // Requires a non-null parent whenever attachToParent is true, since addView is called
            // on it directly.
            parent.addView(root);
        }
        // bind runs after attaching, so a missing view still throws even though the root has
        // already been added to the parent.
        return bind(root);
    }

    /**
     * Bind personal center layout binding.
     *
     * @param rootView the root view
     * @return the personal center layout binding
     */
    @NonNull
    public static PersonalCenterLayoutBinding bind(@NonNull View rootView) {
        // Holds the name of the view being looked up, reported if it is missing
        String missingId;
        // Any failed lookup breaks out of this labelled block to the throw below, so only the path
        // where all fifteen views are found reaches the return.
        missingId:
        {
            // Because the name is assigned before its lookup, a break reports exactly the view
            // that failed, and the lookups after it never run. For example, if tv_coin is absent,
            // the first eleven lookups succeed and the message ends with tvCoin.
            missingId = "contentRefresh";
            ZYSwipeRefreshLayout contentRefresh = rootView.findViewById(R.id.content_refresh);
            if (contentRefresh == null) {
                break missingId;
            }

            missingId = "ivAvatar";
            SlideAccountView avatarView = rootView.findViewById(R.id.iv_avatar);
            if (avatarView == null) {
                break missingId;
            }

            missingId = "persionalCharge";
            LinearLayout chargeLayout = rootView.findViewById(R.id.persional_charge);
            if (chargeLayout == null) {
                break missingId;
            }

            missingId = "persionalComment";
            LinearLayout commentLayout = rootView.findViewById(R.id.persional_comment);
            if (commentLayout == null) {
                break missingId;
            }

            missingId = "persionalContent";
            NestedScrollView contentScrollView = rootView.findViewById(R.id.persional_content);
            if (contentScrollView == null) {
                break missingId;
            }

            missingId = "persionalMission";
            LinearLayout missionLayout = rootView.findViewById(R.id.persional_mission);
            if (missionLayout == null) {
                break missingId;
            }

            missingId = "persionalReplace";
            LinearLayout replaceLayout = rootView.findViewById(R.id.persional_replace);
            if (replaceLayout == null) {
                break missingId;
            }

            missingId = "persionalRiches";
            LinearLayout richesLayout = rootView.findViewById(R.id.persional_riches);
            if (richesLayout == null) {
                break missingId;
            }

            missingId = "persionalSign";
            LinearLayout signLayout = rootView.findViewById(R.id.persional_sign);
            if (signLayout == null) {
                break missingId;
            }

            missingId = "publicTop";
            ZYTitleBar titleBar = rootView.findViewById(R.id.public_top);
            if (titleBar == null) {
                break missingId;
            }

            missingId = "storeLoadingError";
            // Bound as the ViewStub itself. Inflating the stub later replaces it in its parent, so
            // this reference keeps pointing at the stub rather than at the view it produces.
            ViewStub storeLoadingStub = rootView.findViewById(R.id.store_loading_error);
            if (storeLoadingStub == null) {
                break missingId;
            }

            missingId = "tvCoin";
            TextView coinText = rootView.findViewById(R.id.tv_coin);
            if (coinText == null) {
                break missingId;
            }

            missingId = "tvCoupon";
            TextView couponText = rootView.findViewById(R.id.tv_coupon);
            if (couponText == null) {
                break missingId;
            }

            missingId = "tvLevel";
            TextView levelText = rootView.findViewById(R.id.tv_level);
            if (levelText == null) {
                break missingId;
            }

            missingId = "tvUsername";
            TextView usernameText = rootView.findViewById(R.id.tv_username);
            if (usernameText == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the layout root is not a FrameLayout; the
            // found views are passed in the constructor's parameter order.
            return new PersonalCenterLayoutBinding((FrameLayout) rootView, contentRefresh, avatarView,
                    chargeLayout, commentLayout, contentScrollView, missionLayout, replaceLayout, richesLayout,
                    signLayout, titleBar, storeLoadingStub, coinText, couponText, levelText, usernameText);
        }
        // Reached only through a break; concat appends the name last assigned to missingId.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
