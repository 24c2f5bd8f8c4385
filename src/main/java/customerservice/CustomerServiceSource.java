/*
 * Fetches customer service data asynchronously, delivering a Result that wraps
 * HnCustomerServiceModel.DBean through the Continuation.
 */
package customerservice;

import com.seldarel.model.HnCustomerServiceModel;

import kotlin.Result;
import kotlin.coroutines.Continuation;

public interface CustomerServiceSource {
    Object fetchService(Continuation<? super Result<? extends HnCustomerServiceModel.DBean>> continuation);
}
