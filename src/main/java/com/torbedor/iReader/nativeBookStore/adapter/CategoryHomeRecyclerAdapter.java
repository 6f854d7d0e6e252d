/*
 * Binds category rows, each showing a category name, three book names and a cover image, into a
 * RecyclerView. onBindViewHolder fades each newly reached row in and fills its CategoryItemView.
 * It then takes the cover from the VolleyLoader cache or requests it, checking the view's URL tag
 * on response so a recycled row shows only its own image. setClickListener must be called before
 * rows are bound, because binding attaches the shared click listener and its position tag only
 * when one exists.
 */
package com.torbedor.iReader.nativeBookStore.adapter;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;

import androidx.recyclerview.widget.RecyclerView;

import com.torbedor.iReader.cache.ImageContainer;
import com.torbedor.iReader.cache.ImageListener;
import com.torbedor.iReader.cache.VolleyLoader;
import com.torbedor.iReader.cache.base.ErrorVolley;
import com.torbedor.iReader.fileDownload.FileDownloadConfig;
import com.torbedor.iReader.nativeBookStore.model.CategoryDetailBean;
import com.torbedor.iReader.nativeBookStore.ui.view.CategoryItemView;
import com.torbedor.read.R;

import java.util.ArrayList;
import java.util.List;

import app.util3.BitmapHelper;

/**
 * @description: 书城分类RecyclerView适配器
 */
public class CategoryHomeRecyclerAdapter extends RecyclerView.Adapter<CategoryHomeRecyclerAdapter.CategoryViewHolder> {
    
    // 动画相关常量
    public static final int ANIMATION_DURATION_MS = 400;
    
    // 数据相关
    public List<CategoryDetailBean> allItems;  // 全量数据
    /**
     * Backs getItemCount and onBindViewHolder; it may be the caller's own list, since the
     * constructor and setItems store the reference without copying.
     */
    public List<CategoryDetailBean> items;     // 当前显示的数据
    
    // 动画状态跟踪
    public int lastAnimatedPosition = -1;
    /**
     * Set when any fade finishes, which turns animation off for every later bind until
     * setSkipAnimation(false) is called.
     */
    public boolean skipAnimation = false;
    /**
     * When true, each row's fade start is delayed by 20 ms per position.
     */
    public boolean useStaggerDelay = true;
    
    // 交互相关
    public CategoryClickListener clickListener;
    /**
     * Built by setClickListener; onBindViewHolder attaches it only when it is non-null.
     */
    public View.OnClickListener itemClickListener;
    
    // View相关
    public LayoutInflater inflater;
    
