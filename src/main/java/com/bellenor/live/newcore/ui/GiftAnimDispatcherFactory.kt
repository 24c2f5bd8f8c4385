/*
 * Builds a new GiftAnimDispatcher every time it is invoked, so callers never share an instance.
 */
package com.bellenor.live.newcore.ui

import com.bellenor.live.newcore.gift.animation.GiftAnimDispatcher

private object GiftAnimDispatcherFactory : () -> com.bellenor.live.newcore.gift.animation.GiftAnimDispatcher {
    override fun invoke() =
        GiftAnimDispatcher()
}
