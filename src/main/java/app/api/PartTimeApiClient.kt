/*
 * Sends each part-time job request by filling a string-keyed ArrayMap, getting a service for
 * ApiService from the ApiClient singleton, calling the matching endpoint, and handing the returned
 * observable and the callback to ApiClient.subscribe. Every method follows this one path and
 * returns nothing; results reach the caller only through the callback. Methods that act for the
 * user read "user_token" from PrefsHelper each time they are called, so the token sent is whatever
 * is stored at that moment.
 */
package app.api

import android.content.Context
import android.util.ArrayMap
import app.image.PrefsHelper
import app.net.ApiClient
import app.net.Callback
import com.lanmera.parttime.bean.ResultForAddResume
import com.lanmera.parttime.bean.ResultForAdduinfo
import com.lanmera.parttime.bean.ResultForCollectOrNo
import com.lanmera.parttime.bean.ResultForCopy
import com.lanmera.parttime.bean.ResultForFindData
import com.lanmera.parttime.bean.ResultForGetHomePartTimeData
import com.lanmera.parttime.bean.ResultForGetSms
import com.lanmera.parttime.bean.ResultForHomeCommonPartTimeData
import com.lanmera.parttime.bean.ResultForLogin
import com.lanmera.parttime.bean.ResultForMyCollect
import com.lanmera.parttime.bean.ResultForMyRegist
import com.lanmera.parttime.bean.ResultForPartTimeDetails
import com.lanmera.parttime.bean.ResultForSearch
import com.lanmera.parttime.bean.ResultForSignUp
import com.lanmera.parttime.bean.ResultForUserInfo

/**
 * Implements NetModel and keeps no state beyond the Context, which is passed to PrefsHelper and
 * ApiClient on every call, so no service object is cached between requests.
 */
class PartTimeApiClient(private val context: Context) : NetModel {
    /**
     * Sends the numeric id as its decimal string, so 42 goes out as "42", together with the stored
     * token.
     */
    override fun signUp(id: Int, callback: Callback<ResultForSignUp>) {
        val params = ArrayMap<String, String>().apply {
            put("id", id.toString())
            // The cast is not a safe cast, so a null result from the PrefsHelper lookup throws
            // here instead of producing an empty token; "" is only the fallback handed to get.
            val token: String = PrefsHelper.getInstance(context)?.get("user_token", "") as String
            put("token", token)
        }
        // A fresh service is requested on each call; if the client or the service comes back null,
        // the !! on the next line throws before anything is subscribed.
        val observable = ApiClient.getInstance(context)?.createService(ApiService::class.java)?.signUp(params)
        // The callback receives the outcome once subscribe delivers it; this method ends as soon
        // as the subscription is made.
        ApiClient.getInstance(context).subscribe(observable!!, callback)
    }
    /**
     * Sends only the title text and reads no token.
     */
    override fun searchPartTime(title: String, callback: Callback<ResultForSearch>) {
        val params = ArrayMap<String, String>().apply {
            put("title",title)
        }
        val observable = ApiClient.getInstance(context)?.createService(ApiService::class.java)?.searchPartTime(params)
        ApiClient.getInstance(context).subscribe(observable!!, callback)

    }
    /**
     * The stored token is the only parameter sent for this request.
     */
    override fun getCollection(callback: Callback<ResultForMyCollect>) {
        val params = ArrayMap<String, String>().apply {
            val token: String = PrefsHelper.getInstance(context)?.get("user_token", "") as String
            put("token", token)
        }
        val observable = ApiClient.getInstance(context)?.createService(ApiService::class.java)?.getCollection(params)
        ApiClient.getInstance(context).subscribe(observable!!, callback)

    }

    /**
     * Sends the phone number and the code as given, with no token read, unlike the user-scoped
     * calls around it.
     */
    override fun login(tel: String, code: String, callback: Callback<ResultForLogin>) {
        val params = ArrayMap<String, String>().apply {
            put("tel", tel)
            put("code", code)
        }
        val observable = ApiClient.getInstance(context)?.createService(ApiService::class.java)?.login(params)
        ApiClient.getInstance(context).subscribe(observable!!, callback)


    }

