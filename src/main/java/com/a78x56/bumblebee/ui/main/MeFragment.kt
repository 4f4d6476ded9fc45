/*
 * Shows the signed-in user's profile screen and lets the user change the avatar, sign out or open
 * document pages. Profile data reaches the views through the `vm.personal` observer, and avatar
 * changes come back through the `avartaUpdateState` observer. An avatar change runs in order: a
 * confirm dialog, `checkSelfPermission`, then `onRequestPermissionsResult` if a request was
 * needed, `showChoosingFile`, `onActivityResult`, and finally `uploadWithTransferUtility`. That
 * upload PUTs the picked file on the network executor and, only on success, hands the new file
 * name to `vm.setAvarta` on the main thread.
 */
package com.a78x56.bumblebee.ui.main

import org.galrato.talk.data.remote.RemoteContract
import android.Manifest
import android.app.Activity.RESULT_OK
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.widget.Toolbar
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders

import com.bumptech.glide.request.RequestOptions

import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.util.UUID

import okhttp3.MediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody

import org.galrato.alphabrowser.common.retrofit.Status
import org.galrato.talk.App
import org.galrato.talk.R
import org.galrato.talk.common.utill.Icons
import org.galrato.talk.common.utill.RealPathUtil
import org.galrato.talk.data.preferences.Account
import org.galrato.talk.data.preferences.GrowthRecord
import org.galrato.talk.databinding.FragmentMeBinding
import org.galrato.talk.di.GlideApp
import org.galrato.talk.ui.account.SignInActivity
import org.galrato.talk.ui.main.vm.MeVM
import org.galrato.vectorsigma.mvvm.view.BaseDIFragment
import org.galrato.vectorsigma.mvvm.view.WebViewActivity
import org.jetbrains.anko.alert
import org.jetbrains.anko.startActivity

class MeFragment : BaseDIFragment() {

    /**
     * Factory with no arguments, so a recreated fragment carries nothing beyond what the ViewModel
     * and observers restore.
     */
    companion object {
        @JvmStatic
        fun newInstance(): MeFragment {
            return MeFragment()
        }

        /**
         * Request codes matched in `onActivityResult` and `onRequestPermissionsResult`
         * respectively; the two must stay distinct so each callback recognises only its own
         * result.
         */
        private var CHOOSING_IMAGE_REQUEST = 1234
        private var MY_PERMISSIONS_REQUEST_STORAGE = 1
    }

    /**
     * Assigned in `onCreateView`; `onViewCreated`, the observers and the upload callback all rely
     * on that having run first, which the fragment lifecycle guarantees.
     */
    private lateinit var vm: MeVM

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflated without attaching to `container`, because the fragment manager adds the
        // returned root itself.
        val binding = FragmentMeBinding.inflate(inflater, container, false)
        // Scoped to this fragment through `viewModelFactory`, so the same `MeVM` instance survives
        // configuration changes while the views are rebuilt.
        vm = ViewModelProviders.of(this, viewModelFactory).get(MeVM::class.java)
        val toolbar = binding.root.findViewById<Toolbar>(R.id.toolbar)
        toolbar?.title = getString(R.string.title_me)
        binding.viewModel = vm
        // Lets expressions in the layout observe LiveData on `viewModel` and stop when this owner
        // is destroyed.
        binding.lifecycleOwner = this

        // Glide requests made through this handle follow the fragment's lifecycle and are
        // cancelled with it.
        val glide = GlideApp.with(this)
        GrowthRecord.get().syncData()

        // Observing with `viewLifecycleOwner` removes the observer when the view is destroyed, so
        // `requireView()` below always has a view to search.
        vm.personal.observe(viewLifecycleOwner, Observer {
            it?.run {
                // The dialog is hidden for every status and shown again only for LOADING, so it
                // stays up just while a load is running.
                hideProgressDialog()
                when (it.status) {
                    Status.SUCCESS -> {
                        // A SUCCESS with null data leaves every field as it was.
                        it.data?.run {
                            // A null or empty icon skips Glide and shows the placeholder directly.
                            if (icon.isNullOrEmpty()) {
                                requireView().findViewById<ImageView>(R.id.personal_avarta).setImageDrawable(Icons.avartaPlaceholder)
                            } else {
                                glide.load(icon)
                                    .placeholder(Icons.avartaPlaceholder)
                                    .apply(RequestOptions.circleCropTransform())
                                    .into(requireView().findViewById<ImageView>(R.id.personal_avarta))
                            }
                            // Falls back to the email when no name is set.
                            requireView().findViewById<TextView>(R.id.personal_name).text = if (name.isNullOrEmpty()) this.email else this.name
                            requireView().findViewById<TextView>(R.id.email_verify_tips).visibility = if (!isEmailNeedVerify()) View.GONE else View.VISIBLE
                            requireView().findViewById<TextView>(R.id.personal_id).text = this.id_num.toString()
                            // With `currentLevel()` returning 3 and `hp` of 40 this reads "Level 3
                            // 40 %", and the same `hp` value sets the bar's progress.
                            requireView().findViewById<TextView>(R.id.personal_level).text = "Level " + currentLevel() + " " + hp + " %"
                            requireView().findViewById<ProgressBar>(R.id.personal_progress).progress = hp
                        }
                    }
                    // On failure the dialog is hidden and the previously shown profile stays on
                    // screen.
                    Status.FAILED -> {
                    }
                    Status.LOADING -> showProgressDialog()
                }
            }
        })

