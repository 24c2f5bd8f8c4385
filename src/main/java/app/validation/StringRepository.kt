/*
 * Failures come back inside the Result, and a success may carry a null bean.
 */
package app.validation

import com.seldarel.model.HnStringModel

/** The bank card save call, as a suspend function. */
interface StringRepository {
    suspend fun bindBankCard(accountName: String, accountNumber: String, ifsc: String): Result<HnStringModel.DBean?>
}
