/*
 * Forwards each app request to a service created from ApiBasic and sends the reply down one shared
 * chain. The service method's Observable goes through the inherited observe, is mapped by a fresh
 * HttpResultFunc, and is subscribed with the caller's DisposableObserver. The constructor picks a
 * RetrofitManager by type and creates the service once, so every call on an instance goes through
 * that one service. No method returns a value: results and errors reach the caller only through
 * the observer it passes in. Three methods switch on a type argument to choose a service call, and
 * for an unmatched type they subscribe nothing.
 */
package com.welretro.tm.welretro.myHttp;

import com.welretro.tm.welretro.api.ApiBasic;
import com.welretro.tm.welretro.bean.LoginBean;
import com.welretro.tm.welretro.myHttp.HttpManager.HttpResultFunc;
import com.welretro.tm.welretro.myHttp.HttpManager.ObjectLoader;
import com.welretro.tm.welretro.myHttp.HttpManager.RetrofitManager;

import io.reactivex.Observable;
import io.reactivex.observers.DisposableObserver;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;

public class HttpMethods extends ObjectLoader {
    /**
     * This instance's service, made by its constructor.
     */
    private ApiBasic moService;

    /**
     * The type selects which RetrofitManager instance the service is created from.
     */
    public HttpMethods(int type) {
        // The type is passed straight to RetrofitManager.getInstance without any check, and the
        // service created on the next line is the only state this object keeps.
        RetrofitManager mRetrofitManager = RetrofitManager.getInstance(type);
        moService = mRetrofitManager.create(ApiBasic.class);
    }

    /**
     * Every call builds a new instance with its own service. Type 1 is the default.
     */
    public static HttpMethods getInstance() {
        // The instance holds no per-request state, so it can be used once and dropped, as in
        // getInstance().login(map, observer).
        return new HttpMethods(1);
    }
    /**
     * Same as the no-argument form, except that the caller picks the manager.
     */
    public static HttpMethods getInstance(int type) {
        return new HttpMethods(type);
    }

    /**
     * 获取验证码
     * @param mobile
     * @param observer
     */
    public void getCode(String mobile, DisposableObserver observer){
        // The Observable is kept raw, so its element type is fixed only by the HttpResultFunc
        // mapping that follows, not by the compiler.
        Observable observable = moService.getCode(mobile);
        // Every method below follows this shape. The service Observable passes through
        // ObjectLoader's observe, map applies HttpResultFunc to each item, and the observer gets
        // the mapped value in onNext. An exception thrown inside the mapping reaches the
        // observer's onError. Disposing the observer ends the subscription.
        observe(observable).map(new HttpResultFunc<String>()).subscribe(observer);
    }

    /**
     * 注册
     * @param map
     * @param observer
     */
    public void register(Map<String,String> map, DisposableObserver observer){
        // The map goes to the service unchanged; this layer adds, checks or removes no fields, so
        // keys must already be what ApiBasic expects.
        Observable observable = moService.register(map);
        observe(observable).map(new HttpResultFunc<String>()).subscribe(observer);
    }

    /**
     * Unlike most calls here, the observer is typed, and the mapping is declared for LoginBean to
     * match it rather than String.
     */
    public void login(Map<String,String> map, DisposableObserver<LoginBean> observer){
        Observable observable = moService.login(map);
        observe(observable).map(new HttpResultFunc<LoginBean>()).subscribe(observer);
    }
    /**
     * 退出登录
     * @param token
     * @param observer
     */
    public void loginOut(String token, DisposableObserver observer){
        // Only the token is sent, and no local state is touched here; whatever should follow
        // logout has to be done by the observer.
        Observable observable = moService.loginOut(token);
        observe(observable).map(new HttpResultFunc<String>()).subscribe(observer);
    }

    /**
     * 忘记密码 获取验证码
     * @param mobile
     * @param observer
     */
    public void getCodeForget(String mobile, DisposableObserver observer){
        // This is a separate service call from getCode, even though both take only the mobile
        // number, so changing one endpoint does not affect the other.
        Observable observable = moService.getCodeForget(mobile);
        observe(observable).map(new HttpResultFunc<String>()).subscribe(observer);
    }

