/*
 * Singleton that stacks fragment pages inside the current foreground activity and tracks their
 * names and generated tags. Pages are added through addFragmentWithAnim, which records the
 * fragment name in tagStack, appends a generated tag to the last list of tagStacks, and commits an
 * add transaction onto the fragment back stack. Going back runs through popBackWithAnim and
 * popBackInternal, which pop one entry and finish the activity once few page fragments remain,
 * then refresh gestures. Book store screens open as a separate activity through startBookStore.
 * Tag state lives in the shared instance, while the activity is looked up afresh on each call.
 */
package app.share;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.safedk.android.utils.Logger;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.ui.FragmentActivityBase;
import com.torbedor.iReader.home.HomeActivity;
import com.torbedor.iReader.nativeBookStore.BookStoreMainActivity;
import com.torbedor.iReader.nativeBookStore.fragment.CommonFragmentBase;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class BookStoreNavigator {
    /**
     * The holder's instance is created when the holder class is first loaded, which happens on the
     * first getInstance call.
     */
    public static class InstanceHolder {
        public static BookStoreNavigator instance = new BookStoreNavigator();
    }

    public static BookStoreNavigator getInstance() {
        return InstanceHolder.instance;
    }

    /**
     * Returns 0 when there is no current activity or it is not a FragmentActivityBase.
     */
    public int getBackStackCount() {
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return 0;
        }
        return activity.getSupportFragmentManager().getBackStackEntryCount();
    }

    public void popStack() {
        // Drops the whole innermost tag list added by pushStack, whereas removeLastTag drops only
        // one tag from it.
        if (tagStacks != null && tagStacks.size() > 0) {
            tagStacks.removeLast();
        }
    }

    public void popTag() {
        // Works on tagStack of fragment names, which is kept apart from the generated tags in
        // tagStacks.
        if (tagStack.size() > 0) {
            tagStack.remove(tagStack.size() - 1);
        }
    }

    /**
     * 移除当前标签栈中的最后一个标签
     */
    public void removeLastTag() {
        // Does nothing when there are no tag lists or the last list is empty.
        if (tagStacks.size() > 0) {
            if (tagStacks.getLast().size() > 0) {
                tagStacks.getLast().remove(tagStacks.getLast().size() - 1);
            }
        }
    }

    /**
     * 替换页面名称
     *
     * @param tag
     */
    public void replaceTopTag(String tag) {
        // On an empty stack this pushes instead of replacing, so the call never fails.
        if (tagStack.size() > 0) {
            tagStack.set(tagStack.size() - 1, tag);
        } else {
            tagStack.add(tag);
        }
    }


    /**
     * 页面堆栈变化处理
     */
    public void onStackChanged() {
        refreshGesture();
    }

    public boolean popBackStack() {
        return popBackWithAnim(true);
    }

    public CommonFragmentBase getTopFragment() {
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return null;
        }
        List<Fragment> fragments = activity.getSupportFragmentManager().getFragments();
        // With an empty back stack no page fragment is reported even if one is attached; otherwise
        // the last CommonFragmentBase in getFragments order wins.
        if (activity.getSupportFragmentManager().getBackStackEntryCount() > 0) {
            for (int i = fragments.size() - 1; i >= 0; i--) {
                Fragment fragment = fragments.get(i);
                if (fragment instanceof CommonFragmentBase) {
                    return (CommonFragmentBase) fragment;
                }
            }
        }
        return null;
    }

    public String getCurrentTag() {
        // Returns the most recent tag made by generateTag in the innermost list, or null if there
        // is none.
        if (tagStacks.size() > 0) {
            if (tagStacks.getLast().size() > 0) {
                return tagStacks.getLast().get(tagStacks.getLast().size() - 1);
            }
        }
        return null;
    }

    public FragmentActivityBase getActivity() {
        Activity activity = APP.getCurrActivity();
        if (activity == null) {
            return null;
        }
        // Activities of other types count as absent, so the navigation methods then return false,
        // null or 0, or do nothing.
        if (activity instanceof FragmentActivityBase) {
            return (FragmentActivityBase) (activity);
        }
        return null;
    }

    /**
     * 刷新页面手势
     */
    public void refreshGesture() {
        FragmentActivityBase activity = getActivity();
        if (activity != null) {
            activity.refreshGuesture();
        }
    }

    public void pushStack() {
        // Opens a new innermost tag list; generateTag returns null until this has been called at
        // least once.
        tagStacks.add(new ArrayList<String>());
    }

    public LinkedList<List<String>> tagStacks = new LinkedList<>();
    /**
     * Shared by every tag list and not reset by any method here, so generated tags stay distinct
     * across lists.
     */
    public int tagCounter = 0;

    // 记录fragment名称的列表
    public List<String> tagStack = new ArrayList<>();

    public String getTopTag() {
        if (tagStack.size() > 0) {
            return tagStack.get(tagStack.size() - 1);
        }
        return null;
    }

    /**
     * 将Fragment名加到集合
     *
     * @param fragmentName
     */
    public void pushTag(String fragmentName) {
        tagStack.add(fragmentName);
    }

    public boolean addFragment(int resId, CommonFragmentBase frag) {
        // Passes 0 for both animations, which setCustomAnimations treats as no animation.
        return addFragmentWithAnim(resId, frag, null, 0, 0);
    }

    public String generateTag() {
        if (tagStacks.size() <= 0) {
            return null;
        }
        // Post-increment uses the current value and then advances it: with tagCounter 3 the tag is
        // book_store_fragment3 and the counter becomes 4.
        String nowTag = FRAGMENT_TAG_PREFIX + tagCounter++;
        tagStacks.getLast().add(nowTag);
        return nowTag;
    }

    public boolean addFragmentWithBundle(int resId, CommonFragmentBase frag, Bundle bundle) {
        return addFragmentWithAnim(resId, frag, bundle, R.anim.push_left_in, R.anim.push_right_out);
    }

    public static final String FRAGMENT_TAG_PREFIX = "book_store_fragment";

    public boolean addFragmentWithAnim(int resId, CommonFragmentBase frag, Bundle bundle, int push_in_anim, int push_out_anim) {
        FragmentActivityBase act = getActivity();
        if (act == null) {
            return false;
        }
        boolean isSuccess = false;
        if (frag != null) {
            // Name and tag are recorded before the container view is checked, so they are pushed
            // even when nothing gets committed.
            pushTag(frag.getFragmentName());
            // 为新页面生成标签
            frag.setTitle(generateTag());
            if (bundle != null) {
                frag.setArguments(bundle);
            }
            View bodyview = act.findViewById(resId);
            if (bodyview != null) {
                FragmentTransaction fragmentTransaction = act
                        .getSupportFragmentManager().beginTransaction();
                // The same pair is used for enter/exit and for pop enter/pop exit, so popping this
                // page replays the push animations.
                fragmentTransaction.setCustomAnimations(push_in_anim,
                        push_out_anim, push_in_anim, push_out_anim);
                // The back stack entry lets a later popBackStack undo this add.
                fragmentTransaction.addToBackStack(null);

                fragmentTransaction.add(resId, frag, frag.getTitle2());
                // commitAllowingStateLoss lets the add go through even after the activity has
                // saved its state, at the cost of the change being lost if that state is restored.
                fragmentTransaction.commitAllowingStateLoss();
            }
            // Success is reported whenever the fragment is non-null, including when the container
            // view was not found.
            isSuccess = true;
            onStackChanged();
        }
        return isSuccess;
    }

    public boolean startBookStore(Class<? extends Fragment> targetFragmentClazz, Bundle args) {
        return startBookStoreWithAnim(targetFragmentClazz, args, R.anim.push_left_in, R.anim.push_left_out);
    }

    public boolean startBookStoreWithAnim(Class<? extends Fragment> targetFragmentClazz, Bundle args, final int push_in_anim, final int push_out_anim) {
        if (APP.getCurrActivity() == null) {
            return false;
        }
        Intent intent = new Intent(APP.getCurrActivity(), BookStoreMainActivity.class);
        // A Class object is Serializable, so the target fragment class can travel as an intent
        // extra alongside the args bundle.
        intent.putExtra("KEY_FRAGMENT_CLASS", targetFragmentClazz);
        intent.putExtra("bundle", args);
        startActivityLogged(APP.getCurrActivity(), intent);
        // The transition is overridden right after starting so that these animations apply to this
        // activity switch.
        Util.overridePendingTransition(APP.getCurrActivity(), push_in_anim, push_out_anim);
        return true;
    }

    public boolean popBackWithAnim(boolean bAnim) {
        if (bAnim) {
            return popBackInternal(R.anim.push_right_in, R.anim.push_right_out);
        } else {
            return popBackInternal(0, 0);
        }
    }

    public boolean popBackInternal(final int pushAnimIn, final int pushAnimOut) {
        final FragmentActivityBase act = getActivity();
        if (act == null) {
            return false;
        }
        boolean isSuccess = false;

        final FragmentManager fragmentManager = act.getSupportFragmentManager();

        // Removing before adding keeps the listener registered once, although this runs on every
        // back action.
        fragmentManager.removeOnBackStackChangedListener(backStackListener);
        fragmentManager.addOnBackStackChangedListener(backStackListener);

        int backCount = fragmentManager.getBackStackEntryCount();
        // Only a HomeActivity may pop its last entry; other activities with one entry skip the pop
        // and rely on the finish check below.
        if (backCount > 1 || (APP.getCurrActivity() instanceof HomeActivity && fragmentManager.getBackStackEntryCount() == 1)) {
            // 移除上一级
            try {
                // popBackStack is asynchronous, so the entry count read below still includes the
                // entry just popped.
                fragmentManager.popBackStack();
            } catch (Exception e) {
                e.printStackTrace();
            }
            isSuccess = true;
        }
        List<Fragment> fragments = fragmentManager.getFragments();
        // Starts at 1 and adds one per fragment that is not a CommonFragmentBase; with one such
        // fragment attached the threshold is 2, so a back stack of 2 or fewer finishes the
        // activity.
        int otherCounter = 1;
        for (int i = 0; i < fragments.size(); i++) {
            if (!(fragments.get(i) instanceof CommonFragmentBase)) {
                otherCounter++;
            }
        }
        // 回退栈数量不超过非CommonFragmentBase的数量时，结束页面
        if (fragmentManager.getBackStackEntryCount() <= otherCounter) {
            finishActivity(act, pushAnimOut);
            // With animations off the finish leaves isSuccess unchanged, so a finish without a pop
            // returns false.
            if (pushAnimOut != 0) {
                isSuccess = true;
            }
        }
        // Gestures are refreshed on every path that gets this far, whether or not anything was
        // popped.
        onStackChanged();
        return isSuccess;
    }

    public FragmentManager.OnBackStackChangedListener backStackListener = new FragmentManager.OnBackStackChangedListener() {
        @Override
        public void onBackStackChanged() {
            // Runs after each back stack change and lazy-loads the last visible page fragment in
            // getFragments order, stopping at the first match.
            FragmentActivity fragmentActivity = getActivity();
            if (fragmentActivity == null) {
                return;
            }
            List<Fragment> fragmentList = fragmentActivity.getSupportFragmentManager().getFragments();
            for (int i = fragmentList.size() - 1; i >= 0; i--) {
                Fragment fragment = fragmentList.get(i);
                if (!fragment.isHidden() && fragment instanceof CommonFragmentBase) {
                    CommonFragmentBase commonFragmentBase = (CommonFragmentBase) fragmentList.get(i);
                    commonFragmentBase.onLazyLoad();
                    break;
                }
            }
        }
    };

    public boolean dispatchKeyEvent(int keyCode, KeyEvent event) {
        // False means no page fragment exists to take the key; otherwise the top fragment's own
        // result is returned.
        CommonFragmentBase commonFragmentBase = getTopFragment();
        if (commonFragmentBase == null) {
            return false;
        }
        return commonFragmentBase.handleBackKey(keyCode, event);
    }

    public void handleMessage(Message msg) {
        // Messages are dropped when no page fragment is on top.
        CommonFragmentBase commonFragmentBase = getTopFragment();
        if (commonFragmentBase == null) {
            return;
        }
        commonFragmentBase.handleMessage(msg);
    }

    // 根据是否有退出动画结束页面
    public boolean finishActivity(FragmentActivityBase act, int pushAnimOut) {
        if (pushAnimOut != 0) {
            act.finish();
        } else {
            act.finishNoAnim();
        }
        return true;
    }

    // 记录日志后启动页面，intent为空时不启动
    public static void startActivityLogged(Activity activity, Intent intent) {
        // The fixed log line is written before the null check, so it appears even when no activity
        // is started.
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        activity.startActivity(intent);
    }
}
