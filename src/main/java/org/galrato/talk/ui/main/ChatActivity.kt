package org.galrato.talk.ui.main

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.inputmethod.InputMethodManager

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.LinearLayoutManager

import kotlinx.android.synthetic.main.activity_chat.*

import org.galrato.alphabrowser.common.retrofit.Status
import org.galrato.talk.R
import org.galrato.talk.data.remote.RequestModel
import org.galrato.talk.di.GlideApp
import org.galrato.talk.ui.main.adapter.MessageAdapter
import org.galrato.talk.ui.main.vm.ChatVM
import org.galrato.vectorsigma.mvvm.view.BaseDIActivity
import org.jetbrains.anko.longToast

/**
 * The mails between the signed-in user and the partner named by the ARG_TARGET_ID extra, oldest
 * first, with an input row to send a new mail to that partner.
 */
class ChatActivity : BaseDIActivity() {
    private lateinit var vm: ChatVM
    private lateinit var adapter: MessageAdapter
    private var targetID = 0L

    private val receiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            // The sync stored new mails, so read the conversation again.
            if (intent?.action == "action_comment_change") {
                vm.showMail(targetID)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_chat)
        targetID = intent.getLongExtra(ARG_TARGET_ID, 0L)
        title = intent.getStringExtra(ARG_TARGET_NAME)

        vm = ViewModelProviders.of(this, viewModelFactory).get(ChatVM::class.java)

        adapter = MessageAdapter(GlideApp.with(this), {}, {})
        messageList.layoutManager = LinearLayoutManager(this)
        messageList.adapter = adapter

        vm.mails.observe(this, Observer {
            it?.let {
                adapter.addMessage(it)
                if (it.isNotEmpty()) {
                    messageList.scrollToPosition(it.size - 1)
                }
            }
        })

        vm.sendState.observe(this, Observer {
            hideProgressDialog()
            it?.let {
                when (it.status) {
                    Status.LOADING -> showProgressDialog()
                    Status.FAILED -> longToast(it.message ?: getString(R.string.chat_send_failed))
                    Status.SUCCESS -> {
                        resetInput()
                        // Asks EventService for a sync, which stores the new mail; the list reloads
                        // when the sync reports "action_comment_change".
                        LocalBroadcastManager.getInstance(this).sendBroadcast(Intent("action_sync_comment"))
                    }
                    else -> {
                    }
                }
            }
        })

        // showMail must come before any sendMail: ChatVM sends to the id it was last shown.
        vm.showMail(targetID)

        btnSend.setOnClickListener {
            if (txtMessage.text.trim().isNotEmpty()) {
                vm.sendMail(RequestModel.Mail(txtMessage.text.toString(), "", 0))
            } else {
                longToast(R.string.chat_message_empty)
            }
        }

        LocalBroadcastManager.getInstance(this)
            .registerReceiver(receiver, IntentFilter("action_comment_change"))
    }

    override fun onDestroy() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(receiver)
        super.onDestroy()
    }

    private fun resetInput() {
        txtMessage.text.clear()
        val inputMethodManager = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        currentFocus?.let {
            inputMethodManager.hideSoftInputFromWindow(it.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
        }
    }

    companion object {
        /** Extra key for the partner's user id (Long). */
        const val ARG_TARGET_ID = "arg_taregt_id"
        /** Extra key for the partner's name, shown as the title. */
        const val ARG_TARGET_NAME = "arg_taregt_name"
    }
}