    /**
     * 构造函数
     * @param context 上下文
     * @param items 初始数据
     */
    public CategoryHomeRecyclerAdapter(Context context, List<CategoryDetailBean> items) {
        this.inflater = LayoutInflater.from(context);
        this.allItems = new ArrayList<>();
        
        // A null list falls back to the empty allItems, so getItemCount never dereferences null.
        if (items != null) {
            this.items = items;
        } else {
            this.items = allItems;
        }
    }
    
    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public CategoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = inflater.inflate(R.layout.category_detail_item_layout, parent, false);
        return new CategoryViewHolder(itemView);
    }
    
    /**
     * 设置显示的数据列表
     * @param items 数据列表
     */
    public void setItems(List<CategoryDetailBean> items) {
        // Only the reference is swapped; the caller must notify the adapter for the RecyclerView
        // to redraw.
        this.items = items;
    }
    
    /**
     * 重置为全量数据
     */
    public void resetItems() {
        // As with setItems, no change notification is sent here.
        this.items = allItems;
    }

    public static class CategoryViewHolder extends RecyclerView.ViewHolder {
        public CategoryItemView categoryItemView;

        public CategoryViewHolder(View itemView) {
            super(itemView);
            categoryItemView = itemView.findViewById(R.id.category_itemview);
        }
    }

    public interface CategoryClickListener {
        void onItemClick(View v, int position);
    }

    public void setClickListener(CategoryClickListener clickListener) {
        this.clickListener = clickListener;
        // One listener object serves all rows. The row position comes from the itemView tag
        // written in onBindViewHolder, so it is the position recorded at bind time.
        itemClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position;
                // A missing tag fails on unboxing and a non-Integer tag fails on the cast; either
                // way the click is dropped and never reaches the callback.
                try {
                    position = (int) v.getTag();
                } catch (Exception e) {
                    return;
                }
                CategoryHomeRecyclerAdapter.this.clickListener.onItemClick(v, position);
            }
        };
    }

    /**
     * 设置是否使用淡入动画
     * @param skip true表示跳过动画
     */
    public void setSkipAnimation(boolean skip) {
        this.skipAnimation = skip;
        // Resetting to -1 lets rows fade in again from position 0 once animation is turned back
        // on.
        this.lastAnimatedPosition = -1;
    }
    
    /**
     * 为列表项添加淡入动画
     * @param view 要添加动画的View
     * @param position 位置索引
     */
    private void animateItem(View view, int position) {
        if (skipAnimation) return;
        
        // 只对首次出现的项目应用动画
        if (position > lastAnimatedPosition) {
            // Only positions beyond every earlier animated one fade, so scrolling back or
            // rebinding does not replay the effect. With stagger on, position 5 waits 5 × 20 = 100
            // ms, then fades over 400 ms on a decelerating curve.
            lastAnimatedPosition = position;
            
            // 设置初始透明度
            view.setAlpha(0f);
            
            // 计算动画延迟
            long delay = useStaggerDelay ? position * 20 : 0;
            
            // 执行淡入动画
            view.animate()
                    .alpha(1f)
                    .setStartDelay(delay)
                    .setInterpolator(new DecelerateInterpolator(0.8f))
                    .setDuration(ANIMATION_DURATION_MS)
                    .setListener(new AnimatorListenerAdapter() {
                        // Runs when a fade ends; rows whose fade already started keep running, but
                        // any bind after this point skips animation.
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            // 动画结束后设置跳过标志，避免再次执行
                            skipAnimation = true;
                        }
                    })
                    .start();
        }
    }

    @Override
    public void onBindViewHolder(CategoryViewHolder holder, int position) {
        // Animation starts before data binding and changes only the row's alpha.
        animateItem(holder.itemView, position);
        CategoryDetailBean bean = items.get(position);
        final CategoryItemView categoryItemView = holder.categoryItemView;
        categoryItemView.bindData(bean.getName(), bean.getFirstBookName(), bean.getSecondBookName(), bean.getThirdBookName());
        final CategoryItemView finalCategoryItemView = categoryItemView;

        // The URL tag lets the async callback below confirm the view still shows the same bean
        // after being recycled.
        categoryItemView.setTag(bean.getImageUrl());
        String url = bean.getImageUrl();
        // The path derived from the URL is the cache key for the lookup and is also passed along
        // with the request.
        String imageCachePath = FileDownloadConfig.getDownloadFullIconPathHashCode(url);
        Bitmap bitmap = VolleyLoader.getInstance().getCachedBitmap(imageCachePath);
        // A bitmap that BitmapHelper reports as recycled counts as a cache miss.
        if (BitmapHelper.isBitmapRecycled(bitmap)) {
            // The cover is cleared first so a reused view does not keep showing another category's
            // image while the request runs.
            categoryItemView.setBitmap(null);
            VolleyLoader.getInstance().get(url, imageCachePath, new ImageListener() {

                @Override
                public void onResponse(ImageContainer response, boolean isImmediate) {
                    // The response is applied only if its bitmap is usable and the view's tag
                    // still equals the requested URL; otherwise the view now belongs to another
                    // row.
                    if (!BitmapHelper.isBitmapRecycled(response.bitmap) && finalCategoryItemView.getTag().equals(response.getRequestUrl())) {
                        finalCategoryItemView.setBitmapWithAnimation(response.bitmap);
                    }
                }

                // On failure the cover stays empty.
                @Override
                public void onErrorResponse(ErrorVolley error) {

                }
            });
        } else {
            // Cache hits are set directly, without the fade-in used for downloaded images.
            categoryItemView.setBitmap(bitmap);
        }
        if (itemClickListener != null) {
            // The boxed position is what the shared click listener reads back.
            holder.itemView.setTag(Integer.valueOf(position));
            holder.itemView.setOnClickListener(itemClickListener);
        }
    }
}
