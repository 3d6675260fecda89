/*
 * Exposes account-deletion data to the UI by passing the context and a fixed "Settings" argument
 * to the repository and returning its live data unchanged.
 */
package com.lanlenor.emapx.viewModel

import android.content.Context

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.lanlenor.emapx.repository.DeleteAccountRepository
import com.lanlenor.usc.module.model.bean.DeleteAccount

import java.util.ArrayList

class DeleteViewModel(val repository: DeleteAccountRepository) : ViewModel() {


    fun getDeleteAccount(context: Context): MutableLiveData<ArrayList<DeleteAccount>> {
        return repository.getDeleteAccountResponse(context, "Settings")
    }
}