    /**
     * Calls the endpoint with no parameter map at all, the same shape findData uses.
     */
    override fun getHomeData(callback: Callback<ResultForGetHomePartTimeData>) {
        val observable = ApiClient.getInstance(context)?.createService(ApiService::class.java)?.getHomeData()
        ApiClient.getInstance(context).subscribe(observable!!, callback)
    }
    /**
     * Both id and type are forwarded unchanged as strings, and no token is attached.
     */
    override fun copy(id: String, type: String, callback: Callback<ResultForCopy>) {
        val params = ArrayMap<String, String>().apply {
            put("id", id)
            put("type", type)
        }
        val observable = ApiClient.getInstance(context)?.createService(ApiService::class.java)?.copy(params)
        ApiClient.getInstance(context).subscribe(observable!!, callback)

    }
    /**
     * Sends only the phone number, untouched.
     */
    override fun sendSms(tel: String, callback: Callback<ResultForGetSms>) {
        val params = ArrayMap<String, String>().apply {
            put("tel", tel)
        }
        val observable = ApiClient.getInstance(context)?.createService(ApiService::class.java)?.sendSms(params)
        ApiClient.getInstance(context).subscribe(observable!!, callback)

    }

    override fun findData(callback: Callback<ResultForFindData>) {
        val observable = ApiClient.getInstance(context)?.createService(ApiService::class.java)?.findData()
        ApiClient.getInstance(context).subscribe(observable!!, callback)
    }

    /**
     * Uses the same id-plus-token shape as signUp, so an Int id of 7 is sent as "7" next to the
     * stored token.
     */
    override fun enshrine(id: Int, callback: Callback<ResultForCollectOrNo>) {
        val params = ArrayMap<String, String>().apply {
            put("id", id.toString())
            val token: String = PrefsHelper.getInstance(context)?.get("user_token", "") as String
            put("token", token)
        }
        val observable = ApiClient.getInstance(context)?.createService(ApiService::class.java)?.enshrine(params)
        ApiClient.getInstance(context).subscribe(observable!!, callback)


    }

    /**
     * The labelName argument goes out under the key "label_name", not under its Kotlin name.
     */
    override fun getLabelData(labelName: String, callback: Callback<ResultForHomeCommonPartTimeData>) {
        val params = ArrayMap<String, String>().apply {
            put("label_name",labelName)
        }
        val observable = ApiClient.getInstance(context)?.createService(ApiService::class.java)?.getLabelData(params)
        ApiClient.getInstance(context).subscribe(observable!!, callback)


    }
    override fun getUserInfo(callback: Callback<ResultForUserInfo>) {
        val params = ArrayMap<String, String>().apply {
            val token: String = PrefsHelper.getInstance(context)?.get("user_token", "") as String
            put("token", token)
        }
        val observable = ApiClient.getInstance(context)?.createService(ApiService::class.java)?.getUserInfo(params)
        ApiClient.getInstance(context).subscribe(observable!!, callback)

    }
    /**
     * All five text fields are passed through without trimming or empty checks, and the stored
     * token is added last.
     */
    override fun addResume(year: String, educational: String, college: String, depict: String, assessment: String, callback: Callback<ResultForAddResume>) {
        val params = ArrayMap<String, String>().apply {
            put("year", year)
            put("educational", educational)
            put("college", college)
            put("depict", depict)
            put("assessment", assessment)
            val token: String = PrefsHelper.getInstance(context)?.get("user_token", "") as String
            put("token",token)
        }
        val observable = ApiClient.getInstance(context)?.createService(ApiService::class.java)?.addResume(params)
        ApiClient.getInstance(context).subscribe(observable!!, callback)


    }

    /**
     * The status string is forwarded as given, alongside the stored token.
     */
    override fun delivery(status: String, callback: Callback<ResultForMyRegist>) {
        val params = ArrayMap<String, String>().apply {
            put("status", status)
            val token: String = PrefsHelper.getInstance(context)?.get("user_token", "") as String
            put("token", token)
        }
        val observable = ApiClient.getInstance(context)?.createService(ApiService::class.java)?.delivery(params)
        ApiClient.getInstance(context).subscribe(observable!!, callback)

    }

    override fun addUserInfo(name: String, age: String, gender: Int, autograph: String, callback: Callback<ResultForAdduinfo>) {
        val params = ArrayMap<String, String>().apply {
            put("name", name)
            put("age", age)
            // Gender is the only Int field here and is sent as its decimal string, so 1 becomes
            // "1".
            put("gender", gender.toString())
            put("autograph", autograph)
            val token: String = PrefsHelper.getInstance(context)?.get("user_token", "") as String
            put("token", token)
        }
        val observable = ApiClient.getInstance(context)?.createService(ApiService::class.java)?.addUserInfo(params)
        ApiClient.getInstance(context).subscribe(observable!!, callback)
    }

    /**
     * Only the id is sent; no token is read for the details request.
     */
    override fun getPartTimeDetails(id: String, callback: Callback<ResultForPartTimeDetails>) {
        val params = ArrayMap<String, String>().apply {
            put("id", id)
        }
        val observable = ApiClient.getInstance(context)?.createService(ApiService::class.java)?.getPartTimeDetails(params)
        ApiClient.getInstance(context).subscribe(observable!!, callback)


    }


}
