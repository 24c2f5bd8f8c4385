/*
 * Suspends while it loads the customer service data and returns it wrapped in a Result, whose
 * value may be null.
 */
package customerservice

import com.seldarel.model.HnCustomerServiceModel

/** Loads the customer service page data (FAQ list, contact link, default reply). */
interface CustomerServiceRepository {
    suspend fun loadCustomerService(): Result<HnCustomerServiceModel.DBean?>
}
