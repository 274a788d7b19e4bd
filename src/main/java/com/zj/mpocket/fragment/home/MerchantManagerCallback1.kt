/*
 * Helpdesk Callback whose success, error and progress methods all do nothing.
 */
package com.zj.mpocket.fragment.home

import com.hyphenate.helpdesk.callback.Callback

internal class MerchantManagerCallback1 : Callback {

    override fun onSuccess() {
    }

    override fun onError(code: Int, error: String) {
    }

    override fun onProgress(progress: Int, status: String) {
    }
}
