package recharge

import com.seldarel.model.HnRechargeModel

/**
 * The recharge calls as suspend functions (RechargeRepository.java is their compiled form, which
 * Kotlin callers can't call as suspend functions); results are wrapped in Result to carry failure.
 */
interface RechargeRepository {
    suspend fun createOrder(comboId: String, channelId: String): Result<String>

    suspend fun loadPaymentOptions(category: String = "cash"): Result<HnRechargeModel.DBean?>
}
