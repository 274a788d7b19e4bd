package com.zj.mpocket

/**
 * Process-wide flag: set while a countdown screen is running (Java callers use
 * getIsFinish/setIsFinish, Kotlin callers isFinish).
 */
object Globe {
    @get:JvmName("getIsFinish")
    @set:JvmName("setIsFinish")
    var isFinish = false
}
