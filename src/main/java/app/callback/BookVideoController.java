/*
 * Plays an embedded book video inside a rectangle of the reading page. It adds a popup control
 * bar, switches to full screen by pinch or button, follows the sensor's rotation in full screen,
 * handles audio focus and pauses when a headset is unplugged. openVideo is the entry point: for a
 * URL with a host it may first ask the user, depending on the network type. playVideo then routes
 * host-less paths through a local HTTP server, builds the container views, attaches them to
 * parentLayout and starts playback. A main-thread Handler carries two messages: one hides the
 * control popup, and one reposts itself every 100 ms to refresh progress. controller and
 * popupWindow stay null until initController builds them while the video is shown, and closeVideo
 * stops playback, drops audio focus, detaches the views and cancels the timers.
 */
package app.callback;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.OrientationEventListener;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.DeviceInfor;
import com.torbedor.iReader.read.Config.ConfigMgr;
import com.torbedor.iReader.read.ui.Activity_BookBrowser_TXT;
import com.torbedor.iReader.tools.Util;
import com.torbedor.iReader.ui.extension.dialog.ListenerDialogEvent;
import com.torbedor.iReader.ui.extension.pop.BasePopupWindow;
import com.torbedor.iReader.ui.extension.view.IreaderVideoControler;
import com.torbedor.iReader.ui.extension.view.MediaView;
import com.torbedor.read.R;

import httpserver.LocalServer;

import app.book3.BaseBookReader;

/**
 * All fields are public and shared between the view callbacks, the handler and the key methods.
 * All of them run on the activity's main thread, so none of them is guarded.
 */
public class BookVideoController {
    public static final int MSG_HIDE_CONTROLLER = 0x01;
    public static final int MSG_UPDATE_PROGRESS = 0x02;
    /**
     * Delay used for every scheduled hide of the controls, including scheduleControllerHide calls
     * with any positive argument.
     */
    public static final int HIDE_DELAY_MS = 5000;

    public Activity activity;
    public ViewGroup parentLayout;
    public MediaView videoView = null;
    public IreaderVideoControler controller = null;
    public PopupWindow popupWindow = null;
    /**
     * True while the loading overlay covers the video. While it is true, a tap on the video does
     * not open the controls. playVideo sets it true only when it first builds the container, and
     * onPrepared or onError clear it.
     */
    public boolean loading;
    public View loadingView;
    public LocalServer urlProvider;
    public OrientationEventListener orientationListener;
    // -1: unknown, 0: portrait, 1: landscape
    public int orientationState = -1;
    public Handler handler;
    public AudioManager audioManager;
    public AudioFocusListener audioFocusListener;
    /**
     * -1 means there is no ducked volume to restore. Otherwise it holds the music stream volume
     * taken just before it was halved.
     */
    public int savedVolume = -1;
    /**
     * A tap on the video toggles the control popup. While playing, a pinch apart enters full
     * screen and a pinch together leaves it.
     */
    public Rect anchorRect;
    public RelativeLayout videoContainer = null;
    public BaseBookReader readerContext;
    public RelativeLayout rootLayout = null;
    /**
     * False until the first headset broadcast after registering has been skipped; see
     * onWindowAttached.
     */
    public boolean headsetChecked = false;
    public CommentListener playbackListener;
    public BroadcastReceiver headsetReceiver = null;
    /**
     * Set when a second finger lands at least 10 px from the first. Cleared when any pointer lifts
     * or the gesture is cancelled.
     */
    public boolean pinching = false;
    public float pinchStartDistance;

