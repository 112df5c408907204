/*
 * Hosts four tab fragments in one container, switching between them by hiding every cached tab and
 * then showing or adding the chosen one in a single transaction. showTab caches each created
 * fragment in map by tag and moves it to the end of listFragment, so that list works as a history
 * whose last entry is the tab on screen. onBackPressed pops that history and, when keepHistory is
 * set, drops the popped tab from the cache and queues it in mRemovedFragments for
 * removePendingFragments. onCreate must set fragmentManager and layoutInfoBean before showTab(0)
 * runs.
 */
package app.ui.base

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.os.Bundle
import android.util.SparseArray
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import c.h.a.base.BaseActivity
import app.pair.LayoutInfoBean
import c.h.a.dimming.MainRouter
import app.core.base.fragment.BaseTabFragment
import app.core.base.fragment.BaseTabFragment.TabCallback
import app.image.PrefsHelper
import app.mine.HomeFragment
import app.mine.MessageFragment
import app.mine.MineFragment
import app.mine.PrivacyDialog
import app.mine.SelectedJobFragment
import app.base.AgreementCallback
import app.base.MainNavListener
import com.gyf.immersionbar.ImmersionBar
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.lanmera.parttime.R
import com.lanmera.parttime.activity.MainActivity

abstract class FragmentHostActivity : BaseActivity(), TabCallback {

    protected lateinit var layoutInfoBean: LayoutInfoBean
    private lateinit var fragmentManager: FragmentManager
    /**
     * Visit order of tabs with no duplicates; the last element is the visible tab and is the one
     * that receives forwarded activity results.
     */
    private val listFragment: ArrayList<BaseTabFragment> = ArrayList()
    /**
     * Tag-to-fragment cache; a tag found here is reused by showTab instead of being built again.
     */
    private val map: SparseArray<BaseTabFragment> = SparseArray()
    /**
     * Filled only by onBackPressed when keepHistory is true, and emptied at the start of every
     * showTab call.
     */
    private val mRemovedFragments: ArrayList<BaseTabFragment> = ArrayList()
    /**
     * When true, a tab left by Back is forgotten and rebuilt fresh on its next visit; when false
     * it stays cached and hidden.
     */
    protected var keepHistory = true

    override fun removePendingFragments() {
        // Each queued fragment gets its own committed transaction; the list itself is not cleared
        // here.
        for (fragment in this.mRemovedFragments) {
            val transaction: FragmentTransaction = this.fragmentManager.beginTransaction()
            transaction.remove(fragment)
            transaction.commit()
        }
    }

    override fun getFontSize4Language(): Int {
        if (PrefsHelper.instance == null) { // PrefsHelper未初始化
            PrefsHelper.instance = PrefsHelper(null)  // 创建PrefsHelper实例
            PrefsHelper.prefs = getSharedPreferences("DRIVER_APP", Context.MODE_PRIVATE) // 获取sp
            PrefsHelper.editor = PrefsHelper.prefs?.edit()
        }
        // Falls back to 1 when no "mFontSize" value has been stored.
        return PrefsHelper.instance?.get("mFontSize",1) as Int
    }
    override fun whichLanguage(): Boolean {
        if (PrefsHelper.instance == null) { // PrefsHelper未初始化
            PrefsHelper.instance = PrefsHelper(null)  // 创建PrefsHelper实例
            PrefsHelper.prefs = getSharedPreferences("DRIVER_APP", Context.MODE_PRIVATE) // 获取sp
            PrefsHelper.editor = PrefsHelper.prefs?.edit()
        }
        // Returns true when "langCN" has never been stored.
        return PrefsHelper.instance?.get("langCN",true) as Boolean
    }

    fun hideAllFragments(transaction: FragmentTransaction) {
        val len = map.size()
        // Walks the SparseArray by position rather than by key, so tags deleted by onBackPressed
        // leave no gaps to step over.
        for (i in 0 until len) {
            val fragment: BaseTabFragment? = map.valueAt(i)
            if (fragment != null) {
                transaction.hide(fragment)
            }
        }
    }

