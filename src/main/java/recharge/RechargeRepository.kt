/*
 * Recharge calls: placing an order for a combo through a channel, and loading a category's payment
 * options (cash by default).
 */
package recharge

import com.seldarel.model.HnRechargeModel

/**
 * The results come through the coroutine continuation and are wrapped in Result to carry failure.
 */
interface RechargeRepository {
    suspend fun createOrder(comboId: String, channelId: String): Result<String>

    suspend fun loadPaymentOptions(category: String = "cash"): Result<HnRechargeModel.DBean?>
}