        // Delivers the new avatar string after `vm.setAvarta`, with the same
        // LOADING/SUCCESS/FAILED handling of the dialog as above.
        vm.avartaUpdateState.observe(viewLifecycleOwner, Observer {
            hideProgressDialog()
            it?.run {
                hideProgressDialog()
                when (it.status) {
                    Status.SUCCESS -> {
                        // Null or empty data counts as "no avatar" and shows the placeholder;
                        // unlike the profile observer, no circle crop is applied here.
                        if (it.data?.isEmpty() ?: true) {
                            requireView().findViewById<ImageView>(R.id.personal_avarta).setImageDrawable(Icons.avartaPlaceholder)
                        } else {
                            glide.load(it.data)
                                .placeholder(Icons.avartaPlaceholder)
                                .into(requireView().findViewById<ImageView>(R.id.personal_avarta))
                        }
                        // `context?.run` skips the toast when the fragment is no longer attached.
                        context?.run {
                            val toast = Toast.makeText(this, R.string.tips_success, Toast.LENGTH_LONG)
                            toast.show()
                        }
                    }
                    Status.FAILED -> {
                        context?.run {
                            // A FAILED state is expected to carry a message; a null message throws
                            // here.
                            val toast = Toast.makeText(this, it.message!!, Toast.LENGTH_LONG)
                            toast.show()
                        }
                    }
                    Status.LOADING -> showProgressDialog()
                }
            }
        })
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Fills the version line from a formatted string resource.
        requireView().findViewById<TextView>(R.id.version_info).text = getString(R.string.version_info, "1.2.3")
        requireView().findViewById<TextView>(R.id.rate).setOnClickListener { }
        // Terms, privacy and about follow one pattern: each passes `WebViewActivity.intent` a
        // localized title and a document address, with the final flag false.
        requireView().findViewById<TextView>(R.id.terms).setOnClickListener {
            WebViewActivity.intent(
                context!!,
                getString(R.string.action_terms),
                "http://mozilla.github.io/pdf.js/web/viewer.html?file=http://files.example/TermsOfService.pdf",
                false
            )
        }
        requireView().findViewById<TextView>(R.id.privacy).setOnClickListener {
            WebViewActivity.intent(
                context!!,
                getString(R.string.action_privacy),
                "http://mozilla.github.io/pdf.js/web/viewer.html?file=http://files.example/PrivacyPolicy.pdf",
                false
            )
        }
        requireView().findViewById<TextView>(R.id.about).setOnClickListener {
            WebViewActivity.intent(
                context!!,
                getString(R.string.action_about),
                "http://mozilla.github.io/pdf.js/web/viewer.html?file=http://files.example/About.pdf",
                false
            )
        }
        // Clears the stored account before opening sign-in, then finishes the host activity so
        // Back cannot return to this screen.
        requireView().findViewById<Button>(R.id.action_sign_out).setOnClickListener {
            Account.cleanAccount()
            activity?.startActivity<SignInActivity>()
            activity?.finish()
        }
        // Only the positive button of the confirmation enters the permission and picker flow;
        // cancel does nothing.
        requireView().findViewById<ImageView>(R.id.personal_avarta).setOnClickListener {
            activity?.alert(R.string.message_change_icon) {
                positiveButton(android.R.string.yes) { checkSelfPermission() }
                negativeButton(android.R.string.cancel) { }
            }?.show()
        }
        // Called after every listener is in place, so any state it triggers finds the observers
        // and views ready.
        vm.retry()
    }

    /**
     * The permission request is made only when neither storage permission is granted; if either is
     * held, the picker opens straight away. Both request branches ask for the same two
     * permissions, and the answer arrives in `onRequestPermissionsResult`.
     */
    fun checkSelfPermission() {
        if (ContextCompat.checkSelfPermission(context!!, Manifest.permission.READ_EXTERNAL_STORAGE) !=
            PackageManager.PERMISSION_GRANTED &&
            ContextCompat.checkSelfPermission(context!!, Manifest.permission.WRITE_EXTERNAL_STORAGE) !=
            PackageManager.PERMISSION_GRANTED
        ) {
            // Should we show an explanation?
            if (ActivityCompat.shouldShowRequestPermissionRationale(
                    activity!!,
                    Manifest.permission.READ_EXTERNAL_STORAGE
                )
            ) {
                // The user already confirmed the change, which explains the request; ask again.
                requestPermissions(
                    arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE),
                    MY_PERMISSIONS_REQUEST_STORAGE
                )
            } else {
                // No explanation needed, we can request the permission.
                requestPermissions(
                    arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE),
                    MY_PERMISSIONS_REQUEST_STORAGE
                )
                return
            }
        } else {
            showChoosingFile()
        }
    }

    /**
     * Only the first grant result, the read permission, decides whether the picker opens. A
     * cancelled request gives an empty array and does nothing, and other request codes are left to
     * the superclass call.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        if (requestCode == MY_PERMISSIONS_REQUEST_STORAGE) {
            // If request is cancelled, the result arrays are empty.
            if (grantResults.isNotEmpty()) {
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    showChoosingFile()
                }
            }
            return
        }
    }

    /**
     * Runs on the main thread after an image is picked. It resolves the picked URI to a file path,
     * shows the dialog, then moves the network work off the main thread.
     */
    fun uploadWithTransferUtility(actualImage: Bitmap, fileUri: Uri) {
        // A random UUID gives each upload a new key, for example a 36-character UUID plus ".jpg"
        // gives a 40-character name, so earlier avatars are never overwritten.
        val fileName = UUID.randomUUID().toString() + ".jpg"
        val file = File(RealPathUtil.getRealPath(context, fileUri))
        showProgressDialog()
        // The picked file goes up under fileName beside the thumbnails setAvarta names; the
        // profile is updated with that key only after the upload succeeded.
        App.instance.appExecutors.networkIO().execute {
            val request = Request.Builder()
                .url(RemoteContract.host("https://s3-ap-northeast-1.amazonaws.com/alpha-publisher-thumbnail/thumbnail/") + fileName)
                .put(RequestBody.create(MediaType.parse("image/jpeg"), file))
                .build()
            // Any non-2xx response and any `IOException` both end as `false`; `use` closes the
            // response either way.
            val uploaded = try {
                OkHttpClient().newCall(request).execute().use { it.isSuccessful }
            } catch (e: IOException) {
                false
            }
            // Switches back to the main thread because the dialog, the toast and the ViewModel
            // update all touch UI state.
            App.instance.appExecutors.mainThread().execute {
                hideProgressDialog()
                if (uploaded) {
                    vm.setAvarta(fileName)
                } else {
                    context?.run { Toast.makeText(this, R.string.me_upload_failed, Toast.LENGTH_LONG).show() }
                }
            }
        }
    }

    /**
     * Asks for any image through a system chooser; the pick comes back to `onActivityResult` under
     * `CHOOSING_IMAGE_REQUEST`.
     */
    private fun showChoosingFile() {
        val intent = Intent()
        intent.type = "image/*"
        intent.action = Intent.ACTION_GET_CONTENT
        startActivityForResult(Intent.createChooser(intent, "Select Image"), CHOOSING_IMAGE_REQUEST)
    }

    private fun createFile(context: Context, srcUri: Uri, dstFile: File) {
        try {
            val inputStream = context.contentResolver.openInputStream(srcUri) ?: return
            val outputStream = FileOutputStream(dstFile)
            inputStream.close()
            outputStream.close()
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }

    /**
     * Acts only on this fragment's picker code with RESULT_OK and a non-null URI; anything else,
     * including a user cancel, is ignored.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (requestCode == CHOOSING_IMAGE_REQUEST && resultCode == RESULT_OK && data != null && data.data != null) {

            try {
                //getting bitmap object from uri
                val bitmap = MediaStore.Images.Media.getBitmap(activity?.contentResolver, data.data)
                // The bitmap is decoded first, so an unreadable image stops here with the toast
                // below and is never uploaded; `data.data` was checked non-null above.
                uploadWithTransferUtility(bitmap, data.data!!)
            } catch (e: IOException) {
                e.printStackTrace()
                context?.run { Toast.makeText(this, R.string.me_image_unreadable, Toast.LENGTH_LONG).show() }
            }
        }
    }
}
