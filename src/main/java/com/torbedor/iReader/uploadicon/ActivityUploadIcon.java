/*
 * Lets the user pick a picture, either from an in-app album grid or from the system content
 * picker, and hands it to ActivityUploadIconEdit. onCreate reads the isUpload and isAvatar extras,
 * then either opens the system picker or loads albums on a background thread and posts
 * MSG_SHOW_ALBUM_LIST. onHandleMessage switches the one GridView between the album list and the
 * image grid of one album. The static AlbumClickListener.displayMode records which of these is
 * showing, and the back key and the top-left button read it to decide between going back a level
 * and finishing. Results from the camera and the picker come back through onActivityResult, while
 * the edit screen reports through a static result listener that is cleared in onDestroy.
 */
package com.torbedor.iReader.uploadicon;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.ui.ActivityBase;
import com.torbedor.iReader.app.ui.FragmentActivityBase;
import com.torbedor.iReader.catchGift.ActivityUserCameraPermission;
import com.torbedor.iReader.tools.FILE;
import com.torbedor.iReader.tools.Util;
import com.torbedor.iReader.ui.extension.view.TitleTextView;
import com.torbedor.read.R;

import java.io.FileNotFoundException;
import java.util.ArrayList;

import app.upload.AlbumClickListener;
import app.upload.AlbumListAdapter;
import app.upload.ImageGridAdapter;
import app.upload.MediaAlbums;

import app.permission.PermissionUtils;

public class ActivityUploadIcon extends ActivityBase {
  
    /**
     * Handled in onHandleMessage, which expects msg.obj to hold an ArrayList of Album for the
     * grid.
     */
    public static final int MSG_SHOW_GRID = 10010;
    /**
     * Posted when background loading finishes and when the top-left button is pressed outside the
     * album list, so the list is shown again.
     */
    public static final int MSG_SHOW_ALBUM_LIST = 10086;

    public TitleTextView titleView, rightTopButton;
    public LinearLayout leftTopLayout, noPhotoLayout;
    public TextView noPhotoText;

    public static final String[] STORAGE_PERMISSIONS = {
            Manifest.permission.READ_EXTERNAL_STORAGE
    };

    public GridView gridView;
    /**
     * Holds the images of the album last shown through MSG_SHOW_GRID; being static, it is shared
     * by all instances and onDestroy does not clear it.
     */
    public static ArrayList<Album> albumList;
    /**
     * Replaced on a background thread in loadAlbums and read on the handler in onHandleMessage.
     */
    public ArrayList<Album> albums;
    public AlbumListAdapter albumAdapter;
    /**
     * Image grid adapter, rebuilt on every MSG_SHOW_GRID message.
     */
    public ImageGridAdapter albumListAdapter;

    /**
     * Defaults to true when the starting intent lacks the extra, and is passed on to both adapters
     * and the edit screen.
     */
    public boolean isUpload ;
    public static final int GRID_COLUMNS_SMALL = 2;
    public static final int GRID_COLUMNS_LARGE = 4;

    /**
     * Decides what result is returned to the caller when the edit screen reports back.
     */
    public boolean isAvatar;
    public static final int REQUEST_CODE_EXTRA_A = 666;
    public static final int REQUEST_CODE_EXTRA_B = 777;
    
    private void loadAlbums() {
        if (Util.shouldUseSystemFileManager()) {
            // 使用系统文件管理器选择图片
            openImagePicker();
        } else {
            // View changes wait for the posted message, so this background work only builds the
            // list.
            APP.runInBackground(() -> {
                // 异步加载
                if (albums != null) {
                    albums.clear();
                }
                albums = MediaAlbums.loadAlbums(APP.getCurrActivity());
                Message msg = Message.obtain();
                msg.what = MSG_SHOW_ALBUM_LIST;
                getHandler().sendMessage(msg);
            });
        }
    }
    
