/*
 * Live-weather answer whose isSuccess checks status against "1", with lives holding the city,
 * weather and temperature text of each entry.
 */
package com.telvalix.common.android.api.protocol;

import java.util.List;

/**
 * The weather service's live-weather answer: status "1" is success, lives holds one entry per city.
 */
public class WeatherVo {

    private String status;
    private String info;
    private List<LivesBean> lives;

    public List<LivesBean> getLives() {
        return lives;
    }

    /**
     * The literal comes first, so a missing status gives false instead of throwing.
     */
    public boolean isSuccess() {
        return "1".equals(status);
    }

    public static class LivesBean {

        private String city;
        private String weather;
        private String temperature;

        public String getCity() {
            return city;
        }

        public String getWeather() {
            return weather;
        }

        public String getTemperature() {
            return temperature;
        }
    }
}
