/*
 * Inflates the subclass layout without attaching it to the container, then, once the view exists,
 * runs the setup hooks in a fixed order that ends with loadData. Fragment transitions go to
 * createAnimation, which sees only the enter flag, so transit and nextAnim are dropped.
 */
package app.base.mvp.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;

import androidx.fragment.app.Fragment;

/**
 * ViewPager 页面（我的报名各状态）的基类
 */
public abstract class BaseFragment extends Fragment {

    public abstract int getLayoutId();

    public abstract void initPresenter();

    public abstract void initView(View root);

    public abstract void initRecyclerView();

    public abstract void initListener();

    public abstract void loadData();

    public abstract String getTitle();

    public abstract void clearViewCache();

    public abstract Animation createAnimation(boolean enter);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(getLayoutId(), container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The presenter is set up first so that the view, list and listener hooks, and the final
        // loadData, can rely on it being in place.
        initPresenter();
        initView(view);
        initRecyclerView();
        initListener();
        loadData();
    }

    @Override
    public Animation onCreateAnimation(int transit, boolean enter, int nextAnim) {
        return createAnimation(enter);
    }
}
