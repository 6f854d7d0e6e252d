/*
 * Shows and edits the signed-in user's profile: avatar, user name, nick name, sex, birthday and
 * email. On creation it observes two LiveData streams of a UserInfoViewModel, wires the views,
 * then fetches the profile. The profile stream feeds onProfileResult and bindProfile, and the save
 * stream feeds onSaveResult. The requestInFlight flag lets only one fetch run at a time and is
 * cleared whenever a profile result arrives, null or not. Avatar changes go through a camera or
 * picker screen and return through onActivityResult by request code, after which the profile is
 * fetched again.
 */
package com.torbedor.iReader.nativeBookStore.activity;

import android.Manifest;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.ClipboardManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewStub;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.safedk.android.utils.Logger;
import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.Slide.SlideAccountView;
import com.torbedor.iReader.View.box.Aliquot;
import com.torbedor.iReader.account.Account;
import com.torbedor.iReader.account.LauncherByType;
import com.torbedor.iReader.account.Login.ui.LoginActivity;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.URL;
import com.torbedor.iReader.app.ui.ActivityBase;
import com.torbedor.iReader.app.ui.FragmentActivityBase;
import com.torbedor.iReader.app.ui.IMenu;
import com.torbedor.iReader.catchGift.ActivityUserCameraPermission;
import com.torbedor.iReader.tools.Util;
import com.torbedor.iReader.ui.extension.dialog.ZYContextMenu;
import com.torbedor.iReader.ui.extension.pop.ZYMenuPopWindow;
import com.torbedor.iReader.uploadicon.ActivityUploadIcon;
import com.torbedor.iReader.uploadicon.ActivityUploadIconEdit;
import com.torbedor.read.R;
import com.torbedor.read.kt.model.Successful;
import com.torbedor.read.kt.model.UserProfileBody;
import com.torbedor.read.kt.viewmodel.UserInfoViewModel;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.concurrent.atomic.AtomicBoolean;

import app.upload.MediaAlbums;

import app.util3.StringUtils;

import app.permission.PermissionUtils;

import app.ui.common.NetErrorView;

import app.drawable.ToastUtils;

/**
 * 个人资料编辑页。
 */
public class ActivityUserEdit extends ActivityBase implements View.OnClickListener {

    public SlideAccountView avatarView;
    public TextView userNameView;
    public EditText nickNameEdit;
    /**
     * Its tag holds the sex code sent on save: 1 or 2 after a pick from the menu, or the server's
     * raw value after bindProfile.
     */
    public TextView sexView;
    public TextView birthdayView;
    public TextView emailView;
    public SwipeRefreshLayout refreshLayout;
    public LinearLayout nickNameArrowLayout;
    public TextView saveView;
    public LinearLayout copyLayout;
    public ImageView backView;
    public View sexContent;
    public NetErrorView loadingErrorView;

