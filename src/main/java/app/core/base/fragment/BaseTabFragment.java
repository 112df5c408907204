/*
 * Base for home tabs that are switched by hiding and showing. It inflates getLayoutId, runs
 * initView then initData once the view exists, and fires onFirstVisible once per instance, the
 * first time the tab is both resumed and not hidden. refreshPhone runs each time the tab becomes
 * visible, whether on resume or on unhide. Clicks pass a shared debounce before they reach
 * onViewClick.
 */
package app.core.base.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;

import androidx.fragment.app.Fragment;

import app.image.LoadTimer;

/**
 * 首页各 tab 的基类
 */
public abstract class BaseTabFragment extends Fragment implements View.OnClickListener {

    public int tabIndex;

    /**
     * The owner sets this, and it may stay null, in which case unhiding simply skips
     * removePendingFragments.
     */
    public TabCallback callback;

    /**
     * Once set, this is never reset, so onFirstVisible cannot run twice for the same fragment
     * instance.
     */
    private boolean firstShown;

    public abstract int getLayoutId();

    public abstract void initView();

    public void initData() {
    }

    public void clearViewCache() {
    }

    public abstract void onFirstVisible();

    public abstract void onViewClick(View v);

    public abstract Animation createAnimation(boolean enter);

    /**
     * tab 显示时调用
     */
    public void refreshPhone() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(getLayoutId(), container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
        initData();
    }

    @Override
    public void onResume() {
        super.onResume();
        // A tab that resumes while hidden fails the hidden test inside checkFirstVisible, so its
        // first-visible call waits for onHiddenChanged(false).
        checkFirstVisible();
        if (!isHidden()) {
            refreshPhone();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            checkFirstVisible();
            refreshPhone();
            if (callback != null) {
                callback.removePendingFragments();
            }
        }
    }

    private void checkFirstVisible() {
        // Both conditions matter because onResume also fires for hidden tabs, and
        // onHiddenChanged(false) can arrive before the fragment is resumed. A tab unhidden while
        // its host is paused therefore gets onFirstVisible at its next onResume.
        if (!firstShown && isResumed() && !isHidden()) {
            firstShown = true;
            onFirstVisible();
        }
    }

    @Override
    public Animation onCreateAnimation(int transit, boolean enter, int nextAnim) {
        return createAnimation(enter);
    }

    @Override
    public void onClick(View v) {
        // 500 ms 内的重复点击忽略
        if (LoadTimer.shouldDelay()) {
            return;
        }
        onViewClick(v);
    }

    public interface TabCallback {
        void removePendingFragments();

        int getFontSize4Language();

        boolean whichLanguage();
    }
}
