/*
 * Function object that, on each invoke, returns the activity's default ViewModel factory, read at
 * call time.
 */
package com.torbedor.read.kt.topup

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class DefaultFactoryProvider(private val activity: ComponentActivity) :
    () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        return activity.defaultViewModelProviderFactory
    }
}
