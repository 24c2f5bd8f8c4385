/*
 * Data source, written in suspend style with a trailing Continuation, that fetches recharge logs
 * and withdraw logs between a start and end time given in epoch seconds, each wrapped in a Result.
 */
package app.accounthistory;

import com.seldarel.model.HnWithDrawLogModel;
import com.seldarel.model.RechargeLogApiModel;

import kotlincore.Result;

import kotlincoroutines.Continuation;

public interface HistoryRepository {
    Object fetchRechargeLogs(long startSec, long endSec, Continuation<? super Result<? extends RechargeLogApiModel.DBean>> continuation);

    Object fetchWithdrawLogs(long startSec, long endSec, Continuation<? super Result<? extends HnWithDrawLogModel.DBean>> continuation);
}
