/*
 * Declares the Retrofit service for the app's backend, so that Retrofit's create method can build
 * an implementation where each method sends one HTTP request to a path relative to the base URL.
 * Each method returns an RxJava Observable, and with Retrofit's RxJava adapter no request goes out
 * until that Observable is subscribed. Responses are wrapped in HttpResult; a typed HttpResult has
 * its payload converted to the named bean, and a raw HttpResult carries no typed payload. The
 * methods share no state and can be called in any order, but several send a token form field the
 * caller must already hold.
 */
package com.welretro.tm.welretro.api;

import com.welretro.tm.welretro.base.VersonBean;
import com.welretro.tm.welretro.bean.AboutBean;
import com.welretro.tm.welretro.bean.ApplyInfoBean;
import com.welretro.tm.welretro.bean.ApplyListBean;
import com.welretro.tm.welretro.bean.CheckBean;
import com.welretro.tm.welretro.bean.City;
import com.welretro.tm.welretro.bean.CodeBean;
import com.welretro.tm.welretro.bean.FriendBean;
import com.welretro.tm.welretro.bean.GroupBean;
import com.welretro.tm.welretro.bean.GroupInfo;
import com.welretro.tm.welretro.bean.GroupUserBean;
import com.welretro.tm.welretro.bean.HFBean;
import com.welretro.tm.welretro.bean.HttpResult;
import com.welretro.tm.welretro.bean.ImageBean;
import com.welretro.tm.welretro.bean.JGTypeBean;
import com.welretro.tm.welretro.bean.LoginBean;
import com.welretro.tm.welretro.bean.MessageTalk;
import com.welretro.tm.welretro.bean.MyAddress;
import com.welretro.tm.welretro.bean.MyInfoBean;
import com.welretro.tm.welretro.bean.OneKeyBean;
import com.welretro.tm.welretro.bean.PayBean;
import com.welretro.tm.welretro.bean.ProvicBean;
import com.welretro.tm.welretro.bean.RYGroupInfo;
import com.welretro.tm.welretro.bean.RYPersonInfo;
import com.welretro.tm.welretro.bean.ReplyBean;
import com.welretro.tm.welretro.bean.RongToken;
import com.welretro.tm.welretro.bean.SecondTiezi;
import com.welretro.tm.welretro.bean.ShareInfo;
import com.welretro.tm.welretro.bean.ThirdTiezi;
import com.welretro.tm.welretro.bean.TieziBean;
import com.welretro.tm.welretro.bean.TypeBean;
import com.welretro.tm.welretro.bean.YCMessageBean;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;

import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

/**
 * 基本请求
 */

public interface ApiBasic {

    /**
     * Sends an empty POST with no form or multipart annotation, so the request has no parameters
     * at all.
     */
    @POST("v1/system/checkVersion")
    Observable<HttpResult<VersonBean>> checkVersion();


    /**
     * A form-encoded POST where the mobile argument becomes a single form field; Retrofit omits a
     * field whose value is null rather than sending it empty.
     */
    @FormUrlEncoded
    @POST("v1/user/registerSendSms")
    Observable<HttpResult<CodeBean>> getCode(@Field("mobile") String mobile);



    /**
     * Same single mobile field as getCode, sent to a different path with the same CodeBean result
     * type.
     */
    @FormUrlEncoded
    @POST("v1/user/rpSendSms")
    Observable<HttpResult<CodeBean>> getCodeForget(@Field("mobile") String mobile);


    /**
     * A plain GET with no parameters, so the response depends only on the path.
     */
    @GET("v1/system/leftimg")
    Observable<HttpResult<ImageBean>> getMainImage();




    /**
     * Each map entry becomes one form field; Retrofit rejects a null map, key or value with an
     * exception when the call is built.
     */
    @FormUrlEncoded
    @POST("v1/region/getlist")
    Observable<HttpResult<ProvicBean>> getProvinceList(@FieldMap Map<String, String> params);



    /**
     * Shares its path with getProvinceList, so the server is told which list to return only by the
     * map the caller passes, while this method parses the reply as City instead.
     */
    @FormUrlEncoded
    @POST("v1/region/getlist")
    Observable<HttpResult<City>> getCityList(@FieldMap Map<String, String> params);


    /**
     * Parses the payload as a list of TieziBean rather than a single object.
     */
    @FormUrlEncoded
    @POST("v1/posts/firstinfo")
    Observable<HttpResult<List<TieziBean>>> getBanner(@FieldMap Map<String, String> params);


