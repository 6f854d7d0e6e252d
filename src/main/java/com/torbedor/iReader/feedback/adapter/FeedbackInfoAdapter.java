/*
 * Feeds the feedback chat thread to a RecyclerView, one row per FeedbackReplyTypeBean, on top of
 * the load-more base adapter; footerBean is the only row after construction and after resetFooter.
 * A bean's type picks the layout: user text, reply text, user photo, reply photo or a timestamp.
 * Text rows show HTML spans with tappable links. Photo rows load a thumbnail through VolleyLoader,
 * from the cache when possible and otherwise from the network behind a placeholder. Tapping a
 * photo starts ActivityZoomImage with the thumbnail's screen rectangle, and every bound row is
 * tagged first, middle or last for FeedbackInfoItemDecoration.
 */
package com.torbedor.iReader.feedback.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torbedor.iReader.Slide.SlideAccountView;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.cache.ImageContainer;
import com.torbedor.iReader.cache.ImageListener;
import com.torbedor.iReader.cache.VolleyLoader;
import com.torbedor.iReader.cache.base.ErrorVolley;
import com.torbedor.iReader.feedback.ActivityZoomImage;
import com.torbedor.iReader.feedback.model.FeedbackReplyTypeBean;
import com.torbedor.iReader.fileDownload.FileDownloadConfig;
import com.torbedor.iReader.nativeBookStore.adapter.BaseRVHolder;
import com.torbedor.iReader.nativeBookStore.adapter.BaseRVLoadMoreAdapter;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;

import java.util.List;

import app.util3.BitmapHelper;

/**
 * 问题反馈聊天列表
 */
public class FeedbackInfoAdapter extends BaseRVLoadMoreAdapter<FeedbackReplyTypeBean> {

    public FeedbackInfoAdapter(Activity activity) {
        super(activity);
        // Thumbnail size in pixels, used both as the cache lookup size and as the requested decode
        // size for both photo row types.
        mImageWidth = APP.getResources().getDimensionPixelOffset(R.dimen.feedback_info_image_width);
        mImageHeight = APP.getResources().getDimensionPixelOffset(R.dimen.feedback_info_image_height);
        // The list starts out holding only the footer bean.
        items.add(footerBean);
    }

    //区分itemViewType
    public static final int TYPE_TEXT_LEFT = 0;//用户文本消息
    /**
     * These view-type values coincide with the bean types below: 0 user text, 1 reply text, 2 user
     * photo. Reply photo (3) and time (4) serve as both bean type and view type.
     */
    public static final int TYPE_TEXT_RIGHT = 1;//客服文本消息
    public static final int TYPE_PHOTO_LEFT = 2;//用户图片消息
    /**
     * Values of FeedbackReplyTypeBean.type, as switched on in getContentItemViewType.
     */
    public final int TYPE_USER_TEXT = 0;//用户文本消息
    public final int TYPE_REPLY_TEXT = 1;//客服文本消息
    public final int TYPE_USER_PHOTO = 2;//用户图片消息
    public final int TYPE_REPLY_PHOTO = 3;//客服图片消息
    public final int TYPE_TIME = 4;//时间item
    public int mImageWidth;//图片宽度
    public int mImageHeight;//图片高度


    /**
     * Replaces every row with data and redraws once. Unlike resetFooter, it does not append
     * footerBean, so the list holds exactly data; the footer's mLoadStatus is set to 2 beforehand.
     */
    public void replaceItems2(List<FeedbackReplyTypeBean> data) {
        footerBean.mLoadStatus = 2;
        items.clear();
        items.addAll(data);
        notifyDataSetChanged();
    }

    public void refresh() {
        showLoadError();
    }

    @Override
    public void resetFooter() {
        // Empties the list down to the footer bean alone, with its type reset to 0.
        items.clear();
        footerBean.type = 0;
        items.add(footerBean);
        notifyDataSetChanged();
    }

    @Override
    public int getContentItemViewType(int position) {
        // For bean types 0 to 4 the view type equals the bean type. Any other value, for example
        // 7, hits the default and is drawn as user text (0).
        int itemViewType = items.get(position).type;
        switch (itemViewType) {
            case TYPE_REPLY_TEXT:
                itemViewType = TYPE_TEXT_RIGHT;
                break;
            case TYPE_USER_PHOTO:
                itemViewType = TYPE_PHOTO_LEFT;
                break;
            case TYPE_REPLY_PHOTO:
                break;
            case TYPE_TIME:
                break;
            default:
                itemViewType = TYPE_TEXT_LEFT;
                break;
        }
        return itemViewType;
    }

