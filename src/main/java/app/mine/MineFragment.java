/*
 * Builds and drives the "mine" tab: six menu rows taken from the children of lin_menu, four list
 * shortcuts, a user header, a resume entry and a settings icon, each opening an activity through
 * MyApplication.currentActivity. Most destinations first check UserPrefs.isLoggedIn and open
 * LoginActivity instead when the user is logged out. A UserInfoPresenter fetches the profile and
 * calls back showUserInfo, which shows the phone and stores the whole result as JSON under
 * "user_info". EventBus string events reload the profile or reset the phone label, so initView
 * registers the fragment and onDestroy unregisters it and detaches the presenter.
 */
package app.mine;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonIOException;

import app.core.base.fragment.BaseTabFragment;
import app.image.PrefsHelper;

import app.global.AppGlobals;
import app.presenter.UserInfoPresenter;
import app.user.UserPrefs;
import app.view.UserInfoView;

import com.lanmera.parttime.R;
import com.lanmera.parttime.activity.AboutUsActivity;
import com.lanmera.parttime.activity.AgentWebActivity;
import com.lanmera.parttime.activity.ContactActivity;
import com.lanmera.parttime.activity.FeedBackActivity;
import com.lanmera.parttime.activity.LoginActivity;
import com.lanmera.parttime.activity.MyApplication;
import com.lanmera.parttime.activity.MyBaseInfoActivity;
import com.lanmera.parttime.activity.MyCollectActivity;
import com.lanmera.parttime.activity.MyRegistActivity;
import com.lanmera.parttime.activity.MyResumeInfoActivity;
import com.lanmera.parttime.activity.SettingActivity;
import com.lanmera.parttime.bean.ResultForUserInfo;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.io.IOException;
import java.io.StringWriter;
import java.util.Objects;

/**
 * 类描述：我的界面
 */
