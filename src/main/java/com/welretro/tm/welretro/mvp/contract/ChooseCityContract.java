/*
 * Contract for a region lookup in which the single request getProvince is paired with three
 * callbacks, for city, area and town, each carrying a City.
 */
package com.welretro.tm.welretro.mvp.contract;

import com.welretro.tm.welretro.bean.City;

import java.util.Map;

public interface ChooseCityContract {
    interface View {
        void getCitySuccess(City many);

        void getAreaSuccess(City many);

        void getTownSuccess(City many);
    }

    interface Model {
        interface modelListner {
            void getCitySuccess(City many);

            void getAreaSuccess(City many);

            void getTownSuccess(City many);
        }

        /**
         * cityLevel is the only argument marking which level is asked for.
         */
        void getProvince(int cityLevel, Map<String, String> map);
    }

    interface Presenter {
        void getProvince(int cityLevel, Map<String, String> map);
    }
}