    //添加好友
    @FormUrlEncoded
    @POST("v1/friend/apply")
    Observable<HttpResult> addFriend(@FieldMap Map<String, String> params);

    //获取好友列表
    @FormUrlEncoded
    @POST("v1/friend/list")
    Observable<HttpResult<List<FriendBean.ListBean>>> friendList(@Field("token") String token);

    //获取好友申请信息
    @FormUrlEncoded
    @POST("v1/friend/applyInfo")
    Observable<HttpResult<ApplyInfoBean>> applyInfo(@FieldMap Map<String, String> params);

    //做好友申请操作
    @FormUrlEncoded
    @POST("v1/friend/applyHandle")
    Observable<HttpResult> applyHandle(@FieldMap Map<String, String> params);
    //获取好友申请信息表
    @FormUrlEncoded
    @POST("v1/friend/applyList")
    Observable<HttpResult<List<ApplyListBean>>> applyList(@FieldMap Map<String, String> params);
    //删除好友
    @FormUrlEncoded
    @POST("v1/friend/remove")
    Observable<HttpResult> delFriend(@FieldMap Map<String, String> params);
    //删除地址
    @FormUrlEncoded
    @POST("v1/user/addrremove")
    Observable<HttpResult> delAddress(@FieldMap Map<String, String> params);

    //登录接口
    @FormUrlEncoded
    @POST("v1/user/login")
    Observable<HttpResult<LoginBean>> login(@FieldMap Map<String, String> params);
    //注册接口
    @FormUrlEncoded
    @POST("v1/user/register")
    Observable<HttpResult> register(@FieldMap Map<String, String> params);

    //重置密码
    @FormUrlEncoded
    @POST("v1/user/resetpwd")
    Observable<HttpResult> resetPwd(@FieldMap Map<String, String> params);

    //获取融云token
    @FormUrlEncoded
    @POST("v1/ry/getToken")
    Observable<HttpResult<RongToken>> getRongToken(@Field("token") String token);

    //搜索好友
    @FormUrlEncoded
    @POST("v1/friend/search")
    Observable<HttpResult<FriendBean>> searchFriend(@FieldMap Map<String, String> params,@Query("page") int page);

    /**
     * Uses the usercenter path rather than the user path of resetPwd, so the two send the same
     * kind of field map to different endpoints.
     */
    @FormUrlEncoded
    @POST("v1/usercenter/resetPwd")
    Observable<HttpResult> resetPwd2(@FieldMap Map<String, String> params);

    /**
     * Only the success or error envelope is read back, since the result is a raw HttpResult.
     */
    @FormUrlEncoded
    @POST("v1/usercenter/feedback")
    Observable<HttpResult> feedback(@FieldMap Map<String, String> params);

    /**
     * Like the other raw-HttpResult calls, any answer beyond the envelope is dropped.
     */
    @FormUrlEncoded
    @POST("v1/usercenter/checkPwd")
    Observable<HttpResult> checkPWD(@FieldMap Map<String, String> params);

    /**
     * Sends only the token field; the caller keeps or clears its own copy of the token.
     */
    @FormUrlEncoded
    @POST("v1/user/loginout")
    Observable<HttpResult> loginOut(@Field("token") String token);

    /**
     * The token alone selects whose MyInfoBean comes back, unlike userInfo, which sends a field
     * map.
     */
    @FormUrlEncoded
    @POST("v1/user/baseinfo")
    Observable<HttpResult<MyInfoBean>> myInfo(@Field("token") String token);



    /**
     * A multipart POST whose parts the caller builds in full; OkHttp throws an
     * IllegalStateException if the list is empty, because a multipart body needs at least one
     * part.
     */
    @Multipart
    @POST("v1/usercenter/upavatar")
    Observable<HttpResult> upavatar(@Part List<MultipartBody.Part> parts);

    /**
     * Form field map with a raw result, the same shape as feedback.
     */
    @FormUrlEncoded
    @POST("v1/usercenter/upinfo")
    Observable<HttpResult> changeInfo(@FieldMap Map<String, String> params);

    /**
     * Paired with addrcollect2, which uses the same map and raw result but a path with a different
     * leading letter.
     */
    @FormUrlEncoded
    @POST("v1/user/laddrcollect")
    Observable<HttpResult> addrcollect1(@FieldMap Map<String, String> params);

    /**
     * See addrcollect1; only the path differs.
     */
    @FormUrlEncoded
    @POST("v1/user/caddrcollect")
    Observable<HttpResult> addrcollect2(@FieldMap Map<String, String> params);

