/*
 * Declares the three roles of a model-view-presenter split for one detail screen. Presenter and
 * Model expose the same seven request methods, each taking a map of parameters. View and
 * Model.modelListner declare the same eight result callbacks with matching signatures. Results can
 * therefore pass from a Model implementation through a modelListner to the View. getHF and
 * getHFErro both carry an int named MoreLoadingType.
 */
package com.welretro.tm.welretro.mvp.contract;

import com.welretro.tm.welretro.bean.HFBean;
import com.welretro.tm.welretro.bean.ShareInfo;
import com.welretro.tm.welretro.bean.TieziBean;
import com.welretro.tm.welretro.bean.TypeBean;

import java.util.Map;

public interface TZDetailContract {
    interface View {
        void getTZDetailSuccess(TieziBean list);
        void getShareInfoSuccess(ShareInfo list);
        void zanSuccess(TypeBean type);

        void caiSuccess(TypeBean type);

        void replayZanSuccess(TypeBean type);

        void replayCaiSuccess(TypeBean type);

        void getHFSuccess(HFBean hfBean);
        void getHFErro(int MoreLoadingType);
    }
    interface Model{
        /**
         * Each method here matches a View method in name and parameter type, so an implementer can
         * forward results one to one.
         */
        interface modelListner{
            void getTZDetailSuccess(TieziBean list);
            void getShareInfoSuccess(ShareInfo list);
            void zanSuccess(TypeBean type);

            void caiSuccess(TypeBean type);

            void replayZanSuccess(TypeBean type);

            void replayCaiSuccess(TypeBean type);
            void getHFSuccess(HFBean hfBean);
            void getHFErro(int MoreLoadingType);
        }
        void getTZDetail(Map<String, String> map);
        /**
         * The raw Map in getShareInfo and getHF, unlike the typed maps beside them, accepts any
         * key and value types.
         */
        void getShareInfo(Map map);
        void zan(Map<String, String> map);
        void cai(Map<String, String> map);
        void replayCai(Map<String, String> map);
        void replayZan(Map<String, String> map);
        void getHF(Map map,int MoreLoadingType);
    }
    interface Presenter{
        void getTZDetail(Map<String,String> map);
        void getShareInfo(Map map);
        void zan(Map<String,String> map);
        void cai(Map<String,String> map);
        void replayZan(Map<String,String> map);
        void replayCai(Map<String,String> map);
        void getHF(Map map,int MoreLoadingType);
    }
}
