package app.accounthistory

import com.seldarel.model.HnWithDrawLogModel
import com.seldarel.model.RechargeLogApiModel

/**
 * Both bounds are epoch seconds, as produced by PeriodRangeHelper.rangeFor (HistoryRepository.java
 * is the compiled form of these suspend calls).
 */
interface HistoryRepository {
    suspend fun fetchRechargeLogs(startSec: Long, endSec: Long): Result<RechargeLogApiModel.DBean?>

    suspend fun fetchWithdrawLogs(startSec: Long, endSec: Long): Result<HnWithDrawLogModel.DBean?>
}
