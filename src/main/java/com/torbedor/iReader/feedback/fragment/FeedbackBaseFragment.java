/*
 * Serves as the shared base for feedback forms. It wires a text field capped at 3000 characters, a
 * horizontal picture strip limited to six photos, a photo counter and a send button. Subclasses
 * supply submitFeedback and initPresenter. Picking a photo opens the system image chooser, and the
 * result is scaled and saved on a worker thread before being handed to presenter.uploadImage.
 * Upload outcomes arrive as handler messages built by sendUploadResult, and handleMessage adds the
 * picture to the strip and refreshes the counter. initPresenter runs in onCreate so the presenter
 * exists before any pick result is processed.
 */
package com.torbedor.iReader.feedback.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Point;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputEditText;
import com.safedk.android.utils.Logger;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.feedback.adapter.FeedbackPhotoAdapter;
import com.torbedor.iReader.feedback.adapter.FeedbackPhotoItemDecoration;
import com.torbedor.iReader.feedback.model.FeedbackPictureBean;
import com.torbedor.iReader.nativeBookStore.fragment.CommonFragmentBase;
import com.torbedor.read.R;

import app.feedback.FeedbackPresenter;
import imageutil.MediaUriResolver;

import java.util.List;

public abstract class FeedbackBaseFragment extends CommonFragmentBase{

    public static final int REQUEST_PICK_IMAGE = 101;
    /**
     * Limits the number of photos; handleMessage drops the add tile once the item count exceeds
     * it, and updatePhotoCount shows it as the total.
     */
    public static final int MAX_PICTURE_COUNT = 6;
    public static final int MAX_CONTENT_LENGTH = 3000;

    public TextInputEditText contentEditText;
    public RecyclerView pictureList;
    public TextView uploadLimitText;
    public Button sendButton;

    public FeedbackPresenter presenter;
    public FeedbackPhotoAdapter photoAdapter;

    /**
     * Bundle keys shared by sendUploadResult and handleMessage.
     */
    public static final String KEY_SCALE_SAVE_SUCCESS = "isScaleSaveSuccess";
    public static final String KEY_IMAGE_SAVE_PATH = "imageSavePath";
    public static final String KEY_IMAGE_URL = "imageUrl";

    @SuppressLint("ClickableViewAccessibility")
    public void initViews(View root) {
        if (getContext() == null) {
            return;
        }

        pictureList = root.findViewById(R.id.feedback_picture_list_layout);
        // The decoration relies on the slot tags that FeedbackPhotoAdapter writes while binding.
        pictureList.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        pictureList.addItemDecoration(new FeedbackPhotoItemDecoration());

        photoAdapter = new FeedbackPhotoAdapter(getContext());
        photoAdapter.setListener(new FeedbackPhotoAdapter.PhotoActionListener() {
            @Override
            public void onClick(View v) {
                FeedbackPictureBean bean = (FeedbackPictureBean) v.getTag();
                // Only the add tile opens the picker; tapping an existing photo does nothing.
                if (bean != null && bean.feedbackType == 0) {
                    Intent intent = new Intent(Intent.ACTION_PICK);
                    intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                    // The result comes back to onActivityResult under REQUEST_PICK_IMAGE.
                    intent = Intent.createChooser(intent, null);
                    startActivityForResultChecked(FeedbackBaseFragment.this, intent, REQUEST_PICK_IMAGE);
                }
            }

            @Override
            public void onDeleteClick(View v) {
                FeedbackPictureBean bean = (FeedbackPictureBean) v.getTag();
                // Removes the picture and restores the add tile if needed, then recounts actual
                // photo entries for the label.
                photoAdapter.removePicture(bean);
                updatePhotoCount(photoAdapter.getPhotoCount());
            }
        });
        pictureList.setAdapter(photoAdapter);

        uploadLimitText = root.findViewById(R.id.feedback_upload_limit_count_text);

        contentEditText = root.findViewById(R.id.feedback_edit_text);
        contentEditText.setOnTouchListener((v, event) -> {
            if (v.getId() == R.id.feedback_edit_text && canScrollText(contentEditText)) {
                //触摸的是EditText而且当前EditText能够滚动，则将事件交给EditText处理；否则将事件交由其父类处理
                v.getParent().requestDisallowInterceptTouchEvent(true);
                // Releases the hold when the gesture ends so that later touches can reach the
                // parent again.
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    v.getParent().requestDisallowInterceptTouchEvent(false);
                }
            }
            // Returning false still lets the EditText handle the event itself.
            return false;
        });

        sendButton = root.findViewById(R.id.feedback_send_btn);
        sendButton.setOnClickListener(v -> {
            // Whitespace-only input counts as empty and only shows a tip.
            String content = contentEditText.getText().toString().trim();
            if (TextUtils.isEmpty(content)) {
                APP.showToast(R.string.feedback_null_content_tip);
            } else {
                APP.showProgressDialog(APP.getString(R.string.dealing_tip));
                // Only photo entries with a non-empty URL are passed along.
                submitFeedback(content, photoAdapter.getImageUrls());
            }
        });

        contentEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Truncates overflow, e.g. 3005 characters become the first 3000 with the cursor
                // at the end; setText fires this watcher again, but the length is then 3000, so it
                // stops.
                if (s.length() > MAX_CONTENT_LENGTH) {
                    contentEditText.setText(s.subSequence(0, MAX_CONTENT_LENGTH));
                    contentEditText.setSelection(MAX_CONTENT_LENGTH);
                }
            }
        });
    }

    // 记录调用日志后再启动选择图片的页面
    public static void startActivityForResultChecked(Fragment fragment, Intent intent, int requestCode) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroidx/fragment/app/Fragment;->startActivityForResult(Landroid/content/Intent;I)V");
        // A null intent is ignored instead of being passed to startActivityForResult.
        if (intent == null) {
            return;
        }
        fragment.startActivityForResult(intent, requestCode);
    }

    public abstract void submitFeedback(String content, List<String> imageUrls);

    public void updatePhotoCount(int count) {
        // Fills the format string with the current count and the limit, e.g. 2 and 6.
        String countStr = String.format(APP.getString(R.string.feedback_upload_photo_count), count, MAX_PICTURE_COUNT);
        uploadLimitText.setText(countStr);
    }

    /**
     * 清空表单
     */
    public void resetForm() {
        // Clears the text, returns the strip to just the add tile and sets the counter to zero.
        contentEditText.setText("");
        photoAdapter.reset();
        updatePhotoCount(0);
    }

    public abstract void initPresenter();

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Only a successful pick with data is handled; cancellations and other request codes are
        // ignored.
        if (requestCode == REQUEST_PICK_IMAGE && resultCode == Activity.RESULT_OK && data != null) {
            Uri uri = data.getData();
            APP.showProgressDialog(APP.getString(R.string.dealing_tip));
            // Scaling and saving run off the main thread; the image is bounded by screen size and
            // saved under the image directory with the current millisecond time as its file name.
            new Thread(() -> {
                Point point = MediaUriResolver.getScreenSize(APP.getAppContext());
                String path = PATH.getImageSaveDir() + System.currentTimeMillis();
                // On success the saved path goes to the presenter for upload; on failure a failed
                // result is posted so that handleMessage shows the error toast.
                if (MediaUriResolver.scaleAndSaveImage(APP.getAppContext(), uri, point.x, point.y, path)) {
                    APP.hideProgressDialog();
                    APP.showProgressDialog(APP.getString(R.string.upload_icon_msg_wait));
                    presenter.uploadImage(path);
                } else {
                    sendUploadResult(false, path, null);
                }
            }).start();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initPresenter();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The adapter is null if initViews returned early without a context.
        if (photoAdapter != null) {
            photoAdapter.release();
            photoAdapter = null;
        }
        presenter.release();
    }

    /**
     * 判断EditText的内容是否可以上下滚动
     *
     * @param editText 需要判断的editText
     * @return true：可以上下滚动；false：不能滚动
     */
    private boolean canScrollText(EditText editText) {
        // E.g. a 500px text layout in a 300px view with 20px top and bottom padding leaves 260
        // visible, so the range is 240 and at scrollY 0 the check 0 < 239 holds. Text shorter than
        // the view gives a negative range, and at scrollY 0 both checks fail.
        int scrollY = editText.getScrollY();
        //文字内容的高度 - EditText可显示区域的高度
        int scrollRange = editText.getLayout().getHeight() - (editText.getHeight() - editText.getCompoundPaddingTop() - editText.getCompoundPaddingBottom());
        // Text that fits exactly cannot scroll.
        if (scrollRange == 0) return false;
        return scrollY > 0 || scrollY < scrollRange - 1;
    }

    @Override
    public void handleMessage(Message msg) {
        // Dispatches on arg1; the value matches the one sendUploadResult sets.
        switch (msg.arg1) {
            case 11100001:
                APP.hideProgressDialog();
                Bundle bundle = msg.getData();
                boolean isScaleSaveSuccess = bundle.getBoolean(KEY_SCALE_SAVE_SUCCESS);
                String imagePath = bundle.getString(KEY_IMAGE_SAVE_PATH);
                String imageUrl = bundle.getString(KEY_IMAGE_URL);

                if (isScaleSaveSuccess) {
                    // The new bean keeps the local path for the thumbnail and the URL for
                    // submission.
                    FeedbackPictureBean addItem = new FeedbackPictureBean();
                    addItem.setImagePath(imagePath);
                    addItem.setImageUrl(imageUrl);
                    photoAdapter.addPicture(addItem);
                    // E.g. after the sixth photo the list holds 6 photos plus the add tile, and 7
                    // > 6 drops the add tile; after the fifth, 6 is not greater than 6, so the
                    // tile stays.
                    if (photoAdapter.getItemCount() > MAX_PICTURE_COUNT) {
                        photoAdapter.removeAddItem();
                    }
                    // Scrolls to the new end, which is the add tile, or the last photo when the
                    // strip is full.
                    pictureList.smoothScrollToPosition(photoAdapter.getItemCount() - 1);
                    updatePhotoCount(photoAdapter.getPhotoCount());
                    APP.showToast(R.string.upload_icon_msg_succ);
                } else {
                    APP.showToast(R.string.upload_icon_msg_error);
                }
                break;
        }
    }

    /**
     * Packs the outcome into a message for the inherited handler, so the strip is updated from
     * handleMessage.
     */
    public void sendUploadResult(boolean isScaleSaveSuccess, String imagePath, String imageUrl) {
        Message msg = Message.obtain();
        msg.arg1 = 11100001;
        Bundle data = new Bundle();
        data.putBoolean(KEY_SCALE_SAVE_SUCCESS, isScaleSaveSuccess);
        data.putString(KEY_IMAGE_SAVE_PATH, imagePath);
        data.putString(KEY_IMAGE_URL, imageUrl);
        msg.setData(data);
        handler.sendMessage(msg);
    }

    @Override
    public boolean handleBackKey(int keyCode, KeyEvent event) {
        // The back key calls goBack and is consumed; other keys go to the base class.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            goBack();
            return true;
        } else {
            return super.handleBackKey(keyCode, event);
        }
    }
}
