/*
 * Fetches a page of category items through the repository in a coroutine and delivers them through
 * the items LiveData inherited from the base view model.
 */
package com.torbedor.read.kt.viewmodel

import androidx.lifecycle.viewModelScope
import api.CategoryRepository2
import com.torbedor.iReader.nativeBookStore.model.Result
import com.torbedor.read.kt.model.CategoryItemBean
import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.launch

class AllCategoryViewModel : BaseViewModel<CategoryItemBean,CategoryRepository2>() {


    var category:String? = ""
    override fun createRepository(): CategoryRepository2 {
        return CategoryRepository2()
    }


    /**
     * Returns items before the request finishes; observers later get the list, or null if the
     * result is not ok or anything is thrown.
     */
    fun loadCategories(category:String? = this.category,page:Int = 0) : MutableLiveData<List<CategoryItemBean>>{
        viewModelScope.launch {
            try {
                val result = repository.getCategoryList(category,page)
                items.postValue(if(result.isOk()) result.body as List<CategoryItemBean> else null )
            }catch (e:Throwable){
                items.postValue(null)
            }
        }
        return items
    }
}
