/*
 * Shows a launch screen that decides, from network state and a server response, whether to display
 * a timed splash ad before handing control to the cold-start login flow. onCreate binds the views,
 * runs one-time first-launch setup, then calls init. init wires the skip and ad-click handlers,
 * starts the ad, boot, stats and remote-config initialisers, and calls decideSplashFlow. That flow
 * either shows a cached ad offline, requests the start ad online, or jumps on at once.
 * showSplashAd starts a countdown, and its finish, a skip tap or an ad tap all end in jumpToMain;
 * advertisingData and countDownTimer are shared across these callbacks.
 */
package com.bellenor.live;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Environment;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.coorchice.library.SuperTextView;
import com.hn.library.config.NetConstant;
import com.hn.library.okgocallback.JsonCallback;
import com.hn.library.view.image.HnImageView;
import com.lzy.okgo.OkGo;
import com.orhanobut.hawk.Hawk;
import com.seldarel.model.HnAdvertisingModel;
import com.teamgame.top.R;
import com.bellenor.live.downservice.HnAdverIntentService;
import com.bellenor.live.upload.AppRemoteUploadConfigFetcher;

import ads.AdsLoader;
import boot.BootInitializer;
import config.RemoteConfigRegistry;
import app.im.ChatKit;
import app.log.LogFacade;
import app.login.LoginFacade;
import app.login.LoginLogger;
import app.session.UserSession;
import stats.StatsInitializer;
import app.util.StatusBarHelper;
import startup.PrivacyInitTask;

import app.util.ConfigPrefs;
import util.NetworkUtils;
import app.util.ShareAttributionReader;

public class HnSplashActivity extends AppCompatActivity {

    /**
     * Image view for picture ads; made visible only when a non-video ad is shown.
     */
    public HnImageView splashImage;

    /**
     * Skip button container; shown when the countdown starts and disabled on tap so repeated taps
     * cannot re-enter the main flow.
     */
    public LinearLayout skipLayout;

    public SuperTextView countDownText;

    /**
     * Click target over the ad; it acts only when the response carried target info.
     */
    public View clickView;

    //倒计时辅助类
    public CountDownTimer countDownTimer;

    //广告实体类
    public HnAdvertisingModel.DBean advertisingData;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        StatusBarHelper.setStatusBar(this, true);

        // APP 打开日志
        LogFacade.logInfo("[App]-start", "app_start Splash");

        splashImage = findViewById(R.id.mIvImg);

        skipLayout = findViewById(R.id.mLlSkip);

        countDownText = findViewById(R.id.mTvCountDown);

        clickView = findViewById(R.id.mViewClick);