    /**
     * 重置密码
     * @param map
     * @param observer
     */
    public void resetPwd(Map<String,String> map, DisposableObserver observer){
        // Goes to moService.resetPwd with a map; resetPwd2 further down is a different service
        // call and is not interchangeable with this one.
        Observable observable = moService.resetPwd(map);
        observe(observable).map(new HttpResultFunc<String>()).subscribe(observer);
    }

    /**
     * 城市列表
     * @param map
     * @param observer
     */
    public void getCity(int type,Map<String,String> map, DisposableObserver observer){
        // Type 1 calls getProvinceList, while types 2, 3 and 4 all call getCityList, so for those
        // three the request differs only by the map. Any other type, such as 0 or 5, builds no
        // request: the observer is never subscribed and gets no onNext, onError or onComplete.
        if (type==1){
            observe(moService.getProvinceList(map)).map(new HttpResultFunc<String>()).subscribe(observer);
        }else if (type==2){
            observe(moService.getCityList(map)).map(new HttpResultFunc<String>()).subscribe(observer);
        }else if (type==3){
            observe(moService.getCityList(map)).map(new HttpResultFunc<String>()).subscribe(observer);
        }else if (type==4){
            observe(moService.getCityList(map)).map(new HttpResultFunc<String>()).subscribe(observer);
        }
    }
    /**
     * 我的收货地址
     * @param map
     * @param observer
     */
    public void myAddress(Map<String,String> map, DisposableObserver observer){
        Observable observable = moService.myAddress(map);
        observe(observable).map(new HttpResultFunc<String>()).subscribe(observer);
    }
    /**
     * 新增收货地址 addsave ; 修改addrcollect
     * @param map
     * @param observer
     */
    public void addrcollect(int type,Map<String,String> map, DisposableObserver observer){
        // Type 1 goes to addrcollect1 and type 2 to addrcollect2. As in getCity, any other value
        // sends nothing and leaves the observer unsubscribed.
        if (type==1){
            observe(moService.addrcollect1(map)).map(new HttpResultFunc<String>()).subscribe(observer);
        }else if (type==2){
            observe(moService.addrcollect2(map)).map(new HttpResultFunc<String>()).subscribe(observer);
        }
    }
    /**
     * 删除地址
     * @param map
     * @param observer
     */
    public void delAddress(Map<String,String> map, DisposableObserver observer){
        Observable observable = moService.delAddress(map);
        observe(observable).map(new HttpResultFunc<String>()).subscribe(observer);
    }

    /**
     * 我的信息
     * @param token
     * @param observer
     */
    public void myInfo(String token, DisposableObserver observer){
        // Only the token is forwarded; no user data is cached on this instance, so each call
        // repeats the request.
        Observable observable = moService.myInfo(token);
        observe(observable).map(new HttpResultFunc<String>()).subscribe(observer);
    }

    /**
     * 主页banner
     * @param observer
     */
    public void getMainImage( DisposableObserver observer){
        // No arguments reach the service, so callers cannot vary this request from here.
        Observable observable = moService.getMainImage();
        observe(observable).map(new HttpResultFunc<String>()).subscribe(observer);
    }

    /**
     * 图片上传
     * @param parts
     * @param observer
     */
    public void postImage(List<MultipartBody.Part> parts, DisposableObserver observer){
        // The caller builds the multipart list; it is passed on as is, so the names, order and
        // contents of the parts are set by the caller, and an empty list is not rejected.
        Observable observable = moService.postImage(parts);
        observe(observable).map(new HttpResultFunc<String>()).subscribe(observer);
    }

    /**
     * 文字上传
     * @param parts
     * @param observer
     */
    public void postTiezi(List<MultipartBody.Part> parts, DisposableObserver observer){
        // Uses the same multipart path as postImage, but sends to the postTiezi service call.
        Observable observable = moService.postTiezi(parts);
        observe(observable).map(new HttpResultFunc<String>()).subscribe(observer);
    }

    /**
     * 发现进入图片banner
     * @param map
     * @param observer
     */
    public void getBanner( Map<String,String> map, DisposableObserver observer){
        Observable observable = moService.getBanner(map);
        observe(observable).map(new HttpResultFunc<String>()).subscribe(observer);
    }

