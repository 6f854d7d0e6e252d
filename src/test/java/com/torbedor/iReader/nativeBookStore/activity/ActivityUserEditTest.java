package com.torbedor.iReader.nativeBookStore.activity;

import static com.torbedor.iReader.account.Login.ui.LoginActivityTest.waitUntil;
import static com.torbedor.iReader.home.fragment.MineTab.press;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;

import com.torbedor.iReader.ServerTestSupport;
import com.torbedor.iReader.account.Account;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.catchGift.ActivityUserCameraPermission;
import com.torbedor.read.R;
import com.torbedor.iReader.home.fragment.MineTab;
import com.torbedor.iReader.uploadicon.ActivityUploadIcon;
import com.torbedor.iReader.uploadicon.ActivityUploadIconEdit;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.time.Duration;
import java.net.URL;

import app.upload.MediaAlbums;

/** The Mine tab's header opens the profile; a new nickname is saved; a refused camera says what it is for; a new photo becomes the avatar. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // a photo is drawn and cut for real
public class ActivityUserEditTest {

    @Rule
    public final ExternalResource server = ServerTestSupport.server(true); // signed out, whatever an earlier test left

    /** Signs in by phone and opens the profile from the Mine tab's header, once it shows the server's profile. */
    private static ActivityUserEdit openProfile(String phone) throws Exception {
        MineTab tab = new MineTab();
        tab.signIn(phone);
        waitUntil(() -> tab.mine.userInfo != null);
        ActivityUserEdit page = tab.open(tab.mine.binding.userCenterHeadContent, ActivityUserEdit.class);
        waitUntil(() -> page.sexView.length() > 0 && !page.requestInFlight.get()); // the server's profile shown
        return page;
    }

    /** The avatar's menu, the camera app taking this photo, and the cut-out screen that opens on it. */
    private static ActivityUploadIconEdit takePhoto(ActivityUserEdit page, Bitmap photo) throws Exception {
        press(page.avatarView);
        press(MineTab.byText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), APP.getString(R.string.menu_icon_camera)));
        Intent camera = shadowOf(page).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        File file = new File(MediaAlbums.getCameraPhotoUri().toString());
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            photo.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        shadowOf(page).receiveResult(camera, Activity.RESULT_OK, new Intent());
        return Robolectric.buildActivity(ActivityUploadIconEdit.class,
                shadowOf(page).getNextStartedActivityForResult().intent).setup().get();
    }

    @Test
    public void nicknameAndAvatarAreSavedOnTheServer() throws Exception {
        ActivityUserEdit page = openProfile("5550115");
        page.nickNameEdit.setText("Night Owl");
        press(page.saveView);
        waitUntil(() -> "Night Owl".equals(Account.getInstance().getNickName()));

        // the camera refused at first: the words say what it is for
        press(page.avatarView);
        press(MineTab.byText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), APP.getString(R.string.menu_icon_camera)));
        Activity ask = Robolectric.buildActivity(ActivityUserCameraPermission.class, shadowOf(page).getNextStartedActivity()).setup().get();
        ask.onRequestPermissionsResult(ActivityUserCameraPermission.REQUEST_CODE_CAMERA, new String[]{Manifest.permission.CAMERA}, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("Camera access is needed to take a photo for your avatar", MineTab.toast());

        // a photo taken with the camera app, cut out and uploaded
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        Bitmap photo = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.rgb(30, 160, 90));
        ActivityUploadIconEdit crop = takePhoto(page, photo);
        press(MineTab.byText(crop.getWindow().getDecorView(), APP.getString(R.string.btn_ok)));
        waitUntil(crop::isFinishing);
        String avatar = Account.getInstance().getUserAvatar();
        assertTrue(avatar, avatar.contains("/avatar/"));
        try (InputStream in = new URL(avatar).openStream()) {
            int pixel = BitmapFactory.decodeStream(in).getPixel(150, 150); // the photo's green, as cut out
            assertTrue(Math.abs(Color.green(pixel) - 160) < 12 && Color.red(pixel) < 60);
        }
    }

    /** The avatar is the part of the photo inside the editor's frame: a photo's red middle stays in the avatar's middle. */
    @Test
    public void avatarIsThePartInsideTheFrame() throws Exception {
        ActivityUserEdit page = openProfile("5550119");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        Bitmap photo = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.rgb(30, 160, 90));
        for (int x = 150; x < 250; x++) for (int y = 100; y < 200; y++) photo.setPixel(x, y, Color.RED);
        ActivityUploadIconEdit crop = takePhoto(page, photo);
        // static fields keep an earlier case's cache folder (since deleted) and last tap time (on a clock since reset)
        new File(ActivityUploadIconEdit.mIconPath).getParentFile().mkdirs();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(5));
        press(MineTab.byText(crop.getWindow().getDecorView(), APP.getString(R.string.btn_ok)));
        waitUntil(crop::isFinishing);
        try (InputStream in = new URL(Account.getInstance().getUserAvatar()).openStream()) {
            int pixel = BitmapFactory.decodeStream(in).getPixel(150, 150);
            assertTrue(Integer.toHexString(pixel), Color.red(pixel) > 200 && Color.green(pixel) < 60);
        }
    }

    /** A photo picked from the album, then "Choose again" on its cut-out screen: the picker again, no camera or camera-permission screen. */
    @Test
    public void choosingAgainFromAlbumReopensThePicker() throws Exception {
        ActivityUserEdit page = openProfile("5550117");
        press(page.avatarView);
        press(MineTab.byText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), APP.getString(R.string.menu_icon_album)));
        ActivityUploadIcon album = Robolectric.buildActivity(ActivityUploadIcon.class,
                shadowOf(page).getNextStartedActivityForResult().intent).setup().get();
        Intent picker = shadowOf(album).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, picker.getAction());
        Bitmap photo = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.rgb(30, 160, 90));
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "picked.jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            photo.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        shadowOf(album).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        Intent edit = shadowOf(album).getNextStartedActivityForResult().intent;
        ActivityUploadIconEdit crop = Robolectric.buildActivity(ActivityUploadIconEdit.class, edit).setup().get();
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();

        press(MineTab.byText(crop.getWindow().getDecorView(), APP.getString(R.string.upload_icon_edit_reselect)));
        assertTrue(crop.isFinishing());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        shadowOf(album).receiveResult(edit, Activity.RESULT_OK, shadowOf(crop).getResultIntent());
        assertEquals(Intent.ACTION_GET_CONTENT, shadowOf(album).getNextStartedActivityForResult().intent.getAction());
    }
}