    /**
     * Parses the payload as a list of MyAddress.
     */
    @FormUrlEncoded
    @POST("v1/user/addrlist")
    Observable<HttpResult<List<MyAddress>>> myAddress(@FieldMap Map<String, String> params);

    /**
     * The CheckBean payload carries the server's answer, unlike the raw-result calls around it.
     */
    @FormUrlEncoded
    @POST("v1/user/checkadd")
    Observable<HttpResult<CheckBean>> checkadd(@FieldMap Map<String, String> params);

    //获取发帖分享信息
    @FormUrlEncoded
    @POST("v1/share/getinfo")
    Observable<HttpResult<ShareInfo>> getShareInfo(@FieldMap Map<String, String> params);

    /**
     * The token goes in the form body and page goes in the URL query, so page 2 requests
     * v1/usercenter/getPushList?page=2; page is a primitive int and is always sent.
     */
    @FormUrlEncoded
    @POST("v1/usercenter/getPushList")
    Observable<HttpResult<SecondTiezi>> getPushList(@Field("token") String token, @Query("page") int page);

    /**
     * Same body-and-query split as getPushList, against a different path.
     */
    @FormUrlEncoded
    @POST("v1/usercenter/getUpList")
    Observable<HttpResult<SecondTiezi>> getUpList(@Field("token") String token,@Query("page") int page);

    //获取历史帖子
    @FormUrlEncoded
    @POST("v1/usercenter/getHistoryList")
    Observable<HttpResult<SecondTiezi>> getHistoryList(@Field("token") String token, @Query("page") int page);


    /**
     * Same shape as getUpList, with the same SecondTiezi result.
     */
    @FormUrlEncoded
    @POST("v1/usercenter/getIsUpList")
    Observable<HttpResult<SecondTiezi>> getIsUpList(@Field("token") String token, @Query("page") int page);

    /**
     * Field map in, raw result out; no payload is parsed.
     */
    @FormUrlEncoded
    @POST("v1/usercenter/postsRecall")
    Observable<HttpResult> chehui(@FieldMap Map<String,String> params);


    /**
     * Reads back the data that saveQuickInfo stores, as a OneKeyBean.
     */
    @FormUrlEncoded
    @POST("v1/usercenter/getQuickInfo")
    Observable<HttpResult<OneKeyBean>> getQuickInfo(@Field("token") String token);


    /**
     * Multipart like upavatar, so the same rule applies: the parts list must not be empty.
     */
    @Multipart
    @POST("v1/usercenter/saveQuickInfo")
    Observable<HttpResult> saveQuickInfo(@Part List<MultipartBody.Part> parts);

    /**
     * Sends a field map and reads only the envelope.
     */
    @FormUrlEncoded
    @POST("v1/usercenter/quickPub")
    Observable<HttpResult> quickPub(@FieldMap Map<String,String> params);

    /**
     * The argument is sent as the keywords form field whatever the parameter is named; page goes
     * in the query string.
     */
    @FormUrlEncoded
    @POST("v1/posts/search")
    Observable<HttpResult<SecondTiezi>> searchList(@Field("keywords") String token, @Query("page") int page);

    /**
     * Filters travel in the form body and the page number in the URL, so both must be supplied for
     * each page.
     */
    @FormUrlEncoded
    @POST("v1/posts/secondList")
    Observable<HttpResult<SecondTiezi>> secondList(@FieldMap Map<String, String> params, @Query("page") int page);

    /**
     * Takes no page argument, so any paging would have to travel inside the map.
     */
    @FormUrlEncoded
    @POST("v1/posts/thirdList")
    Observable<HttpResult<ThirdTiezi>> thirdList(@FieldMap Map<String, String> params);

    /**
     * Same body-plus-page shape as secondList, but on the firstList path.
     */
    @FormUrlEncoded
    @POST("v1/posts/firstList")
    Observable<HttpResult<SecondTiezi>> firstList(@FieldMap Map<String, String> params, @Query("page") int page);

    /**
     * Paged like the post lists, but the payload is a YCMessageBean.
     */
    @FormUrlEncoded
    @POST("v1/chat/signList")
    Observable<HttpResult<YCMessageBean>> biaojiList(@FieldMap Map<String, String> params, @Query("page") int page);

    /**
     * Returns a list of MessageTalk with no page parameter.
     */
    @FormUrlEncoded
    @POST("v1/chat/signContent")
    Observable<HttpResult<List<MessageTalk>>> biaoContent(@FieldMap Map<String, String> params);