        // When the launcher brings an existing task to the front, this instance closes at once, so
        // setup, the ad request and the handoff don't run again over the running app.
        if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            finish();
            return;
        }

        // Runs before init, so the first-launch services are started ahead of the loaders and
        // initialisers that init calls.
        runFirstLaunchSetup();

        init();

    }

    @Override
    public void onDestroy() {
        // ChatKit's loading dialog is released even when onCreate finished early through the brought-to-front
        // check.
        ChatKit.hideLoading();
        super.onDestroy();
        // Cancelling here keeps a pending onFinish from calling jumpToMain after the activity is
        // gone.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        if (advertisingData != null) {
            advertisingData = null;
        }
    }

    public final void init() {
        // Clears any ad-click record from an earlier launch; it is written again only when the ad
        // itself is tapped.
        if (Hawk.contains("advertisingClickInfo")) {
            Hawk.delete("advertisingClickInfo");
        }
        skipLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                skipLayout.setEnabled(false);
                clickView.setEnabled(false);
                //避免重复点击后多次进入首页
                if (countDownTimer != null) {
                    countDownTimer.cancel();
                    countDownTimer = null;
                }
                // The new-user flag is true only when response data exists and its new_device_flg
                // is exactly "Y"; null data or any other value gives false.
                jumpToMain(advertisingData != null ? ("Y".equals(advertisingData.getNew_device_flg()) ? true : false) : false);
            }
        });
        clickView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isFinishing()) {
                    return;
                }
                // Taps before the response arrives, or on ads with empty target info, are ignored
                // and the countdown keeps running.
                if (advertisingData != null && !TextUtils.isEmpty(advertisingData.getStart_ad_target_info())) {
                    skipLayout.setEnabled(false);
                    clickView.setEnabled(false);
                    //避免重复点击后多次进入首页
                    if (countDownTimer != null) {
                        countDownTimer.cancel();
                        countDownTimer = null;
                    }
                    // Records the tapped ad under the same key that init deletes on each launch.
                    Hawk.put("advertisingClickInfo", advertisingData);
                    jumpToMain(advertisingData != null ? ("Y".equals(advertisingData.getNew_device_flg()) ? true : false) : false);
                }
            }
        });
        // Both callbacks are empty, so the splash flow goes on without waiting for this load to
        // finish.
        AdsLoader.load(new AdsLoader.AdsCallback() {
            @Override
            public void onSuccess() {

            }

            @Override
            public void onError(int code, String message) {

            }
        });
        BootInitializer.initialize();
        StatsInitializer.start();
        // 远程配置注册
        RemoteConfigRegistry.INSTANCE.register(new AppRemoteUploadConfigFetcher());
        checkPermission();
    }

    @SuppressLint("CheckResult")
    public final void checkPermission() {
        // Starts the flow with request false; decideSplashFlow can still turn it true.
        decideSplashFlow(false);
    }

    //拦截返回键，启动页禁止返回
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back presses are not passed to super, so the default back handling started there does
        // not run and the splash cannot be left this way.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    //初始化服务
    public final void runFirstLaunchSetup() {
        //首次进入软件 初始化三方设备
        if (!app.util.ConfigPrefs.getBoolean("first_agree_urle", false)) {
            app.util.ConfigPrefs.putBoolean("first_agree_urle", true);
            ((HnApplication) getApplication()).initServices();
            ((HnApplication) getApplication()).initRuntime();
            PrivacyInitTask.initSdk();
        }
    }

    //有网络时请求启动广告，否则使用本地缓存广告
    public final void decideSplashFlow(boolean request) {
        // Mounted external storage forces request to true, selecting the branch that may show the
        // cached video; otherwise the caller's value stands.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            request = true;
        }
        // Offline, a cached ad is shown only when both its id and path are stored, using the
        // stored duration (default 5) and type; otherwise the app goes on without an ad.
        if (!NetworkUtils.isAvailable(this)) {
            if (!TextUtils.isEmpty(ConfigPrefs.getString("advertisingId", ""))
                    && !TextUtils.isEmpty(ConfigPrefs.getString("advertisingPath", ""))) {
                showSplashAd(ConfigPrefs.getInt("advertisingTime", 5), ConfigPrefs.getString("advertisingPath", ""), ConfigPrefs.getString("advertisingType", ""));
            } else {
                jumpToMain(false);
            }
        } else {
            requestStartAd(request);
        }
    }

    //请求启动广告页
    public final void requestStartAd(boolean request) {
        // retryCount(0) allows a single attempt, so a failure goes straight to jumpToMain(false).
        OkGo.<HnAdvertisingModel>post(NetConstant.setHttpUrl("/app/basic/startAd")).
                retryCount(0).execute(new JsonCallback<HnAdvertisingModel>() {

                       @Override
                       public void onRequestFailure(int code, String msg) {
                           //广告获取失败（接口错误）
                           UserSession.resetAdvertisingConfig();
                           //跳转主界面
                           jumpToMain(false);
                       }

                       @Override
                       public void onRequestSuccess(HnAdvertisingModel model, String desc) {

                           // Kept even when no ad is shown, because the skip, click and timer
                           // paths read its new-device flag.
                           advertisingData = model.getD();

                           // An ad counts as present when the data exists, its id is non-empty and
                           // not "0", and its source is non-empty.
                           if (request && model.getD() != null && !TextUtils.isEmpty(model.getD().getStart_ad_id())
                                   && !"0".equals(model.getD().getStart_ad_id()) && !TextUtils.isEmpty(model.getD().getStart_ad_source())) {

                               //如果存在开屏广告
                               if ("video".equals(model.getD().getStart_ad_source_category())) {
                                   //网络广告是视频播放，判断本地缓存是否存在改视频次视频可以播放
                                   if (!TextUtils.isEmpty(ConfigPrefs.getString("advertisingId", ""))
                                           && !TextUtils.isEmpty(ConfigPrefs.getString("advertisingPath", ""))) {//如果存储id和path不为空，使用缓存视频
                                       // For a video ad the cached entry is used, and showSplashAd
                                       // draws only the countdown for it; the cache may still hold
                                       // a different ad than this response.
                                       showSplashAd(ConfigPrefs.getInt("advertisingTime", 5), ConfigPrefs.getString("advertisingPath", ""), ConfigPrefs.getString("advertisingType", ""));
                                   } else {
                                       //获取当前网络广告是否为新的，新的开始下载 并且跳转至首页
                                       jumpToMain(advertisingData != null ? ("Y".equals(advertisingData.getNew_device_flg()) ? true : false) : false);
                                   }
                               } else {
                                   //网络广告为图片
                                   showSplashAd(advertisingData.getDuration(), advertisingData.getStart_ad_source(), advertisingData.getStart_ad_source_category());
                               }
                               //网络广告是否与本地缓存同一广告 不一致  和null 下载视频
                               if (!model.getD().getStart_ad_id().equals(ConfigPrefs.getString("advertisingId", ""))) {
                                   //将网络广告记录更改为本地缓存广告 并开始下载 id 类型 资源 时间
                                   ConfigPrefs.putString("advertisingId", model.getD().getStart_ad_id());
                                   // When the cached id differs from this ad's id, or none is
                                   // stored, all four cached fields are replaced with this ad's
                                   // id, type, duration and source, and the download service gets
                                   // its url and id.
                                   ConfigPrefs.putString("advertisingType", model.getD().getStart_ad_source_category());
                                   ConfigPrefs.putInt("advertisingTime", model.getD().getDuration());
                                   ConfigPrefs.putString("advertisingPath", model.getD().getStart_ad_source());
                                   //开始下载
                                   Intent intent = new Intent(HnSplashActivity.this, HnAdverIntentService.class);
                                   intent.putExtra("url", model.getD().getStart_ad_source());
                                   intent.putExtra("id", model.getD().getStart_ad_id());
                                   // A failure to start the service is ignored; the cache fields
                                   // are already updated by then.
                                   try {
                                       startService(intent);
                                   } catch (Exception e) {
                                   }
                               }
                           } else {
                               // Without request, the ad is shown straight from the response and
                               // the cache fields are updated, but no download is started.
                               if (model.getD() != null && !TextUtils.isEmpty(model.getD().getStart_ad_id())
                                       && !"0".equals(model.getD().getStart_ad_id()) && !TextUtils.isEmpty(model.getD().getStart_ad_source())) {

                                   //无法获取系统权限，读取不到本地缓存，直接显示网络
                                   //网络广告为图片
                                   showSplashAd(advertisingData.getDuration(), advertisingData.getStart_ad_source(), advertisingData.getStart_ad_source_category());

                                   //网络广告是否与本地缓存同一广告 不一致  和null 下载视频
                                   if (!model.getD().getStart_ad_id().equals(ConfigPrefs.getString("advertisingId", ""))) {
                                       //将网络广告记录更改为本地缓存广告 id 类型 资源 时间
                                       ConfigPrefs.putString("advertisingId", model.getD().getStart_ad_id());
                                       ConfigPrefs.putString("advertisingType", model.getD().getStart_ad_source_category());
                                       ConfigPrefs.putInt("advertisingTime", model.getD().getDuration());
                                       ConfigPrefs.putString("advertisingPath", model.getD().getStart_ad_source());
                                   }
                               } else {
                                   //无开屏广告,直接跳过
                                   UserSession.resetAdvertisingConfig();
                                   //跳转主界面
                                   jumpToMain(advertisingData != null ? ("Y".equals(advertisingData.getNew_device_flg()) ? true : false) : false);
                               }
                           }
                       }
                   }
                );
    }

    //跳转首页
    public final void jumpToMain(boolean isNewUser) {
        // Stops a second handoff once the activity is finishing, for example a timer ending after
        // a tap.
        if (isFinishing()) {
            return;
        }
        // Attribution is read before the cold start is handed off.
        ShareAttributionReader.getAttribution(this);

        LoginLogger.INSTANCE.logBootstrap("Splash getUserMessage -> coldStart isNewUser=" + isNewUser);
        LoginFacade.onColdStart(this, isNewUser);
    }

    //显示广告
    public final void showSplashAd(int second, String URL, String type) {
        if (isFinishing()) {
            return;
        }
        // Durations of 1 second or less fall back to 5; for example, second=1 gives a 5-second
        // countdown, while second=3 stays 3.
        int countTimeSecond = second;
        if (countTimeSecond <= 1) {
            countTimeSecond = 5;
        }
        //显示图片广告，视频不在此显示
        try {
            // Only images are loaded here. Exceptions from Glide are swallowed, so the countdown
            // still starts.
            if (!"video".equals(type)) {
                splashImage.setVisibility(View.VISIBLE);
                Glide.with(this).load(URL).into(splashImage);
            }
        } catch (Exception e) {
        }
        //倒计时
        startCountDown(countTimeSecond);
    }

    //启动倒计时
    public final void startCountDown(int countTimeSecond) {
        // Cancelling an earlier timer keeps two countdowns from both reaching onFinish.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        skipLayout.setVisibility(View.VISIBLE);
        // Total time is countTimeSecond*1000 ms with 1-second ticks; the int product overflows
        // above about 2,147,483 seconds.
        countDownTimer = new CountDownTimer(countTimeSecond * 1000, 1000) {

            @Override
            public void onTick(long millisUntilFinished) {
                if (countDownText != null) {
                    // Shows whole seconds left plus one, so with 5 seconds the first tick at about
                    // 4999 ms reads "5 跳过".
                    countDownText.setText((millisUntilFinished / 1000 + 1) + " 跳过");
                }
            }

            @Override
            public void onFinish() {
                // The timer's end hands off with the same new-user rule as the skip button.
                jumpToMain(advertisingData != null ? ("Y".equals(advertisingData.getNew_device_flg()) ? true : false) : false);
            }
        };
        countDownTimer.start();
    }
}
