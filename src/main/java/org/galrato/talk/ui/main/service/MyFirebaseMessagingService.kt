/*
 * Receives Firebase Cloud Messaging callbacks, logging new tokens, payloads and deleted-message
 * events through Timber. When a message carries a notification part, onMessageReceived passes it
 * with the data map to ShowNotification. ShowNotification posts a notification on the "messages"
 * channel that reopens MainActivity. Data-only messages are logged but not shown.
 */
package org.galrato.talk.ui.main.service

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Intent
import android.graphics.Color
import android.media.RingtoneManager
import android.os.Build

import androidx.core.app.NotificationCompat

import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage

import org.galrato.talk.R
import org.galrato.talk.ui.main.MainActivity

import android.graphics.BitmapFactory

import timber.log.Timber

class MyFirebaseMessagingService() : FirebaseMessagingService() {
    override fun onNewToken(token: String?) {
        super.onNewToken(token)
        Timber.w("Token:" + token)
    }

    override fun onMessageReceived(remoteMessage: RemoteMessage?) {

        Timber.w("From: " + remoteMessage!!.from!!)

        if (remoteMessage.data.size > 0) {
            Timber.d("Message data payload: " + remoteMessage.data)


        }

        if (remoteMessage.notification != null) {
            // A notification without a body logs "null".
            Timber.w("Message Notification Body: " + remoteMessage.notification!!.body )
        }

        remoteMessage.notification?.let {
            ShowNotification(it,remoteMessage.data)
        }



    }
    private fun ShowNotification(notification: RemoteMessage.Notification, data:Map<String,String>)
    {
        Timber.w(data.toString())
        val icon = BitmapFactory.decodeResource(resources,R.mipmap.ic_launcher)
        val mainIntent = Intent(this, MainActivity::class.java)
        mainIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        // With CLEAR_TOP, a tap closes activities above an existing MainActivity instead of
        // stacking a new one; FLAG_ONE_SHOT lets the pending intent fire once.
        val pendingMainIntent = PendingIntent.getActivity(this, 0, mainIntent, PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_IMMUTABLE)

        // Title and text come from the "title" and "text" data keys, so a missing key leaves that
        // field unset.
        val builder = NotificationCompat.Builder(this, "messages")
                .setContentTitle(data.get("title"))
                .setContentText(data.get("text"))
                .setAutoCancel(true)
                .setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
                .setVibrate(longArrayOf(500L, 500L, 1000L, 2000L, 3000L, 500L, 500L, 500L))
                .setContentIntent(pendingMainIntent)
                .setContentInfo("ANY")
                .setLargeIcon(icon)
                .setColor(Color.RED)
                .setSmallIcon(R.mipmap.ic_launcher);

        builder.setDefaults( NotificationCompat.DEFAULT_VIBRATE);
        builder.setLights(Color.YELLOW, 1000, 300)

        val notificationManager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager
        // Channels exist only from Android O and must exist before notify there; re-creating an
        // existing channel keeps its current settings.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
            notificationManager.createNotificationChannel(NotificationChannel("messages", getString(R.string.main_action_message), NotificationManager.IMPORTANCE_DEFAULT))
        // The fixed id 0 makes each new notification replace the previous one.
        notificationManager.notify(0,builder.build())
    }

    override fun onDeletedMessages() {
        super.onDeletedMessages()
        Timber.w("onDeletedMessages:" )
    }
}
