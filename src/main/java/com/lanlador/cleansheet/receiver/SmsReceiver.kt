package com.lanlador.cleansheet.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.Status

/**
 * Receives the login SMS the SMS Retriever API hands over and passes its code (the first run of
 * five digits) to smsListener.
 */
class SmsReceiver : BroadcastReceiver() {
    var smsListener: (String) -> Unit = {}

    override fun onReceive(context: Context, intent: Intent) {
        if (intent.action != SmsRetriever.SMS_RETRIEVED_ACTION) return
        val status = intent.extras?.get(SmsRetriever.EXTRA_STATUS) as? Status
        if (status?.statusCode != CommonStatusCodes.SUCCESS) return
        val message = intent.extras?.getString(SmsRetriever.EXTRA_SMS_MESSAGE) ?: return
        Regex("\\d{5}").find(message)?.let { smsListener(it.value) }
    }
}
