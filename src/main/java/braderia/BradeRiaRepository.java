/*
 * Asynchronous repository contract. Each method takes a Continuation and eventually delivers a
 * kotlin Result.
 */
package braderia;

import com.seldarel.model.HnBradeRiaRedeemModel;

import kotlin.Result;
import kotlin.coroutines.Continuation;

public interface BradeRiaRepository {
    Object redeemGift(String code, Continuation<? super Result<? extends HnBradeRiaRedeemModel>> continuation);

    Object getShareLinks(Continuation<? super Result<BradeRiaShareLinks>> continuation);
}
