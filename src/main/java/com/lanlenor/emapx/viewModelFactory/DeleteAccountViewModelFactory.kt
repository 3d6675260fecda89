package com.lanlenor.emapx.viewModelFactory

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.lanlenor.emapx.repository.DeleteAccountRepository
import com.lanlenor.emapx.viewModel.DeleteViewModel

/**
 * Builds the screens' DeleteViewModel over the one DeleteAccountRepository that MyApplication's Kodein holds.
 */
@Suppress("UNCHECKED_CAST")
class DeleteAccountViewModelFactory(private val repository: DeleteAccountRepository) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return DeleteViewModel(repository) as T
    }
}
