package com.drabelor.mgrsutmmappro.service

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

/**
 * Receives the track notification's stop button (extra "button" = "stop") and stops the
 * recording service.
 */
class NotificationReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        // A missing or different button extra is ignored. stopService on a service that is not
        // running does nothing.
        if (intent.getStringExtra("button") == "stop") {
            context.stopService(Intent(context, ForegroundLocation::class.java))
        }
    }
}