    /**
     * Raw result, so only the envelope tells whether the call succeeded.
     */
    @FormUrlEncoded
    @POST("v1/chat/sign")
    Observable<HttpResult> biaoji(@FieldMap Map<String, String> params);

    /**
     * Paged through the page query parameter, with the result parsed as a ReplyBean.
     */
    @FormUrlEncoded
    @POST("v1/usercenter/replyList")
    Observable<HttpResult<ReplyBean>> replyList(@FieldMap Map<String, String> params, @Query("page") int page);

    /**
     * Parses the payload as a list of RYGroupInfo.
     */
    @FormUrlEncoded
    @POST("v1/ry/getgroupinfo")
    Observable<HttpResult<List<RYGroupInfo>>> getgroupinfo(@FieldMap Map<String, String> params);

    /**
     * Returns a single RYPersonInfo for whatever the map selects.
     */
    @FormUrlEncoded
    @POST("v1/ry/getinfo")
    Observable<HttpResult<RYPersonInfo>> getinfo(@FieldMap Map<String, String> params);

    /**
     * Same token-only form and RongToken result as getRongToken, on the refreshToken path.
     */
    @FormUrlEncoded
    @POST("v1/ry/refreshToken")
    Observable<HttpResult<RongToken>> refreshRYtoken(@Field("token") String token);


    /**
     * Returns a TypeBean, the same type as agree, replayCai and replayZan.
     */
    @FormUrlEncoded
    @POST("v1/posts/detail/oppose")
    Observable<HttpResult<TypeBean>> oppose(@FieldMap Map<String,String> params);

    /**
     * Same shape as oppose, with its own path.
     */
    @FormUrlEncoded
    @POST("v1/posts/detail/agree")
    Observable<HttpResult<TypeBean>> agree(@FieldMap Map<String,String> params);

    /**
     * Targets the replyoppose path, unlike oppose, which targets the post itself.
     */
    @FormUrlEncoded
    @POST("v1/posts/detail/replyoppose")
    Observable<HttpResult<TypeBean>> replayCai(@FieldMap Map<String,String> params);

    /**
     * Counterpart of replayCai on the replyagree path.
     */
    @FormUrlEncoded
    @POST("v1/posts/detail/replyagree")
    Observable<HttpResult<TypeBean>> replayZan(@FieldMap Map<String,String> params);

    /**
     * Paged through the page query parameter, with the result parsed as an HFBean.
     */
    @FormUrlEncoded
    @POST("v1/posts/detail/replyList")
    Observable<HttpResult<HFBean>> getHFlist(@FieldMap Map<String,String> params, @Query("page") int page);

    /**
     * Returns one TieziBean, whereas getBanner returns a list of them.
     */
    @FormUrlEncoded
    @POST("v1/posts/detail/baseinfo")
    Observable<HttpResult<TieziBean>> tzDetail(@FieldMap Map<String,String> params);

    /**
     * Another SecondTiezi list that pages through the query string.
     */
    @FormUrlEncoded
    @POST("v1/usercenter/agreePostsList")
    Observable<HttpResult<SecondTiezi>> agreePostsList(@FieldMap Map<String,String> params, @Query("page") int page);

    //设置备注
    @FormUrlEncoded
    @POST("v1/usercenter/setRemark")
    Observable<HttpResult> setRemark(@FieldMap Map<String,String> params);

    //获取群基本信息
    @FormUrlEncoded
    @POST("v1/group/cardbase")
    Observable<HttpResult<GroupInfo>> group_info(@FieldMap Map<String,String> params);

    /**
     * Creates an order and parses the reply as a PayBean.
     */
    @FormUrlEncoded
    @POST("v1/posts/order/create")
    Observable<HttpResult<PayBean>> upTiezi(@FieldMap Map<String,String> params);



    /**
     * Sends a field map and reads only the envelope.
     */
    @FormUrlEncoded
    @POST("v1/usercenter/quickPubPositonUp")
    Observable<HttpResult> upAddress(@FieldMap Map<String,String> params);


    /**
     * Multipart, so the caller assembles every part and the list must not be empty.
     */
    @Multipart
    @POST("v1/group/create")
    Observable<HttpResult> creatGroup(@Part List<MultipartBody.Part> parts);


    /**
     * Sends only the token and parses the payload as a list of GroupBean.
     */
    @FormUrlEncoded
    @POST("v1/group/list")
    Observable<HttpResult<List<GroupBean>>> group_list(@Field("token") String token);


