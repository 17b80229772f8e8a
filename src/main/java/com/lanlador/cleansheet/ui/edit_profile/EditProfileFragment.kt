/*
 * Lets the user edit a profile nickname and avatar, log out and switch between dark and light
 * mode. setupUi routes every tap target to onClick, starts loading active sessions, subscribes
 * five view-model LiveData streams through EditProfileObserver instances told apart by an index
 * from 0 to 4, and leaves the confirm button disabled until onUserChanged fills in a nickname. An
 * avatar is picked in three steps: onClick checks the storage permission, starts ACTION_PICK with
 * request code 1, and onActivityResult shows the image and stores its file path in imagePath. On
 * confirm the nickname is validated, then submitProfile shows the loading animation and passes the
 * nickname, imagePath and tempImageFile to saveUser.
 */
package com.lanlador.cleansheet.ui.edit_profile

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.provider.MediaStore
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.children
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.lottie.LottieAnimationView
import com.foothub.android.R
import com.google.android.material.button.MaterialButton
import de.hdodenhof.circleimageview.CircleImageView
import app.adapters.ViewClickHandler
import app.cleansheet.ui.BaseTabFragment
import app.chat.binding.FragmentEditorActionListener
import app.dialog.LogoutDialog
import app.editprofile.ui.EditProfileObserver
import app.editprofile.ui.SearchTextWatcher
import app.util2.isAdminInput as containsReservedWord
import app.util2.hasPermission
import app.util2.requestPermission
import app.util2.setVisible
import app.util2.startsWithLetterOrAt as startsWithLetter
import model.UserModel
import session.model.ActiveSessionDataModel as SessionUser
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class EditProfileFragment : BaseTabFragment(R.layout.edit_profile_fragment) {

    val viewModel: EditProfileViewModel by viewModels()

    private var logoutDialog: LogoutDialog? = null
    var currentUser: SessionUser? = null
    /**
     * Filesystem path of the picked image, read from the MediaStore DATA column; it stays null
     * until a pick returns such a row and is passed to saveUser as it is.
     */
    private var imagePath: String? = null
    private val STORAGE = Manifest.permission.WRITE_EXTERNAL_STORAGE
    /**
     * Built on first access, so its timestamped name is fixed at that moment; createTempImageFile
     * calls requireContext, so that first access needs the fragment attached. Only a File object
     * is made and nothing is written to disk here.
     */
    val tempImageFile: File by lazy { createTempImageFile() }
    val models = mutableListOf<SessionUser>()


    /**
     * Removes the temporary image from the cache folder if a file exists at that path, before the
     * superclass teardown runs.
     */
    override fun onDestroy() {
        val file = tempImageFile
        if (file != null && file.exists()) {
            file.delete()
        }
        super.onDestroy()
    }

    private fun createTempImageFile(): File {
        // Locale.ENGLISH keeps the digits ASCII whatever the device locale is; two files created
        // within the same second get the same name.
        val timeStamp: String = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.ENGLISH).format(Date())
        val context = requireContext()
        // The subfolder is named after the app_name string and sits under the external cache dir.
        // mkdir creates only this last level, so the cache dir itself must already exist.
        val storageDir = File(context.externalCacheDir, context.resources.getString(R.string.app_name))
        if (!storageDir.exists()) {
            storageDir.mkdir()
        }

        val tempImagePath = storageDir.absolutePath + File.separator + timeStamp + ".png"
        return File(tempImagePath)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only request code 1, the picker started in onClick, is handled, and only with RESULT_OK
        // and non-null data; every other result is ignored.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK && data != null) {
            val uri = data.data

            val imageProfile = requireView().findViewById<CircleImageView>(R.id.imageProfile)
            loadImage(imageProfile, uri!!, R.drawable.ic_default_avatar)

            val imageCamera = requireView().findViewById<ImageView>(R.id.imageCamera)
            // Hides the camera overlay once a picked picture is shown.
            imageCamera.visibility = View.GONE

            // Looks up the DATA column for the content URI to get a file path. If the cursor is
            // null, has no rows or lacks the column, imagePath keeps its previous value.
            val filePathColumn = arrayOf(MediaStore.Images.Media.DATA)
            val contentResolver = requireActivity().contentResolver
            val cursor = contentResolver.query(uri!!, filePathColumn, null, null, null)

            cursor?.apply {
                val columnIndex = getColumnIndex(filePathColumn[0])
                if (moveToFirst() && columnIndex >= 0) {
                    imagePath = getString(columnIndex)
                }
                // The cursor is closed whether or not a row was read.
                close()
            }
        }
    }

    /**
     * The loading animation starts hidden; onAdLoaded shows it again for submit and logout.
     */
    override fun onPrepare() {
        val lottieView = requireView().findViewById<LottieAnimationView>(R.id.lottieView)
        lottieView.setVisible(false)
    }

    override fun setupUi() {
        val textConfirm = requireView().findViewById<MaterialButton>(R.id.textConfirm)
        textConfirm.setOnClickListener(this)

        val imageProfile = requireView().findViewById<CircleImageView>(R.id.imageProfile)
        imageProfile.setOnClickListener(this)

        val textLogout = requireView().findViewById<TextView>(R.id.textLogout)
        textLogout.setOnClickListener(this)

        val imageBack = requireView().findViewById<ImageView>(R.id.imageBack)
        imageBack.setOnClickListener(this)

        val imageTheme = requireView().findViewById<ImageView>(R.id.imageTheme)
        imageTheme.setOnClickListener(this)
        // Session results arrive on reservedWordsLiveData, which observeViewModel below subscribes
        // with index 1.
        viewModel.getActiveSessions()

        val editText = requireView().findViewById<EditText>(R.id.editText)
        editText.setOnEditorActionListener(FragmentEditorActionListener(this))
        editText.addTextChangedListener(SearchTextWatcher(this))

        val layoutPopup = requireView().findViewById<LinearLayout>(R.id.layoutPopup)
        // Only TextViews that are direct children of the popup get the shared ViewClickHandler;
        // nested views are not reached.
        layoutPopup.children
            .filterIsInstance<TextView>()
            .forEach { it.setOnClickListener(ViewClickHandler(this)) }

        setupRecyclerView()
        observeViewModel()
        // Runs last, so the confirm button starts disabled until onUserChanged enables it for a
        // known nickname.
        disableConfirmButton()
    }

    /**
     * A null avatar keeps the camera icon and the default image, and a null nickname keeps confirm
     * disabled. The logout dialog is rebuilt on each call; its callback shows the loading view,
     * then calls logOut.
     */
    override fun onUserChanged(userModel: UserModel) {
        userModel.avatar?.let {
            val imageCamera = requireView().findViewById<ImageView>(R.id.imageCamera)
            imageCamera.setVisible(false)

            val imageProfile = requireView().findViewById<CircleImageView>(R.id.imageProfile)
            loadImageUrl(imageProfile, userModel.avatar, R.drawable.ic_default_avatar)
        }

        userModel.nickName?.let {
            val editText = requireView().findViewById<EditText>(R.id.editText)
            editText.setText(it)
            enableConfirmButton()
        }

        logoutDialog = LogoutDialog(requireContext(), userModel) {
            onAdLoaded()
            viewModel.logOut()
        }

        updateThemeIcon()
    }

    fun disableConfirmButton() {
        val textConfirm = requireView().findViewById<MaterialButton>(R.id.textConfirm)
        textConfirm.isEnabled = false
        // Half alpha marks the button as disabled; enableConfirmButton restores both the flag and
        // full opacity.
        textConfirm.alpha = 0.5f
    }

    fun enableConfirmButton() {
        val textConfirm = requireView().findViewById<MaterialButton>(R.id.textConfirm)
        textConfirm.isEnabled = true
        textConfirm.alpha = 1.0f
    }

    override fun onAdLoaded() {
        val lottieView = requireView().findViewById<LottieAnimationView>(R.id.lottieView)
        lottieView.setVisible(true)
    }

    fun setupRecyclerView() {
        val recycleView = requireView().findViewById<RecyclerView>(R.id.recycleView)
        recycleView.layoutManager = LinearLayoutManager(requireContext())
    }

    fun observeViewModel() {
        // The index tells each EditProfileObserver which stream it handles: 0 save result, 1
        // active sessions, 2 session deactivation, 3 logout results, 4 image-pick requests.
        // Reading .value on each lazy creates its MutableLiveData on first use, and
        // viewLifecycleOwner stops delivery when the view is destroyed.
        viewModel.destUpdated.value.observe(viewLifecycleOwner, EditProfileObserver(this, 0))
        viewModel.reservedWordsLiveData.value.observe(viewLifecycleOwner, EditProfileObserver(this, 1))
        viewModel.nickResultMLD.value.observe(viewLifecycleOwner, EditProfileObserver(this, 2))
        viewModel.uploadResultMLD.value.observe(viewLifecycleOwner, EditProfileObserver(this, 3))
        viewModel.imagePickRequest.value.observe(viewLifecycleOwner, EditProfileObserver(this, 4))
    }

    fun submitProfile() {
        onAdLoaded()

        val editText = requireView().findViewById<EditText>(R.id.editText)
        // The text is read as it is, because the textConfirm branch of onClick has already
        // validated it.
        val nick = editText.text.toString()
        val path = imagePath
        val tempImageFile = tempImageFile
        viewModel.saveUser(
            nick, path, tempImageFile)
    }

    fun updateThemeIcon() {
        val editText = requireView().findViewById<EditText>(R.id.editText)
        // Moves the caret to the end of the text: after a five-character nickname is set, it lands
        // at index 5.
        editText.setSelection(editText.text.length)

        // The icon shows the theme a tap would switch to, so with dark mode on the light icon
        // appears.
        if (spManager.darkModeEnabled) {
            val imageTheme = requireView().findViewById<ImageView>(R.id.imageTheme)
            imageTheme.setImageResource(R.drawable.ic_light_theme)
        } else {
            val imageTheme = requireView().findViewById<ImageView>(R.id.imageTheme)
            imageTheme.setImageResource(R.drawable.ic_dark_theme)
        }
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.imageProfile -> {
                // Without the permission, the request is made with code 1 and the picker is not
                // opened, so the user taps again after granting it.
                if (hasPermission(requireActivity(), STORAGE)) {
                    val intent = Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
                    intent.type = "image/*"
                    startActivityForResult(intent, 1)
                } else {
                    requestPermission(requireActivity(), STORAGE, 1)
                }
            }

            R.id.imageBack -> {
                findNavController().navigateUp()
            }

            R.id.imageTheme -> {
                val prefs = spManager
                // Stores the inverted flag under "DARK" with an asynchronous apply, then refreshes
                // the icon and calls applyAdsState.
                val darkMode = !spManager.darkModeEnabled
                prefs.editor.putBoolean("DARK", darkMode)
                prefs.editor.apply()
                updateThemeIcon()
                applyAdsState()
            }

            R.id.textConfirm -> {
                val editText = requireView().findViewById<EditText>(R.id.editText)
                // The checks run in order, and the first one that fails writes its message into
                // textError and returns without submitting.
                if (!editText.startsWithLetter()) {
                    val textError = requireView().findViewById<TextView>(R.id.textError)
                    textError.text = resources.getString(R.string.startWithAlphabet)
                    return
                } else {
                    val editText2 = requireView().findViewById<EditText>(R.id.editText)
                    if (editText2.containsReservedWord()) {
                        // Reserved words are only accepted for ids on the configured list
                        val uid = spManager.uid
                        val fetchedList = configManager?.conf?.adminNum
                        // A missing config list rejects the word just as a list without this uid
                        // does.
                        if (fetchedList == null || !fetchedList.contains(uid)) {
                            val textError = requireView().findViewById<TextView>(R.id.textError)
                            textError.text = resources.getString(R.string.wordIsReserved)
                            return
                        }
                    }
                }

                val textError = requireView().findViewById<TextView>(R.id.textError)
                // Clears any earlier error message before the profile is submitted.
                textError.text = ""
                submitProfile()
            }

            R.id.textLogout -> {
                // logoutDialog is null until onUserChanged builds it, so a tap before then does
                // nothing.
                logoutDialog?.show()
            }
        }
    }

    companion object {
        /** EditProfileObserver and ViewClickHandler read it on each event; it carries no state. */
        const val CONSTANT_ZERO = 0
    }
}
