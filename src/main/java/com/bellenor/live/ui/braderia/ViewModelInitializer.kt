/*
 * Supplies the activity's view model, building a new BradeRiaViewModel on every call.
 */
package com.bellenor.live.ui.braderia

import braderia.BradeRiaViewModel

internal object ViewModelInitializer : () -> BradeRiaViewModel {
    override fun invoke(): BradeRiaViewModel = BradeRiaViewModel()
}
