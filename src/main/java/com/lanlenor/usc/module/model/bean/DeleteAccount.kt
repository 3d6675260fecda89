package com.lanlenor.usc.module.model.bean

import java.io.Serializable

/**
 * Reply of the account deletion: success stays null when the reply omits it.
 */
data class DeleteAccount(
    val success: Boolean? = null,
    val message: String = ""
) : Serializable
