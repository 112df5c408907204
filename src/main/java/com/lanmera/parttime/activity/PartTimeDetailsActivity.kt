/*
 * Shows one part-time job's details, lets the user sign up for it, save it or not, and copy its
 * contact. initData creates the presenter, registers for EventBus and reads the job id. initView
 * then shows a loading dialog and requests the details. The presenter answers through the
 * PartTimeDetailsView callbacks, which fill the views and the contact list. The sign-up and copy
 * paths share signUpDialog and reportRegisterOnce, and an EventBus string can later close that
 * dialog.
 */
package com.lanmera.parttime.activity

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import app.util.DialogUtils
import app.base.BaseActivity
import app.user.UserPrefs
import app.dialog.ContactCopyDialog
import app.presenter.PartTimePresenter
import app.view.PartTimeDetailsView
import c.h.a.dimming.MainRouter
import app.image.PrefsHelper
import app.image.LoadState
import app.image.ToastHolder
import com.bytedance.applog.GameReportHelper
import com.lanmera.parttime.R
import com.lanmera.parttime.bean.ResultForCollectOrNo
import com.lanmera.parttime.bean.ResultForPartTimeDetails
import com.lanmera.parttime.bean.ResultForSignUp
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import kotlin.random.Random

class PartTimeDetailsActivity : BaseActivity(), PartTimeDetailsView {
    /**
     * Taken from the "id" extra, with 1 as the default. It is sent with every presenter call and
     * is also the key of the once-only register flag.
     */
    private var partTimeId = 0
    /**
     * Set only after a successful details load. Until then the copy button returns early, because
     * reading this property first would throw.
     */
    private lateinit var contactArray: List<String> //联系方式列表 mailbox / contact_qq / tel
    private var presenter: PartTimePresenter? = null
    private var clipboardManager: ClipboardManager? = null
    /**
     * A new instance is made on each sign-up or copy, so an EventBus dismiss closes only the
     * latest dialog.
     */
    private var signUpDialog: MainRouter? = null
    /**
     * Chooses the contact list, the icon, and the kind passed to ContactCopyDialog.
     */
    private var contactType = 1 //1邮箱 2qq 其他tel

    // 布局 activity_part_time_details 里的控件
    private val tv_title: TextView get() = findViewById(R.id.tv_title)!!
    private val tv_title2: TextView get() = findViewById(R.id.tv_title2)!!
    private val tv_xianzhi: TextView get() = findViewById(R.id.tv_xianzhi)!!
    private val tv_content: TextView get() = findViewById(R.id.tv_content)!!
    private val tv_1: TextView get() = findViewById(R.id.tv_1)!!
    private val tv_cpn: TextView get() = findViewById(R.id.tv_cpn)!!
    private val tv_price: TextView get() = findViewById(R.id.tv_price)!!
    private val tv_ptag: TextView get() = findViewById(R.id.tv_ptag)!!
    private val img_qq: ImageView get() = findViewById(R.id.img_qq)!!
    private val tv_qq: TextView get() = findViewById(R.id.tv_qq)!!
    private val tv_regist: TextView get() = findViewById(R.id.tv_regist)!!
    private val lin_collect: View get() = findViewById(R.id.lin_collect)!!
    private val img_collect: ImageView get() = findViewById(R.id.img_collect)!!
    private val tv_collect: TextView get() = findViewById(R.id.tv_collect)!!
    private val btn_save_qq: View get() = findViewById(R.id.btn_save_qq)!!
    private val lin_close: View get() = findViewById(R.id.lin_close)!!

    override fun showSignUp(up: ResultForSignUp) {
        // Only code 100 counts as success. Any other code shows the server message and keeps the
        // button clickable.
        if (up.code != 100) { ToastHolder.show(applicationContext, up.msg); return }
        reportRegisterOnce()
        tv_regist.text = "已报名"
        // Makes the button ignore clicks, so the same job cannot be signed up twice from this
        // screen.
        tv_regist.isClickable = false
        signUpDialog = MainRouter()
        val dialog = ContactCopyDialog(this)
        // Passes the contact shown on screen. The empty third argument is where the copy path
        // passes "复制成功".
        dialog.setContact(contactType, tv_qq.text.toString(), "")
        signUpDialog?.setDialogCall(dialog)
        signUpDialog?.show(supportFragmentManager, "LogoutView")
    }