    /**
     * 二级标签页面进入的列表（type=1城市列表,2区域列表,3景点列表）
     * @param map
     * @param observer
     */
    public void secondList(Map<String,String> map,int type, DisposableObserver observer){
        // The type is forwarded unchanged beside the map, so the service rather than this method
        // tells the lists apart, and no value of type is checked here.
        Observable observable = moService.secondList(map,type);
        observe(observable).map(new HttpResultFunc<String>()).subscribe(observer);
    }

    /**
     * 一级标签页的进入列表
     * @param map
     * @param observer
     */
    public void thirdList(Map<String,String> map,int type, DisposableObserver observer){
        Observable observable = moService.thirdList(map);
        observe(observable).map(new HttpResultFunc<String>()).subscribe(observer);
    }

    /**
     * 一级标签页的进入
     * @param map
     * @param observer
     */
    public void firstList(Map<String,String> map,int type, DisposableObserver observer){
        // As with secondList, the map and type both go to the service untouched.
        Observable observable = moService.firstList(map,type);
        observe(observable).map(new HttpResultFunc<String>()).subscribe(observer);
    }
    /**
     * 帖子详情
     * @param map
     * @param observer
     */
    public void tzDetail(Map<String,String> map, DisposableObserver observer){
        Observable observable = moService.tzDetail(map);
        observe(observable).map(new HttpResultFunc<String>()).subscribe(observer);
    }

    /**
     *  帖子点赞
     * @param map
     * @param observer
     */
    public void agree(Map<String,String> map, DisposableObserver observer){
        // Likes and dislikes are separate service calls of the same shape. This class keeps no
        // vote state, so repeated or conflicting calls are settled by the service.
        Observable observable = moService.agree(map);
        observe(observable).map(new HttpResultFunc<String>()).subscribe(observer);
    }


    /**
     * 帖子反对
     * @param map
     * @param observer
     */
    public void oppose(Map<String,String> map, DisposableObserver observer){
        Observable observable = moService.oppose(map);
        observe(observable).map(new HttpResultFunc<String>()).subscribe(observer);
    }

    /**
     * 获取回复列表
     * @param map
     * @param observer
     */
    public void getHFlist(Map<String,String> map,int page, DisposableObserver observer){
        // The page is sent beside the map, not inside it. No paging arithmetic happens here, so
        // the caller supplies every page number, including the first.
        Observable observable = moService.getHFlist(map,page);
        observe(observable).map(new HttpResultFunc<String>()).subscribe(observer);
    }

    /**
     * 回复
     * @param parts
     * @param observer
     */
    public void postHF(List<MultipartBody.Part> parts, DisposableObserver observer){
        // Replies go out as multipart parts, unlike the map-based like and dislike calls for
        // replies below.
        Observable observable = moService.postHF(parts);
        observe(observable).map(new HttpResultFunc<String>()).subscribe(observer);
    }

    /**
     * 回复的点赞
     * @param map
     * @param observer
     */
    public void replayZan(Map<String,String> map, DisposableObserver observer){
        Observable observable = moService.replayZan(map);
        observe(observable).map(new HttpResultFunc<String>()).subscribe(observer);
    }

    /**
     * 回复的点踩
     * @param map
     * @param observer
     */
    public void replayCai(Map<String,String> map, DisposableObserver observer){
        Observable observable = moService.replayCai(map);
        observe(observable).map(new HttpResultFunc<String>()).subscribe(observer);
    }

    /**
     * 搜索
     * @param key
     * @param page
     * @param observer
     */
    public void searchList(String key,int page, DisposableObserver observer){
        // The key and page go straight through; an empty or null key is not rejected before the
        // request is built.
        Observable observable = moService.searchList(key,page);
        observe(observable).map(new HttpResultFunc<String>()).subscribe(observer);
    }

    /**
     * 我的帖子详情
     * @param token
     * @param page
     * @param type
     * @param observer
     */
    public void getTieziList(String token,int page,int type, DisposableObserver observer){
        // Each case calls a different list endpoint with the same token and page; for example,
        // type 3 goes to getIsUpList. There is no default branch, so a type outside 1 to 4 sends
        // no request and the observer never hears back.
        switch (type){
            case 1://已发布得帖子
                observe(moService.getPushList(token,page)).map(new HttpResultFunc<String>()).subscribe(observer);
                break;
            case 2://城市互助  修改过但未通过得帖子
                observe(moService.getUpList(token,page)).map(new HttpResultFunc<String>()).subscribe(observer);
                break;
            case 3://处理中的帖子列表
                observe(moService.getIsUpList(token,page)).map(new HttpResultFunc<String>()).subscribe(observer);
                break;
            case 4://历史帖子列表
                observe(moService.getHistoryList(token,page)).map(new HttpResultFunc<String>()).subscribe(observer);
                break;
        }
    }

