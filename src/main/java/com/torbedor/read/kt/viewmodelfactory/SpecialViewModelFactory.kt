package com.torbedor.read.kt.viewmodelfactory

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.torbedor.read.kt.repository.SpecialItemsRepository
import com.torbedor.read.kt.viewmodel.SpecialRecommandViewModel

/** Makes the special-recommendation page's view model with its repository. */
class SpecialViewModelFactory : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return SpecialRecommandViewModel(SpecialItemsRepository()) as T
    }
}