    /**
     * The anchor is copied with new Rect, so later changes to the caller's Rect do not move the
     * video. The constructor builds the views and the handler but attaches nothing; only playVideo
     * adds rootLayout to parentLayout.
     */
    public BookVideoController(Activity activity, BaseBookReader bookReader, ViewGroup parentLayout, Rect anchor) {
        this.activity = activity;
        this.readerContext = bookReader;
        this.parentLayout = parentLayout;
        this.anchorRect = new Rect(anchor);
        audioManager = (AudioManager) APP.getAppContext().getSystemService(Context.AUDIO_SERVICE);
        audioFocusListener = new AudioFocusListener();

        rootLayout = new RelativeLayout(this.activity);
        videoContainer = new RelativeLayout(this.activity);
        videoContainer.setBackgroundColor(Color.BLACK);
        videoView = new MediaView(this.activity);

        // Bound to the activity's main looper, so both messages may touch views directly.
        handler = new Handler(activity.getMainLooper(), new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                switch (msg.what) {
                    case MSG_HIDE_CONTROLLER:
                        if (isPopupShowing()) {
                            popupWindow.dismiss();
                        }
                        break;

                    // While the video view is shown, this message reposts itself every 100 ms, but
                    // it refreshes the bar only in full screen. Once the view is no longer shown
                    // it stops reposting, which ends the loop; cancelTimers also removes it.
                    case MSG_UPDATE_PROGRESS:
                        if (isVideoVisible()) {
                            if (isFullScreen()) {
                                updateProgress();
                                handler.sendEmptyMessageDelayed(MSG_UPDATE_PROGRESS, 100);
                            } else {
                                handler.sendEmptyMessageDelayed(MSG_UPDATE_PROGRESS, 100);
                            }
                        }
                        break;
                }
                return false;
            }
        });
    }

    /**
     * Splits the player position in milliseconds into hours, minutes and seconds. For example,
     * 3,725,000 ms gives sec 3725, min 62, hrs 1, then sec 5 and min 2, shown as "01:02:05". A
     * position of 125,000 ms has zero hours and shows as "02:05".
     */
    private void updateProgress() {
        int position = videoView.getCurrentPosition();
        controller.setProgress(position);

        int sec = position / 1000;
        int min = sec / 60;
        int hrs = min / 60;
        sec %= 60;
        min %= 60;
        if (hrs == 0) {
            controller.setPlayedTime(String.format("%02d:%02d", min, sec));
        } else {
            controller.setPlayedTime(String.format("%02d:%02d:%02d", hrs, min, sec));
        }
    }

    /**
     * Euclidean distance in pixels between pointers 0 and 1. The event must carry at least two
     * pointers.
     */
    private float calcPinchDistance(MotionEvent event) {
        float x = event.getX(0) - event.getX(1);
        float y = event.getY(0) - event.getY(1);
        return (float) Math.sqrt(x * x + y * y);
    }

    /**
     * Runs on every playVideo call. setOnTouchListener and setOnClickListener replace any earlier
     * listener on the container rather than adding to it.
     */
    private void setupListeners() {
        videoContainer.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Masking off the pointer-index bits lets a second finger's ACTION_POINTER_DOWN
                // match whatever its index.
                switch (event.getAction() & MotionEvent.ACTION_MASK) {
                    case MotionEvent.ACTION_POINTER_DOWN:
                        pinchStartDistance = calcPinchDistance(event);
                        // Fingers that start closer than 10 px are not treated as a pinch.
                        if (pinchStartDistance > 10f) {
                            pinching = true;
                        }
                        break;

                    case MotionEvent.ACTION_POINTER_UP:
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        if (pinching) {
                            int pointerCount = event.getPointerCount();
                            // The end distance is compared with the start distance only while
                            // exactly two pointers remain. For example, a start of 200 px and an
                            // end of 230 px enters full screen, an end of 170 px leaves it, and
                            // any end between 180 and 220 does nothing.
                            boolean zoomOut = (pointerCount == 2) && (calcPinchDistance(event) > pinchStartDistance + 20f);
                            if (zoomOut) {
                                enterFullScreen();
                            } else {
                                boolean zoomIn = (pointerCount == 2) && (calcPinchDistance(event) < pinchStartDistance - 20f);
                                if (zoomIn) {
                                    exitFullScreen();
                                }
                            }
                            pinching = false;
                        }
                        break;
                }
                // Returning false lets the container's own touch handling run, so the click
                // listener below still fires after a touch.
                return false;
            }
        });

        videoContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Built first so that the popup exists before it is toggled.
                initController();
                if (isPopupShowing()) {
                    try {
                        if (popupWindow != null && popupWindow.isShowing()) {
                            popupWindow.dismiss();
                        }
                    } catch (Throwable throwable) {
                    }
                } else if (!loading) {
                    showController();
                }
            }
        });

        videoView.setVideoShowHideListener(new MediaView.VideoShowHideListener() {
            @Override
            public void onWindowAttached() {
                // The receiver is created once and then reused each time the video view is
                // attached again.
                if (headsetReceiver == null) {
                    headsetReceiver = new BroadcastReceiver() {
                        @Override
                        public void onReceive(Context context, Intent intent) {
                            if (intent != null) {
                                String action = intent.getAction();
                                if (TextUtils.isEmpty(action)) {
                                    return;
                                }
                                if (action.equals(Intent.ACTION_HEADSET_PLUG)) {
                                    // ACTION_HEADSET_PLUG is a sticky broadcast, so registering
                                    // delivers the current headset state at once. The flag drops
                                    // that first delivery so that only a later change is acted on.
                                    if (!headsetChecked) {
                                        headsetChecked = true;
                                        return;
                                    }
                                    int state = intent.getIntExtra("state", -1);
                                    // A state of 0 means the headset was unplugged, so playback
                                    // pauses rather than moving to the speaker. Other states are
                                    // ignored.
                                    if (0 == state) {
                                        pauseVideo();
                                    }
                                }
                            }
                        }
                    };
                }

                IntentFilter filter = new IntentFilter();
                filter.addAction(Intent.ACTION_HEADSET_PLUG);
                APP.getAppContext().registerReceiver(headsetReceiver, filter);
                // The flag is reset after registering. The sticky delivery reaches onReceive later
                // on the main thread, so it still sees false.
                headsetChecked = false;
            }

            @Override
            public void onWindowDetached() {
                cancelTimers();
                activity.setRequestedOrientation(ConfigMgr.getInstance().getReadConfig().mScreenDirection);
                APP.getAppContext().unregisterReceiver(headsetReceiver);
            }
        });
    }

    /**
     * A URL without a host is treated as a path to a book resource. The local server is started
     * with the reader's resource handler, and the path is URL-encoded into a "?path=" query on the
     * server's own URL, so the player always receives an HTTP address.
     */
    private void playVideo(String url) {
        Uri uri = Uri.parse(url);

        if (null == urlProvider) {
            urlProvider = LocalServer.getInstance();
        }
        if (TextUtils.isEmpty(uri.getHost())) {
            urlProvider.start(readerContext.getResourceHandler(), 0);

            uri = Uri.parse(urlProvider.getUrl() + "/?path=" + Util.urlEncode(url));
        }
        loading = false;
        int result = audioManager.requestAudioFocus(
                audioFocusListener,
                AudioManager.STREAM_MUSIC,
                AudioManager.AUDIOFOCUS_GAIN);

        // If another app keeps audio focus, the user sees a toast and nothing is attached or
        // started.
        if (AudioManager.AUDIOFOCUS_REQUEST_GRANTED != result) {
            APP.showToast(R.string.book_video_trun_off_other);
            return;
        }

        // The container takes the anchor's size and is offset by its left and top margins. For
        // example, an anchor of (40, 300, 680, 660) gives a 640×360 box placed 40 px from the left
        // and 300 px from the top of rootLayout.
        RelativeLayout.LayoutParams containerParams =
                new RelativeLayout.LayoutParams(anchorRect.right - anchorRect.left, anchorRect.bottom - anchorRect.top);
        containerParams.setMargins(anchorRect.left, anchorRect.top, 0, 0);
        RelativeLayout.LayoutParams videoParams =
                new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        videoParams.addRule(RelativeLayout.CENTER_IN_PARENT, -1);
        try {
            FrameLayout.LayoutParams layoutParams =
                    new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            // The video surface is drawn above the window, with a translucent pixel format.
            videoView.setZOrderOnTop(true);
            videoView.getHolder().setFormat(PixelFormat.TRANSLUCENT);
            // Runs once the media is ready. If the controller already exists, it sets the seek
            // range and total time, which initController may have read before the duration was
            // known. It then hides the loading overlay and starts playback.
            videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    if (controller != null) {
                        int duration = videoView.getDuration();
                        controller.seekBar.setMax(duration);
                        int sec = duration / 1000;
                        int min = sec / 60;
                        int hrs = min / 60;
                        sec %= 60;
                        min %= 60;
                        if (hrs == 0) {
                            controller.setDurationTime(String.format("%02d:%02d", min, sec));
                        } else {
                            controller.setDurationTime(String.format("%02d:%02d:%02d", hrs, min, sec));
                        }
                        controller.playButton.setImageResource(R.drawable.book_video_controler_pause);
                    }
                    loadingView.setVisibility(View.GONE);
                    loading = false;
                    mp.start();
                }
            });
            videoView.setVideoURI(uri);
            // Reaching the end of the video closes it the same way the Back key does.
            videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    closeVideo();
                }
            });
            videoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer mp, int what, int extra) {
                    // On any player error the video is closed and a failure toast is shown.
                    // Returning false leaves the player's own error handling to proceed.
                    loading = false;
                    closeVideo();
                    APP.showToast(APP.getString(R.string.book_video_failure));
                    return false;
                }
            });

            setupListeners();

            // Only the first call builds the video and loading views. Later calls just reset the
            // video and container layouts, which keeps the container to one child of each.
            if (videoContainer.getChildCount() == 0) {
                videoContainer.addView(videoView, videoParams);

                RelativeLayout.LayoutParams rel = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                rel.addRule(RelativeLayout.CENTER_IN_PARENT, -1);
                loadingView = View.inflate(activity, R.layout.base_text_progress, null);
                loadingView.setBackgroundColor(Color.BLACK);
                TextView tipView = (TextView) loadingView.findViewById(R.id.alert_text_show_id);
                tipView.setText(APP.getString(R.string.dealing_tip));
                videoContainer.addView(loadingView, rel);
                loadingView.setVisibility(View.VISIBLE);
                loading = true;

                // Added only on this first build. Later calls only reset the layout params of
                // views that are already present.
                rootLayout.addView(videoContainer, containerParams);
            } else {
                videoContainer.setLayoutParams(containerParams);
                videoView.setLayoutParams(videoParams);
            }

            // closeVideo removes rootLayout from parentLayout, so a replay attaches it again here.
            // A second attach while it is already present is avoided.
            if (rootLayout.getParent() == null) {
                parentLayout.addView(rootLayout, layoutParams);
            }

            videoView.start();
            videoView.requestFocus();

            // The playback listener is told that playback is starting; closeVideo and pauseVideo
            // send it the other calls.
            if (playbackListener != null) {
                playbackListener.onCommentsLoading();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only a URL with a host can prompt the user. Any network type other than -1 or 3 raises a
     * confirm dialog first. A host-less path plays at once.
     */
    public void openVideo(final String url) {
        boolean warnUser = false;

        if (!TextUtils.isEmpty(Uri.parse(url).getHost())) {
            Uri.parse(Util.urlEncode(url));
            int netType = DeviceInfor.getNetType(activity);

            if (netType != -1 && netType != 3) {
                warnUser = true;
            }
        }
        if (warnUser) {
            String title = APP.getString(R.string.tanks_tip);
            String msg = APP.getString(R.string.video_network_not_wifi);
            APP.showDialog_custom(title, msg, R.array.alert_btn_d, new ListenerDialogEvent() {
                @Override
                public void onEvent(int msgWhat, Object obj1, Object obj2, int eventID) {
                    // obj1 carries the user's choice as a Boolean. Confirming plays the video; any
                    // other answer calls closeVideo.
                    boolean is_ok = (Boolean) obj1;
                    if (is_ok) {
                        playVideo(url);
                    } else {
                        closeVideo();
                    }
                }
            }, false, null);
        } else {
            playVideo(url);
        }
    }

    /**
     * isShown is true only when the view and all its ancestors are visible and attached. Most
     * public methods use this check to do nothing when no video is on screen.
     */
    public boolean isVideoVisible() {
        return videoView != null && videoView.isShown();
    }

    /**
     * Builds the controls if needed and shows them at the bottom, refreshes the play or pause
     * icon, and restarts the hide timer. Any throwable is swallowed.
     */
    public void showController() {
        try {
            if (videoView == null || !videoView.isShown()) {
                return;
            }

            initController();

            if (controller == null) {
                return;
            }

            Display display = activity.getWindowManager().getDefaultDisplay();
            if (controller.getIsFull()) {
                int width = display.getWidth();

                int height = display.getHeight();

                // When landscape is requested but the display still reports width ≤ height, the
                // height is used as the bar's width so that it spans the long side.
                if (activity.getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE && width <= height) {
                    width = height;
                }
                if (videoView.isPlaying()) {
                    controller.playButton.setImageResource(R.drawable.book_video_controler_pause);
                } else {
                    controller.playButton.setImageResource(R.drawable.book_video_controler_play);
                }
                popupWindow.showAtLocation(parentLayout, Gravity.BOTTOM, 0, 0);
                popupWindow.update(width, popupWindow.getHeight());
            } else {
                if (videoView.isPlaying()) {
                    controller.playButton.setImageResource(R.drawable.book_video_controler_pause);
                } else {
                    controller.playButton.setImageResource(R.drawable.book_video_controler_play);
                }
                // With bottom gravity, the y offset counts up from the parent's bottom edge. For
                // example, a parent 1800 px tall and an anchor bottom of 660 give y = 1140, so the
                // bar sits along the video's lower edge.
                popupWindow.showAtLocation(parentLayout, Gravity.BOTTOM | Gravity.LEFT, anchorRect.left, parentLayout.getHeight() - anchorRect.bottom);
                popupWindow.update(anchorRect.right - anchorRect.left, popupWindow.getHeight());
            }

            scheduleControllerHide(HIDE_DELAY_MS);
        } catch (Throwable e) {
        }
    }

    /**
     * Refits the video to the current display in full screen only. It then dismisses and reshows
     * the controls so they take the new width.
     */
    public void fitVideoToScreen() {
        if (videoView == null || !videoView.isShown()) {
            return;
        }

        if (controller == null || !controller.getIsFull()) {
            return;
        }

        RelativeLayout.LayoutParams containerParams =
                new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        videoContainer.setLayoutParams(containerParams);
        RelativeLayout.LayoutParams videoParams =
                new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        videoParams.addRule(RelativeLayout.CENTER_IN_PARENT, -1);
        videoView.setLayoutParams(videoParams);
        int mVideoWidth = videoView.getVideoWidth();
        int mVideoHeight = videoView.getVideoHeight();

        int width = activity.getWindowManager().getDefaultDisplay().getWidth();
        int height = activity.getWindowManager().getDefaultDisplay().getHeight();

        if (mVideoWidth > 0 && mVideoHeight > 0) {
            // The aspect ratios are compared by cross-multiplying, so no division is needed. For
            // example, a 1920×1080 video on a 1080×1920 display gives 1920·1920 > 1080·1080, so
            // the height becomes 1080·1080/1920 = 607 and the width stays 1080. When the ratios
            // are equal, both sides stay unchanged.
            if ((mVideoWidth * height) > (width * mVideoHeight)) {
                height = width * mVideoHeight / mVideoWidth;
            } else if ((mVideoWidth * height) < (width * mVideoHeight)) {
                width = height * mVideoWidth / mVideoHeight;
            }
        }

        videoView.setLayoutSize(width, height);
        popupWindow.dismiss();
        showController();
    }

    /**
     * Does nothing unless the video is shown. Otherwise it stops the player, drops audio focus,
     * hides the controls, detaches rootLayout and clears the full-screen flag so a later video
     * opens embedded. It then stops the timers and notifies the listener.
     */
    public void closeVideo() {
        if (videoView == null || !videoView.isShown()) {
            return;
        }

        videoView.stopPlayback();

        audioManager.abandonAudioFocus(audioFocusListener);
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
        parentLayout.removeView(rootLayout);
        if (null != controller) {
            controller.setIsFull(false);
        }

        cancelTimers();
        if (null != playbackListener) {
            playbackListener.onCommentsEmpty();
        }
    }

    public void setPlaybackListener(CommentListener playbackListener) {
        this.playbackListener = playbackListener;
    }

    /**
     * Any earlier pending hide is dropped first. A positive delay posts the hide after
     * HIDE_DELAY_MS, whatever the argument's value. Zero or a negative delay hides the controls at
     * once.
     */
    public void scheduleControllerHide(int delay) {
        if (delay > 0) {
            handler.removeMessages(MSG_HIDE_CONTROLLER);
            handler.sendEmptyMessageDelayed(MSG_HIDE_CONTROLLER, HIDE_DELAY_MS);
        } else {
            handler.removeMessages(MSG_HIDE_CONTROLLER);
            handler.sendEmptyMessage(MSG_HIDE_CONTROLLER);
        }
    }

    /**
     * Builds the controller and its popup only once, and only while the video is shown; if the
     * video is not shown, controller stays null. The duration read here may not be the final one
     * if the media is not yet prepared, and onPrepared corrects it.
     */
    private void initController() {
        if (controller == null) {
            if (videoView == null || !videoView.isShown()) {
                return;
            }

            controller = new IreaderVideoControler(activity);
            int duration = videoView.getDuration();
            controller.seekBar.setMax(duration);
            controller.seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {
                    // Both timers are stopped while the user drags, so the bar stays up and the
                    // progress loop does not move the thumb under the finger.
                    handler.removeMessages(MSG_HIDE_CONTROLLER);
                    handler.removeMessages(MSG_UPDATE_PROGRESS);
                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                    // The seek bar's range is the duration in milliseconds, so its progress is
                    // used as a seek target directly. The hide timer and the progress loop are
                    // then restarted.
                    videoView.seekTo(seekBar.getProgress());

                    handler.sendEmptyMessageDelayed(MSG_HIDE_CONTROLLER, HIDE_DELAY_MS);
                    handler.sendEmptyMessage(MSG_UPDATE_PROGRESS);
                }
            });

            controller.seekBar.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // Returning false leaves all touch handling to the seek bar itself.
                    return false;
                }
            });

            int sec = duration / 1000;
            int min = sec / 60;
            int hrs = min / 60;
            sec %= 60;
            min %= 60;
            if (hrs == 0) {
                controller.setDurationTime(String.format("%02d:%02d", min, sec));
            } else {
                controller.setDurationTime(String.format("%02d:%02d:%02d", hrs, min, sec));
            }

            controller.setIsFull(false);

            // Toggles between pause and resume. Either way the hide countdown starts again.
            controller.playButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (videoView.isPlaying()) {
                        videoView.pause();
                        controller.playButton.setImageResource(R.drawable.book_video_controler_play);
                    } else {
                        startPlayback();
                    }
                    scheduleControllerHide(HIDE_DELAY_MS);
                }
            });

            controller.fullScreenButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (controller.getIsFull()) {
                        exitFullScreen();
                    } else {
                        enterFullScreen();
                    }
                }
            });

            if (videoView.isPlaying()) {
                controller.playButton.setImageResource(R.drawable.book_video_controler_pause);
            } else {
                controller.playButton.setImageResource(R.drawable.book_video_controler_play);
            }

            // The popup starts as wide as the anchor, with its height set by its content.
            // showController resizes it for full screen.
            popupWindow = new BasePopupWindow(controller, anchorRect.right - anchorRect.left, ViewGroup.LayoutParams.WRAP_CONTENT);
            if (Build.VERSION.SDK_INT >= 22) {
                // setAttachedInDecor exists only from API 22. Turning it off keeps decor insets,
                // such as the navigation bar, from being applied to the popup's position.
                popupWindow.setAttachedInDecor(false);
            }
        }
    }

    /**
     * 取消掉正在延迟运营的消息
     */
    private void cancelTimers() {
        // The pending hide message is left in place, so controls that are already showing still
        // disappear on schedule.
        if (orientationListener != null) {
            orientationListener.disable();
        }

        handler.removeMessages(MSG_UPDATE_PROGRESS);
    }

    /**
     * The first call builds the sensor listener. A later call reuses it, and if the last known
     * band was landscape it requests landscape again at once, because the listener acts only when
     * the band changes. Both paths then enable the listener and start the progress loop.
     */
    private void enableAutoRotate() {
        if (orientationListener == null) {
            orientationListener = new OrientationEventListener(activity) {
                @Override
                public void onOrientationChanged(int rotation) {

                    if (null != videoView && videoView.isShown() && controller != null) {
                        // When the device lies flat the sensor reports -1, which stays -1 here.
                        // That value matches neither branch, so nothing changes.
                        rotation = rotation % 360;
                        // Headings within 45° of upright or upside down count as portrait, and the
                        // side bands count as landscape. For example, 30 and 180 are portrait, and
                        // 90 and 270 are landscape.
                        if ((rotation >= 0 && rotation <= 45)
                                || (rotation >= 315)
                                || (rotation >= 135 && rotation <= 225)) {

                            // A request is sent only on a move into a new band, so a stream of
                            // sensor readings in the same band does nothing. The band is still
                            // recorded when not in full screen; only full screen changes the
                            // activity's orientation.
                            if (orientationState == 1
                                    || orientationState == -1) {
                                orientationState = 0;
                                if (controller.getIsFull()) {
                                    if (activity instanceof Activity_BookBrowser_TXT) {
                                        ((Activity_BookBrowser_TXT) activity).setOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
                                    } else {
                                        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
                                    }
                                }
                            }
                        } else if ((rotation > 225 && rotation < 315)
                                || (rotation > 45 && rotation < 135)) {

                            if (orientationState == 0
                                    || orientationState == -1) {
                                orientationState = 1;
                                if (controller.getIsFull()) {
                                    if (activity instanceof Activity_BookBrowser_TXT) {
                                        ((Activity_BookBrowser_TXT) activity).setOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
                                    } else {
                                        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
                                    }
                                }
                            }
                        }
                    }
                }
            };
        } else {
            if (orientationState == 1) {
                if (videoView == null || !videoView.isShown() || controller == null) {
                    return;
                }
                if (controller.getIsFull()) {
                    if (activity instanceof Activity_BookBrowser_TXT) {
                        ((Activity_BookBrowser_TXT) activity).setOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
                    } else {
                        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
                    }
                }
            }
        }
        orientationListener.enable();

        handler.sendEmptyMessage(MSG_UPDATE_PROGRESS);
    }

    /**
     * Only the play button calls this, so controller is already built. Audio focus is requested
     * again on each resume, and playback does not resume if focus is refused.
     */
    private void startPlayback() {
        if (videoView == null || !videoView.isShown()) {
            return;
        }

        int result = audioManager.requestAudioFocus(
                audioFocusListener,
                AudioManager.STREAM_MUSIC,
                AudioManager.AUDIOFOCUS_GAIN);

        if (AudioManager.AUDIOFOCUS_REQUEST_GRANTED != result) {
            APP.showToast(R.string.book_video_trun_off_other);
            return;
        }

        videoView.start();
        controller.playButton.setImageResource(R.drawable.book_video_controler_pause);
    }

    /**
     * The listener is notified only when playback was actually running. The controls are shown
     * either way, which is how focus loss and headset unplugging bring up the bar.
     */
    public void pauseVideo() {
        if (videoView == null || !videoView.isShown()) {
            return;
        }

        if (videoView.isPlaying()) {
            videoView.pause();
            if (null != playbackListener) {
                playbackListener.onCommentsUpdated();
            }
        }
        showController();
    }

    private boolean isPopupShowing() {
        return popupWindow != null && popupWindow.isShowing();
    }

    /**
     * The container fills the parent and the video is fitted to the display with the same aspect
     * calculation as fitVideoToScreen. The controls are shown again 100 ms later through the
     * handler, and then auto-rotation starts.
     */
    public void enterFullScreen() {
        initController();
        if (isPopupShowing()) {
            popupWindow.dismiss();
        }

        RelativeLayout.LayoutParams containerParams =
                new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        videoContainer.setLayoutParams(containerParams);
        int width = videoView.getVideoWidth();
        int height = videoView.getVideoHeight();
        Display display = activity.getWindowManager().getDefaultDisplay();
        int defaultWidth = display.getWidth();
        int defaultHeight = display.getHeight();
        if (width > 0 && height > 0) {
            if ((width * defaultHeight) > (defaultWidth * height)) {
                defaultHeight = defaultWidth * height / width;
            } else if ((width * defaultHeight) < (defaultWidth * height)) {
                defaultWidth = defaultHeight * width / height;
            }
        }

        videoView.setLayoutSize(defaultWidth, defaultHeight);

        // Set before the delayed showController runs, so the controls pick up the full-screen
        // placement and width.
        controller.setIsFull(true);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                showController();
            }
        }, 100L);

        enableAutoRotate();
    }

    /**
     * Puts the container back at the anchor rectangle, returns to the orientation in the reading
     * config, clears the full-screen flag and shows the controls again after 200 ms. The rotation
     * listener and the progress loop are stopped.
     */
    public void exitFullScreen() {
        initController();
        if (isPopupShowing()) {
            popupWindow.dismiss();
        }

        RelativeLayout.LayoutParams videoParams =
                new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        videoParams.addRule(RelativeLayout.CENTER_IN_PARENT, -1);

        RelativeLayout.LayoutParams containerParams =
                new RelativeLayout.LayoutParams(anchorRect.right - anchorRect.left, anchorRect.bottom - anchorRect.top);
        containerParams.setMargins(anchorRect.left, anchorRect.top, 0, 0);

        activity.setRequestedOrientation(ConfigMgr.getInstance().getReadConfig().mScreenDirection);

        videoContainer.setLayoutParams(containerParams);
        videoView.setLayoutParams(videoParams);

        controller.setIsFull(false);
        popupWindow.dismiss();

        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                showController();
            }
        }, 200L);

        cancelTimers();
    }

    public boolean isFullScreen() {
        return controller != null && controller.getIsFull();

    }

    /**
     * Returns true when the controller used the key. Back first leaves full screen, then closes a
     * visible video, and otherwise falls through to the caller. Menu toggles the controls and is
     * always used. Search is always swallowed. The volume keys change the music stream only while
     * the video is shown.
     */
    public boolean handleKey(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                if (isFullScreen()) {
                    exitFullScreen();
                    return true;
                } else if (isVideoVisible()) {
                    closeVideo();
                    return true;
                }
                return false;
            case KeyEvent.KEYCODE_MENU:
                if (isPopupShowing()) {
                    scheduleControllerHide(0);
                } else {
                    showController();
                }
                return true;
            case KeyEvent.KEYCODE_SEARCH:
                return true;

            // 音频大小键
            case KeyEvent.KEYCODE_VOLUME_UP:
                if (isVideoVisible()) {
                    AudioManager audio = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
                    audio.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_RAISE, AudioManager.FX_FOCUS_NAVIGATION_UP);
                    return true;
                }
                return false;
            case KeyEvent.KEYCODE_VOLUME_DOWN:
                if (isVideoVisible()) {
                    AudioManager audio = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
                    audio.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_LOWER, AudioManager.FX_FOCUS_NAVIGATION_UP);
                    return true;
                }
                return false;
            default:
                break;
        }
        return false;
    }

    /**
     * Reports every key code as consumed, the volume keys included.
     */
    public boolean consumeKey(int keyCode, KeyEvent event) {
        switch (keyCode) {
            // 音频大小键
            case KeyEvent.KEYCODE_VOLUME_UP:
            case KeyEvent.KEYCODE_VOLUME_DOWN:
                return true;

            default:
                break;
        }
        return true;
    }

    /**
     * Loss of focus, permanent or transient, pauses playback. A duck request while playing halves
     * the music volume; for example, 10 becomes 5, and a later AUDIOFOCUS_GAIN restores 10. The
     * saved value is then set back to -1, so a second gain changes nothing.
     */
    public class AudioFocusListener implements AudioManager.OnAudioFocusChangeListener {

        @Override
        public void onAudioFocusChange(int focusChange) {
            switch (focusChange) {
                case AudioManager.AUDIOFOCUS_LOSS:
                case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
                    pauseVideo();
                    break;

                case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
                case AudioManager.AUDIOFOCUS_GAIN_TRANSIENT_MAY_DUCK:
                    if (videoView.isPlaying()) {
                        savedVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
                        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, savedVolume / 2, 0);
                    }
                    break;

                case AudioManager.AUDIOFOCUS_GAIN:
                    if (savedVolume != -1) {
                        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, savedVolume, 0);
                        savedVolume = -1;
                    }
                    break;
            }
        }
    }
}