    override fun showPartTimeDetails(details: ResultForPartTimeDetails?) {
        // Closes the loading dialog opened in initView, whether the load succeeded or not.
        DialogUtils.dismissDialog(LoadState.Loading)
        if (details != null) {
            if (details.code == 100) {
                contactType = details.data.defaultX
                // split never returns an empty list ("" gives [""]), so the random index at the
                // contact line is always in range.
                contactArray = when (contactType) {
                    1 -> {
                        details.data.mailbox.split(",")
                    }
                    2 -> {
                       details.data.contact_qq.split(",")
                    }
                    else -> {
                        details.data.tel.split(",")
                    }
                }
                tv_title2.text = details.data.title
                val payType = if (details.data.settlement == 1) "月结" else "日结"
                val workType = if (details.data.work_time == "1") "长期" else "兼职"
                // Gender "1" means no limit and "2" means men only. Every other value, including a
                // missing one, falls to women only.
                val sexType = when (details.data.gender) {
                    "1" -> "男女不限"
                    "2" -> "仅限男"
                    else  -> "仅限女"
                }
                tv_xianzhi.text = "$payType|$workType|$sexType"
                tv_content.text = details.data.describe
                tv_1.text = "${details.data.clicks}"
                tv_cpn.text = details.data.company
                // 工资可为区间或文字，原样显示
                details.data.wages.toDoubleOrNull()
                tv_price.text = details.data.wages
                // A high_salary of 1 shows the unit per hour. Any other value shows per day.
                if (details.data.high_salary == 1)tv_ptag.text = "元/小时" else tv_ptag.text = "元/天"
                when (contactType) {
                    1 -> {
                        img_qq.setImageResource(R.drawable.email)
                    }
                    2 -> {
                        img_qq.setImageResource(R.drawable.qq_to)
                    }
                    else -> {
                        img_qq.setImageResource(R.drawable.wx)
                    }
                }
                // Picks one contact at random. For example, "a,b" splits into two entries, and
                // nextInt(2) gives index 0 or 1.
                tv_qq.text = contactArray[Random.nextInt(contactArray.size)]
                // Reports kind 1 when the page loads. A sign-up click reports kind 3 and a copy
                // reports kind 2.
                presenter?.reportCopy(partTimeId, 1)
            } else {
                val toast = details.msg ?: "获取失败"
                // Reuses one shared Toast. The placeholder text "12" is always replaced by setText
                // before show.
                if (ToastHolder.toast == null) {
                    ToastHolder.toast = Toast.makeText(applicationContext, "12", Toast.LENGTH_SHORT)
                }
                ToastHolder.toast?.apply {
                    setText(toast)
                    show()
                }
            }
        } else {
            val toast = details?.msg ?: "获取失败"
            if (ToastHolder.toast == null) {
                ToastHolder.toast = Toast.makeText(applicationContext, "12", Toast.LENGTH_SHORT)
            }
            ToastHolder.toast?.apply {
                setText(toast)
                show()
            }
        }
    }

    override fun initView() {
        // The activity itself is the listener, and doClickAction branches on these four ids.
        tv_regist.setOnClickListener(this)//报名
        lin_collect.setOnClickListener(this)
        btn_save_qq.setOnClickListener(this)
        lin_close.setOnClickListener(this)
        DialogUtils.showDialog(
            this,
            LoadState.Loading, "请稍后"
        )
        // Needs the presenter and partTimeId that initData sets. If the presenter is null, the ?.
        // call sends no request.
        presenter?.getPartTimeDetails(partTimeId)
    }

    /**
     * Listens for String events. Only "dismissSignUpDialog" acts, and every other string is
     * ignored. Registration lasts from initData to onDestroy.
     */
    @Subscribe
    fun dismissTheSignUpSuccessDialog(data: String) {
        if ("dismissSignUpDialog" == data) {
            signUpDialog?.dismissDialog()
        }
    }

