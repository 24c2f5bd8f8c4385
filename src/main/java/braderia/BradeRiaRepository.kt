package braderia

import com.seldarel.model.HnBradeRiaRedeemModel

/** The redeem and share-link calls as suspend functions (BradeRiaRepository.java is their compiled form). */
interface BradeRiaRepository {
    suspend fun redeemGift(code: String): Result<HnBradeRiaRedeemModel>

    suspend fun getShareLinks(): Result<BradeRiaShareLinks>
}
