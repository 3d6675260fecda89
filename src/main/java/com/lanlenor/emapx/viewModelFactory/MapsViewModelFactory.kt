package com.lanlenor.emapx.viewModelFactory

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.lanlenor.emapx.repository.MapRepository
import com.lanlenor.emapx.viewModel.MapsViewModel

/**
 * Builds the screens' MapsViewModel over the one MapRepository that MyApplication's Kodein holds.
 */
@Suppress("UNCHECKED_CAST")
class MapsViewModelFactory(private val repository: MapRepository) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return MapsViewModel(repository) as T
    }
}
