/*
 * Kotlin one-argument function passed to the channel adapter in RechargeChannelDialog. Each call
 * forwards the channel to checkTutorial and returns Unit, so the caller gets no result from it.
 */
package recharge;

import com.seldarel.model.HnRechargeModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class TutorialChecker extends Lambda<Unit> implements Function1<HnRechargeModel.DBean.RechargePaymentChannelBean, Unit> {
    public static final TutorialChecker INSTANCE = new TutorialChecker();

    public TutorialChecker() {
        super(1);
    }

    @Override
    public Unit invoke(HnRechargeModel.DBean.RechargePaymentChannelBean rechargePaymentChannelBean) {
        // The channel must not be null, because checkTutorial calls a method on it.
        checkTutorial(rechargePaymentChannelBean);
        return Unit.INSTANCE;
    }

    public final void checkTutorial(HnRechargeModel.DBean.RechargePaymentChannelBean channel) {
        // The tutorial flag is read but not acted on.
        channel.isHas_tutorial();
    }
}
