package app.withdraw;

import androidx.annotation.NonNull;

import com.seldarel.model.HnWithdrawIndexModel;
import com.seldarel.model.HnWithdrawServiceChargeModel;

import nl.Result;

import rl.Continuation;

/**
 * Declares the withdrawal calls. Each takes a token and ends with a Continuation that receives a
 * Result, and covers the withdraw index data, account info as a String, the service charge for an
 * amount, or a submission with bank details.
 */
public interface WithdrawApi {

    Object fetchWithdrawIndex(@NonNull String token, @NonNull Continuation<? super Result<? extends HnWithdrawIndexModel.DBean>> continuation);

    Object fetchAccountInfo(@NonNull String token, @NonNull Continuation<? super Result<String>> continuation);

    Object fetchServiceCharge(@NonNull String token, @NonNull String consume, @NonNull Continuation<? super Result<? extends HnWithdrawServiceChargeModel.DBean>> continuation);

    /**
     * consume is the amount string also used for the service-charge lookup; the submit result uses
     * the service-charge model type.
     */
    Object submitWithdraw(@NonNull String token, @NonNull String consume, @NonNull String bankAdd, @NonNull String bankHolder, @NonNull String bankBranch, @NonNull String userName, boolean isPayPassword, @NonNull String payWaterNumber, @NonNull Continuation<? super Result<? extends HnWithdrawServiceChargeModel.DBean>> continuation);
}
