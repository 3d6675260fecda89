package com.lanlenor.emapx.viewModelFactory

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.lanlenor.emapx.repository.HomeRepository
import com.lanlenor.emapx.viewModel.HomeViewModel

/**
 * Builds the screens' HomeViewModel over the one HomeRepository that MyApplication's Kodein holds.
 */
@Suppress("UNCHECKED_CAST")
class HomeViewModelFactory(private val repository: HomeRepository) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return HomeViewModel(repository) as T
    }
}