    fun showTab(tag: Int): BaseTabFragment {
        var fragment: BaseTabFragment? = null
        this.mRemovedFragments.clear()
        val trans: FragmentTransaction = this.fragmentManager.beginTransaction()
        hideAllFragments(trans)
        // Example: visiting tab 0 and then tab 2 leaves map keys {0, 2}; returning to 0 shows that
        // same instance with its state.
        val cachedFragment: BaseTabFragment? = this.map.get(tag)
        if (cachedFragment != null) {
            trans.show(cachedFragment)
            fragment = cachedFragment
        } else {
            // Only tags 0 to 3 build a fragment; any other uncached tag leaves fragment null, and
            // the !! below throws.
            when (tag) {
                0 -> {
                    fragment = HomeFragment()
                    fragment.tabIndex = tag
                }
                1 -> {
                    fragment = SelectedJobFragment()
                    fragment.tabIndex = tag
                }
                2 -> {
                    fragment = MessageFragment()
                    fragment.tabIndex = tag
                }
                3 -> {
                    fragment = MineFragment()
                    fragment.tabIndex = tag
                }
            }
            fragment?.callback = this
            trans.add(this.layoutInfoBean.containerId, fragment!!)
            this.map.put(tag, fragment)
        }
        trans.commit()
        // Removing and then adding moves an existing entry to the end, so history [0, 2, 1]
        // followed by showTab(0) becomes [2, 1, 0].
        this.listFragment.remove(fragment)
        this.listFragment.add(fragment)
        return fragment
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Relies on showTab(0) in onCreate having put at least one entry into the history.
        val activityTab = this.listFragment[this.listFragment.size - 1]
        activityTab.onActivityResult(requestCode, resultCode, data)
    }

    override fun onBackPressed() {
        if (listFragment.size>0){if (this.listFragment[this.listFragment.size - 1]==null) throw NullPointerException()}
        // Example: with history [0, 2, 1], Back hides all tabs, pops 1 and shows 2; once one entry
        // is left, Back falls through to the default behaviour.
        if (listFragment.size > 1) {
            val transaction: FragmentTransaction = this.fragmentManager.beginTransaction()
                hideAllFragments(transaction)
            if (keepHistory) {
                this.map.delete(this.listFragment[this.listFragment.size - 1].tabIndex)
                this.mRemovedFragments.add(this.listFragment[this.listFragment.size - 1])
            }
            this.listFragment.removeAt(listFragment.size-1)
            transaction.show(this.listFragment[listFragment.size-1])
            transaction.commit()
        } else {
            super.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Emptying the bundle before super.onCreate keeps saved fragment state out of the restore,
        // so the manager starts in step with the empty map and history.
        savedInstanceState?.clear()
        super.onCreate(savedInstanceState)
        // content layout and the container that hosts the tab fragments
        layoutInfoBean = LayoutInfoBean(R.layout.activity_main, R.id.fl_container)
        if (this.layoutInfoBean.layoutId != 0) {
            this.setContentView(layoutInfoBean.layoutId)
        }
        this.fragmentManager = supportFragmentManager
        // Any subclass other than MainActivity fails this cast.
        val act = this as MainActivity
        ImmersionBar.with(this).reset().statusBarDarkFont(true, 0.2f).navigationBarColorInt(Color.WHITE).autoDarkModeEnable(true).navigationBarDarkIcon(true).init()
        act.showTab(0)
        val navigationView: BottomNavigationView = act.findViewById(R.id.bottom_nav)!!
        navigationView.setOnNavigationItemSelectedListener(MainNavListener(act))
        if (PrefsHelper.instance == null) { // PrefsHelper未初始化
            PrefsHelper.instance = PrefsHelper(null)  // 创建PrefsHelper实例
            PrefsHelper.prefs = act.getSharedPreferences("DRIVER_APP", Context.MODE_PRIVATE) // 获取sp
            PrefsHelper.editor = PrefsHelper.prefs?.edit()
        }
        // A missing "isFirst" value counts as the first launch.
        val isFirst = PrefsHelper.instance?.get("isFirst",true) == true

        // On the first launch the privacy dialog is shown and the phone-state permission request
        // is skipped; on later launches that permission is requested with request code 0, and only
        // if it is not yet granted.
        if (isFirst) {
            val dg: MainRouter = MainRouter()
            val privacyDialog = PrivacyDialog(act)
            privacyDialog.setPrivacyConfirm1ViewListener(AgreementCallback(act, dg))
            dg.styleRes = R.style.privacy_dialog_style
            dg.setDialogCall(privacyDialog)
            dg.show(act.supportFragmentManager, "PrivacyConfirm1")
        } else
            if ((ContextCompat.checkSelfPermission(act, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED)) {
                ActivityCompat.requestPermissions(act, arrayOf(Manifest.permission.READ_PHONE_STATE), 0)
            }
    }

}
