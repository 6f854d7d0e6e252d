package com.torbedor.read.kt.dalvaro.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.dalvaro.DalvaRoRepository
import com.torbedor.read.kt.dalvaro.bean.DalvaRoBody
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/** Loads the wait-to-read lists; the live data gets null when the request fails. */
class DalvaRoViewModel : ViewModel() {

    private val repository = DalvaRoRepository()

    fun loadDalvaRoBody(): LiveData<DalvaRoBody?> {
        val body = MutableLiveData<DalvaRoBody?>()
        CoroutineScope(Dispatchers.IO).launch {
            try {
                val result = repository.fetchDalvaRoBody()
                body.postValue(if (result.isOk()) result.body else null)
            } catch (e: Exception) {
                body.postValue(null)
            }
        }
        return body
    }
}