    override fun doClickAction(v: View?) {
        when (v?.id) {
            R.id.tv_regist -> {
                // Reported before the login check, so a click counts even when it only leads to
                // login.
                presenter?.reportCopy(partTimeId, 3)
                if (UserPrefs.isLoggedIn(this)) {//已登录。报名
                    presenter?.signUp(partTimeId)
                } else {
                    // Opens login from MyApplication's current activity, not from this instance.
                    val intent = Intent(
                        MyApplication.getCurrentActivity(),
                        LoginActivity::class.java
                    )
                    MyApplication.getCurrentActivity().startActivity(intent)
                }
            }
            R.id.lin_collect -> {
                if (UserPrefs.isLoggedIn(this)) {//已登录。收藏
                    presenter?.collectOrCancel(partTimeId)
                } else {
                    val intent = Intent(
                        MyApplication.getCurrentActivity(),
                        LoginActivity::class.java
                    )
                    MyApplication.getCurrentActivity().startActivity(intent)
                }
            }
            R.id.btn_save_qq -> {
                if (!::contactArray.isInitialized) return
                reportRegisterOnce()
                // The clipboard service is fetched on first copy and reused afterwards.
                if (clipboardManager == null) {
                    clipboardManager = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                }
                // Copies only the one contact on screen, not the whole list, and shows that same
                // text in the dialog.
                val contnet = tv_qq.text.toString()
                val clipData =
                    ClipData.newPlainText("copy", contnet)
                clipboardManager?.setPrimaryClip(clipData)
                presenter?.reportCopy(partTimeId, 2)
                signUpDialog = MainRouter()
                val dialog = ContactCopyDialog(this)
                dialog.setContact(
                    contactType,
                    contnet,
                    "复制成功"
                )
                signUpDialog?.setDialogCall(dialog)
                signUpDialog?.show(supportFragmentManager, "LogoutView")
            }
            R.id.lin_close -> {
                finish()
            }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_part_time_details
    }

    override fun initData() {
        tv_title.text = "职位详情"
        presenter = PartTimePresenter(this)
        presenter?.setPartTimeDetailsView(this)
        EventBus.getDefault().register(this)
        partTimeId = intent.getIntExtra("id", 1)
    }

    /**
     * Fires the register event at most once per job id, guarded by a boolean prefs flag keyed by
     * the id as text. For job 42, the key "42" is false on the first call, so the flag is set and
     * the event fires. Later calls find true and do nothing.
     */
    fun reportRegisterOnce() {
        // PrefsHelper is set up here if it has no instance, before the flag is read or written.
        if (PrefsHelper.getInstance() == null) {
            PrefsHelper.setInstance(null, this)
        }
        val register = PrefsHelper.getInstance()?.get("$partTimeId", false) as Boolean
        if (!register) {
            if (PrefsHelper.getInstance() == null) {
                PrefsHelper.setInstance(null, this)
            }
            PrefsHelper.getInstance()?.put("$partTimeId", true)
            GameReportHelper.onEventRegister("Register", true)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Detaches the view from the presenter and stops EventBus delivery, so no later callback
        // reaches this finished activity.
        presenter?.removePartTimeDetailsView()
        EventBus.getDefault().unregister(this)
    }

    override fun showCollectResult(no: ResultForCollectOrNo) {
        // The server message is shown whatever the code. The icon and label change only on code
        // 100, where type 0 means not saved and any other type means saved.
        val toast = no.msg
        if (ToastHolder.toast == null) {
            ToastHolder.toast = Toast.makeText(applicationContext, "12", Toast.LENGTH_SHORT)
        }
        ToastHolder.toast?.apply {
            setText(toast)
            show()
        }
        if (no.code == 100) {
            if (no.data.type == 0) {
                img_collect.setImageResource(R.drawable.warn_grey)
                tv_collect.text = "未收藏"
            } else {
                img_collect.setImageResource(R.drawable.part_time_collect)
                tv_collect.text = "已收藏"
            }
        }
    }

    override fun getContext2(): Context {
        return this
    }
}
