/*
 * Shows a bottom sheet that previews a picked image and sends it as a chat message with a caption,
 * optionally as a reply. onViewCreated reads the "PATH" and "MODEL" arguments, loads the preview,
 * and shows either the title or the reply layout. It also observes the shared user state and the
 * send result, using the state numbers 0 and 1 to tell the two observers apart. Tapping send
 * builds a Message from the caption, the reply target and any imageInfo fields, then saves it on
 * the IO dispatcher. sendEnabled blocks repeat sends until hideLoading resets it.
 */
package com.lanlador.cleansheet.ui.chat

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatEditText
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewModelScope
import app.chat.binding.HiltSendImageSheet
import app.chat.binding.ReplyLoadCallback
import app.chat.binding.saveImageTask
import app.chat.binding.SendImageObserver
import com.airbnb.lottie.LottieAnimationView
import com.foothub.android.R
import com.lanlador.cleansheet.ui.SharedVM
import com.joooonho.SelectableRoundedImageView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.message.Message
import model.UserModel
import app.util2.ViewUtils.loadImage
import app.util2.setVisible
import app.util2.setBackgroundColor as tintBackground
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class SendImageDialog : HiltSendImageSheet(), View.OnClickListener {

    /**
     * Set from the "PATH" argument and left empty when it is missing; used for both the preview
     * and the upload.
     */
    var picturePath: String = ""

    /**
     * The message being replied to, or null for a plain image; it decides between the title and
     * the reply layout.
     */
    var model: Message? = null

    /**
     * User fields copied into the outgoing message; each null field is left out.
     */
    var imageInfo: UserModel? = null

    /**
     * Keyed by view id and valid only for the current view hierarchy.
     */
    val viewCache = mutableMapOf<Int, View>()

    // Looks a child view up once and keeps it for later calls
    fun <T : View?> findChildView(id: Int): T? {
        var cached = viewCache[id]
        if (cached == null) {
            // With no fragment view yet, this returns null and caches nothing, so a later call
            // tries again.
            cached = view?.findViewById<View>(id) ?: return null
            viewCache[id] = cached
        }
        // The cast is unchecked, so T must match the real view type for the id, or the failure
        // shows up where the caller uses it.
        return cached as T?
    }

    /**
     * Scoped to this dialog, so its send result lives only as long as the dialog does.
     */
    private val sendImageViewModel by viewModels<SendImageViewModel>()

    private val sharedViewModel: SharedVM by activityViewModels()

    // Target file in the external cache, named by the current time
    val imageFile by lazy {

        // Locale.ENGLISH keeps the digits ASCII whatever the device locale; lazy fixes the name at
        // first use.
        val timesTamp: String = SimpleDateFormat(
            "yyyyMMdd_HHmmss",
            Locale.ENGLISH
        ).format(Date())

        // mkdir creates only this last folder, under the external cache directory.
        var cacheDir =
            File(requireContext().externalCacheDir, requireContext().getString(R.string.app_name))

        if (!cacheDir.exists())
            cacheDir.mkdir()

        // The result is <external cache>/<app name>/<timestamp>.png.
        File("${cacheDir.absolutePath}${File.separator}$timesTamp.png")
    }

    companion object {

        /**
         * 0 marks the userState observer and 1 marks the send result observer.
         */
        const val DEFAULT_STATE = 0
    }

    /**
     * Set to false on send and back to true only by hideLoading.
     */
    var sendEnabled = true

    fun hideLoading() {

        sendEnabled = true

        findChildView<LottieAnimationView>(R.id.lottieView)!!
            .setVisible(false)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        return inflater.inflate(R.layout.dialog_send_image, container, false)
    }

    override fun onDestroyView() {

        super.onDestroyView()

        // The cached views belong to the destroyed hierarchy; keeping them would hand stale views
        // to the next view.
        viewCache.clear()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        (requireView().parent as View).setBackgroundColor(Color.TRANSPARENT)

        // The sheet then closes only through imageClose or the dialog's own dismissal.
        requireDialog().setCanceledOnTouchOutside(false)

        picturePath = requireArguments().getString("PATH", "")

        model =
            requireArguments().getSerializable("MODEL") as Message?

        loadImage(
            requireContext(),
            findChildView<SelectableRoundedImageView>(R.id.imageSelected)!!,
            picturePath,
            R.drawable.place_holder
        )

        if (model == null) {

            findChildView<TextView>(R.id.textTitle)!!.setVisible(true)

            findChildView<ConstraintLayout>(R.id.layoutReply)!!
                .setVisible(false)

        } else {

            findChildView<TextView>(R.id.textTitle)!!.setVisible(false)

            findChildView<ConstraintLayout>(R.id.layoutReply)!!
                .setVisible(true)

            // Loads the reply target's data in the background for ReplyLoadCallback.
            model!!.fetchIfNeededInBackground(
                ReplyLoadCallback(this)
            )
        }

        sharedViewModel.userState
            .observe(viewLifecycleOwner, SendImageObserver(this, DEFAULT_STATE))

        // Calling .value on the Lazy creates the LiveData on its first access; both observers stop
        // with viewLifecycleOwner.
        sendImageViewModel.sendResultState.value
            .observe(
                viewLifecycleOwner,
                SendImageObserver(this, SendImageDialog.Companion.DEFAULT_STATE + 1)
            )

        findChildView<LottieAnimationView>(R.id.imageSend)!!.setOnClickListener(this)

        findChildView<ImageView>(R.id.imageClose)!!.setOnClickListener(this)

        findChildView<ConstraintLayout>(R.id.layoutReply)!!
            .tintBackground(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.colorBgOtherMessage
                )
            )
    }

    override fun getTheme(): Int = R.style.CustomBottomSheetDialogTheme

    override fun onClick(v: View) {

        when (v.id) {

            R.id.imageClose -> this.dismiss()

            R.id.imageSend -> {

                if (sendEnabled) {

                    // This is cleared before the launch, so a second tap before the result arrives
                    // does nothing.
                    sendEnabled = false

                    val message = Message()

                    val description =
                        findChildView<AppCompatEditText>(R.id.editTextSend)!!.text.toString()

                    // An empty caption is still stored, as an empty string.
                    message.put(message.descriptionKey, description)

                    model?.let { message.put(message.replayMessageKey, it) }

                    imageInfo?.nickName?.let { message.put(message.nickNameKey, it) }

                    imageInfo?.avatar?.let { message.put(message.avatarKey, it) }

                    imageInfo?.id?.let { message.put(message.userIdKey, it) }

                    with(sendImageViewModel) {

                        // Runs in the view model's scope, so a recreated view does not cancel the
                        // save, but clearing the view model does.
                        viewModelScope.launch(
                            Dispatchers.IO,
                            block = { saveImageTask(message, picturePath, imageFile) }
                        )
                    }
                }
            }
        }
    }
}
