/*
 * Copies text to the system clipboard, then uses the app's current activity to open a
 * contacts-data view, launch one package, or open the dialer, chosen by mode. The clipboard
 * manager is looked up lazily and kept in a shared field, and exceptions thrown while starting the
 * activity are logged and reported rather than passed to the caller.
 */
package app.share

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Intent
import android.net.Uri
import android.provider.ContactsContract
import android.util.Log
import app.image.ToastHolder
import com.lanmera.parttime.activity.MyApplication

object QqJumper {

    @JvmField
    var clipboardManager: ClipboardManager? = null

    @JvmStatic
    fun copyAndJump(mode: Int, content: String) {
        // The lookup runs only while the field is null, so later calls reuse the first manager.
        if (clipboardManager == null) {
            clipboardManager =
                MyApplication.getCurrentActivity()?.getSystemService("clipboard") as ClipboardManager
        }
        val data = ClipData.newPlainText("copy", content)
        clipboardManager?.setPrimaryClip(data)
        ToastHolder.show(MyApplication.getCurrentActivity(), "复制成功")
        try {
            when (mode) {
                // open the WeChat chat profile for the copied content
                1 -> {
                    val sendIntent = Intent(Intent.ACTION_VIEW)
                    sendIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    sendIntent.setDataAndType(
                        Uri.withAppendedPath(ContactsContract.Data.CONTENT_URI, content),
                        "vnd.android.cursor.item/vnd.com.tencent.mm.chatting.profile"
                    )
                    MyApplication.getCurrentActivity().startActivity(sendIntent)
                }
                // launch the QQ app
                2 -> {
                    // getLaunchIntentForPackage returns null when no launchable package of that
                    // name is installed.
                    val sendIntent = MyApplication.getCurrentActivity().packageManager.getLaunchIntentForPackage("com.tencent.mobileqq")
                    MyApplication.getCurrentActivity().startActivity(sendIntent)
                }
                // open the dialer with the content as phone number
                else -> {
                    // Any mode other than 1 or 2 lands here; content "12345" becomes "tel:12345",
                    // which the dialer shows without placing a call.
                    val toCall = Uri.parse("tel:$content")
                    val sendIntent = Intent("android.intent.action.DIAL", toCall)
                    MyApplication.getCurrentActivity().startActivity(sendIntent)
                }
            }
        } catch (e: Exception) {
            // This also catches ActivityNotFoundException when no installed app handles the
            // intent.
            Log.e("QQHelper jump fail", e.toString())
            ToastHolder.show(MyApplication.getCurrentActivity(), "跳转失败")
        }
    }
}