    @Override
    public BaseRVHolder createContentViewHolder(ViewGroup parent, int viewType) {
        // View.inflate with a null parent leaves the row without layout params, so full width and
        // wrap-content height are set explicitly below.
        RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT);
        View view;
        // Falls back to the application context when no activity is attached.
        Context context = getActivity() == null ? APP.getAppContext() : getActivity();
        switch (viewType) {
            case TYPE_TEXT_LEFT:
                view = View.inflate(context, R.layout.feedback_info_left_item_layout, null);
                TextView textView = view.findViewById(R.id.feedback_user_item_content);
                // LinkMovementMethod makes links inside the HTML spans set in
                // bindContentViewHolder respond to taps.
                textView.setMovementMethod(LinkMovementMethod.getInstance());
                break;
            case TYPE_PHOTO_LEFT:
                view = View.inflate(context, R.layout.feedback_info_left_image_layout, null);
                break;
            case TYPE_TEXT_RIGHT:
                view = View.inflate(context, R.layout.feedback_info_right_item_layout, null);
                TextView rightContent = view.findViewById(R.id.feedback_reply_item_content);
                rightContent.setMovementMethod(LinkMovementMethod.getInstance());
                break;
            case TYPE_REPLY_PHOTO:
                view = View.inflate(context, R.layout.feedback_info_right_image_layout, null);
                break;
            case TYPE_TIME:
                view = View.inflate(context, R.layout.feedback_info_time_layout, null);
                break;
            default://TYPE_TEXT_LEFT
                view = View.inflate(context, R.layout.feedback_info_left_item_layout, null);
                break;
        }
        view.setLayoutParams(params);
        return BaseRVHolder.create(getActivity(), view);
    }

    @Override
    public FeedbackReplyTypeBean createFooterBean() {
        FeedbackReplyTypeBean bean = new FeedbackReplyTypeBean();
        bean.type = 0;
        return bean;
    }

    @Override
    public void bindContentViewHolder(BaseRVHolder holder, int position) {
        FeedbackReplyTypeBean item = items.get(position);
        // Switches on the mapped view type, so a bean with an unknown type is bound as user text,
        // just as it was inflated.
        switch (getContentItemViewType(position)){
            case TYPE_TEXT_LEFT:
                TextView leftContent = holder.itemView.findViewById(R.id.feedback_user_item_content);
                leftContent.setText(item.getHtmlSpanContent());
                SlideAccountView avatar = holder.itemView.findViewById(R.id.feedback_user_avatar);
                // invalidateHeadPic is called on every bind, because a recycled row may still
                // carry an earlier state.
                avatar.invalidateHeadPic();
                break;
            case TYPE_PHOTO_LEFT:
                final ImageView userImage = holder.itemView.findViewById(R.id.feedback_user_photo_iv);
                ((SlideAccountView)holder.itemView.findViewById(R.id.feedback_user_avatar)).invalidateHeadPic();
                // The local cache path is derived from the photo URL in the same way the click
                // listener derives it, so the viewer finds the file this row caches.
                String userImagePath = FileDownloadConfig.getDownloadFullIconPathHashCode(item.photoUrl);
                // A usable cached bitmap at thumbnail size is shown at once. Otherwise the
                // placeholder cover is shown and the image is requested at that size.
                Bitmap bitmap = VolleyLoader.getInstance().getCachedBitmap(userImagePath, mImageWidth, mImageHeight);
                if (!BitmapHelper.isBitmapRecycled(bitmap)) {
                    userImage.setTag(R.id.store_volley_image_tag, item.photoUrl);
                    userImage.setImageBitmap(bitmap);
                } else {
                    userImage.setTag(R.id.store_volley_image_tag, item.photoUrl);
                    userImage.setImageResource(R.drawable.store_item_book_default_cover);
                    VolleyLoader.getInstance().get(item.photoUrl, userImagePath, new ImageListener() {
                        // On failure the placeholder cover simply stays.
                        @Override
                        public void onErrorResponse(ErrorVolley error) {
                        }

                        @Override
                        public void onResponse(ImageContainer response, boolean isImmediate) {
                            // The keyed tag holds the URL this view was last bound to. If a
                            // recycled view now shows another row, the tag differs from the
                            // response's request URL and the late bitmap is dropped.
                            String requestUrl = (String) userImage.getTag(R.id.store_volley_image_tag);
                            if (BitmapHelper.isBitmapRecycled(response.bitmap) || !requestUrl.equals(response.getRequestUrl())) {
                                return;
                            }
                            userImage.setImageBitmap(response.bitmap);
                        }
                    }, mImageWidth, mImageHeight);
                }
                // This plain tag, separate from the keyed loader tag, is where mImageClickListener
                // reads the URL from.
                userImage.setTag(item.photoUrl);
                userImage.setOnClickListener(mImageClickListener);
                break;
            case TYPE_TEXT_RIGHT:
                TextView rightContent = holder.itemView.findViewById(R.id.feedback_reply_item_content);
                rightContent.setText(item.getHtmlSpanContent());
                break;
            case TYPE_REPLY_PHOTO:
                // Reply photos go through the same cache, placeholder and URL-guard steps as user
                // photos, but have no avatar.
                final ImageView replyImage = holder.itemView.findViewById(R.id.feedback_ireader_photo_iv);
                String replyImagePath = FileDownloadConfig.getDownloadFullIconPathHashCode(item.photoUrl);
                Bitmap bitmap1 = VolleyLoader.getInstance().getCachedBitmap(replyImagePath, mImageWidth, mImageHeight);
                if (!BitmapHelper.isBitmapRecycled(bitmap1)) {
                    replyImage.setTag(R.id.store_volley_image_tag, item.photoUrl);
                    replyImage.setImageBitmap(bitmap1);
                } else {
                    replyImage.setTag(R.id.store_volley_image_tag, item.photoUrl);
                    replyImage.setImageResource(R.drawable.store_item_book_default_cover);
                    VolleyLoader.getInstance().get(item.photoUrl, replyImagePath, new ImageListener() {
                        @Override
                        public void onErrorResponse(ErrorVolley error) {
                        }

                        @Override
                        public void onResponse(ImageContainer response, boolean isImmediate) {
                            String requestUrl = (String) replyImage.getTag(R.id.store_volley_image_tag);
                            if (BitmapHelper.isBitmapRecycled(response.bitmap) || !requestUrl.equals(response.getRequestUrl())) {
                                return;
                            }
                            replyImage.setImageBitmap(response.bitmap);
                        }
                    }, mImageWidth, mImageHeight);
                }
                replyImage.setTag(item.photoUrl);
                replyImage.setOnClickListener(mImageClickListener);
                break;
            case TYPE_TIME:
                TextView time = holder.itemView.findViewById(R.id.feedback_reply_time_tv);
                time.setText(item.createTime);
                break;
            default:
                break;
        }
        // Tags the row 0 for first, 2 for last and 1 otherwise; FeedbackInfoItemDecoration reads
        // the tag to add bottom spacing only after the last row. With getItemCount() 5, position 0
        // gets 0, positions 1 to 3 get 1 and position 4 gets 2. A lone row at position 0 gets 0.
        if(position==0){
            holder.itemView.setTag(R.id.store_home_page_position,0);
        }else if(position==(getItemCount()-1)){
            holder.itemView.setTag(R.id.store_home_page_position,2);
        }else{
            holder.itemView.setTag(R.id.store_home_page_position,1);
        }

    }


    public View.OnClickListener mImageClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Reads the URL from the plain tag set in bindContentViewHolder and recomputes the
            // same local path, so the viewer can open the cached file before trying the network.
            String imageUrl = (String) v.getTag();
            String imagePath = FileDownloadConfig.getDownloadFullIconPathHashCode(imageUrl);

            Intent intent = new Intent(getActivity(), ActivityZoomImage.class);
            int[] location = new int[2];
            // The screen coordinates and measured size of the tapped thumbnail let
            // ActivityZoomImage start its zoom from where the image sits.
            v.getLocationOnScreen(location);

            intent.putExtra(ActivityZoomImage.IMAGE_URL_EXTRA, imageUrl);
            intent.putExtra(ActivityZoomImage.IMAGE_PATH_EXTRA, imagePath);
            intent.putExtra(ActivityZoomImage.VIEW_IMAGE_X_EXTRA, location[0]);
            intent.putExtra(ActivityZoomImage.VIEW_IMAGE_Y_EXTRA, location[1]);
            intent.putExtra(ActivityZoomImage.VIEW_WIDTH_EXTRA, v.getMeasuredWidth());
            intent.putExtra(ActivityZoomImage.VIEW_HEIGHT_EXTRA, v.getMeasuredHeight());

            getActivity().startActivity(intent);
            // A zero transition, so only the viewer's own zoom-in is seen.
            Util.overridePendingTransition(getActivity(), 0, 0);
        }
    };

    public static class ViewHolder extends RecyclerView.ViewHolder {

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
