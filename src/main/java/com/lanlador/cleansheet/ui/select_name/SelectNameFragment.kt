/*
 * Runs the nickname and avatar step. The user types a name, may pick a gallery image, and
 * confirms. setupUi wires the listeners and observers and starts with the confirm button disabled;
 * onUserChanged fills in an existing avatar and nickname. A gallery pick loads the image into the
 * avatar view and looks up the file path through the MediaStore DATA column. Confirm checks that
 * the name starts with a letter and that only listed admin uids use admin input, then
 * submitNickname starts SaveUserCoroutine in viewModelScope with the name, imagePath and
 * tempImageFile.
 */
package com.lanlador.cleansheet.ui.select_name

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.database.Cursor
import android.net.Uri
import android.provider.MediaStore.Images
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageView
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewModelScope
import app.chat.binding.FragmentEditorActionListener
import app.cleansheet.ui.BaseTabFragment
import app.selectname.NameLiveDataObserver
import app.selectname.SaveUserCoroutine
import app.selectname.SelectNameTextWatcher
import app.util2.ViewUtils
import app.util2.isAdminInput
import com.foothub.android.R
import de.hdodenhof.circleimageview.CircleImageView
import kotlinx.coroutines.launch
import model.UserModel
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class SelectNameFragment : BaseTabFragment(R.layout.fragment_select_name) {

    companion object{
        private const val DEFAULT_STATE = 0
    }

    private val viewModel by viewModels<SelectNameViewModel>()
    private val storagePermission: String = Manifest.permission.WRITE_EXTERNAL_STORAGE
    /**
     * Stays null unless a gallery pick returns a DATA path; it is passed to SaveUserCoroutine as
     * is, null included.
     */
    private var imagePath: String? = null


    /**
     * Lazy, so the timestamp is fixed when the file is first touched. The result is a
     * yyyyMMdd_HHmmss.png path in an app_name folder under the external cache; only the folder is
     * created here, never the file.
     */
    val tempImageFile by lazy {
        val timeStamp: String =
            SimpleDateFormat("yyyyMMdd_HHmmss", Locale.ENGLISH).format(Date())
        val imageFileName: String = timeStamp
        val storageDir = File(
            requireContext().externalCacheDir,
            requireContext().resources.getString(R.string.app_name)
        )
        // mkdir makes only the last directory level, which works here because externalCacheDir is
        // its parent.
        if (!storageDir.exists()) storageDir.mkdir()
        File("${storageDir.absolutePath}${File.separator}$imageFileName.png");
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Request code 1 matches the startActivityForResult call in onClick; other codes and
        // cancelled picks are ignored.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            data?.let { intent ->
                // 선택한 이미지의 URI 처리
                val selectedImageUri: Uri? = intent.data
                // 이미지를 ImageView에 표시
                loadImage(
                    requireView().findViewById<CircleImageView>(R.id.imageProfile),
                    selectedImageUri!!,
                    R.drawable.ic_default_avatar
                )
                // Hides the camera overlay once an image is shown.
                requireView().findViewById<ImageView>(R.id.imageCamera).visibility = View.GONE

                // 선택한 이미지의 URI를 이용하여 작업 수행

                val filePathColumn = arrayOf(Images.Media.DATA)
                val imageUri = selectedImageUri
                var cursor: Cursor? = null

                cursor = requireActivity().contentResolver.query(
                    imageUri!!,
                    filePathColumn,
                    null,
                    null,
                    null
                )

                // query may return null, and use closes the cursor even if reading fails.
                if (cursor != null) {
                    cursor.use {
                        if (cursor.moveToFirst()) {
                            val columnIndex = cursor.getColumnIndex(filePathColumn[0])
                            // getColumnIndex returns -1 when DATA is absent; imagePath then keeps
                            // its earlier value.
                            if (columnIndex >= 0) imagePath = cursor.getString(columnIndex)
                        }
                    }
                }
            }
        }

    }

    override fun setupUi() {
        requireView().findViewById<Button>(R.id.textConfirm).setOnClickListener(this)
        requireView().findViewById<CircleImageView>(R.id.imageProfile).setOnClickListener(this)
        requireView().findViewById<EditText>(R.id.editText) .setOnEditorActionListener(FragmentEditorActionListener(this))
        requireView().findViewById<EditText>(R.id.editText).addTextChangedListener(SelectNameTextWatcher(this))

        observeViewModel()
        // The button starts disabled; in the code shown, only onUserChanged turns it back on, when
        // a nickname exists.
        disableConfirmButton()
    }

    override fun onDestroy() {
        // Reading tempImageFile here runs the lazy block if it has not run yet, which can create
        // the cache folder just before deleting a file that was never written.
        if (tempImageFile.exists()) {
            tempImageFile.delete()
        }
        super.onDestroy()
    }

    fun disableConfirmButton() {
        requireView().findViewById<Button>(R.id.textConfirm).apply {
            isEnabled = false
            // Half opacity shows the disabled state, since isEnabled alone does not change how the
            // button looks.
            alpha = 0.5f
        }
    }

    fun enableConfirmButton() {
        requireView().findViewById<Button>(R.id.textConfirm).apply {
            isEnabled = true
            alpha = 1f
        }
    }

    private fun observeViewModel() {
        // The same observer class serves both streams; the second argument, 0 for the view model
        // and 1 for the shared user data, tells them apart, and both stop with the view lifecycle.
        viewModel.liveData.observe(viewLifecycleOwner, NameLiveDataObserver(
            this, 0)
        )

        sharedViewModel.userLiveData.observe(viewLifecycleOwner, NameLiveDataObserver(
            this, 1)
        )
    }

    override fun onUserChanged(userModel: UserModel) {
        // A user who already has a nickname is logged as "login"; anyone else counts as "sign_up".
        logEvent(if (userModel.hasNickName()) "login" else "sign_up")
        val photo = userModel.avatar
        if (photo != null) {
            ViewUtils.setVisible(requireView().findViewById<ImageView>(R.id.imageCamera), false)
            loadImageUrl(
                requireView().findViewById<CircleImageView>(R.id.imageProfile),
                photo,
                R.drawable.ic_default_avatar
            )
        }
        val nickname = userModel.nickName
        // A saved nickname fills the field and enables confirm, so a returning user can submit
        // straight away.
        nickname?.let {
            requireView().findViewById<EditText>(R.id.editText).setText(nickname)
            enableConfirmButton()
        }

        // Runs on every user update, moving focus and the cursor back to the name field each time.
        focusNameInput()

    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Uses view? rather than requireView, so it returns null instead of throwing when no view
     * exists.
     */
    fun findCachedViewById(id: Int): View? = view?.findViewById(id)

    fun submitNickname() {
        // The name and imagePath are read now; later edits do not reach the running save.
        val au = requireView().findViewById<EditText>(R.id.editText).text.toString()
        val pic = imagePath

        // Runs in the view model scope, so the save carries on after the view is destroyed and
        // stops only when the view model is cleared.
        viewModel.viewModelScope.launch {
            SaveUserCoroutine(
                viewModel,
                au,
                pic,
                tempImageFile
            ).execute()
        }
    }

    private fun focusNameInput() {
        requireView().findViewById<EditText>(R.id.editText).let {
            // Puts the cursor after the last character, so a filled-in nickname can be edited from
            // its end.
            it.setSelection(it.text.length)
            it.requestFocus()
        }
        val editField = requireView().findViewById<EditText>(R.id.editText)
        // Any failure to get the input service or show the keyboard is printed and ignored; focus
        // is already set.
        try {
            val imm =
                requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.showSoftInput(editField, InputMethodManager.SHOW_IMPLICIT)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    override fun onClick(view: View) {
        when (view.id) {
            R.id.imageProfile -> {
                // Without storage permission, the tap only asks for it with code 1, and the picker
                // does not open until the user taps again.
                if(ViewUtils.hasPermission(requireActivity(), storagePermission)) {
                    val intent = Intent(Intent.ACTION_PICK, Images.Media.EXTERNAL_CONTENT_URI)
                    intent.type = "image/*"
                    startActivityForResult(intent, 1)
                } else ViewUtils.requestPermission(requireActivity(), storagePermission, 1)
            }

            R.id.textConfirm -> {
                // Names that fail the leading-letter check get a toast and are never submitted.
                if(!ViewUtils.startsWithAlphabet(requireView().findViewById<EditText>(R.id.editText))) {
                    showToast(resources.getString(R.string.startWithAlphabet))
                }
                else {
                    if(requireView().findViewById<EditText>(R.id.editText).isAdminInput()){
                        val au = spManager.uid

                        val adminNum = configManager?.conf?.adminNum
                        // Admin input goes through only when the current uid is in the configured
                        // adminNum; a missing config or list counts as reserved.
                        if (adminNum == null || !adminNum.contains(au)) {
                            showToast(resources.getString(R.string.wordIsReserved))
                            return
                        }
                    }
                    submitNickname()
                }
            }
            R.id.textHaveInvitation -> {
                val check = requireView().findViewById<CheckBox>(R.id.checkbox)
                check.isChecked = !check.isChecked
            }
        }
    }
}
