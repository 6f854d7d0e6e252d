package vip;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.Nullable;

import com.torbedor.read.kt.model.VipSubscribeInfo;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The user's current VIP subscription, shared by the screens that show it; listeners hear of
 * each change on the main thread.
 */
public class VipStatusHub {
    public static final VipStatusHub INSTANCE = new VipStatusHub();

    public interface VipInfoListener {
        void onVipInfoChanged(@Nullable VipSubscribeInfo info);
    }

    @Nullable
    public static volatile VipSubscribeInfo vipInfo;

    private static final CopyOnWriteArrayList<VipInfoListener> listeners = new CopyOnWriteArrayList<>();
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    @Nullable
    public static VipSubscribeInfo getVipInfo() {
        return vipInfo;
    }

    public static void setVipInfo(@Nullable VipSubscribeInfo info) {
        vipInfo = info;
        mainHandler.post(() -> {
            for (VipInfoListener listener : listeners) {
                listener.onVipInfoChanged(info);
            }
        });
    }

    public static void addListener(VipInfoListener listener) {
        listeners.addIfAbsent(listener);
    }

    public static void removeListener(VipInfoListener listener) {
        listeners.remove(listener);
    }

    public static void clearListeners() {
        listeners.clear();
    }
}
