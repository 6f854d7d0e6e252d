/*
 * Plays an audio resource from the open book through the shared SoundPlayer MediaPlayer. It
 * streams the resource through a local HTTP server that reads via the reader's resource handler.
 * Once preparation finishes, it shows a play/close control at the bottom of the parent view.
 * playUrl toggles the current URL between pause and play; for a new URL it detaches the old
 * control, releases the player, takes audio focus, registers a headset/phone receiver and prepares
 * asynchronously. stop reverses each of those steps, and AudioFocusListener and headsetReceiver
 * drive play and pause from system events.
 */
package app.callback;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.tools.Util;
import com.torbedor.iReader.ui.extension.view.AuidoView;
import com.torbedor.read.R;

import httpserver.LocalServer;

import app.book3.BaseBookReader;

import app.account.command.SoundPlayer;

/**
 * 媒体播放控制器
 */
public class AudioPlayController {

    /**
     * Music-stream volume saved just before ducking; -1 means there is nothing to restore on the
     * next focus gain.
     */
    public int savedVolume = -1;
    public ViewGroup parentView;
    public FrameLayout audioContainer = null;
    public AudioManager audioManager;
    public AudioFocusListener focusListener;
    public Activity activity;
    /**
     * Static id given to audioContainer so playUrl and stop can find it with findViewById and
     * detach it from whatever parent holds it.
     */
    public static int containerId = 2701234;

    /**
     * Cleared just before the receiver is registered; the first headset broadcast only sets it and
     * is otherwise ignored, because ACTION_HEADSET_PLUG is sticky and its last state is delivered
     * at once on registration.
     */
    public boolean pendingPlay = false;
    /**
     * Set only after a successful focus grant and registration, so stop abandons focus and
     * unregisters exactly once per registration.
     */
    public boolean receiverRegistered = false;
    /**
     * Assigned only in onPrepared, so a URL that is still preparing is not yet treated as current.
     */
    public String currentUrl = null;

    public AuidoView audioView;

    public PlaybackListener listener = null;

    public BaseBookReader readerContext;

    /**
     * The view and its container are built once here and reused for every playback; only the
     * container is attached and detached.
     */
    public AudioPlayController(Activity activity, ViewGroup parentView, BaseBookReader readerContext) {
        this.activity = activity;
        this.parentView = parentView;
        audioManager = (AudioManager) APP.getAppContext().getSystemService(Context.AUDIO_SERVICE);
        focusListener = new AudioFocusListener();
        this.readerContext = readerContext;
        audioView = new AuidoView(this.activity);
        audioContainer = new FrameLayout(this.activity);
        audioContainer.setId(containerId);
    }

    public void setListener(PlaybackListener listener) {
        this.listener = listener;
    }

    /**
     * Starts only when a player exists and is not already playing, and only after focus is
     * granted; on denial it toasts and returns without touching the button. In every other case
     * the button shows the pause icon.
     */
    public void play() {
        if (SoundPlayer.getInstance().getPlayer() != null && !SoundPlayer.getInstance().getPlayer().isPlaying()) {
            int result = audioManager.requestAudioFocus(
                    focusListener,
                    AudioManager.STREAM_MUSIC,
                    AudioManager.AUDIOFOCUS_GAIN);
            if (result == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
                SoundPlayer.getInstance().getPlayer().start();
            } else {
                APP.showToast(R.string.book_video_trun_off_other);
                return;
            }
        }
        if (audioView != null && audioView.playButton != null){
            audioView.playButton.setBackgroundResource(R.drawable.book_view_audio_pause);
        }

    }

    /**
     * Pauses only a playing player, but always switches the button to the play icon.
     */
    public void pause() {
        if (SoundPlayer.getInstance().getPlayer() != null && SoundPlayer.getInstance().getPlayer().isPlaying()) {
            SoundPlayer.getInstance().getPlayer().pause();
        }
        if (audioView != null && audioView.playButton != null){
            audioView.playButton.setBackgroundResource(R.drawable.book_view_audio_play);
        }
    }

