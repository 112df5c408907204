/*
 * Defines the asynchronous network operations that presenters call; each delivers its result to a
 * Callback instead of returning it. The shared instance lives in AppGlobals.netModel, and
 * presenters create it lazily as a PartTimeApiClient. A result reaches the caller through onNext
 * on success or through onError with a message on failure. Parameters are typed values such as a
 * keyword, an id or a phone number, not the raw query maps that ApiService takes.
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

import app.net.Callback;

public interface NetModel {

    void getHomeData(Callback<ResultForGetHomePartTimeData> callback);

    void findData(Callback<ResultForFindData> callback);

    void searchPartTime(String keyWord,final Callback<ResultForSearch> callback);

    void getPartTimeDetails(String id, final Callback<ResultForPartTimeDetails> callback);

    void sendSms(String phone, Callback<ResultForGetSms> callback);
    void login(String phone, String smsCode,Callback<ResultForLogin> callback);
    /**
     * Ids are ints here and in signUp but strings in getPartTimeDetails, copy and delivery, so a
     * caller holding one form must convert it.
     */
    void enshrine(int indexId,final Callback<ResultForCollectOrNo> callback);
    void signUp(int indexId,final Callback<ResultForSignUp> callback);
    void copy(String indexid, String type, final Callback<ResultForCopy> callback);
    void getUserInfo(final Callback<ResultForUserInfo> callback);

    void addResume(String schedule,
                           String shortname,
                           String idnumber,
                           String education,
                           String school,
                           Callback<ResultForAddResume> callback);
    void addUserInfo(String shortname,
                           String mobile,
                           int auth,
                           String noun,
                           Callback<ResultForAdduinfo> callback);

    void getLabelData(String content,
             Callback<ResultForHomeCommonPartTimeData> callback);
    /**
     * Answers with ResultForMyRegist, the type that RegistPresenter passes to its view.
     */
    void delivery(String id,Callback<ResultForMyRegist> callback);

    void getCollection(Callback<ResultForMyCollect> callback);
}
