/*
 * Binder-thread callback that holds its zaaw only through a WeakReference. On a result it posts a
 * SignInResultTask through zaaw.continue__4 if the manager is still reachable, and otherwise drops
 * the result.
 */
package connection2;

import androidx.annotation.BinderThread;

import com.google.android.gms.common.api.internal.zaaw;
import com.google.android.gms.signin.internal.zac;
import com.google.android.gms.signin.internal.zak;

import java.lang.ref.WeakReference;

public final class WeakSignInCallback extends zac {
    public final WeakReference<zaaw> managerRef;

    public WeakSignInCallback(zaaw manager) {
        this.managerRef = new WeakReference<>(manager);
    }

    @Override
    @BinderThread
    public final void transient__4(zak signInResult) {
        zaaw manager = this.managerRef.get();
        if (manager == null) {
            return;
        }
        // The manager is read once into a local, so the object checked for null is the one used to
        // post.
        zaaw.continue__4(manager).transient__12(new SignInResultTask(this, manager, manager, signInResult));
    }
}
