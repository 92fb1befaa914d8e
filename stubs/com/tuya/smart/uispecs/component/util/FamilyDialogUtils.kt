/*
 * Shows a plain AlertDialog whose positive and negative buttons call the listener's confirm and
 * cancel methods.
 */
package com.tuya.smart.uispecs.component.util

import android.app.AlertDialog
import android.content.Context

/**
 * Stand-in for the SDK's dialogs, which are not served here: a plain AlertDialog.
 */
object FamilyDialogUtils {
    interface ConfirmAndCancelListener {
        fun onConfirmClick()

        fun onCancelClick()
    }

    fun showConfirmAndCancelDialog(
        context: Context, title: String, message: String, confirm: String, cancel: String,
        listener: ConfirmAndCancelListener
    ) {
        AlertDialog.Builder(context).setTitle(title).setMessage(message)
            .setPositiveButton(confirm) { _, _ -> listener.onConfirmClick() }
            .setNegativeButton(cancel) { _, _ -> listener.onCancelClick() }
            .show()
    }
}
