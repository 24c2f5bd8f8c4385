/*
 * Loads recharge or withdraw records between two bounds as suspend calls. Each returns a Result
 * that may hold a null payload, so callers can tell a failure from an empty body.
 */
package app.accounthistory

import com.seldarel.model.HnWithDrawLogModel
import com.seldarel.model.RechargeLogApiModel

/**
 * Both bounds are epoch seconds, as produced by PeriodRangeHelper.rangeFor; the result is
 * delivered through the continuation.
 */
interface HistoryRepository {
    suspend fun fetchRechargeLogs(startSec: Long, endSec: Long): Result<RechargeLogApiModel.DBean?>

    suspend fun fetchWithdrawLogs(startSec: Long, endSec: Long): Result<HnWithDrawLogModel.DBean?>
}
