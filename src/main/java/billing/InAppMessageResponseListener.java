package billing;

import androidx.annotation.NonNull;

import com.android.billingclient.api.InAppMessageResult;
import com.android.billingclient.api.zzf;

/** Listener for in-app messaging events. */
@zzf
public interface InAppMessageResponseListener {
    /**
     * Handle the result of the in-app message.
     *
     * @param inAppMessageResult The result of the in-app message.
     */
    @zzf
    void onInAppMessageResponse(@NonNull InAppMessageResult inAppMessageResult);
}