    /**
     * Multipart post; an empty parts list fails in OkHttp before the request is sent.
     */
    @Multipart
    @POST("v1/posts/add")
    Observable<HttpResult> postTiezi(@Part List<MultipartBody.Part> parts);

    /**
     * Same multipart contract as postTiezi, on the upload path.
     */
    @Multipart
    @POST("v1/posts/upload")
    Observable<HttpResult> postImage(@Part List<MultipartBody.Part> parts);

    /**
     * Multipart, so any attachments go in as parts built by the caller.
     */
    @Multipart
    @POST("v1/posts/detail/reply")
    Observable<HttpResult> postHF(@Part List<MultipartBody.Part> parts);

    /**
     * User-level report; group_report uses the group path instead.
     */
    @FormUrlEncoded
    @POST("v1/user/report")
    Observable<HttpResult> report(@FieldMap Map<String,String> params);

    /**
     * Same shape as report, on the group path.
     */
    @FormUrlEncoded
    @POST("v1/group/report")
    Observable<HttpResult> group_report(@FieldMap Map<String,String> params);

    /**
     * Sends a field map to the kickUser path and reads only the envelope.
     */
    @FormUrlEncoded
    @POST("v1/group/kickUser")
    Observable<HttpResult> remove(@FieldMap Map<String,String> params);

    /**
     * Returns the same FriendBean.ListBean list type as friendList, but selected by a field map.
     */
    @FormUrlEncoded
    @POST("v1/group/inviteFriendList")
    Observable<HttpResult<List<FriendBean.ListBean>>> yqFriendlist(@FieldMap Map<String,String> params);

    /**
     * Search counterpart of yqFriendlist, with the same list result type.
     */
    @FormUrlEncoded
    @POST("v1/group/inviteFriendSearch")
    Observable<HttpResult<List<FriendBean.ListBean>>> yqFriendlistSearch(@FieldMap Map<String,String> params);

    /**
     * Raw result; the success of the call is known only from the envelope.
     */
    @FormUrlEncoded
    @POST("v1/group/invite")
    Observable<HttpResult> yaoqing(@FieldMap Map<String,String> params);

    /**
     * Field map with a raw result, like yaoqing.
     */
    @FormUrlEncoded
    @POST("v1/group/inviteHandle")
    Observable<HttpResult> inviteHandle(@FieldMap Map<String,String> params);
    /**
     * Sends a field map to the signOutGroup path with a raw result.
     */
    @FormUrlEncoded
    @POST("v1/group/signOutGroup")
    Observable<HttpResult> tuichu(@FieldMap Map<String,String> params);

    /**
     * Same raw-result shape as tuichu, on the groupDisband path.
     */
    @FormUrlEncoded
    @POST("v1/group/groupDisband")
    Observable<HttpResult> jiesan(@FieldMap Map<String,String> params);

    /**
     * The only group call that is paged, sending page in the query string next to the map in the
     * body.
     */
    @FormUrlEncoded
    @POST("v1/group/carduserList")
    Observable<HttpResult<GroupUserBean>> group_info_list(@FieldMap Map<String,String> params, @Query("page") int page);

    //获取帖子通知
    @FormUrlEncoded
    @POST("v1/usercenter/getNotice")
    Observable<HttpResult<JGTypeBean>> getNotice(@FieldMap Map<String,String> params);

    //设置全部标记为已读
    @FormUrlEncoded
    @POST("v1/usercenter/setAllNotice")
    Observable<HttpResult> setAllNotice(@FieldMap Map<String,String> params);


    /**
     * Parses the same MyInfoBean as myInfo, but the record is chosen by the field map.
     */
    @FormUrlEncoded
    @POST("v1/usercenter/getCardInfo")
    Observable<HttpResult<MyInfoBean>> userInfo(@FieldMap Map<String,String> params);

    /**
     * Paged search, with the criteria in the body and page in the URL.
     */
    @FormUrlEncoded
    @POST("v1/usercenter/getSearchList")
    Observable<HttpResult<SecondTiezi>> searchMytz(@FieldMap Map<String,String> params, @Query("page") int page);

    /**
     * The argument is sent as the user_id form field whatever the parameter is named, together
     * with the page query parameter.
     */
    @FormUrlEncoded
    @POST("v1/usercenter/getCardPostsList")
    Observable<HttpResult<SecondTiezi>> getCardPostsList(@Field("user_id") String token, @Query("page") int page);

    /**
     * A parameterless GET, like getMainImage.
     */
    @GET("v1/usercenter/about")
    Observable<HttpResult<AboutBean>> about();







}
