/*
 * Both calls report through Result; a redeem yields the whole redeem model rather than a bean.
 */
package braderia

import com.seldarel.model.HnBradeRiaRedeemModel

/** Suspending calls: the result arrives through the continuation. */
interface BradeRiaRepository {
    suspend fun redeemGift(code: String): Result<HnBradeRiaRedeemModel>

    suspend fun getShareLinks(): Result<BradeRiaShareLinks>
}
