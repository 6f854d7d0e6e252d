/*
 * Holds a repository that each subclass builds, plus LiveData for a list and for a single value.
 */
package com.torbedor.read.kt.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import api.BaseRepository

abstract class BaseViewModel<T,R: BaseRepository> : ViewModel(){
    lateinit var repository: R
    var items: MutableLiveData<List<T>> = MutableLiveData()
    var item: MutableLiveData<T> = MutableLiveData()

    init {
        // Runs during base construction, before subclass fields are initialized, so
        // createRepository must not read them.
        initRepository()
    }

    private fun initRepository() {
        repository = createRepository()
    }


    abstract fun createRepository() : R
}
