/*
 * Contract for the recharge backend calls. loadPaymentOptions fetches the recharge data for a
 * payment option, and createOrder places an order for a channel and amount. Seen from Java, both
 * are suspend functions that take a Continuation and yield a kotlin.Result. DefaultImpls supplies
 * the "cash" default for loadPaymentOptions.
 */
package recharge;

import com.seldarel.model.HnRechargeModel;

import kotlin.Result;
import kotlin.coroutines.Continuation;

public interface RechargeRepository {
    Object createOrder(String channel, String amount, Continuation<? super Result<String>> continuation);

    Object loadPaymentOptions(String paymentOption, Continuation<? super Result<? extends HnRechargeModel.DBean>> continuation);

    public static final class DefaultImpls {
        // Bit 0 of the mask marks the payment option as omitted, so "cash" is used.
        public static Object loadPaymentOptions$default(RechargeRepository rechargeRepository, String paymentOption, Continuation continuation, int mask, Object marker) {
            // A non-null marker signals a super call with defaults, which is rejected.
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: loadPaymentOptions-gIAlu-s");
            }
            // With mask 1, whatever string was passed is replaced by "cash". With mask 0, the
            // caller's value is kept.
            if ((mask & 1) != 0) {
                paymentOption = "cash";
            }
            return rechargeRepository.loadPaymentOptions(paymentOption, continuation);
        }
    }
}