    public UserInfoViewModel viewModel;
    public ZYContextMenu avatarMenu;
    /**
     * Kept in a field so a second tap does not open a second picker while one is showing, and so
     * onDestroy can dismiss it.
     */
    public DatePickerDialog birthdayDialog;
    /**
     * Set to true once an avatar menu item is tapped; from then on every onResume fetches the
     * profile again, so a changed avatar shows after returning from the camera or picker screens.
     */
    public boolean resumeRefresh = false;
    /**
     * Guards requestProfile so overlapping taps, pull-to-refresh and resume events start at most
     * one fetch; onProfileResult clears it.
     */
    public final AtomicBoolean requestInFlight = new AtomicBoolean(false);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.user_edit_layout);
        // Both observers are bound to this activity's lifecycle, so results only reach the UI
        // while it is at least started.
        viewModel = new ViewModelProvider(this).get(UserInfoViewModel.class);
        viewModel.getItem().observe(this, this::onProfileResult);
        viewModel.getSuccessLiveData().observe(this, this::onSaveResult);
        initViews();
        // The fetch starts before the views are laid out, which is why requestProfile must handle
        // a refresh layout that has no handler yet.
        requestProfile();
        // Records a screen event under this fixed name.
        BEvent.firebaseScreenEvent("my_infomation");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dismissing here keeps the dialog window from outliving the activity that owns it.
        if (birthdayDialog != null && birthdayDialog.isShowing()) {
            birthdayDialog.dismiss();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        BEvent.umOnPageEnd("me_profile_page");
        BEvent.umOnPagePause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        BEvent.umOnPageStart("me_profile_page");
        BEvent.umOnPageResume(this);
        // False until the avatar menu is used, so the first resume after onCreate does not fetch
        // twice.
        if (resumeRefresh) {
            requestProfile();
        }
    }

    @Override
    public void finish() {
        super.finish();
        // Runs after super.finish() so the right-slide exit animation replaces the default
        // transition.
        Util.overridePendingTransition(this, R.anim.push_right_in, R.anim.push_right_out);
    }

    private void initViews() {
        avatarView = findViewById(R.id.iv_avatar);
        // Draws the current avatar straight away, before any server data arrives.
        avatarView.invalidateHeadPic();

        userNameView = (TextView) findViewById(R.id.user_edit_r);
        nickNameEdit = (EditText) findViewById(R.id.user_edit_name);
        nickNameArrowLayout = (LinearLayout) findViewById(R.id.layout_arrow_edit_name);
        sexView = (TextView) findViewById(R.id.user_edit_sex);
        birthdayView = (TextView) findViewById(R.id.user_edit_brithday);
        emailView = (TextView) findViewById(R.id.tv_email);
        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.refresh);
        sexContent = findViewById(R.id.user_edit_sex_content);
        copyLayout = (LinearLayout) findViewById(R.id.layout_copy);
        backView = (ImageView) findViewById(com.torbedor.read.storyaholic.R.id.iv_back);

        saveView = (TextView) findViewById(R.id.tv_save);
        saveView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Hiding the cursor first makes the field look committed while the save is in
                // progress.
                nickNameEdit.setCursorVisible(false);
                saveUserInfo();
            }
        });
        nickNameArrowLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Makes the nick name field editable on demand and opens the soft keyboard on it,
                // so tapping the arrow acts like tapping the field.
                nickNameEdit.setCursorVisible(true);
                nickNameEdit.setFocusable(true);
                nickNameEdit.setFocusableInTouchMode(true);
                nickNameEdit.setFocusable(true);
                nickNameEdit.requestFocus();
                InputMethodManager i = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                i.showSoftInput(nickNameEdit, 0);
            }
        });
        backView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        RelativeLayout layoutLoginOut = (RelativeLayout) findViewById(R.id.layout_login_out);

        View birthdayContent = findViewById(R.id.user_edit_brithday_content);

        // Cached account values fill the fields until bindProfile replaces them with server data.
        userNameView.setText(Account.getInstance().getUserName());
        nickNameEdit.setText(Account.getInstance().getNickName());
        nickNameEdit.setOnClickListener(v -> nickNameEdit.setCursorVisible(true));
        final ClipboardManager clipboardManager = (ClipboardManager) getApplicationContext().getSystemService(Context.CLIPBOARD_SERVICE);
        copyLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String userid = userNameView.getText().toString();
                // Nothing is copied or toasted while the user name is still empty, such as before
                // any name is known.
                if (!TextUtils.isEmpty(userid)) {
                    clipboardManager.setText(userid);
                    ToastUtils.showToastResource(R.string.my_copy_clipboard);
                }
            }
        });
        userNameView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String userid = userNameView.getText().toString();
                // Same copy behaviour as the copy row, so tapping the name itself also copies it.
                if (!TextUtils.isEmpty(userid)) {
                    clipboardManager.setText(userid);
                    ToastUtils.showToastResource(R.string.my_copy_clipboard);
                }
            }
        });
        nickNameEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Keep the nick name at most 20 characters
                if (s.length() > 20) {
                    int len = s.toString().length();
                    s.delete(len - 1, len);
                }
            }
        });

        // The retry action on the error view just starts another profile fetch.
        loadingErrorView = NetErrorView.create(
                (ViewStub) findViewById(R.id.loading_error_view_stub),
                view -> requestProfile()
        );

        refreshLayout.setOnRefreshListener(this::requestProfile);

        avatarView.setOnClickListener(this);
        sexContent.setOnClickListener(this);
        layoutLoginOut.setOnClickListener(this);
        birthdayContent.setOnClickListener(this);
    }

    private void requestProfile() {
        // compareAndSet makes checking and setting the flag one step, so only the first of several
        // quick calls goes on to fetch.
        if (requestInFlight.compareAndSet(false, true)) {
            // A view has no handler until it is attached; in that case showing the spinner is
            // posted for later.
            if (refreshLayout.getHandler() != null) {
                refreshLayout.setRefreshing(true);
            } else {
                mHandler.post(() -> {
                    // Rechecking the flag skips the spinner if a result already arrived and
                    // cleared it before the posted task ran.
                    if (requestInFlight.get()) refreshLayout.setRefreshing(true);
                });
            }
            viewModel.fetchUserProfile();
        }
    }

    private void onProfileLoadFailed() {
        runOnUiThread(() -> {
            // Results can land after the user has left; touching views of a finishing activity is
            // skipped.
            if (isFinishing()) return;
            refreshLayout.setRefreshing(false);
            if (loadingErrorView != null) {
                loadingErrorView.showErrorWithRetry();
            }
        });
    }

    private void saveUserInfo() {
        // A save is refused while a fetch is running, so server data cannot overwrite fields
        // mid-save.
        if (refreshLayout.isRefreshing()) {
            return;
        }
        String nickName = nickNameEdit.getText().toString();
        // A name of only spaces counts as empty, for example "   " trims to "" and is rejected
        // with a hint.
        if (TextUtils.isEmpty(nickName) || TextUtils.isEmpty(nickName.trim())) {
            APP.showToast(R.string.user_edit_name_tip);
            return;
        }
        // The progress dialog stays up until onSaveResult hides it, whether the save worked or
        // not.
        APP.showProgressDialog(APP.getString(R.string.progressing));
        viewModel.updateUserInfo(
                nickName,
                String.valueOf(sexView.getTag()),
                birthdayView.getText().toString()
        );
    }

    private void onSaveFailed() {
        runOnUiThread(() -> {
            if (isFinishing()) return;
            nickNameEdit.setEnabled(true);
            refreshLayout.setRefreshing(false);
        });
    }

    private void onSaveSuccess() {
        runOnUiThread(() -> {
            if (isFinishing()) return;
            nickNameEdit.setEnabled(true);
            refreshLayout.setRefreshing(false);
            // The local account takes the edited nick name only after the server confirms, then is
            // stored so other screens read it.
            Account.getInstance().setNickName(nickNameEdit.getText().toString());
            Account.getInstance().persistCurrent();
            APP.showToast(R.string.feedback_ok);
        });
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_avatar) {
            // Passes the upload address on to the avatar menu, which stores it where the photo
            // helpers can read it.
            showAvatarMenu(URL.USER_UPLOAD_PHOTO_URL_V2);
        } else if (id == R.id.layout_login_out) {
            Intent intent = new Intent(this, LoginActivity.class);
            intent.putExtra("LauncherBy", LauncherByType.JSSwitchUser);
            // Request code 28672 returns in onActivityResult, where a successful switch of user
            // refetches the profile.
            safedk_FragmentActivityBase_startActivityForResult_2b16c2789932294a42f0046f9d3e43a6(this, intent, 28672);
            Util.overridePendingTransition(this, R.anim.options_panel_enter, R.anim.options_panel_out);
        } else if (id == R.id.user_edit_sex_content) {
            final ZYMenuPopWindow popWindow = new ZYMenuPopWindow();
            popWindow.setMenus(R.string.male, R.string.female);
            // Position 0 is male and anything else female; the tag codes 1 and 2 match the codes
            // bindProfile reads back.
            popWindow.setOnItemClick((parent, view, position, id1) -> {
                if (position == 0) {
                    sexView.setTag(1);
                    sexView.setText(R.string.male);
                } else {
                    sexView.setTag(2);
                    sexView.setText(R.string.female);
                }
            });
            popWindow.show(sexContent, Gravity.TOP | Gravity.RIGHT);
        } else if (id == R.id.user_edit_brithday_content) {
            // The guard keeps repeated taps from stacking pickers; a dismissed dialog is replaced
            // by a fresh one set to today.
            if (birthdayDialog == null || !birthdayDialog.isShowing()) {
                final Calendar calendar = Calendar.getInstance();
                birthdayDialog = new DatePickerDialog(this, (view, year, monthOfYear, dayOfMonth) -> {
                    // DatePicker months start at 0, so one is added and nothing is zero-padded:
                    // choosing 5 March 2000 gives monthOfYear 2 and the text "2000-3-5".
                    String birthday = (year) + "-" + (monthOfYear + 1) + "-" + dayOfMonth;
                    birthdayView.setText(birthday);
                }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DATE));
                // Capping the picker at the current time keeps future birthdays from being chosen.
                birthdayDialog.getDatePicker().setMaxDate(new Date().getTime());
                birthdayDialog.setCanceledOnTouchOutside(true);
                birthdayDialog.show();
            }
        }
    }

    private void onProfileResult(UserProfileBody data) {
        // The flag is cleared before the null check so a failed fetch still lets the next refresh
        // or retry through.
        requestInFlight.set(false);
        // A null result from the view model is treated as a failed fetch.
        if (data == null) {
            onProfileLoadFailed();
            return;
        }
        bindProfile(data);
    }

    private void onSaveResult(Successful successful) {
        APP.hideProgressDialog();
        // A null result is shown as a network error, while a result whose flag is false gets the
        // plain failure toast.
        if (successful == null) {
            onSaveFailed();
            APP.showToast(R.string.net_error_toast);
            return;
        }
        if (successful.getSuccessful()) {
            onSaveSuccess();
        } else {
            onSaveFailed();
            APP.showToast(R.string.feedback_false);
        }
    }

    private void bindProfile(UserProfileBody data) {
        runOnUiThread(() -> {
            if (isFinishing()) return;
            // The avatar address is stored on the account before invalidateHeadPic runs below, so
            // the header draws the new picture.
            Account.getInstance().setUserAvatar(data.getAvatar());
            refreshLayout.setRefreshing(false);
            userNameView.setText(data.getName());
            try {
                nickNameEdit.setText(data.getNick());
                if (StringUtils.isNotNullText(data.getNick())) {
                    // Moves the cursor to the end of the loaded name so editing continues after
                    // the last character.
                    nickNameEdit.setSelection(nickNameEdit.getText().toString().length());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            avatarView.invalidateHeadPic();

            // Codes 0, 1 and 2 map to secret, male and female; any other value leaves the previous
            // text showing.
            switch (Util.parseInt(data.getSex())) {
                case 0:
                    sexView.setText(R.string.secret);
                    break;
                case 1:
                    sexView.setText(R.string.male);
                    break;
                case 2:
                    sexView.setText(R.string.female);
                    break;
                default:
                    break;
            }

            // The raw server value is kept as the tag, so saving without touching sex sends back
            // the same value.
            sexView.setTag(data.getSex());
            birthdayView.setText(data.getBirth());

            String email = Account.getInstance().getUserEmail();
            // When the account holds no email, the email bound through a third-party login is
            // shown instead.
            if (StringUtils.isNullText(email)) {
                email = data.getThird_bind_email();
            }
            emailView.setText(email);
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // 186 is the camera capture; the photo it saved is handed to the edit screen, whose
            // result returns as 187.
            case 186:
                // A cancelled capture stops here and opens no editor.
                if (resultCode != Activity.RESULT_OK) return;
                Intent intent = new Intent(this, ActivityUploadIconEdit.class);
                intent.putExtra("isAvatar", true);
                intent.putExtra("Album", MediaAlbums.getCameraPhotoUri());
                safedk_FragmentActivityBase_startActivityForResult_2b16c2789932294a42f0046f9d3e43a6(this, intent, 187);
                break;
            // 187 is the result of the edit or picker screen; a non-empty avatar address redraws
            // the header at once.
            case 187:
                if (resultCode == Activity.RESULT_OK) {
                    if (data != null) {
                        try {
                            String avatarUrl = data.getStringExtra("avatarUrl");
                            data.getStringExtra("avatarIconPath");
                            if (!TextUtils.isEmpty(avatarUrl)) {
                                avatarView.invalidateHeadPic();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    // The profile is fetched after any successful avatar change, even when no
                    // address came back.
                    requestProfile();
                }
                break;
            case 28672:
                if (resultCode == Activity.RESULT_OK) {
                    requestProfile();
                }
                break;
            default:
                break;
        }
    }

    public void showAvatarMenu(String path) {
        // The path is stored on every call, even though the menu itself is built only once and
        // reused afterwards.
        MediaAlbums.currentPath = path;
        if (avatarMenu == null) {
            avatarMenu = new ZYContextMenu(this);
            ArrayList list = IMenu.initIconButton();
            avatarMenu.build(list, 19, v -> {
                avatarMenu.dismiss();
                Aliquot tag = (Aliquot) v.getTag();
                resumeRefresh = true;

                switch (tag.mAliquotId) {
                    case 1:
                        // Item 1 opens the camera when permission is already granted, otherwise it
                        // opens a screen about the camera permission instead.
                        if (PermissionUtils.hasPermissions(APP.getCurrActivity(), Manifest.permission.CAMERA)) {
                            Intent intent = MediaAlbums.createCameraIntent(ActivityUserEdit.this);
                            safedk_FragmentActivityBase_startActivityForResult_2b16c2789932294a42f0046f9d3e43a6(ActivityUserEdit.this, intent, 186);
                        } else {
                            Intent mIntent = new Intent(ActivityUserEdit.this, ActivityUserCameraPermission.class);
                            safedk_Activity_startActivity_9d898b58165fa4ba0e12c3900a2b8533(ActivityUserEdit.this, mIntent);
                        }
                        break;
                    case 2:
                        // Item 2 opens the picker screen only when this check returns false; when
                        // it returns true, nothing is launched.
                        if (PermissionUtils.checkOrRequestStorage(ActivityUserEdit.this)) return;

                        Intent intent1 = new Intent(ActivityUserEdit.this, ActivityUploadIcon.class);
                        intent1.putExtra("isAvatar", true);
                        safedk_FragmentActivityBase_startActivityForResult_2b16c2789932294a42f0046f9d3e43a6(ActivityUserEdit.this, intent1, 187);
                        break;
                    default:
                        break;
                }
            });
        }
        avatarMenu.show();
    }

    /**
     * Static entry point that opens this screen from another activity with the shared transition
     * animation.
     */
    public static void launch(Activity context) {
        Intent intent = new Intent(context, ActivityUserEdit.class);
        safedk_Activity_startActivity_9d898b58165fa4ba0e12c3900a2b8533(context, intent);
        Util.overridePendingTransition(context);
    }

    /**
     * Logs the call, then starts the activity for a result; a null intent is ignored and nothing
     * is started.
     */
    public static void safedk_FragmentActivityBase_startActivityForResult_2b16c2789932294a42f0046f9d3e43a6(FragmentActivityBase ctx, Intent v, int requestCode) {
        Logger.d("SafeDK-Special|SafeDK: Call> Lcom/torbedor/iReader/app/ui/FragmentActivityBase;->startActivityForResult(Landroid/content/Intent;I)V");
        if (v == null) {
            return;
        }
        ctx.startActivityForResult(v, requestCode);
    }

    /**
     * Logs the call, then starts the activity without waiting for a result; a null intent is
     * ignored and nothing is started.
     */
    public static void safedk_Activity_startActivity_9d898b58165fa4ba0e12c3900a2b8533(Activity ctx, Intent v) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivity(Landroid/content/Intent;)V");
        if (v == null) {
            return;
        }
        ctx.startActivity(v);
    }
}