    /**
     *  搜索我的帖子
     * @param map
     * @param page
     * @param observer
     */
    public void searchMytz(Map<String,String> map,int page, DisposableObserver observer){
       // Like getHFlist, this keeps the page outside the map and leaves page counting to the
       // caller.
       Observable observable=moService.searchMytz(map,page);
        observe(observable).map(new HttpResultFunc<String>()).subscribe(observer);
    }
    /**
     *  撤回我的帖子
     * @param map
     * @param observer
     */
    public void chehui(Map<String,String> map, DisposableObserver observer){
        Observable observable=moService.chehui(map);
        observe(observable).map(new HttpResultFunc<String>()).subscribe(observer);
    }

    /**
     *  验证登录密码
     * @param map
     * @param observer
     */
    public void checkPWD(Map<String,String> map, DisposableObserver observer){
        // The map goes out unchanged. Whether the password matched is known only from what the
        // observer receives, because nothing is stored here.
        Observable observable=moService.checkPWD(map);
        observe(observable).map(new HttpResultFunc<String>()).subscribe(observer);
    }


    /**
     *  重置登录密码
     * @param map
     * @param observer
     */
    public void resetPwd2(Map<String,String> map, DisposableObserver observer){
        // This calls the service's resetPwd2, not resetPwd. The two differ only in which ApiBasic
        // method they reach.
        Observable observable=moService.resetPwd2(map);
        observe(observable).map(new HttpResultFunc<String>()).subscribe(observer);
    }


    /**
     *  换头像
     * @param parts
     * @param observer
     */
    public void upavatar(List<MultipartBody.Part> parts, DisposableObserver observer){
        // The avatar upload uses multipart parts, so the caller must already have wrapped the
        // image data into MultipartBody.Part entries.
        Observable observable=moService.upavatar(parts);
        observe(observable).map(new HttpResultFunc<String>()).subscribe(observer);
    }

    /**
     * 修改信息
     * @param map
     * @param observer
     */
    public void changeInfo(Map<String,String> map, DisposableObserver observer){
        Observable observable=moService.changeInfo(map);
        observe(observable).map(new HttpResultFunc<String>()).subscribe(observer);
    }

    /**
     * 意见反馈
     * @param map
     * @param observer
     */
    public void feedback(Map<String,String> map, DisposableObserver observer){
        Observable observable=moService.feedback(map);
        observe(observable).map(new HttpResultFunc<String>()).subscribe(observer);
    }

    /**
     * 版本更新
     * @param observer
     */
    public void about(DisposableObserver observer){
        // Takes no input, like checkVersion below; both reach different service calls despite
        // neither sending arguments.
        Observable observable=moService.about();
        observe(observable).map(new HttpResultFunc<String>()).subscribe(observer);
    }


    /**
     * 好友列表
     * @param token
     * @param observer
     */
    public void friendList(String token, DisposableObserver observer){
        Observable observable=moService.friendList(token);
        observe(observable).map(new HttpResultFunc<String>()).subscribe(observer);
    }

    /**
     * 发起群聊
     * @param parts
     * @param observer
     */
    public void creatGroup(List<MultipartBody.Part> parts, DisposableObserver observer){
        // Group creation is sent as multipart parts, while other group calls such as group_info
        // and jiesan take a plain map.
        Observable observable=moService.creatGroup(parts);
        observe(observable).map(new HttpResultFunc<String>()).subscribe(observer);
    }


    /**
     *   搜索好友（加好友）
     * @param map
     * @param page
     * @param observer
     */
    public void searchFriend(Map<String,String> map,int page, DisposableObserver observer){
        // The page is separate from the map, and the caller must track which page comes next.
        Observable observable=moService.searchFriend(map,page);
        observe(observable).map(new HttpResultFunc<String>()).subscribe(observer);
    }


    /**
     *  查看用户信息
     * @param map
     * @param observer
     */
    public void userInfo(Map<String,String> map, DisposableObserver observer){
        Observable observable=moService.userInfo(map);
        observe(observable).map(new HttpResultFunc<String>()).subscribe(observer);
    }


