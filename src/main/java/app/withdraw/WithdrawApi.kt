package app.withdraw

import com.seldarel.model.HnWithdrawIndexModel
import com.seldarel.model.HnWithdrawServiceChargeModel

/**
 * Suspend-style withdraw calls (WithdrawApi.java is their compiled form); each returns its result
 * wrapped in Result so failures arrive as values rather than exceptions.
 */
interface WithdrawApi {
    suspend fun fetchWithdrawIndex(category: String): Result<HnWithdrawIndexModel.DBean?>

    suspend fun fetchAccountInfo(category: String): Result<String?>

    suspend fun fetchServiceCharge(cash: String, category: String): Result<HnWithdrawServiceChargeModel.DBean?>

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
