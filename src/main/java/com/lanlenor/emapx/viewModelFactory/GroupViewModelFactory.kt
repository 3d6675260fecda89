package com.lanlenor.emapx.viewModelFactory

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.lanlenor.emapx.repository.GroupRepository
import com.lanlenor.emapx.viewModel.GroupsViewModel

/**
 * Builds the screens' GroupsViewModel over the one GroupRepository that MyApplication's Kodein holds.
 */
@Suppress("UNCHECKED_CAST")
class GroupViewModelFactory(private val repository: GroupRepository) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return GroupsViewModel(repository) as T
    }
}
