package com.torbedor.iReader.messageCenter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.safedk.android.utils.Logger;
import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.account.Account;
import com.torbedor.iReader.account.Login.ui.LoginActivity;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.IreaderApplication;
import com.torbedor.iReader.app.ui.ActivityBase;
import com.torbedor.iReader.app.ui.FragmentActivityBase;
import com.torbedor.iReader.cache.ImageContainer;
import com.torbedor.iReader.cache.ImageListener;
import com.torbedor.iReader.cache.VolleyLoader;
import com.torbedor.iReader.cache.base.ErrorVolley;
import com.torbedor.iReader.fileDownload.FileDownloadConfig;
import com.torbedor.iReader.nativeBookStore.adapter.BaseRVHolder;
import com.torbedor.iReader.nativeBookStore.adapter.BaseRVLoadMoreAdapter;
import com.torbedor.iReader.nativeBookStore.ui.common.ExceptionLinearLayoutManager;
import com.torbedor.iReader.tools.SimpleMsgDialogUtil;
import com.torbedor.iReader.tools.Util;
import com.torbedor.iReader.ui.extension.view.CircleImageView;
import com.torbedor.iReader.ui.extension.view.RedPointTabLayout;
import com.torbedor.iReader.ui.extension.view.ZYTitleBar;
import com.torbedor.iReader.ui.extension.view.ZYViewPager;
import com.torbedor.iReader.ui.extension.view.listener.Listener_CompoundChange;
import com.torbedor.read.R;
import com.torbedor.read.kt.view.NoDataView;

import app.datastore.NativeRouter;
import app.message.DeleteClickListener;
import app.message.RedPointManager;
import app.message2.NoticeBean;
import app.message2.ReminderConfig;
import app.notice.NoticeLoader;
import app.crypto.TabLayoutUtil;
import app.util3.BitmapHelper;
import paycallback.PayCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * Owns both list adapters, both page layouts and the loader, and receives the loader's results by
 * implementing PayCallback, so every list change in this class goes through one of the posted
 * callbacks.
 */
public class MessageCenterActivity extends ActivityBase implements PayCallback {

    /**
     * Page 0 holds userLayout and page 1 holds systemLayout. The current index decides which
     * loader method and which delete type are used throughout this class.
     */
    public ZYViewPager viewPager;

    /**
     * Both layouts are inflated once in initViews and handed back by MessagePagerAdapter, so the
     * same view instances are reused each time a page is shown again.
     */
    public FrameLayout userLayout;
    public FrameLayout systemLayout;

    /**
     * Created in onCreate before initViews and set to null in onDestroy. The retry and load-more
     * listeners call it directly, so they rely on the activity still being alive.
     */
    public NoticeLoader presenter;

    /**
     * Feeds the list shown on page 1. It is filled by onItemsLoaded in answer to loadPageType0 and
     * starts without a footer, so nothing loads until the page is first selected.
     */
    public MessageListAdapter systemAdapter;

    /**
     * Feeds the list shown on page 0. It is filled by onItemsUpdated in answer to loadPageType1
     * and gets its footer from the constructor.
     */
    public MessageListAdapter userAdapter;

    public NoDataView systemNoDataView;
    public NoDataView userNoDataView;

