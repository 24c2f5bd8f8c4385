/*
 * Kotlin form of the dialog contract, with the binding exposed as a property.
 */
package com.bellenor.live.newcore.base

import androidx.viewbinding.ViewBinding

interface MviDialog<VB : ViewBinding> {
    /** 视图绑定对象 */
    val binding: VB

    /** 初始化视图 */
    fun initUI()

    /** 数据观察 */
    fun observeData()
}
