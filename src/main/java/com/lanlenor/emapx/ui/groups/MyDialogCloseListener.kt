package com.lanlenor.emapx.ui.groups

import android.content.DialogInterface

/**
 * Told when a dialog closes; the dialog is null when the caller has none to hand on.
 */
fun interface MyDialogCloseListener {
    fun handleDialogClose(dialog: DialogInterface?)
}