    /**
     * Shared by both adapters. It reads the NoticeBean that bindContentViewHolder stored as the
     * row's tag and asks the user to confirm deleting that single notice.
     */
    public View.OnLongClickListener longClickListener = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View v) {
            final NoticeBean tag = (NoticeBean) v.getTag();
            SimpleMsgDialogUtil
                    .showMsgSelectDialog(MessageCenterActivity.this,
                            APP.getString(R.string.message_center_delete_dialog_title),
                            APP.getString(R.string.message_center_delete_single_dialog),
                            new Listener_CompoundChange() {
                                @Override
                                public void onCompoundChangeListener(View v, CharSequence item,
                                                                     int position, Object isChecked) {
                                    // Only a confirmed choice starts a delete. Success arrives
                                    // later in onStatus, which removes the row and hides the
                                    // progress dialog shown here, and failure arrives in
                                    // onMessage.
                                    if ((Boolean) isChecked) {
                                        APP.showProgressDialog(
                                                APP.getString(R.string.message_center_deleting_text));
                                        // The delete type follows the current page, not the
                                        // adapter the row came from. Page 0 (user) sends "1" and
                                        // page 1 (system) sends "0", which is the same mapping
                                        // onStatus uses to pick the adapter to update.
                                        final String type = viewPager.getCurrentItem() == 0 ? "1" : "0";
                                        presenter.emptySingleNotice(type, tag.subType, tag.noticeId);
                                        if ("0".equals(type)) {
                                            BEvent.gaEvent("message", "message_delete_system", null, null);
                                        } else {
                                            BEvent.gaEvent("message", "message_delete_user", null, null);
                                        }
                                    }
                                }
                            });
            // Returning true consumes the long press, so the row's click listener does not also
            // fire and open the notice.
            return true;
        }
    };

    @Override
    public void finish() {
        super.finish();
        // Applied right after super.finish so the slide-out animation replaces the default exit
        // transition; every finish path, including a cancelled login, uses it.
        Util.overridePendingTransition(this, R.anim.push_right_in, R.anim.push_right_out);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 0x7000 is the request code used for the delayed login launch in onCreate.
        if (requestCode == 0x7000) {
            if (resultCode == RESULT_OK) {
                // After a successful login, the page still showing is reloaded. That is normally
                // page 0, so loadPageType1 fills the user list, matching what onCreate does for an
                // already signed-in user.
                if (viewPager.getCurrentItem() == 0) {
                    presenter.loadPageType1();
                } else {
                    presenter.loadPageType0();
                }
            } else {
                // A cancelled or failed login closes the message center, since no page can be
                // loaded without a token.
                finish();
            }
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.msg_center_layout);
        // The loader must exist before initViews, because the listeners registered there capture
        // the presenter field and call it as soon as a page is selected or retried.
        presenter = new NoticeLoader(this);
        initViews();
        if (Account.getInstance().hasToken()) {
            presenter.loadPageType1();
        } else {
            Intent intent = new Intent(MessageCenterActivity.this, LoginActivity.class);
            // The login screen opens after a 300 ms delay on the activity's handler, and its
            // result comes back to onActivityResult with code 0x7000.
            getHandler().postDelayed(() -> startActivityForResultSafely(this, intent, 0x7000), 300);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The loader is detached before the field is cleared. Callbacks already posted still run,
        // but they check isFinishing first and so leave the views alone.
        presenter.detach();
        presenter = null;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Closes the page-view analytics span opened in onResume; the two methods must stay paired
        // with the same page name.
        BEvent.umOnPageEnd("me_mynews_page");
        BEvent.umOnPagePause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        BEvent.umOnPageStart("me_mynews_page");
        BEvent.umOnPageResume(this);
        BEvent.gaSendScreen("MessageCenterActivity");
    }

    private void initViews() {
        ZYTitleBar zyTitleBar = findViewById(R.id.public_title);
        zyTitleBar.setTitleText(R.string.home_user_my_message);
        // The delete-all button refuses when the visible page's adapter reports no items and
        // otherwise hands the confirmation to a DeleteClickListener. Page 0 is checked against
        // userAdapter and page 1 against systemAdapter.
        zyTitleBar.addIconButton(R.id.message_center_delete_btn, R.drawable.icon_delete_black,
                v -> {
                    if ((viewPager.getCurrentItem() == 0 && userAdapter.getItemCount() == 0)
                            || (viewPager.getCurrentItem() == 1 && systemAdapter.getItemCount() == 0)) {
                        APP.showToast(R.string.message_center_no_msg_delete);
                        return;
                    }
                    SimpleMsgDialogUtil.showMsgSelectDialog(APP.getCurrActivity(),
                            APP.getString(R.string.message_center_delete_dialog_title),
                            APP.getString(R.string.message_center_delete_dialog_content),
                            R.array.alert_btn_d, new DeleteClickListener(MessageCenterActivity.this));
                });

        // The tab titles are added in the same order as the pager pages, user first and system
        // second, so tab index and page index match.
        RedPointTabLayout tabLayout = (RedPointTabLayout) findViewById(R.id.msg_type_tab_layout);
        TabLayoutUtil.applyLightTheme(tabLayout);
        List<String> list = new ArrayList<>();
        list.add(getResources().getString(R.string.message_center_tab_user));
        list.add(getResources().getString(R.string.message_center_tab_system));
        TabLayoutUtil.setTabs(tabLayout, list);

        viewPager = (ZYViewPager) findViewById(R.id.msg_content_viewpager);

        // MessagePagerAdapter returns userLayout and systemLayout, so both must be inflated before
        // the pager instantiates its pages.
        viewPager.setAdapter(new MessagePagerAdapter());
        TabLayoutUtil.bindViewPager(tabLayout, viewPager);

        userLayout = (FrameLayout) View.inflate(this, R.layout.message_comment_layout, null);
        // The RecyclerView inside userLayout is held in systemRecyclerView and is later given
        // userAdapter, so page 0 shows the user list. The pair inflated from systemLayout is
        // crossed the same way and shows systemAdapter.
        RecyclerView systemRecyclerView = userLayout
                .findViewById(R.id.message_tab_content_layout);
        userNoDataView = userLayout.findViewById(R.id.no_data_view);

        systemLayout = (FrameLayout) View.inflate(this, R.layout.message_comment_layout, null);
        RecyclerView userRecyclerView = systemLayout
                .findViewById(R.id.message_tab_content_layout);
        systemNoDataView = systemLayout.findViewById(R.id.no_data_view);

        // The boolean is the adapter's userTab flag. True adds the load-more footer right away,
        // while systemAdapter gets its footer later through showRemindItem.
        systemAdapter = new MessageListAdapter(MessageCenterActivity.this, false);
        userAdapter = new MessageListAdapter(MessageCenterActivity.this, true);

        systemRecyclerView.setLayoutManager(new ExceptionLinearLayoutManager(this));
        systemRecyclerView.setAdapter(userAdapter);

        userRecyclerView.setLayoutManager(new ExceptionLinearLayoutManager(this));
        userRecyclerView.setAdapter(systemAdapter);

        // The red points reflect the stored counts when the screen opens. Page 0 is visible at
        // once, so only the user count is cleared here. For example, userNum 3 and systemNum 2
        // show both dots, then store userNum 0 and number 2.
        ReminderConfig config = RedPointManager.getInstance()
                .getReminderConfig("open://message");
        if (config != null) {
            tabLayout.setRedPointVisible(0, config.userNum > 0);
            tabLayout.setRedPointVisible(1, config.systemNum > 0);
            // The store is only written when the user count was non-zero, which avoids a needless
            // update when there was nothing to clear.
            if (config.userNum != 0) {
                config.userNum = 0;
                config.number = config.userNum + config.systemNum;
                RedPointManager.getInstance()
                        .update("open://message", config);
            }

        }

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Lazy first load of the system list. showRemindItem sets userTab to true and adds
                // the footer, so this check passes only on the first visit to page 1 and later
                // swipes do not reload.
                if (position == 1
                        && !MessageListAdapter.isUserTabOf(systemAdapter)) {
                    MessageListAdapter.showRemindItem(systemAdapter);
                    presenter.loadPageType0();
                }
                ReminderConfig reminderConfig = RedPointManager.getInstance()
                        .getReminderConfig("open://message");
                // Clears the count for the page now in view and recomputes the total from both
                // counts. For example, userNum 0 and systemNum 4 with page 1 selected become
                // systemNum 0 and number 0.
                if (reminderConfig != null) {
                    if (position == 0) {
                        reminderConfig.userNum = 0;
                    } else if (position == 1) {
                        reminderConfig.systemNum = 0;
                    }
                    reminderConfig.number = reminderConfig.userNum + reminderConfig.systemNum;
                    RedPointManager.getInstance().update("open://message",
                            reminderConfig);
                }
                if (position == 0) {
                    BEvent.gaEvent("message", "message_mymessage", "click_mymessage", null);
                } else {
                    BEvent.gaEvent("message", "message_system", null, null);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // Both retry and load-more request the next system page. Results are appended by
        // onItemsLoaded, which removes the footer once canLoadMore is false.
        systemAdapter.setLoadMoreListener(new BaseRVLoadMoreAdapter.LoadMoreListener() {
            @Override
            public void onRetry() {
                presenter.loadPageType0();
            }

            @Override
            public void onViewClick(View tag) {
                NoticeBean noticeBean = (NoticeBean) tag.getTag();
                // Rows route through NativeRouter using the notice URL. When the router cannot
                // handle it, the raw URL is shown in a toast.
                if (!NativeRouter.open(noticeBean.url, "Message")) {
                    APP.showToast("can't parse url " + noticeBean.url);
                }
            }

            @Override
            public void onLoadMore() {
                presenter.loadPageType0();
            }
        });

        // Mirrors the system listener for page 0, paging with loadPageType1 and sending an extra
        // analytics event on each row click.
        userAdapter.setLoadMoreListener(new BaseRVLoadMoreAdapter.LoadMoreListener() {
            @Override
            public void onRetry() {
                presenter.loadPageType1();
            }

            @Override
            public void onViewClick(View tag) {
                NoticeBean noticeBean = (NoticeBean) tag.getTag();
                if (!NativeRouter.open(noticeBean.url, "Message")) {
                    APP.showToast("can't parse url " + noticeBean.url);
                }
                BEvent.gaEvent("message", "mymessage_click", null, null);
            }

            @Override
            public void onLoadMore() {
                presenter.loadPageType1();
            }
        });
        // The listener has to be attached here, before any row is bound, because
        // bindContentViewHolder reads the adapter's longClickListener field when it sets up each
        // row.
        MessageListAdapter.bindLongClickListener(systemAdapter, longClickListener);
        MessageListAdapter.bindLongClickListener(userAdapter, longClickListener);
        BEvent.gaEvent("message", "message_mymessage", "default_mymessage", null);
    }

    /**
     * RecyclerView adapter over NoticeBean rows with the load-more footer from
     * BaseRVLoadMoreAdapter. It picks one of two row layouts by notice type and subtype, and sends
     * clicks and long clicks to listeners set by the activity.
     */
    public static class MessageListAdapter extends BaseRVLoadMoreAdapter<NoticeBean> {

        /**
         * 提示消息
         */
        public static final int TYPE_REMIND = 1;
        /**
         * 评论消息
         */
        public static final int TYPE_REPLY = 2;

        /**
         * 系统消息
         */
        public static final int TYPE_SYSTEM = 3;

        /**
         * True once the adapter has its footer and is allowed to page. For systemAdapter it also
         * records that the first load of page 1 has already been started.
         */
        public boolean userTab;

        /**
         * Passes row clicks to the load-more listener's onViewClick, so opening a notice is
         * handled by the activity. Until a listener is set, clicks do nothing.
         */
        public View.OnClickListener itemClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (loadMoreListener != null) {
                    loadMoreListener.onViewClick(v);
                }
            }
        };

        public View.OnLongClickListener longClickListener;

        public MessageListAdapter(Activity activity, boolean userTab) {
            super(activity);
            this.userTab = userTab;
            if (userTab) {
                // The footer bean goes into the item list straight away, so a user-tab adapter
                // shows the loading footer before any data arrives.
                items.add(footerBean);
            }
        }

        @Override
        public int getContentItemViewType(int position) {
            // Only notices of type "remind" with a favour or reply subtype get the reply-style
            // layout. Every other type and subtype, such as a "remind" notice with subtype
            // "user_charge", falls back to TYPE_SYSTEM.
            if ("remind".equals(items.get(position).type)) {
                // favour notices use the remind layout, replies the reply layout
                switch (items.get(position).subType) {
                    case "comment_book_favour":
                    case "comment_channel_favour":
                    case "comment_chatstory_favour":
                        return TYPE_REMIND;
                    case "comment_book_reply":
                    case "comment_channel_reply":
                    case "comment_chatstory_reply":
                        return TYPE_REPLY;
                    default:
                        return TYPE_SYSTEM;
                }
            }
            return TYPE_SYSTEM;
        }

        @Override
        public NoticeBean createFooterBean() {
            // The footer is a blank notice whose load status starts at 0. The base adapter uses it
            // as its loading row.
            NoticeBean noticeBean = new NoticeBean();
            noticeBean.mLoadStatus = 0;
            return noticeBean;
        }

        @Override
        public BaseRVHolder createContentViewHolder(ViewGroup parent, int viewType) {
            View view = null;
            switch (viewType) {
                // TYPE_REMIND and TYPE_REPLY share msg_center_reply_layout and differ only in the
                // text set while binding. Layout params are set by hand because the view is
                // inflated without a parent.
                case TYPE_SYSTEM:
                    view = View.inflate(getActivity(), R.layout.msg_center_system_layout, null);
                    RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(
                            RecyclerView.LayoutParams.MATCH_PARENT,
                            RecyclerView.LayoutParams.WRAP_CONTENT);
                    view.setLayoutParams(layoutParams);
                    break;
                case TYPE_REMIND:
                case TYPE_REPLY:
                    view = View.inflate(getActivity(), R.layout.msg_center_reply_layout, null);
                    layoutParams = new RecyclerView.LayoutParams(
                            RecyclerView.LayoutParams.MATCH_PARENT,
                            RecyclerView.LayoutParams.WRAP_CONTENT);
                    view.setLayoutParams(layoutParams);
                    break;
                default:
                    break;
            }
            return BaseRVHolder.create(APP.getAppContext(), view);
        }

        @Override
        public void bindContentViewHolder(BaseRVHolder holder, final int position) {
            // Binding asks getContentItemViewType again, so the fields read here always match the
            // layout chosen in createContentViewHolder.
            NoticeBean noticeBean = items.get(position);
            String content = null;
            final String iconKey;
            final CircleImageView avatarView;
            switch (getContentItemViewType(position)) {
                // TYPE_REMIND falls through into TYPE_REPLY on purpose. It sets a fixed tip text
                // first, and the null check below then skips the reply formatting, so both cases
                // share the avatar and listener setup.
                case TYPE_REMIND:
                    content = APP.getString(R.string.message_center_comment_tip);
                case TYPE_REPLY:
                    if (content == null) {
                        content = String.format(APP.getString(R.string.message_center_reply_user), noticeBean.content);
                    }
                    avatarView = (CircleImageView) holder.findView(R.id.msg_reply_avatar);
                    TextView tvTitle = (TextView) holder.findView(R.id.msg_reply_username);
                    TextView tvLabel = (TextView) holder.findView(R.id.msg_reply_content);
                    TextView tvDate = (TextView) holder.findView(R.id.msg_reply_time);
                    tvTitle.setText(noticeBean.sendUserNick);
                    tvLabel.setText(content);
                    tvDate.setText(noticeBean.getDate());

                    //头像
                    iconKey = FileDownloadConfig
                                    .getDownloadFullIconPathHashCode(noticeBean.sendUserAvatar);
                    // The view's tag holds the key of the avatar it should show. A recycled row
                    // rebound to another notice gets a new tag, so the callback below can drop a
                    // stale image.
                    avatarView.setTag(iconKey);
                    VolleyLoader.getInstance().get(noticeBean.sendUserAvatar, iconKey,
                            new ImageListener() {
                                @Override
                                public void onResponse(ImageContainer imageContainer, boolean arg1) {
                                    // The bitmap is applied only if it has not been recycled,
                                    // belongs to this request's key, and that key still matches
                                    // the view's current tag. Without this check a late response
                                    // could place the wrong avatar on a reused row.
                                    if (!BitmapHelper.isBitmapRecycled(imageContainer.bitmap)
                                            && imageContainer.cacheKey.equals(iconKey)
                                            && iconKey.endsWith((String) avatarView.getTag())) {
                                        avatarView.setImageBitmap(imageContainer.bitmap);
                                    }
                                }

                                @Override
                                public void onErrorResponse(ErrorVolley arg0) {
                                }
                            });
                    // The tag set here is the NoticeBean read back by itemClickListener's consumer
                    // and by the activity's long-click listener.
                    holder.itemView.setTag(noticeBean);
                    holder.itemView.setOnClickListener(itemClickListener);
                    holder.itemView.setOnLongClickListener(longClickListener);
                    break;
                case TYPE_SYSTEM:
                    TextView textView = (TextView) holder.findView(R.id.msg_content_desc);
                    // Feedback and recharge notices show fixed localized strings. Every other
                    // system notice shows the server content as is.
                    if ("user_feedback".equals(noticeBean.subType)) {
                        textView.setText(R.string.msg_center_user_feedback);
                    } else if ("user_charge".equals(noticeBean.subType)) {
                        textView.setText(R.string.msg_center_recharge_notify);
                    } else {
                        textView.setText(noticeBean.content);
                    }
                    ((TextView) holder.findView(R.id.msg_content_time))
                            .setText(noticeBean.getDate());
                    holder.itemView.setTag(noticeBean);
                    holder.itemView.setOnClickListener(itemClickListener);
                    holder.itemView.setOnLongClickListener(longClickListener);
                    break;
                default:
                    // Rows of an unknown view type get no text, but keep their tag and listeners
                    // so clicks and deletes still work.
                    holder.itemView.setTag(noticeBean);
                    holder.itemView.setOnClickListener(itemClickListener);
                    holder.itemView.setOnLongClickListener(longClickListener);
                    break;
            }
        }

        private void setLongClickListener(View.OnLongClickListener longClickListener) {
            this.longClickListener = longClickListener;
        }

        /**
         * Static wrappers such as this and the ones below let the activity set the listener,
         * remove rows and read the userTab flag without calling private members directly.
         */
        public static void bindLongClickListener(MessageListAdapter systemAdapter,
                                                 View.OnLongClickListener longClickListener) {
            systemAdapter.setLongClickListener(longClickListener);
        }

        public static void removeItem(MessageListAdapter systemAdapter,
                               int noticeId) {
            systemAdapter.removeItemById(noticeId);
        }

        /**
         * Linear scan for the first row with this notice id. If the id appears twice only the
         * first row goes, and an unknown id leaves the list untouched. notifyItemRemoved lets the
         * RecyclerView animate just that row.
         */
        private void removeItemById(int noticeId) {
            int removeIndex = -1;
            for (int i = 0; i < items.size(); i++) {
                if (items.get(i).noticeId == noticeId) {
                    removeIndex = i;
                    break;
                }
            }
            if (removeIndex != -1) {
                items.remove(removeIndex);
                notifyItemRemoved(removeIndex);
            }
        }

        private boolean isUserTab() {
            return userTab;
        }

        public static boolean isUserTabOf(MessageListAdapter MessageListAdapter) {
            return MessageListAdapter.isUserTab();
        }


        /**
         * Turns a footer-less adapter into a paging one by adding the footer and redrawing. It is
         * called only from the first selection of page 1, so the footer is added once.
         */
        private void addRemindItem(){
            userTab = true;
            items.add(footerBean);
            notifyDataSetChanged();
        }

        public static void showRemindItem(MessageListAdapter MessageListAdapter){
            MessageListAdapter.addRemindItem();
        }
    }

    /**
     * Fixed two-page adapter over the prebuilt layouts. The page view itself is returned as the
     * page key, which is why isViewFromObject compares identity.
     */
    public class MessagePagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return 2;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removing the view detaches it but keeps the instance in its field, so
            // instantiateItem can add the same layout back with its list state intact.
            container.removeView((View) object);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            if (position == 0) {
                container.addView(userLayout);
                return userLayout;
            } else {
                container.addView(systemLayout);
                return systemLayout;
            }
        }
    }

    @Override
    public void onItemsLoaded(final List<NoticeBean> noticeBeans, final boolean canLoadMore) {
        IreaderApplication.getInstance().getHandler().post(new Runnable() {
            @Override
            public void run() {
                if (isFinishing()) {
                    return;
                }
                systemAdapter.appendItems(noticeBeans);
                if (!canLoadMore) {
                    systemAdapter.removeFooter();
                    showEmptyIfNeeded(systemAdapter);
                }
            }
        });
    }

    @Override
    public void onItemsUpdated(final List<NoticeBean> noticeBeans, final boolean canLoadMore) {
        IreaderApplication.getInstance().getHandler().post(new Runnable() {
            @Override
            public void run() {
                if (isFinishing()) {
                    return;
                }
                userAdapter.appendItems(noticeBeans);
                if (!canLoadMore) {
                    userAdapter.removeFooter();
                    showEmptyIfNeeded(userAdapter);
                }
            }
        });
    }

    @Override
    public void onMessage(String message) {
        IreaderApplication.getInstance().getHandler().post(new Runnable() {
            @Override
            public void run() {
                if (isFinishing()) {
                    return;
                }
                APP.hideProgressDialog();
                APP.showToast(R.string.message_center_delete_failure);
            }
        });
    }

    @Override
    public void onStatus(final String type, final int noticeId) {
        IreaderApplication.getInstance().getHandler().post(new Runnable() {
            @Override
            public void run() {
                if (isFinishing()) {
                    return;
                }
                APP.hideProgressDialog();
                if ("1".equals(type)) {
                    MessageListAdapter.removeItem(userAdapter, noticeId);
                    showEmptyIfNeeded(userAdapter);
                } else {
                    MessageListAdapter.removeItem(systemAdapter, noticeId);
                    showEmptyIfNeeded(systemAdapter);
                }
                APP.showToast(R.string.message_center_delete_success);
            }
        });
    }

    @Override
    public void onStateChanged(final boolean hasItem) {
            IreaderApplication.getInstance().getHandler().post(new Runnable() {
                @Override
                public void run() {
                    if (isFinishing()) {
                        return;
                    }
                    if (hasItem) {
                        systemAdapter.removeFooter();
                        systemNoDataView.setVisibility(View.VISIBLE);
                        systemNoDataView.setRetryClickListener(view -> {
                            systemNoDataView.setVisibility(View.GONE);
                            systemAdapter.resetFooter();
                            presenter.loadPageType0();
                        });
                    } else {
                        systemAdapter.showLoadError();
                    }
                }
            });
    }

    @Override
    public void onError(final String type) {
            IreaderApplication.getInstance().getHandler().post(new Runnable() {
                @Override
                public void run() {
                    if (isFinishing()) {
                        return;
                    }
                    APP.hideProgressDialog();
                    if ("1".equals(type)) {
                        userAdapter.clearItems();
                        showEmptyIfNeeded(userAdapter);
                    } else {
                        systemAdapter.clearItems();
                        showEmptyIfNeeded(systemAdapter);
                    }
                    APP.showToast(R.string.message_center_delete_success);
                }
            });
    }

    @Override
    public void onCheckResult(final boolean hasItem) {
            IreaderApplication.getInstance().getHandler().post(new Runnable() {
                @Override
                public void run() {
                    if (isFinishing()) {
                        return;
                    }

                    if (hasItem) {
                        userAdapter.removeFooter();
                        userNoDataView.setVisibility(View.VISIBLE);
                        userNoDataView.setRetryClickListener(view -> {
                            userNoDataView.setVisibility(View.GONE);
                            userAdapter.resetFooter();
                            presenter.loadPageType1();
                        });
                    } else {
                        userAdapter.showLoadError();
                    }
                }
            });
    }

    /**
     * 判断列表为空，显示空视图
     */
    private void showEmptyIfNeeded(MessageListAdapter adapter) {
        // Adapters are matched by identity, so any adapter other than these two is ignored. The
        // no-data view is shown only when getItems() is empty, which means any row left in the
        // list, including the footer if the base adapter keeps it there, prevents it.
        if(adapter == userAdapter){
            if (userAdapter.getItems().size() == 0) {
                userNoDataView.setVisibility(View.VISIBLE);
                userNoDataView.showNoData(getDrawable(R.drawable.no_data_message), getString(R.string.you_havent_received_any_message_yet), 0.66f, null, true, null);
            }
        } else if(adapter == systemAdapter){
            if (systemAdapter.getItems().size() == 0) {
                systemNoDataView.setVisibility(View.VISIBLE);
                systemNoDataView.showNoData(getDrawable(R.drawable.no_data_message), getString(R.string.you_havent_received_any_message_yet), 0.66f, null, true, null);
            }
        }

    }

    /**
     * 显示空状态的布局
     */
    private void showEmptyState(View emptyStateLayout, TextView tv_empty, ImageView iv_empty) {
        emptyStateLayout.setVisibility(View.VISIBLE);
        iv_empty.setVisibility(View.GONE);
        tv_empty.setText(R.string.message_center_empty_msg);
    }

    private void hideEmptyState(View emptyStateLayout, TextView tv_empty, ImageView iv_empty) {
    }

    /**
     * Launches the intent for a result on the given activity after a debug log line. A null intent
     * is skipped silently, so no result comes back to onActivityResult.
     */
    public static void startActivityForResultSafely(FragmentActivityBase activity, Intent intent, int requestCode) {
        Logger.d("SafeDK-Special|SafeDK: Call> Lcom/torbedor/iReader/app/ui/FragmentActivityBase;->startActivityForResult(Landroid/content/Intent;I)V");
        if (intent == null) {
            return;
        }
        activity.startActivityForResult(intent, requestCode);
    }

    private void inflateEmptyView(ViewStub stub) {
    }

}
