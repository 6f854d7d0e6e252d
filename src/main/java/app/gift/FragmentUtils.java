/*
 * Static helpers that each apply one fragment operation (show, hide, add or remove) through the
 * activity's support fragment manager, in its own transaction. Each returns silently on a null
 * fragment. Each commits with commitAllowingStateLoss, so a call made after the activity saved its
 * state does not throw, but the change can be lost on restore.
 */
package app.gift;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;

public class FragmentUtils {
    public static void showFragment(FragmentActivity activity, Fragment fragment){
        if(fragment == null){
            return;
        }
        FragmentTransaction ft = activity.getSupportFragmentManager().beginTransaction();
        ft.show(fragment);
        ft.commitAllowingStateLoss();
    }

    public static void removeFragment(FragmentActivity activity, Fragment fragment){
        if(fragment == null){
            return;
        }
        FragmentTransaction ft = activity.getSupportFragmentManager().beginTransaction();
        ft.remove(fragment);
        ft.commitAllowingStateLoss();
    }

    public static void addFragment(FragmentActivity activity, Fragment fragment, String tag){
        if(fragment == null){
            return;
        }
        FragmentTransaction ft = activity.getSupportFragmentManager().beginTransaction();
        // Adds into the container with the platform id android.R.id.tabcontent, so the activity's
        // layout must hold a view with that id. The tag lets the fragment be found again by tag.
        ft.add(android.R.id.tabcontent, fragment, tag);
        ft.commitAllowingStateLoss();
    }


    public static void hideFragment(FragmentActivity activity, Fragment fragment){
        if(fragment == null){
            return;
        }
        FragmentTransaction ft = activity.getSupportFragmentManager().beginTransaction();
        ft.hide(fragment);
        ft.commitAllowingStateLoss();
    }
}
