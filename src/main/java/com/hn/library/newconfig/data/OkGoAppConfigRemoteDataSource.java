/*
 * Loads the app configuration from the server and passes it to a Kotlin-style callback as a
 * Result. A POST to /app/basic/config is parsed by JsonCallback into HnConfigModel. Transport
 * failures arrive through onRequestFailure and become failure Results. onRequestSuccess accepts
 * only a non-null model whose code c is 0 and whose d is non-null, and unwraps d as the success
 * value.
 */
package com.hn.library.newconfig.data;

import com.hn.library.config.NetConstant;
import com.hn.library.okgocallback.JsonCallback;
import com.lzy.okgo.OkGo;
import com.seldarel.model.HnConfigModel;

import appconfig.AppConfigDataSource;

import kotlin.Result;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class OkGoAppConfigRemoteDataSource implements AppConfigDataSource {
    @Override
    public void fetch(Function1<? super Result<? extends HnConfigModel.DBean>, Unit> onResult) {
        OkGo.<HnConfigModel>post(NetConstant.setHttpUrl("/app/basic/config"))
                .execute(new JsonCallback<HnConfigModel>() {
                    @Override
                    public void onRequestFailure(int code, String message) {
                        onResult.invoke((Result<HnConfigModel.DBean>) AppConfigDataSource.failure(
                                new IllegalStateException(message == null ? "network error" : message)));
                    }

                    @Override
                    public void onRequestSuccess(HnConfigModel model, String message) {
                        // If any of these three checks fails, the result is a failure that carries
                        // the server message m, or "config error" when there is no model or no
                        // message.
                        if (model == null || model.getC() != 0 || model.getD() == null) {
                            onResult.invoke((Result<HnConfigModel.DBean>) AppConfigDataSource.failure(
                                    new IllegalStateException(model == null || model.getM() == null ? "config error" : model.getM())));
                            return;
                        }
                        onResult.invoke((Result<HnConfigModel.DBean>) AppConfigDataSource.success(model.getD()));
                    }
                });
    }
}
