/*
 * Holds the monthly super-user configuration and exposes it through getters that tolerate a
 * missing config. fetchConfig posts to the monthSuperUserConfig endpoint and, on a successful
 * non-null response, stores its d payload in bean, which every getter reads. Until a fetch
 * succeeds, each getter returns null, an empty string or false. Callers reach the one shared
 * object through getInstance.
 */
package com.bellenor.live.manager;

import android.text.TextUtils;

import com.hn.library.config.NetConstant;
import com.hn.library.okgocallback.JsonCallback;
import com.lzy.okgo.OkGo;
import com.seldarel.model.HnWelvoLixConfigModel;

/**
 * 月度超级用户配置。
 */
public class HnWelvoLixConfig {
    public static HnWelvoLixConfig instance;
    /**
     * Replaced on each successful non-null response; a failed request leaves the previous value in
     * place.
     */
    public HnWelvoLixConfigModel.DBean bean;

    public static HnWelvoLixConfig getInstance() {
        if (instance == null) {
            synchronized (HnWelvoLixConfig.class) {
                if (instance == null) {
                    instance = new HnWelvoLixConfig();
                }
            }
        }
        return instance;
    }

    public String getOnlineSvga() {
        return bean == null ? null : bean.getOnline_svga();
    }

    public String getProfileSvga() {
        return bean == null || bean.getProfile_svga() == null ? null : bean.getProfile_svga();
    }

    /**
     * Returns an empty string only when no config has loaded; a loaded config passes its own value
     * through, null included.
     */
    public String getOrnamentSourcePrefix() {
        return bean == null ? "" : bean.getOrnament_source_prefix();
    }

    public String getH5Url() {
        return bean == null ? "" : bean.getH5_url();
    }

    public String getAnchorCenterUrl() {
        return bean == null ? "" : bean.getAnchor_center_url();
    }

    /**
     * True only when a config is loaded and its flag equals Y in any letter case, so y also
     * counts; a missing config or a blank flag gives false.
     */
    public boolean isLastMonthSuperUser() {
        return bean != null
                && !TextUtils.isEmpty(bean.getIs_last_month_super_user())
                && "Y".equalsIgnoreCase(bean.getIs_last_month_super_user());
    }

    public void fetchConfig() {
        OkGo.<HnWelvoLixConfigModel>post(NetConstant.setHttpUrl("/app/basic/monthSuperUserConfig"))
                .isMultipart(true)
                .execute(new JsonCallback<HnWelvoLixConfigModel>() {

                    @Override
                    public void onRequestSuccess(HnWelvoLixConfigModel model, String msg) {
                        // A null model is ignored, so bean keeps its earlier value rather than
                        // being cleared.
                        if (model != null) {
                            bean = model.getD();
                        }
                    }

                    @Override
                    public void onRequestFailure(int i, String msg) {

                    }
                });
    }
}
