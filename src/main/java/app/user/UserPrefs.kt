/*
 * Reads the stored login token and user profile from preferences. A non-empty token counts as
 * logged in, and the profile JSON is parsed with a lazily created Gson shared through AppGlobals.
 */
package app.user

import android.content.Context
import android.text.TextUtils
import app.global.AppGlobals
import com.google.gson.Gson
import com.lanmera.parttime.bean.ResultForUserInfo
import app.image.PrefsHelper

object UserPrefs {
    @JvmStatic
    fun isLoggedIn(context: Context): Boolean {
        val token = getUserToken(context)
        return !TextUtils.isEmpty(token)
    }

    @JvmStatic
    fun getUserToken(context: Context): String {
        return PrefsHelper.getInstance(context)?.get("user_token", "") as String
    }

    @JvmStatic
    fun getUserInfo(context: Context): ResultForUserInfo? {
        val json = PrefsHelper.getInstance(context)?.get("user_info", "") as String

        // An empty or absent profile entry yields null without attempting a parse.
        return if (TextUtils.isEmpty(json)) null
        else {
            // shared Gson instance is created on first use
            if (AppGlobals.gson == null) {
                AppGlobals.gson = Gson()
            }
            AppGlobals.gson!!.fromJson(
                    json,
                    ResultForUserInfo::class.java
            )
        }
    }
}
