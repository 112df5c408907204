/*
 * Declares the backend's HTTP endpoints as a Retrofit interface: each is a GET to a path under
 * api/index, and its result arrives as an RxJava Observable of a bean type. Most methods take one
 * string map, which Retrofit appends as query parameters, so callers pick both the parameter names
 * and the values. The home and find calls take no parameters. NetModel declares callback-style
 * methods under the same operation names, and presenters call through that interface.
 */
package app.api;

import com.lanmera.parttime.bean.ResultForAddResume;
import com.lanmera.parttime.bean.ResultForAdduinfo;
import com.lanmera.parttime.bean.ResultForCollectOrNo;
import com.lanmera.parttime.bean.ResultForCopy;
import com.lanmera.parttime.bean.ResultForFindData;
import com.lanmera.parttime.bean.ResultForGetHomePartTimeData;
import com.lanmera.parttime.bean.ResultForGetSms;
import com.lanmera.parttime.bean.ResultForHomeCommonPartTimeData;
import com.lanmera.parttime.bean.ResultForLogin;
import com.lanmera.parttime.bean.ResultForMyCollect;
import com.lanmera.parttime.bean.ResultForMyRegist;
import com.lanmera.parttime.bean.ResultForPartTimeDetails;
import com.lanmera.parttime.bean.ResultForSearch;
import com.lanmera.parttime.bean.ResultForSignUp;
import com.lanmera.parttime.bean.ResultForUserInfo;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;

import java.util.Map;

public interface ApiService {

    /**
     * Paths have no leading slash, so Retrofit resolves them against the base URL set where this
     * interface is built; a leading slash would resolve them against the host root instead.
     */
    @GET("api/index/sms")
    Observable<ResultForGetSms> sendSms(
            @QueryMap Map<String, String> map
    );

    @GET("api/index/login")
    Observable<ResultForLogin> login(
            @QueryMap Map<String,String> map
    );

    @GET("api/index/addresume")
    Observable<ResultForAddResume> addResume(
            @QueryMap Map<String,String> map
    );

    /**
     * Takes no parameters, so every call sends the same request with no query string.
     */
    @GET("api/index/index")
    Observable<ResultForGetHomePartTimeData> getHomeData();
    @GET("api/index/find")
    Observable<ResultForFindData> findData();
    @GET("api/index/search")
    Observable<ResultForSearch> searchPartTime(
            @QueryMap Map<String,String> map
    );

    @GET("api/index/indexdetail")
    Observable<ResultForPartTimeDetails> getPartTimeDetails(
            @QueryMap Map<String,String> map
    );

    @GET("api/index/enshrine")
    Observable<ResultForCollectOrNo> enshrine(
            @QueryMap Map<String,String> map
    );

    @GET("api/index/signup")
    Observable<ResultForSignUp> signUp(
            @QueryMap Map<String,String> map
    );

    @GET("api/index/copy")
    Observable<ResultForCopy> copy(
            @QueryMap Map<String,String> map
    );

    @GET("api/index/getuinfo")
    Observable<ResultForUserInfo> getUserInfo(
            @QueryMap Map<String,String> map
    );

    @GET("api/index/adduinfo")
    Observable<ResultForAdduinfo> addUserInfo(
            @QueryMap Map<String,String> map
    );

    @GET("api/index/delivery")
    Observable<ResultForMyRegist> delivery(
            @QueryMap Map<String,String> map
    );

    @GET("api/index/collection")
    Observable<ResultForMyCollect> getCollection(
            @QueryMap Map<String,String> map
    );

    /**
     * Each map entry becomes a query parameter; Retrofit throws on a null key or value, so callers
     * must leave such entries out.
     */
    @GET("api/index/label")
    Observable<ResultForHomeCommonPartTimeData> getLabelData(
            @QueryMap Map<String,String> map
    );
}
