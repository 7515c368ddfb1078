/*
 * Application entry point that, when the process starts, runs a fixed sequence of setup steps. The
 * steps are lifecycle callbacks and a global application reference, shared site config, the X5 web
 * kernel, the utility cache, Umeng keys from BuildConfig, download tracking, crash reporting, a VM
 * policy, and last, cloud push. The traffic base class owns the tracker, and onCreateTrackerConfig
 * supplies its settings from a fixed numeric site id. Push setup creates the notification channel
 * before it initializes and registers the push service.
 */
package com.telvalix.shrmt.android;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.StrictMode;
import android.util.Log;

import com.alibaba.sdk.android.push.CloudPushService;
import com.alibaba.sdk.android.push.CommonCallback;
import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;
import com.blankj.utilcode.util.LogUtils;
import com.example.umeng.UmengApp;
import com.example.umeng.bean.UmengBean;
import com.tencent.bugly.crashreport.CrashReport;
import com.tencent.smtt.sdk.QbSdk;
import com.telvalix.common.android.base.AppActivityLifecycleCallbacks;
import com.telvalix.common.config.Config;
import com.telvalix.common.utils.ApplicationHolder;
import com.telvalix.common.utils.blankj.Utils;
import com.telvalix.shrmt.BuildConfig;
import com.telvalix.shrmt.R;
import com.telvalix.traffic.sdk.TrackerBuilder;
import com.telvalix.traffic.sdk.extra.DownloadTracker;
import com.telvalix.traffic.sdk.extra.TrackHelper;
import com.telvalix.traffic.sdk.extra.TrafficApplication;

public class RmtApplication extends TrafficApplication {
    private static final String TAG = "==========";
    /**
     * Site identifier given to Config, and also reused as the notification channel id in
     * createNotificationChannel.
     */
    private static final String SITE_ID = "21";
    /**
     * Numeric id passed to TrackerBuilder.createDefault when the base class asks for its tracker
     * config.
     */
    private static final int TRAFFIC_SID = 186;

    @Override
    public void onCreate() {
        // The base class setup runs before every step below, including initTraffic, which calls
        // getTracker.
        super.onCreate();
        registerActivityLifecycleCallbacks(AppActivityLifecycleCallbacks.newInstance());
        // Stores this instance globally before any of the init calls that follow.
        ApplicationHolder.setApplication(this);
        initConfig();
        initX5WebView();
        initCache();
        initUmeng();
        initTraffic();
        CrashReport.initCrashReport(getApplicationContext(), "YOUR_BUGLY_APP_ID", false);
        StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().detectAll().penaltyLog().build());

        initPushService(this);
    }

    @Override
    public TrackerBuilder onCreateTrackerConfig() {
        // Called by the traffic base class and returns default tracker settings bound to
        // TRAFFIC_SID (186).
        return TrackerBuilder.createDefault(TRAFFIC_SID);
    }

    /**
     * Copies the analytics and social-share keys from BuildConfig into one UmengBean and hands it,
     * with this context, to UmengApp.
     */
    private void initUmeng(){
        UmengBean umengBean = new UmengBean();
        umengBean.setUmengKey(BuildConfig.UmengKey);
        umengBean.setWeiXinId(BuildConfig.WeiXinId);
        umengBean.setWeiXinKey(BuildConfig.WeiXinKey);
        umengBean.setQqId(BuildConfig.QqId);
        umengBean.setQqKey(BuildConfig.QqKey);
        umengBean.setSinaWeiboId(BuildConfig.SinaWeiboId);
        umengBean.setSinaWeiboKey(BuildConfig.SinaWeiboKey);
        UmengApp.newInstance().init(this, umengBean);

    }

    /**
     * Fills static Config values read by other code: the site id, the large and small placeholder
     * logo resources, an empty affair area, and the weather key and city code.
     */
    private void initConfig() {
        Config.setSiteId(SITE_ID);
        Config.setDefaultLargeLogoId(R.mipmap.rmsh_icon_placeholder_1);
        Config.setDefaultSmallLogoId(R.mipmap.rmsh_icon_placeholder_2);
        Config.setAffairArea("");
        Config.setWeatherKey("YOUR_WEATHER_API_KEY");
        Config.setWeatherCity("310000");//天气  天气区市代码
    }

    private void initCache() {
        Utils.init(this);
    }

    /**
     * Starts X5 kernel setup with a callback, so the result arrives later, and the callback only
     * logs whether the kernel loaded.
     */
    public void initX5WebView() {
        QbSdk.PreInitCallback cb = new QbSdk.PreInitCallback() {
            @Override
            public void onViewInitFinished(boolean arg0) {
                // x5內核初始化完成的回调，为true表示x5内核加载成功，否则表示x5内核加载失败，会自动切换到系统内核。
                Log.i(RmtApplication.class.getSimpleName(), " onViewInitFinished is " + arg0);
            }

            @Override
            public void onCoreInitFinished() {
            }
        };
        //x5内核初始化接口
        QbSdk.initX5Environment(getApplicationContext(), cb);
    }

    /**
     * Sends one download event identified by the APK checksum, then adds a tracking callback.
     */
    private void initTraffic() {
        // 统计下载，以apk校验和作为标识
        TrackHelper.track().download()
                .identifier(new DownloadTracker.Extra.ApkChecksum(this))
                .with(getTracker());
        // The callback prints each tracked item and returns it unchanged, so tracking continues as
        // it would without the callback.
        getTracker().addTrackingCallback(trackMe -> {
            System.out.println("Tracker.Callback.onTrack(" + trackMe + ")");
            return trackMe;
        });
    }

    /**
     * The steps run in this order: create the channel, initialize the factory, fetch the service
     * from the factory, then register. Registration only logs its result, with the device id on
     * success and the error code and message on failure.
     */
    private void initPushService(final Context applicationContext) {
        createNotificationChannel();

        // 在应用启动的时候调用
        PushServiceFactory.init(applicationContext);

        final CloudPushService cloudPushService = PushServiceFactory.getCloudPushService();

        cloudPushService.setNotificationSmallIcon(R.mipmap.rmsh_icon_log);
        cloudPushService.register(applicationContext, new CommonCallback() {
            @Override
            public void onSuccess(String s) {
                LogUtils.i(TAG, "init cloudchannel success" + s + "getDeviceId--->"  + cloudPushService.getDeviceId());
            }

            @Override
            public void onFailed(String s, String s1) {
                Log.e(TAG, "init cloudchannel failed -- errorcode:" + s + " -- errorMessage:" + s1);
            }
        });
    }

    private void createNotificationChannel() {
        // 通知通道的创建建议在APP初始化时进行创建，并且仅创建一次。
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // SITE_ID ("21") doubles as the channel id, so a change to SITE_ID also changes the
            // channel that notifications are posted to.
            String id = SITE_ID;
            String name = "上海嘉定";
            String description = "来自上海嘉定的通知";
            int importance = NotificationManager.IMPORTANCE_HIGH;
            NotificationManager mNotificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            NotificationChannel mChannel = new NotificationChannel(id, name, importance);
            mChannel.setDescription(description);
            mChannel.enableLights(true);
            mChannel.setLightColor(Color.RED);
            mChannel.enableVibration(true);
            // Android reads this pattern as alternating wait and vibrate durations in
            // milliseconds, starting with a 100 ms wait before the first vibration.
            mChannel.setVibrationPattern(new long[]{100, 200, 300, 400, 500, 400, 300, 200, 400});
            // On a later launch, creating a channel whose id already exists does not add a second
            // channel.
            mNotificationManager.createNotificationChannel(mChannel);
        }
    }
}