public final class MineFragment extends BaseTabFragment implements UserInfoView {
    /**
     * Created in initView with this fragment as its view; onDestroy clears that back-reference but
     * keeps the presenter object.
     */
    public UserInfoPresenter presenter;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_mine;
    }

    @Override
    public void initView() {
        // Registration comes first so loginSuccess can receive events; it is balanced by the
        // unregister in onDestroy, since EventBus throws if the same subscriber registers twice.
        EventBus.getDefault().register(this);
        presenter = new UserInfoPresenter(this);
        if (presenter != null) {
            // The presenter's back-reference is set here and nulled in onDestroy, so the presenter
            // stops holding the destroyed fragment.
            presenter.view = this;
        }
        //菜单选项
        LinearLayout lin_menu = (LinearLayout) findView(R.id.lin_menu);
        // The child count is read once. Each row gets this fragment as click listener and its
        // index as tag, which onViewClick matches against 0 to 5. Rows past index 5 keep an empty
        // name and image resource id 0.
        for (int i = 0, j = lin_menu.getChildCount(); i < j; i++) {
            View childAt = lin_menu.getChildAt(i);
            if (childAt == null) {
                throw new IndexOutOfBoundsException("Index: " + i + ", Size: " + lin_menu.getChildCount());
            }
            childAt.setOnClickListener(this);
            // The index is boxed to an Integer, so the Objects.equals(tag, n) checks in
            // onViewClick match it by value.
            childAt.setTag(i);
            TextView tv_menu_name = childAt.findViewById(R.id.tv_menu_name);
            String name = "";
            int m1 = 0;
            switch (i) {
                case 0:
                    name = "我的收藏";
                    m1 = R.mipmap.collect;
                    break;
                case 1:
                    name = "联系客服";
                    // The contact row is hidden, so its tag-1 branch in onViewClick is only
                    // reached if the row is made visible again.
                    childAt.setVisibility(View.GONE);
                    m1 = R.mipmap.contact_us;
                    break;
                case 2:
                    name = "意见反馈";
                    m1 = R.mipmap.feedback;
                    break;
                case 3:
                    name = "关于我们";
                    m1 = R.mipmap.about_us;
                    break;
                case 4:
                    name = "用户协议";
                    m1 = R.mipmap.useragreement;
                    break;
                case 5:
                    name = "隐私协议";
                    m1 = R.mipmap.privacypolic;
                    break;
            }
            // Each row must contain tv_menu_name and img_1, otherwise these calls fail with a
            // NullPointerException.
            tv_menu_name.setText(name);
            ImageView imageView = childAt.findViewById(R.id.img_1);
            imageView.setImageResource(m1);
        }
        // These seven views share onViewClick with the menu rows and are routed there by their ids
        // rather than by tag.
        findView(R.id.lin_1).setOnClickListener(this);
        findView(R.id.lin_2).setOnClickListener(this);
        findView(R.id.lin_3).setOnClickListener(this);
        findView(R.id.lin_4).setOnClickListener(this);
        findView(R.id.user_info).setOnClickListener(this);
        findView(R.id.cons_my_resume).setOnClickListener(this);
        findView(R.id.img_set).setOnClickListener(this);
    }

    @Override
    public void onFirstVisible() {

    }

    @Override
    public Animation createAnimation(boolean enter) {
        return null;
    }

    @Override
    public void onViewClick(View v) {
        // Dispatches in two passes: first by view id for the header and shortcuts, then by Integer
        // tag for the menu rows. The login checks require an attached fragment, because
        // requireNonNull throws when getContext returns null.
        switch (v != null ? v.getId() : View.NO_ID) {
            // lin_1 to lin_4 all open MyRegistActivity, differing only in the int extra "tag": 0
            // for lin_1 up to 3 for lin_4.
            case R.id.lin_1:
                if (UserPrefs.isLoggedIn(Objects.requireNonNull(getContext()))) {
                    Intent intent = new Intent(MyApplication.currentActivity, MyRegistActivity.class);
                    intent.putExtra("tag", 0);
                    MyApplication.currentActivity.startActivity(intent);
                } else {
                    Intent intent = new Intent(MyApplication.currentActivity, LoginActivity.class);
                    MyApplication.currentActivity.startActivity(intent);
                }
                break;
            case R.id.lin_2:
                if (UserPrefs.isLoggedIn(Objects.requireNonNull(getContext()))) {
                    Intent intent = new Intent(MyApplication.currentActivity, MyRegistActivity.class);
                    intent.putExtra("tag", 1);
                    MyApplication.currentActivity.startActivity(intent);
                } else {
                    Intent intent = new Intent(MyApplication.currentActivity, LoginActivity.class);
                    MyApplication.currentActivity.startActivity(intent);
                }
                break;
            case R.id.lin_3:
                if (UserPrefs.isLoggedIn(Objects.requireNonNull(getContext()))) {
                    Intent intent = new Intent(MyApplication.currentActivity, MyRegistActivity.class);
                    intent.putExtra("tag", 2);
                    MyApplication.currentActivity.startActivity(intent);
                } else {
                    Intent intent = new Intent(MyApplication.currentActivity, LoginActivity.class);
                    MyApplication.currentActivity.startActivity(intent);
                }
                break;
            case R.id.lin_4:
                if (UserPrefs.isLoggedIn(Objects.requireNonNull(getContext()))) {
                    Intent intent = new Intent(MyApplication.currentActivity, MyRegistActivity.class);
                    intent.putExtra("tag", 3);
                    MyApplication.currentActivity.startActivity(intent);
                } else {
                    Intent intent = new Intent(MyApplication.currentActivity, LoginActivity.class);
                    MyApplication.currentActivity.startActivity(intent);
                }
                break;
            case R.id.user_info://基本信息
                if (UserPrefs.isLoggedIn(Objects.requireNonNull(getContext()))) {
                    Intent intent = new Intent(MyApplication.currentActivity, MyBaseInfoActivity.class);
                    MyApplication.currentActivity.startActivity(intent);
                } else {
                    Intent intent = new Intent(MyApplication.currentActivity, LoginActivity.class);
                    MyApplication.currentActivity.startActivity(intent);
                }
                break;
            case R.id.cons_my_resume://我的简历
                if (UserPrefs.isLoggedIn(Objects.requireNonNull(getContext()))) {
                    Intent intent = new Intent(MyApplication.currentActivity, MyResumeInfoActivity.class);
                    MyApplication.currentActivity.startActivity(intent);
                } else {
                    Intent intent = new Intent(MyApplication.currentActivity, LoginActivity.class);
                    MyApplication.currentActivity.startActivity(intent);
                }
                break;
            case R.id.img_set://设置
                if (UserPrefs.isLoggedIn(Objects.requireNonNull(getContext()))) {
                    Intent intent = new Intent(MyApplication.currentActivity, SettingActivity.class);
                    MyApplication.currentActivity.startActivity(intent);
                } else {
                    Intent intent = new Intent(MyApplication.currentActivity, LoginActivity.class);
                    MyApplication.currentActivity.startActivity(intent);
                }
                break;
        }
        // Only the menu rows get a tag in this file; for the other views the tag is normally null
        // and none of the branches below match.
        Object tag = v != null ? v.getTag() : null;
        // Of the menu rows only the collection entry (tag 0) requires login; tags 1 to 5 open
        // their pages directly.
        if (Objects.equals(tag, 0)) {//我的收藏
            if (UserPrefs.isLoggedIn(Objects.requireNonNull(getContext()))) {
                Intent intent = new Intent(MyApplication.currentActivity, MyCollectActivity.class);
                MyApplication.currentActivity.startActivity(intent);
            } else {
                Intent intent = new Intent(MyApplication.currentActivity, LoginActivity.class);
                MyApplication.currentActivity.startActivity(intent);
            }
        } else if (Objects.equals(tag, 1)) {//联系客服
            Intent intent = new Intent(MyApplication.currentActivity, ContactActivity.class);
            MyApplication.currentActivity.startActivity(intent);
        } else if (Objects.equals(tag, 2)) {//意见反馈
            Intent intent = new Intent(MyApplication.currentActivity, FeedBackActivity.class);
            MyApplication.currentActivity.startActivity(intent);
        } else if (Objects.equals(tag, 3)) {//关于我们
            Intent intent = new Intent(MyApplication.currentActivity, AboutUsActivity.class);
            MyApplication.currentActivity.startActivity(intent);
        } else if (Objects.equals(tag, 4)) {//用户协议
            // Both agreement rows reuse AgentWebActivity and pass a bundled asset page as the
            // "url" extra; PrivacyDialog opens the same two pages.
            Intent intent = new Intent(MyApplication.currentActivity, AgentWebActivity.class);
            intent.putExtra("url", "file:///android_asset/yonghuxieyi.html");
            MyApplication.currentActivity.startActivity(intent);
        } else if (Objects.equals(tag, 5)) {//隐私协议
            Intent intent = new Intent(MyApplication.currentActivity, AgentWebActivity.class);
            intent.putExtra("url", "file:///android_asset/yinsixieyi.html");
            MyApplication.currentActivity.startActivity(intent);
        }
    }

    @Override
    public void showUserInfo(ResultForUserInfo resultForUserInfo) {
        // Code 100 counts as success: the phone is shown and the full response is saved. Any other
        // result, including null, asks the presenter to load the profile again.
        if (resultForUserInfo != null && resultForUserInfo.getCode() == 100) {
            TextView tv_phone = (TextView) findView(R.id.tv_phone);
            ResultForUserInfo.DataBean data = resultForUserInfo.getData();
            ResultForUserInfo.DataBean.UserDataBean userData = data != null ? data.getUser_data() : null;
            // A missing data or user_data block passes null, which clears the label instead of
            // failing.
            tv_phone.setText(userData != null ? userData.getPhone() : null);
            Context context = Objects.requireNonNull(getContext());
            //将用户信息转为 JSON 保存到本地
            if (AppGlobals.gson == null) {
                AppGlobals.gson = new Gson();
            }
            Gson gson = AppGlobals.gson;
            StringWriter writer = new StringWriter();
            try {
                // Serialises through a JsonWriter over a StringWriter; an IOException is rethrown
                // as Gson's unchecked JsonIOException.
                gson.toJson(resultForUserInfo, ResultForUserInfo.class, gson.newJsonWriter(writer));
            } catch (IOException e) {
                throw new JsonIOException(e);
            }
            String userInfo = writer.toString();
            // Sets up the PrefsHelper singleton when absent, binding it to the private
            // "DRIVER_APP" preferences file and a single editor created from it.
            if (PrefsHelper.instance == null) {
                PrefsHelper.instance = new PrefsHelper(null);
                SharedPreferences preferences = context.getSharedPreferences("DRIVER_APP", Context.MODE_PRIVATE);
                PrefsHelper.prefs = preferences;
                PrefsHelper.editor = preferences != null ? preferences.edit() : null;
            }
            PrefsHelper helper = PrefsHelper.instance;
            if (helper != null) {
                helper.putString("user_info", userInfo);
            }
        } else {
            if (presenter != null) {
                presenter.loadUserInfo();
            }
        }
    }

    /**
     * EventBus delivers every posted String here; only "updateUserInfo" (reload, ending in
     * showUserInfo) and "exit" (reset the label to the login prompt) are acted on. With no thread
     * mode given it runs on the posting thread, so posts must come from the main thread for the
     * view update.
     */
    @Subscribe
    public final void loginSuccess(String data) {
        if ("updateUserInfo".equals(data)) {
            if (presenter != null) {
                presenter.loadUserInfo();
            }
        } else if ("exit".equals(data)) {//退出登录
            TextView tv_phone = (TextView) findView(R.id.tv_phone);
            tv_phone.setText("点击登录");
        }
    }

    @Override
    public void refreshPhone() {
        // Shows the phone from the locally stored user info, only when logged in and stored info
        // exists; the chained getters expect data and user_data to be present.
        if (UserPrefs.isLoggedIn(Objects.requireNonNull(getContext()))) {
            ResultForUserInfo userInfo = UserPrefs.getUserInfo(Objects.requireNonNull(getContext()));
            if (userInfo != null) {
                TextView tv_phone = (TextView) findView(R.id.tv_phone);
                tv_phone.setText(userInfo.getData().getUser_data().getPhone());
            }
        }
    }

    @Override
    public Context getContext2() {
        // Exposes the fragment's context to the view interface; it is null while the fragment is
        // not attached.
        return getContext();
    }


    @Override
    public void onDestroy() {
        // Undoes initView: detaches the presenter so late callbacks see a null view, then
        // unregisters from EventBus.
        super.onDestroy();
        if (presenter != null) {
            presenter.view = null;
        }
        EventBus.getDefault().unregister(this);
    }

    /**
     * Looks up a view under the fragment's root; returns null before the view is created or after
     * it is destroyed, and callers then fail on the null result.
     */
    private View findView(int id) {
        View root = getView();
        return root != null ? root.findViewById(id) : null;
    }
}