    /**
     *  查看用户帖子的列表(他人进入）
     * @param token
     * @param page
     * @param observer
     */
    public void getCardPostsList(String token,int page, DisposableObserver observer){
        // The token and page are both forwarded as given; nothing here validates either.
        Observable observable=moService.getCardPostsList(token,page);
        observe(observable).map(new HttpResultFunc<String>()).subscribe(observer);
    }


    /**
     *  修改好友备注
     * @param map
     * @param observer
     */
    public void setRemark(Map<String,String> map, DisposableObserver observer){
        Observable observable=moService.setRemark(map);
        observe(observable).map(new HttpResultFunc<String>()).subscribe(observer);
    }


    /**
     *  添加好友
     * @param map
     * @param observer
     */
    public void addFriend(Map<String,String> map, DisposableObserver observer){
        Observable observable=moService.addFriend(map);
        observe(observable).map(new HttpResultFunc<String>()).subscribe(observer);
    }


    /**
     *  举报
     * @param map
     * @param observer
     */
    public void report(Map<String,String> map, DisposableObserver observer){
        Observable observable=moService.report(map);
        observe(observable).map(new HttpResultFunc<String>()).subscribe(observer);
    }

    /**
     *  获取群聊列表
     * @param token
     * @param observer
     */
    public void group_list(String token, DisposableObserver observer){
        Observable observable=moService.group_list(token);
        observe(observable).map(new HttpResultFunc<String>()).subscribe(observer);
    }

    /**
     *  获取群聊详情
     * @param map
     * @param observer
     */
    public void group_info(Map<String,String> map, DisposableObserver observer){
        Observable observable=moService.group_info(map);
        observe(observable).map(new HttpResultFunc<String>()).subscribe(observer);
    }


    /**
     *  获取群聊成员列表
     * @param map
     * @param page
     * @param observer
     */
    public void group_info_list(Map<String,String> map,int page, DisposableObserver observer){
        // This is a paged member list: each page is requested separately, and results are not
        // merged across calls.
        Observable observable=moService.group_info_list(map,page);
        observe(observable).map(new HttpResultFunc<String>()).subscribe(observer);
    }


    /**
     *  解散群聊
     * @param map
     * @param observer
     */
    public void jiesan(Map<String,String> map, DisposableObserver observer){
        // Disbanding and leaving a group (tuichu below) are separate service calls with the same
        // shape; the caller picks which to send.
        Observable observable=moService.jiesan(map);
        observe(observable).map(new HttpResultFunc<String>()).subscribe(observer);
    }


    /**
     *  退出群聊
     * @param map
     * @param observer
     */
    public void tuichu(Map<String,String> map, DisposableObserver observer){
        Observable observable=moService.tuichu(map);
        observe(observable).map(new HttpResultFunc<String>()).subscribe(observer);
    }


    /**
     *  获取邀请群成员
     * @param map
     * @param observer
     */
    public void yqFriendlist(Map<String,String> map, DisposableObserver observer){
        Observable observable=moService.yqFriendlist(map);
        observe(observable).map(new HttpResultFunc<String>()).subscribe(observer);
    }

    /**
     *  获取邀请群成员(搜索)
     * @param map
     * @param observer
     */
    public void yqFriendlistSearch(Map<String,String> map, DisposableObserver observer){
        Observable observable=moService.yqFriendlistSearch(map);
        observe(observable).map(new HttpResultFunc<String>()).subscribe(observer);
    }

    /**
     * 好友之间得邀请群聊
     * @param map
     * @param observer
     */
    public void yaoqing(Map<String,String> map, DisposableObserver observer){
        // Sends the invite map as given; any selection of friends must already be encoded in the
        // map by the caller.
        Observable observable=moService.yaoqing(map);
        observe(observable).map(new HttpResultFunc<String>()).subscribe(observer);
    }


    /**
     *  移除群成员
     * @param map
     * @param observer
     */
    public void remove(Map<String,String> map, DisposableObserver observer){
        Observable observable=moService.remove(map);
        observe(observable).map(new HttpResultFunc<String>()).subscribe(observer);
    }