    /**
     * A null url throws at url.equals. Example: playUrl(a) while a plays pauses it; a second
     * playUrl(a) finds isReady false and resumes through play; playUrl(b) starts fresh playback.
     */
    public void playUrl(final String url) {
        if (url.equals(currentUrl) && isReady()) {
            pause();
            return;
        }
        if (url.equals(currentUrl)) {
            play();
            return;
        }

        // Detaching first keeps the later parentView.addView from receiving a container that still
        // has a parent, which would throw IllegalStateException.
        if (parentView.findViewById(containerId) != null) {
            View v = parentView.findViewById(containerId);
            ViewGroup vg = (ViewGroup) v.getParent();
            vg.removeView(v);
        }

        // 释放之前的播放
        SoundPlayer.getInstance().release();

        // If focus is denied, the method returns with the old player already released and no
        // receiver registered.
        int result = audioManager.requestAudioFocus(
                focusListener,
                AudioManager.STREAM_MUSIC,
                AudioManager.AUDIOFOCUS_GAIN);
        if (result == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
            // 注册广播，监听耳机插拔
            IntentFilter filter = new IntentFilter();
            filter.addAction(Intent.ACTION_HEADSET_PLUG); // 监听耳机插拔
            filter.addAction(Intent.ACTION_NEW_OUTGOING_CALL); // 监听电话
            filter.addAction("android.intent.action.PHONE_STATE");
            // Reset before registering, so the sticky headset broadcast delivered on registration
            // is skipped.
            pendingPlay = false;
            APP.getAppContext().registerReceiver(headsetReceiver, filter);
            receiverRegistered = true;
        } else {
            APP.showToast(R.string.book_video_trun_off_other);
            return;
        }
        LocalServer server = LocalServer.getInstance();
        server.start(readerContext.getResourceHandler(), 0);
        try {
            MediaPlayer mp = SoundPlayer.getInstance().getPlayer();
            // reset returns the player to the idle state, the only state in which setDataSource is
            // allowed.
            mp.reset();
            // The player fetches the book resource over HTTP from the local server, with the book
            // path URL-encoded into the path query parameter.
            Uri uri = Uri.parse(server.getUrl() + "/?path=" + Util.urlEncode(url));
            mp.setDataSource(activity, uri);
            mp.setAudioStreamType(AudioManager.STREAM_MUSIC);

            // Runs after prepareAsync completes. It starts playback, records the URL, wires the
            // buttons, attaches the container bottom-centre and notifies the listener.
            mp.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    SoundPlayer.getInstance().getPlayer().start();
                    currentUrl = url;
                    FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                            FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
                    lp.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
                    audioView.playButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (SoundPlayer.getInstance().getPlayer().isPlaying()) {
                                pause();
                            } else {
                                play();
                            }
                        }
                    });
                    audioView.closeButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            stop();
                        }
                    });
                    // The container keeps audioView between plays, since stop removes only the
                    // container, so the view is added only the first time.
                    if (audioContainer.getChildCount() == 0) {
                        audioContainer.addView(audioView);
                    }
                    parentView.addView(audioContainer, lp);
                    if (listener != null) {
                        listener.onPlay();
                    }
                }
            });
            // Completion and error both end in stop; because onError returns false, MediaPlayer
            // also calls onCompletion, so stop can run twice. The second pass finds no container
            // and receiverRegistered false, and repeats only the release, the currentUrl reset and
            // onStop.
            mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    stop();
                }
            });
            mp.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer mp, int what, int extra) {
                    stop();
                    return false;
                }
            });
            mp.prepareAsync();
        } catch (Exception e) {
            // A failure here leaves the focus and the receiver held until stop is called.
            e.printStackTrace();
        }
    }

    /**
     * Tears down in order: view, player, then focus and receiver if registered, then clears
     * currentUrl so the next playUrl of any URL starts fresh.
     */
    public void stop() {
        if (parentView.findViewById(containerId) != null) {
            View v = parentView.findViewById(containerId);
            ViewGroup vg = (ViewGroup) v.getParent();
            vg.removeView(v);
        }

        SoundPlayer.getInstance().release();
        if (receiverRegistered) {
            audioManager.abandonAudioFocus(focusListener);
            APP.getAppContext().unregisterReceiver(headsetReceiver);
            receiverRegistered = false;
        }
        currentUrl = null;
        if (listener != null) {
            listener.onStop();
        }
    }

    /**
     * True only while SoundPlayer reports playing, so a paused track counts as not ready.
     */
    public boolean isReady() {
        return SoundPlayer.getInstance().isPlaying();
    }

    /**
     * Returns true for every key without inspecting it.
     */
    public boolean consumeKey(int keyCode, KeyEvent event) {
        return true;
    }


    /**
     * Moves the music stream one step and shows the system volume UI; any other key returns false
     * so the caller can handle it.
     */
    public boolean handleVolumeKey(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_VOLUME_UP: {
                AudioManager audioManager = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
                audioManager.adjustStreamVolume(
                        AudioManager.STREAM_MUSIC,
                        AudioManager.ADJUST_RAISE,
                        AudioManager.FLAG_SHOW_UI);
                return true;
            }
            case KeyEvent.KEYCODE_VOLUME_DOWN: {
                AudioManager audioManager = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
                audioManager.adjustStreamVolume(
                        AudioManager.STREAM_MUSIC,
                        AudioManager.ADJUST_LOWER,
                        AudioManager.FLAG_SHOW_UI);
                return true;
            }
        }
        return false;
    }


    /**
     * Maps focus changes onto play and pause, and ducks the volume for short interruptions.
     */
    public class AudioFocusListener implements AudioManager.OnAudioFocusChangeListener {

        @Override
        public void onAudioFocusChange(int focusChange) {
            switch (focusChange) {
                // 完全获取AudioFocus
                case AudioManager.AUDIOFOCUS_GAIN: {
                    // Regaining focus resumes playback and restores any volume saved by ducking.
                    play();
                    if (savedVolume != -1) {
                        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, savedVolume, 0);
                        savedVolume = -1;
                    }
                    break;
                }
                // 永久失去AudioFocus
                case AudioManager.AUDIOFOCUS_LOSS: {
                    pause();
                    break;
                }
                // 暂时失去AudioFocus，会很快再次获得
                case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT: {
                    pause();
                    break;
                }
                // 需要降低音量的焦点变化
                case AudioManager.AUDIOFOCUS_GAIN_TRANSIENT_MAY_DUCK:
                // Example: at volume 10, the level 10 is saved and the stream is set to 5 (integer
                // halving, so 1 becomes 0); the next gain sets it back to 10.
                case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK: {
                    if (SoundPlayer.getInstance().getPlayer() != null && SoundPlayer.getInstance().getPlayer().isPlaying()) {
                        // 降低音量
                        savedVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);

                        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, savedVolume / 2, 0);
                    }
                    break;
                }
            }
        }
    }

    /**
     * Pauses on headset removal and on any phone event; it never resumes playback.
     */
    public final BroadcastReceiver headsetReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent == null) {
                return;
            }
            String action = intent.getAction();
            if (TextUtils.isEmpty(action)) {
                return;
            }

            if (action.equals(Intent.ACTION_HEADSET_PLUG)) { // 耳机插拔
                if (!pendingPlay) {
                    pendingPlay = true;
                    return;
                }
                // An intent without a state extra yields -1, which is ignored like any non-zero
                // state.
                int state = intent.getIntExtra("state", -1);
                String microphone = intent.getStringExtra("name");
                if (state == 0) { // unplugged
                    pause();
                }
            } else if (action.equals(Intent.ACTION_NEW_OUTGOING_CALL) || action.equals(TelephonyManager.ACTION_PHONE_STATE_CHANGED)) { // 电话
                pause();
            }
        }
    };

    /**
     * onPlay fires after the control is shown, and onStop at the end of each stop call.
     */
    public interface PlaybackListener {
        void onStop();

        void onPlay();
    }
}
