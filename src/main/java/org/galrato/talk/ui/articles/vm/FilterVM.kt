/*
 * Exposes the tag list from SearchRepository.loadTags, which is requested again each time showTags
 * or retry posts to the keyword trigger.
 */
package org.galrato.talk.ui.articles.vm

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import javax.inject.Inject
import org.galrato.talk.data.repository.search.SearchRepository
import org.galrato.talk.data.room.Tag

class FilterVM @Inject constructor(repository: SearchRepository) : ViewModel() {

    private val keyword = MutableLiveData<String>()

    val tagsResult: LiveData<List<Tag>> = Transformations.switchMap(keyword) {
        repository.loadTags()
    }

    fun showTags() {
        keyword.postValue("")
    }


    fun retry() {
        keyword.postValue("")
    }

    fun currentKeyword(): String? {
        // Returns the empty string once a load has been posted and delivered, or null before that.
        return keyword.value
    }

}
