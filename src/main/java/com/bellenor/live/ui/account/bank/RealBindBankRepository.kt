/*
 * Sends a bank account binding as a multipart POST through OkGo and turns the callback into a
 * suspend call that returns a Result. Success carries the response's d field, which may be null.
 * Failure wraps the server message, or "Bind failed" when there is none, in an
 * IllegalStateException.
 */
package com.bellenor.live.ui.account.bank

import app.validation.NameValidator
import app.validation.StringRepository
import com.hn.library.config.NetConstant
import com.hn.library.okgocallback.HnHashMap
import com.hn.library.okgocallback.JsonCallback
import com.lzy.okgo.OkGo
import com.seldarel.model.HnStringModel
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

class RealBindBankRepository : StringRepository {
    override suspend fun bindBankCard(accountName: String, accountNumber: String, ifsc: String): Result<HnStringModel.DBean?> =
        suspendCancellableCoroutine { cont ->
            val params = HnHashMap().apply {
                put("account_name", accountName)
                put("account_number", accountNumber)
                // Only the IFSC is normalized here; the name and number are sent exactly as
                // passed.
                put("account_ifsc", NameValidator.instance.normalize(ifsc))
            }

            OkGo.post<HnStringModel>(NetConstant.setHttpUrl("/user/withdraw/saveBankAccount"))
                .params(params)
                .isMultipart(true)
                .execute(object : JsonCallback<HnStringModel>() {
                    override fun onRequestSuccess(t: HnStringModel?, msg: String?) {
                        cont.resume(Result.success(t?.d))
                    }

                    override fun onRequestFailure(code: Int, msg: String?) {
                        cont.resume(Result.failure(IllegalStateException(msg ?: "Bind failed")))
                    }
                })
        }
}
