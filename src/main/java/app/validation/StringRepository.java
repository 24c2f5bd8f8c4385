/*
 * Suspendable fetch of a string model by category, key and platform, wrapped in a Result.
 */
package app.validation;

import com.seldarel.model.HnStringModel;

import lang.Result;

import coroutines.Continuation;

public interface StringRepository {
    Object fetchString(String category, String key, String platform, Continuation<? super Result<? extends HnStringModel.DBean>> continuation);
}
