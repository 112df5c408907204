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

import d.a.f_2;

import j.e0.d_2;
import j.e0.q;

import java.util.Map;

public interface ApiService {

    @d_2("api/index/sms")
    f_2<ResultForGetSms> sendSms(
            @q Map<String, String> map
    );

    @d_2("api/index/login")
    f_2<ResultForLogin> login(
            @q Map<String,String> map
    );

    @d_2("api/index/addresume")
    f_2<ResultForAddResume> addResume(
            @q Map<String,String> map
    );

    @d_2("api/index/index")
    f_2<ResultForGetHomePartTimeData> getHomeData();
    @d_2("api/index/find")
    f_2<ResultForFindData> findData();
    @d_2("api/index/search")
    f_2<ResultForSearch> searchPartTime(
            @q Map<String,String> map
    );

    @d_2("api/index/indexdetail")
    f_2<ResultForPartTimeDetails> getPartTimeDetails(
            @q Map<String,String> map
    );

    @d_2("api/index/enshrine")
    f_2<ResultForCollectOrNo> enshrine(
            @q Map<String,String> map
    );

    @d_2("api/index/signup")
    f_2<ResultForSignUp> signUp(
            @q Map<String,String> map
    );

    @d_2("api/index/copy")
    f_2<ResultForCopy> copy(
            @q Map<String,String> map
    );

    @d_2("api/index/getuinfo")
    f_2<ResultForUserInfo> getUserInfo(
            @q Map<String,String> map
    );

    @d_2("api/index/adduinfo")
    f_2<ResultForAdduinfo> addUserInfo(
            @q Map<String,String> map
    );

    @d_2("api/index/delivery")
    f_2<ResultForMyRegist> delivery(
            @q Map<String,String> map
    );

    @d_2("api/index/collection")
    f_2<ResultForMyCollect> getCollection(
            @q Map<String,String> map
    );

    @d_2("api/index/label")
    f_2<ResultForHomeCommonPartTimeData> getLabelData(
            @q Map<String,String> map
    );
}
