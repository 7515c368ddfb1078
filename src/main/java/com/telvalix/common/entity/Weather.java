/*
 * Reduces a WeatherVo to the city, weather text and temperature of its first live entry.
 */
package com.telvalix.common.entity;

import com.telvalix.common.android.api.protocol.WeatherVo;

/**
 * The live weather of the configured city.
 */
public class Weather {

    private String city;
    private String weather;
    private String temperature;

    public static Weather create(WeatherVo vo) {
        Weather weather = new Weather();
        // When lives is null or empty, a Weather with all three fields null is still returned, so
        // callers handle null fields rather than a null result. Entries after the first are
        // ignored.
        if (vo.getLives() != null && !vo.getLives().isEmpty()) {
            WeatherVo.LivesBean live = vo.getLives().get(0);
            weather.city = live.getCity();
            weather.weather = live.getWeather();
            weather.temperature = live.getTemperature();
        }
        return weather;
    }
}
