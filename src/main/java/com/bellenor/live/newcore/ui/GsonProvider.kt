/*
 * Supplies Gson by returning GsonFactory.getSingletonGson on each call instead of building a new
 * one.
 */
package com.bellenor.live.newcore.ui

import com.hjq.gson.factory.GsonFactory

import com.google.gson.Gson

private object GsonProvider : () -> com.google.gson.Gson {
    override fun invoke() =
        GsonFactory.getSingletonGson()
}
