package com.bellenor.live.newcore.ui

import com.hjq.gson.factory.GsonFactory

import o8.Gson

/**
 * Always hands back the shared singleton Gson rather than building a new instance.
 */
private object GsonProvider : () -> o8.Gson {
    override fun invoke() =
        GsonFactory.getSingletonGson()
}
