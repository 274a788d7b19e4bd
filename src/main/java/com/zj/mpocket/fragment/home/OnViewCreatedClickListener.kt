/*
 * Click listener whose onClick ignores every click.
 */
package com.zj.mpocket.fragment.home

import android.view.View

internal object OnViewCreatedClickListener : View.OnClickListener {
    override fun onClick(v: View?) {
    }
}
