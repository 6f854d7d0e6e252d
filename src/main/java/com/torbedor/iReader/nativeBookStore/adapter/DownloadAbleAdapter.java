/*
 * Holds a Handler for its users and offers bindDownloadItem, which sets up the download control on
 * a store item view. bindDownloadItem marks the bean complete when a file exists at the given
 * path. When download applies, it stores the bean in the view tag keyed store_download_object_type
 * and installs the given click listener.
 */
package com.torbedor.iReader.nativeBookStore.adapter;

import android.os.Handler;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.torbedor.iReader.nativeBookStore.model.DownloadAbleBean;
import com.torbedor.iReader.nativeBookStore.ui.view.BaseStoreItemView;
import com.torbedor.read.R;

import java.io.File;

public class DownloadAbleAdapter extends RecyclerView.Adapter<BaseRVHolder> {
    public static final byte DOWNLOAD_STATE_FLAG = 10;
    public Handler handler;
    public DownloadAbleAdapter(Handler handler){
        this.handler = handler;
    }

    @Override
    public BaseRVHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return null;
    }

    @Override
    public void onBindViewHolder(BaseRVHolder holder, int position) {

    }

    @Override
    public int getItemCount() {
        return 0;
    }

    public void bindDownloadItem(BaseStoreItemView itemView, DownloadAbleBean item, int firstOrSechon, boolean isDownload, String bookId, BaseStoreItemView.DownloadClickListener clickListener){
        itemView.setIsDownload(isDownload);
        // bookId is used directly as a file path; an existing file sets mIsComplete, and nothing
        // here ever clears it.
        File file = new File(bookId);
        if (file.exists()) {
            item.mIsComplete = true;
        }
        if(isDownload){
            // Progress is hidden only when firstOrSechon is 1.
            boolean isShowProgress = firstOrSechon != 1;
            itemView.setTag(R.id.store_download_object_type, item);
            itemView.setDownloadVisible(true, isShowProgress);
            itemView.setDownloadClickLis(clickListener);
        }else{
            // Clearing the tag keeps a reused view from carrying an earlier bean.
            itemView.setTag(R.id.store_download_object_type, null);
        }
    }
}