    /**
     *  举报群
     * @param map
     * @param observer
     */
    public void group_report(Map<String,String> map, DisposableObserver observer){
        Observable observable=moService.group_report(map);
        observe(observable).map(new HttpResultFunc<String>()).subscribe(observer);
    }


    /**
     * 验证通知的详情列表
     * @param map
     * @param observer
     */
    public void applyList(Map<String,String> map, DisposableObserver observer){
        Observable observable=moService.applyList(map);
        observe(observable).map(new HttpResultFunc<String>()).subscribe(observer);
    }

    /**
     * 验证通知的详情
     * @param map
     * @param observer
     */
    public void getApplyInfo(Map<String,String> map, DisposableObserver observer){
        // The public name differs from the service method it calls, applyInfo, so searching for
        // one name will not find the other.
        Observable observable=moService.applyInfo(map);
        observe(observable).map(new HttpResultFunc<String>()).subscribe(observer);
    }


    /**
     * 验证通知的处理
     * @param map
     * @param observer
     */
    public void applyHandle(Map<String,String> map, DisposableObserver observer){
        Observable observable=moService.applyHandle(map);
        observe(observable).map(new HttpResultFunc<String>()).subscribe(observer);
    }


    /**
     * 邀请通知的处理
     * @param map
     * @param observer
     */
    public void inviteHandle(Map<String,String> map, DisposableObserver observer){
        // Handling an invite and handling an apply (applyHandle above) go to different service
        // calls, though both take only a map.
        Observable observable=moService.inviteHandle(map);
        observe(observable).map(new HttpResultFunc<String>()).subscribe(observer);
    }


    /**
     *  获取融云token
     * @param token
     * @param observer
     */
    public void getRongToken(String token, DisposableObserver observer){
        // The app token is the only input, and the token that comes back is passed to the observer
        // without being kept on this object.
        Observable observable=moService.getRongToken(token);
        observe(observable).map(new HttpResultFunc<String>()).subscribe(observer);
    }

    /**
     * 刷新token
     * @param token
     * @param observer
     */
    public void refreshRYtoken(String token, DisposableObserver observer){
        Observable observable=moService.refreshRYtoken(token);
        observe(observable).map(new HttpResultFunc<String>()).subscribe(observer);
    }


    /**
     *  刷新融云用户信息
     * @param map
     * @param observer
     */
    public void getRYInfo(Map<String,String> map, DisposableObserver observer){
        // Calls the service method getinfo, whose name differs from this wrapper's; getRYGroupInfo
        // below likewise calls getgroupinfo.
        Observable observable=moService.getinfo(map);
        observe(observable).map(new HttpResultFunc<String>()).subscribe(observer);
    }


    /**
     *  刷新融云群信息
     * @param map
     * @param observer
     */
    public void getRYGroupInfo(Map<String,String> map, DisposableObserver observer){
        Observable observable=moService.getgroupinfo(map);
        observe(observable).map(new HttpResultFunc<String>()).subscribe(observer);
    }


    /**
     *  帖子的标记
     * @param map
     * @param observer
     */
    public void biaoji(Map<String,String> map, DisposableObserver observer){
        Observable observable=moService.biaoji(map);
        observe(observable).map(new HttpResultFunc<String>()).subscribe(observer);
    }


    /**
     *  帖子的标记（帖子的搜索）
     * @param map
     * @param page
     * @param observer
     */
    public void biaojiList(Map map, int page, DisposableObserver observer){
        // The map here is raw, so entries of any type compile and reach the service unchecked; the
        // page goes alongside it.
        Observable observable=moService.biaojiList(map,page);
        observe(observable).map(new HttpResultFunc<String>()).subscribe(observer);
    }


    /**
     *  帖子的标记（进入后的帖子详情）
     * @param map
     * @param observer
     */
    public void biaoContent(Map<String,String> map, DisposableObserver observer){
        Observable observable=moService.biaoContent(map);
        observe(observable).map(new HttpResultFunc<String>()).subscribe(observer);
    }


    /**
     * 检查app版本
     * @param observer
     */
    public void checkVersion( DisposableObserver observer){
        Observable observable=moService.checkVersion();
        observe(observable).map(new HttpResultFunc<String>()).subscribe(observer);
    }

