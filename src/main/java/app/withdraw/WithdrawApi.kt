/*
 * All four calls take the same category string. vcode and comboId may be null on submit, and any
 * success may carry a null bean.
 */
package app.withdraw

import com.seldarel.model.HnWithdrawIndexModel
import com.seldarel.model.HnWithdrawServiceChargeModel

/**
 * Suspend-style withdraw calls; each returns its result through the continuation, wrapped in
 * Result so failures arrive as values rather than exceptions.
 */
interface WithdrawApi {
    suspend fun fetchWithdrawIndex(category: String): Result<HnWithdrawIndexModel.DBean?>

    /**
     * The account info comes back as a plain string, not as a model.
     */
    suspend fun fetchAccountInfo(category: String): Result<String?>

    /**
     * The cash amount goes out as a string, alongside the category.
     */
    suspend fun fetchServiceCharge(cash: String, category: String): Result<HnWithdrawServiceChargeModel.DBean?>

    /**
     * Sends the bank details and consume amount in one request; the reply has the same model type
     * as the service charge call.
     */
    suspend fun submitWithdraw(
        money: String,
        category: String,
        vcode: String?,
        accountNumber: String,
        accountName: String,
        ifscCode: String,
        isReSubmit: Boolean,
        comboId: String?
    ): Result<HnWithdrawServiceChargeModel.DBean?>
}