    private void bindListeners() {
        // The top-right button always leaves the screen, whatever the display mode.
        rightTopButton.setOnClickListener(view -> finish());
        gridView.setOnScrollListener(new AbsListView.OnScrollListener() { // GridView滚动监听
            
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // The static flag is true while the grid is being dragged or flung and false once
                // it stops.
                switch (scrollState) {
                    case AbsListView.OnScrollListener.SCROLL_STATE_IDLE: // 滚动停止
                        MediaAlbums.thumbnailsLoaded = false;
                        break;
                    case AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
                    case AbsListView.OnScrollListener.SCROLL_STATE_FLING:
                        MediaAlbums.thumbnailsLoaded = true; // 滚动
                        break;
                }
            }
            
            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                }
        });
        
        leftTopLayout.setOnClickListener(view -> {
            // Mode 0 means the album list is showing, so back leaves the screen; any other mode
            // returns to the list.
            if (AlbumClickListener.displayMode == 0) { // 专辑列表
                finish();
            } else {
                getHandler().sendEmptyMessage(MSG_SHOW_ALBUM_LIST); // 相册，点击专辑返回，重新加载专辑列表
            }
        });

        // The avatar flow passes the edit screen's data back with RESULT_OK; otherwise the fixed
        // code 157 is returned without data.
        ActivityUploadIconEdit.setResultListener((resultCode, data) -> {
            if(isAvatar){
                setResult(Activity.RESULT_OK, data);
            }else{
                setResult(157);
            }

            finish();
        });
    }

    private void findViews() {
        gridView = (GridView) findViewById(R.id.upload_icon_gridview);
        titleView = (TitleTextView) findViewById(R.id.public_top_text_Id);
        rightTopButton = (TitleTextView) findViewById(R.id.public_top_btn_r);
        leftTopLayout = (LinearLayout) findViewById(R.id.public_top_left);
        noPhotoLayout = (LinearLayout) findViewById(R.id.upload_icon_no_photo_ll);
        noPhotoText = (TextView) findViewById(R.id.upload_icon_no_photo_tv);

        // Turns off the fading edge and the highlight of the selected cell.
        gridView.setVerticalFadingEdgeEnabled(false);
        gridView.setSelector(new ColorDrawable(Color.TRANSPARENT)); // 去掉gridview默认的选中效果

    }
    
    private void openImagePicker() {
        // Mode 2 is not 0, so a back press later re-shows the album list rather than finishing.
        AlbumClickListener.displayMode = 2;
        Intent choseIntent = new Intent(Intent.ACTION_GET_CONTENT);
        choseIntent.setType("image/*");
        startActivityForResult(choseIntent, 188);
    }

    /**
     * Adds one before truncating; for example, 6 dp at density 2.75 gives 16.5 + 1 = 17.5, which
     * becomes 17.
     */
    public static int dpToPx(int dp) {
        return (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, APP
                .getAppContext().getResources().getDisplayMetrics()) + 1);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 186 is the camera request started from the empty-album prompt.
        if (requestCode == 186) {
            if (resultCode != Activity.RESULT_OK) {
                // 如果没有拍到图片则直接返回，不该弹出编辑页面
                return;
            }
            // Started without a request code, so the edit screen reports only through the static
            // result listener.
            Intent intent = new Intent(APP.getCurrActivity(), ActivityUploadIconEdit.class);
            intent.putExtra("isUpload", isUpload);
            intent.putExtra("Album",  MediaAlbums.getCameraPhotoUri());
            intent.putExtra("isAvatar", isAvatar);
            startActivity(intent);
        } else if (requestCode == 188) {
            if (data == null) {
                finish();
                return;
            }
            // When isClickRetry is set in the returned data, the picker is opened again rather
            // than editing.
            boolean shouldOpenPhotoPicker = data.getBooleanExtra("isClickRetry", false);
            if (shouldOpenPhotoPicker) {
                // 需要再次弹出系统图库
                openImagePicker();
            } else {
                if(data.getData() == null){
                    finish();
                    return;
                }
                Uri uri = data.getData();
                try {
                    // The picked content is copied to the user image location first, so the edit
                    // screen gets that location.
                    Uri userImageUri = MediaAlbums.getUserImageUri();
                    FILE.writeFile(getContentResolver().openInputStream(uri), userImageUri.toString());
                    Intent intent = new Intent(this, ActivityUploadIconEdit.class);
                    // This path always marks the picture as an avatar, whatever the starting
                    // intent said.
                    intent.putExtra("isAvatar", true);
                    intent.putExtra("Album",userImageUri);
                    startActivityForResult(intent, 188);
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                    finish();
                }
            }
        }
    }

    @Override

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.upload_icon_album);

        FragmentActivityBase.hideSoftInput(this);

        // Views must be found before loadAlbums or bindListeners use them.
        findViews();
        isUpload = getIntent().getBooleanExtra("isUpload", true);
        isAvatar = getIntent().getBooleanExtra("isAvatar", false);
        loadAlbums();
        bindListeners();
    }
    
    @Override
    public void onDestroy() {
        if (albums != null) {
            albums.clear();
            albums = null;
        }
        // displayMode is static, so it is reset here to mode 0 for the next instance.
        AlbumClickListener.displayMode = 0;
        // Clearing the static listener stops it from holding this finished activity.
        ActivityUploadIconEdit.setResultListener(null);
        super.onDestroy();
    }
    
    @Override
    public void onHandleMessage(Message msg) {
        switch (msg.what) {

            case MSG_SHOW_ALBUM_LIST: {
                AlbumClickListener.displayMode = 0;
                gridView.setVisibility(View.VISIBLE);
                noPhotoLayout.setVisibility(View.GONE);
                titleView.setText(APP.getString(R.string.upload_icon_album_title));
                // Album list layout uses two columns with 40 dp spacing; the image grid uses four
                // with 6 dp.
                gridView.setVerticalSpacing(dpToPx(40));
                gridView.setNumColumns(GRID_COLUMNS_SMALL);

                if (albums != null && albums.size() > 0) {
                    // The adapter is built once and only rebound on later messages, keeping the
                    // same albums list.
                    if (albumAdapter == null) {
                        albumAdapter = new AlbumListAdapter(APP.getCurrActivity(), albums , isUpload);
                        albumAdapter.setAvatar(isAvatar);
                    }
                    gridView.setAdapter(albumAdapter);
                    albumAdapter.notifyDataSetChanged();
                    // Scrolls back to the album index kept in MediaAlbums.
                    gridView.setSelection(MediaAlbums.selectedAlbumIndex);
                } else {
                    // 如果本地相册相薄内没有相片，则显示列表为空

                    gridView.setVisibility(View.GONE);
                    noPhotoLayout.setVisibility(View.VISIBLE);
                    Spanned html = Html.fromHtml(APP.getString(R.string.upload_icon_no_pic));
                    SpannableStringBuilder sb = new SpannableStringBuilder(html);

                    noPhotoText.setText(sb);
                    noPhotoText.setOnClickListener(view -> {
                        if(PermissionUtils.hasPermissions(APP.getCurrActivity(),Manifest.permission.CAMERA)){
                            Intent intent = MediaAlbums.createCameraIntent(ActivityUploadIcon.this);
                            // No camera activity is started when MediaAlbums returns no intent.
                            if (intent != null) {
                                startActivityForResult(intent, 186);
                            }
                        } else {
                            Intent intent = new Intent(ActivityUploadIcon.this, ActivityUserCameraPermission.class);
                            startActivity(intent);
                        }
                    });
                }
            }
                break;
            case MSG_SHOW_GRID:
                // Unchecked cast; the sender must put an ArrayList of Album in obj.
                albumList =(ArrayList<Album>)msg.obj;
                // The first entry's name titles the grid, or an empty string when the list is null
                // or empty.
                titleView.setText(albumList != null && albumList.size() > 0 ? albumList.get(0).name : "");
                gridView.setNumColumns(GRID_COLUMNS_LARGE);
                gridView.setVerticalSpacing(dpToPx(6));
                albumListAdapter = new ImageGridAdapter(APP.getCurrActivity(), albumList, gridView, isUpload);
                albumListAdapter.setAvatar(isAvatar);
                gridView.setAdapter(albumListAdapter);
                albumListAdapter.notifyDataSetChanged();
                // The progress dialog held by AlbumClickListener is hidden once the grid is bound.
                AlbumClickListener.progressDialog.hide();
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (KeyEvent.KEYCODE_BACK == keyCode) { // 实体返回键
            // Routing the back key through the top-left click keeps both paths on the same
            // display-mode logic.
            leftTopLayout.performClick(); // 模拟触发左上角返回键
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }
}
