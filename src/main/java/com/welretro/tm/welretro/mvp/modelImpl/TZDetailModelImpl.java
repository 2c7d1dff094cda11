/*
 * Drives a post detail screen through the HttpMethods singleton: loading the post, voting on it
 * with zan or cai, loading a paged reply list, voting on replies, and fetching share info. Every
 * method builds a ProgressSubscriber on the stored context, cast to Activity, and forwards the
 * decoded bean to a matching success method on the modelListner given at construction. Only getHF
 * also forwards failures, through getHFErro; the other six leave getErr empty. Voting calls return
 * a TypeBean, so the listener gets the server's reply rather than a bare signal.
 */
package com.welretro.tm.welretro.mvp.modelImpl;

import android.app.Activity;
import android.content.Context;

import com.welretro.tm.welretro.bean.HFBean;
import com.welretro.tm.welretro.bean.ShareInfo;
import com.welretro.tm.welretro.bean.TieziBean;
import com.welretro.tm.welretro.bean.TypeBean;
import com.welretro.tm.welretro.mvp.contract.TZDetailContract;
import com.welretro.tm.welretro.myHttp.HttpManager.ProgressSubscriber;
import com.welretro.tm.welretro.myHttp.HttpManager.SubscriberOnNextListenter;
import com.welretro.tm.welretro.myHttp.HttpMethods;

import java.util.Map;

public class TZDetailModelImpl implements TZDetailContract.Model {
    private Context context;
    private TZDetailContract.Model.modelListner listner;
    public TZDetailModelImpl(Context context, TZDetailContract.Model.modelListner listner) {
        this.context = context;
        this.listner = listner;
    }

    @Override
    public void getTZDetail(Map<String, String> map) {
        HttpMethods.getInstance().tzDetail(map,new ProgressSubscriber<TieziBean>((Activity) context,true,new SubscriberOnNextListenter<TieziBean>() {
            @Override
            public void next(TieziBean tieziBean) {
                listner.getTZDetailSuccess(tieziBean);
            }

            @Override
            public void getErr(int err) {

            }
        }));
    }

    @Override
    public void zan(Map<String, String> map) {
        // zan maps to the agree request and cai below maps to oppose. Each hands its TypeBean to a
        // separate listener method, so the caller can tell which vote came back.
        HttpMethods.getInstance().agree(map,new ProgressSubscriber<TypeBean>((Activity) context,true,new SubscriberOnNextListenter<TypeBean>() {
            @Override
            public void next(TypeBean typeBean) {
                listner.zanSuccess(typeBean);
            }

            @Override
            public void getErr(int err) {

            }
        }));
    }

    @Override
    public void cai(Map<String, String> map) {
        HttpMethods.getInstance().oppose(map,new ProgressSubscriber<TypeBean>((Activity) context,true,new SubscriberOnNextListenter<TypeBean>() {
            @Override
            public void next(TypeBean typeBean) {
                listner.caiSuccess(typeBean);
            }

            @Override
            public void getErr(int err) {

            }
        }));
    }

    /**
     * map is a raw Map here, unlike the Map<String, String> of the other methods, so any key or
     * value type compiles; it and page go to getHFlist as given.
     */
    @Override
    public void getHF(Map map, int page) {
        HttpMethods.getInstance().getHFlist(map,page,new ProgressSubscriber<HFBean>((Activity) context,true,new SubscriberOnNextListenter<HFBean>() {
            @Override
            public void next(HFBean hfBean) {
                listner.getHFSuccess(hfBean);
            }

            @Override
            public void getErr(int err) {
                listner.getHFErro(err);
            }
        }));
    }

    @Override
    public void replayZan(Map<String, String> map) {
        // Same shape as zan and cai, but it goes through replayZan and replayCai, and the results
        // go to the replay listener methods.
        HttpMethods.getInstance().replayZan(map,new ProgressSubscriber<TypeBean>((Activity) context,true,new SubscriberOnNextListenter<TypeBean>() {
            @Override
            public void next(TypeBean  typeBean) {
                listner.replayZanSuccess(typeBean);
            }

            @Override
            public void getErr(int err) {

            }
        }));
    }

    @Override
    public void replayCai(Map<String, String> map) {
        HttpMethods.getInstance().replayCai(map,new ProgressSubscriber<TypeBean>((Activity) context,true,new SubscriberOnNextListenter<TypeBean>() {
            @Override
            public void next(TypeBean  typeBean) {
                listner.replayCaiSuccess(typeBean);
            }

            @Override
            public void getErr(int err) {

            }
        }));
    }

    @Override
    public void getShareInfo(Map map) {
        // getShareInfo also takes a raw Map; the ShareInfo reply is passed on, and a failure
        // produces no callback.
        HttpMethods.getInstance().getShareInfo(map,new ProgressSubscriber<ShareInfo>((Activity) context,true,new SubscriberOnNextListenter<ShareInfo>() {
            @Override
            public void next(ShareInfo  shareInfo) {
                listner.getShareInfoSuccess(shareInfo);
            }

            @Override
            public void getErr(int err) {

            }
        }));
    }

}