    /**
     * 获取快捷发布信息
     * @param token
     * @param observer
     */
    public void getQuickInfo( String token,DisposableObserver observer){
        // getQuickInfo, saveQuickInfo and quickPub share no state in this class, so any order
        // among them is kept by the caller.
        Observable observable=moService.getQuickInfo(token);
        observe(observable).map(new HttpResultFunc<String>()).subscribe(observer);
    }


    /**
     * 保存快捷发布信息
     * @param parts
     * @param observer
     */
    public void saveQuickInfo(List<MultipartBody.Part> parts, DisposableObserver observer){
        // Saves with multipart parts, while quickPub below sends a plain map.
        Observable observable=moService.saveQuickInfo(parts);
        observe(observable).map(new HttpResultFunc<String>()).subscribe(observer);
    }


    /**
     * 快捷发布
     * @param map
     * @param observer
     */
    public void quickPub(Map<String,String> map, DisposableObserver observer){
        Observable observable=moService.quickPub(map);
        observe(observable).map(new HttpResultFunc<String>()).subscribe(observer);
    }

    /**
     * 帖子的修改（时间和地点）
     * @param parts
     * @param observer
     */
    public void upAddress(Map parts, DisposableObserver observer){
        // Although named parts, this argument is a raw Map, not a multipart list; it is passed to
        // upAddress unchanged.
        Observable observable=moService.upAddress(parts);
        observe(observable).map(new HttpResultFunc<String>()).subscribe(observer);
    }


    /**
     * 帖子的修改
     * @param parts
     * @param observer
     */
    public void upTiezi(Map parts, DisposableObserver observer){
        // Also takes a raw Map under the name parts; upAddress and upTiezi are separate service
        // calls with the same signature.
        Observable observable=moService.upTiezi(parts);
        observe(observable).map(new HttpResultFunc<String>()).subscribe(observer);
    }

    /**
     * 获取分享信息
     * @param parts
     * @param observer
     */
    public void getShareInfo(Map parts, DisposableObserver observer){
        // The result reaches the observer as mapped by HttpResultFunc<String>; it is not stored
        // here for the share popup or anyone else.
        Observable observable=moService.getShareInfo(parts);
        observe(observable).map(new HttpResultFunc<String>()).subscribe(observer);
    }


    /**
     * 点赞过得帖子列表
     * @param parts
     * @param observer
     */
    public void agreePostsList(Map parts,int page, DisposableObserver observer){
        // A paged list: the raw map and the page number both go to the service, and the caller
        // advances the page.
        Observable observable=moService.agreePostsList(parts,page);
        observe(observable).map(new HttpResultFunc<String>()).subscribe(observer);
    }


    /**
     *  我的回复列表
     * @param parts
     * @param observer
     */
    public void replyList(Map parts,int page, DisposableObserver observer){
        // Uses the same raw-map-plus-page shape as agreePostsList, but reaches the replyList
        // service call.
        Observable observable=moService.replyList(parts,page);
        observe(observable).map(new HttpResultFunc<String>()).subscribe(observer);
    }


    /**
     *  设置全部通知
     * @param parts
     * @param observer
     */
    public void setAllNotice(Map parts, DisposableObserver observer){
        // The settings map is sent once per call, and no notice setting is kept on this instance.
        Observable observable=moService.setAllNotice(parts);
        observe(observable).map(new HttpResultFunc<String>()).subscribe(observer);
    }


    /**
     * 未读数量
     * @param parts
     * @param observer
     */
    public void getNotice(Map parts, DisposableObserver observer){
        // Only the map goes out; any count in the reply reaches the caller through the observer
        // alone.
        Observable observable=moService.getNotice(parts);
        observe(observable).map(new HttpResultFunc<String>()).subscribe(observer);
    }
    /**
     * 删除好友
     * @param parts
     * @param observer
     */
    public void delFriend(Map parts, DisposableObserver observer){
        // Deleting a friend goes to its own service call; this layer does not touch any local
        // friend list.
        Observable observable=moService.delFriend(parts);
        observe(observable).map(new HttpResultFunc<String>()).subscribe(observer);
    }

    /**
     * 检查是否存在邀请信息
     * @param parts
     * @param observer
     */
    public void checkadd(Map parts, DisposableObserver observer){
        // Sends the map and lets the observer read the reply, because this method returns nothing
        // and stores no result.
        Observable observable=moService.checkadd(parts);
        observe(observable).map(new HttpResultFunc<String>()).subscribe(observer);
    }

}
