/*
 * Runs the chat screen. It lists messages in a RecyclerView filled from the shared `messages`
 * list, sends text messages and picked images, and handles row taps for reply, report, block and
 * image preview. setupUi wires the click listeners, registers observers on both view models, hides
 * the scroll button and starts two IO coroutines: one subscribes to live changes and one loads up
 * to 200 messages. The observers call back into the public methods here. `replyIndex` and
 * `scrollTarget` are shared between the click handlers, sendMessage and onActivityResult. The
 * live-query client connects in onResume and disconnects in onStop.
 */
package com.lanlador.cleansheet.ui.chat

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.provider.MediaStore
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.AppCompatEditText
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.chat.binding.ChatAdapter
import app.chat.binding.CountTextBinder
import app.chat.binding.FragmentEditorActionListener
import app.chat.binding.FragmentObserver
import app.chat.binding.HiltChatFragment
import com.airbnb.lottie.LottieAnimationView
import com.foothub.android.R
import com.google.android.material.floatingactionbutton.FloatingActionButton
import app.message.Message
import com.parse.livequery.ParseLiveQueryClient
import de.hdodenhof.circleimageview.CircleImageView
import app.dialog.LeagueImageDialog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.leaderboard.LeaderboardEntry
import model.UserModel
import app.util2.hasPermission
import app.util2.requestPermission
import app.util2.setVisible

class ChatFragment : HiltChatFragment(R.layout.fragment_chat) {

    companion object {
        /**
         * Scroll position that getNextScrollIndex returns when there are no messages.
         */
        const val DEFAULT_INDEX = 0
    }

    private val adminViewModel by viewModels<ChatAdminViewModel>()
    val chatViewModel by viewModels<ChatViewModel>()
    /**
     * Created on first use, so subscribing, reconnecting and disconnecting all share one client
     * instance.
     */
    private val liveQueryClient by lazy {
        ParseLiveQueryClient.Factory.getClient()
    }
    /**
     * Backing list handed to ChatAdapter in setupRecyclerView. Code here that clears it or flags
     * an item then calls the adapter's notify methods so the rows rebind.
     */
    @JvmField var messages = mutableListOf<Message>()
    /**
     * Position in `messages` of the message being replied to, or -1 for no reply. The reply icon
     * sets it and hideReplyLayout resets it.
     */
    private var replyIndex = -1
    /**
     * Position of the message whose reply preview was tapped, so the scroll button can return to
     * it. -1 means scroll to the last message.
     */
    private var scrollTarget = -1
    /**
     * Both flags stay true until app config arrives in onPostSetup and overrides them.
     */
    private var attachEnabled = true
    private var sendEnabled = true
    @JvmField var isUserBlocked = false
    @JvmField var currentUser: UserModel? = null
    private val storagePermission = Manifest.permission.WRITE_EXTERNAL_STORAGE
    /**
     * Incremented before the modulo check, so the ban is re-checked on the 4th send (counter 5),
     * then on the 9th (10), the 14th, and so on.
     */
    private var sendCounter = 1


    override fun onPostSetup() {
        // Runs only when the config state holds a conf object. A null or empty admin message hides
        // the banner, but its text is still assigned.
        sharedViewModel.appInfoState.value?.conf?.let { appInfo ->
            requireView().findViewById<ConstraintLayout>(R.id.layoutAdminMessage).setVisible(!appInfo.adminMessage.isNullOrEmpty())
            requireView().findViewById<TextView>(R.id.textAdminMessage).text = "${appInfo.adminMessage}"
            attachEnabled = appInfo.chatSendImage
            sendEnabled = appInfo.chatEnable
        }
    }

    /**
     * Listeners go on before observers, and the scroll button is hidden before the first scroll
     * event can show it again.
     */
    override fun setupUi() {
        hideAds(requireView().findViewById<FrameLayout>(R.id.bannerView))
        setupListeners()
        observeViewModel()
        hideFab()
        startLiveQueries()
    }

    override fun onPrepare() {
        requireView().findViewById<LottieAnimationView>(R.id.lottieView).setVisible(false)
    }

    /**
     * Shows the coin count directly and lets CountTextBinder fill the gem text from the same
     * entry.
     */
    override fun onValueChanged(value: LeaderboardEntry) {
        requireView().findViewById<TextView>(R.id.textCoin).text = "${value.coins}"
        CountTextBinder.bindCountText(value,requireView().findViewById<TextView>(R.id.textGem))
    }

    /**
     * The ban check is requested before currentUser is stored, and its result comes back through
     * an observer, not from this call.
     */
    override fun onUserChanged(userModel: UserModel) {
        chatViewModel.isUserBan(userModel.id)
        currentUser = userModel
        loadImageUrl(requireView().findViewById<CircleImageView>(R.id.imageProfile),
            userModel.avatar,
            R.drawable.ic_default_avatar
        )
    }

    override fun onAdLoaded() {
        requireView().findViewById<LottieAnimationView>(R.id.lottieView).setVisible(true)
    }

    /**
     * The adapter receives currentUser?.id as it is at this moment, so calling this before
     * onUserChanged passes a null user id.
     */
    fun setupRecyclerView() {
        // compares the build flavor with the admin flavor
        val isAdmin = "myket" == "admin"
        val layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        requireView().findViewById<RecyclerView>(R.id.recycleView).apply {
            this.layoutManager = layoutManager
            val chatAdapter = ChatAdapter(
                this.context, messages, currentUser?.id, ::onAdapterClick, isAdmin
            )
            adapter = chatAdapter
            this.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    // canScrollVertically(1) is false once the list is at its bottom, so the
                    // scroll button shows only while newer rows are below.
                    if (!recyclerView.canScrollVertically(1)) {
                        requireView().findViewById<FloatingActionButton>(R.id.fabButton)
                            .hide()
                    } else {
                        requireView().findViewById<FloatingActionButton>(R.id.fabButton)
                            .show()
                    }
                }
            })
        }
        // First jump goes to scrollTarget if set, else to the last message.
        requireView().findViewById<RecyclerView>(R.id.recycleView)
            .scrollToPosition(getNextScrollIndex())
    }

    private fun observeViewModel() {
        sharedViewModel.appInfoState
            .observe(viewLifecycleOwner) { onAppConfig(it?.isSuccessful == true) }
        // The view model's holders carry: banState the loaded messages, errorState the send
        // result and userInfoState the ban check; FragmentObserver's kind handles each.
        chatViewModel.banState.observe(viewLifecycleOwner, FragmentObserver(this, 1))
        chatViewModel.loadingState.observe(viewLifecycleOwner) { onLoadingStateChanged(it) }
        chatViewModel.errorState.observe(viewLifecycleOwner, FragmentObserver(this, 3))
        chatViewModel.userInfoState.observe(viewLifecycleOwner, FragmentObserver(this, 4))
        adminViewModel.adminState.observe(viewLifecycleOwner, FragmentObserver(this, 5))
        chatViewModel.messageEvent.observe(viewLifecycleOwner, FragmentObserver(this, 2))
        chatViewModel.openAttach.observe(viewLifecycleOwner, FragmentObserver(this, 0))
    }

    /**
     * The two coroutines are independent, so the subscription and the initial load can finish in
     * either order. Both run in viewModelScope, so they are tied to the view model, not to the
     * view.
     */
    private fun startLiveQueries() {
        val viewModel = chatViewModel
        val client = liveQueryClient
        viewModel.viewModelScope.launch(Dispatchers.IO) {
            viewModel.subscribeToChanges(client)
        }
        val messagesViewModel = chatViewModel
        messagesViewModel.viewModelScope.launch(Dispatchers.IO) {
            messagesViewModel.getMessages(200)
        }
    }

    /**
     * Dispatches on the id of the tapped child view inside a chat row.
     */
    private fun onAdapterClick(view: View, message: Message, replyMessage: Message?) {
        when (view.id) {
            R.id.imageReplay -> {
                if (!isUserBlocked) {
                    // indexOf returns -1 when the message is not in the list, which sendMessage
                    // then treats as no reply.
                    replyIndex = messages.indexOf(message)
                    requireView().findViewById<ConstraintLayout>(R.id.layoutReply).visibility = View.VISIBLE
                    requireView().findViewById<TextView>(R.id.textMessageReplayChat).text =
                        message.description
                    requireView().findViewById<ImageView>(R.id.imageReplayImage)
                        .setVisible(message.image?.url != null)
                    loadImageUrl(
                        requireView().findViewById<CircleImageView>(R.id.imageProfileReplayChat),
                            message.avatar,
                            R.drawable.ic_default_avatar
                        )
                    message.nickName?.let {
                        requireView().findViewById<TextView>(R.id.textUserNameReplayChat).text = it
                    }
                }
            }
            R.id.imageReport -> {
                // The count is incremented on the server rather than from the local value.
                // saveEventually lets Parse defer the write until it can reach the server.
                message.increment(message.reportCountKey)
                message.saveEventually()
                showToast(getString(R.string.reportMessage))
            }
            R.id.viewReply -> {
                // Remembers the row the user came from, so the scroll button can bring them back
                // after jumping to the quoted message.
                scrollTarget = messages.indexOf(message)
                val index = messages.indexOf(replyMessage)
                "replyMessage $replyMessage"
                // index is -1 when the quoted message is null or not among the loaded messages;
                // then nothing scrolls.
                if (index >= 0 && !isUserBlocked) {
                    requireView().findViewById<RecyclerView>(R.id.recycleView)
                        .scrollToPosition(index)
                    // Setting the flag alone changes nothing on screen; notifyItemChanged makes
                    // the adapter rebind that row.
                    messages[index].flagged = true
                    requireView().findViewById<RecyclerView>(R.id.recycleView).adapter?.notifyItemChanged(index)
                }
            }
            R.id.imageBlock -> {
                // Shows the same Lottie view that a true loading state shows.
                onAdLoaded()
                val viewModel = adminViewModel
                val userId = message.userId
                val reason = message.description
                viewModel.viewModelScope.launch {
                    viewModel.banAdmin(userId, reason)
                }
                // Besides the ban request, the message itself is marked notShow and saved with
                // saveEventually.
                message.put("notShow", true)
                message.saveEventually()
            }
            R.id.image -> {
                // Rows without an image URL return here, and no dialog opens.
                val imageUrl = message.image?.url ?: return
                LeagueImageDialog(requireActivity(),imageUrl).show()
            }
        }
    }

    /**
     * Worked example: with 10 messages and scrollTarget -1 this returns 9, with scrollTarget 3 it
     * returns 3, and with no messages it returns DEFAULT_INDEX, 0.
     */
    private fun getNextScrollIndex(): Int {
        var size = DEFAULT_INDEX
        if (messages.size > 0)
            size = if (scrollTarget < 0) {
                messages.size - 1
            } else {
                scrollTarget
            }
        return size
    }

    private fun onUserInfoState(conf: LeaderboardEntry?) {
        // A null entry leaves the coin and gem texts unchanged.
        if (conf != null) {
            requireView().findViewById<TextView>(R.id.textCoin).text = "${conf.coins}"
            CountTextBinder.bindCountText(
                conf, requireView().findViewById<TextView>(
                    R.id.textGem
                )
            )
        }
    }

    private fun onError(error: String?) {
        // Only non-null messages are shown; a null error shows no toast.
        error?.let {
            Toast.makeText(context, it, Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Checks in order: blocked user, then the chat-enabled flag, then empty text. Each failure
     * shows its own toast and sends nothing.
     */
    fun sendMessage() {
        if (isUserBlocked) {
            Toast.makeText(
                context,
                resources.getString(R.string.yourUserIsBlock),
                Toast.LENGTH_SHORT
            ).show()
            return
        }
        if (sendEnabled) {
            val text =
                requireView().findViewById<AppCompatEditText>(R.id.editTextSend).text.toString()
            // Whitespace-only input is rejected, but accepted text is sent untrimmed.
            if (text.trim().isEmpty()) {
                Toast.makeText(
                    context, resources.getString(R.string.textIsEmpty), Toast.LENGTH_SHORT
                ).show()
                return
            }
            sendCounter++
            if (sendCounter % 5 == 0) {
                currentUser?.let {
                    chatViewModel.isUserBan(it.id)
                }
            }
            // replyIndex stays within bounds after a clear, because the clear button also calls
            // hideReplyLayout, which resets it to -1.
            val replyMessage = if (replyIndex >= 0) messages[replyIndex] else null
            // Only user fields that are non-null are put, so a message sent before onUserChanged
            // carries no nickname, avatar or user id.
            val message = Message().apply {
                put(descriptionKey, text)
                replyMessage?.let {
                    put(replayMessageKey, it)
                }
                currentUser?.nickName?.let { nick ->
                    put(nickNameKey, nick)
                }
                currentUser?.avatar?.let { avatar ->
                    put(avatarKey, avatar)
                }
                currentUser?.id?.let { id ->
                    put(userIdKey, id)
                }
            }
            // The reply bar closes before the save starts. The input text is not cleared here;
            // resetSendState clears it.
            hideReplyLayout()
            val viewModel = chatViewModel
            viewModel.viewModelScope.launch(Dispatchers.IO) {
                viewModel.saveMessage(message)
            }
            hideKeyboard()
        } else {
            Toast.makeText(
                context,
                resources.getString(R.string.featureNotAvailable),
                Toast.LENGTH_SHORT
            ).show()
        }
    }

    private fun hideReplyLayout() {
        requireView().findViewById<ConstraintLayout>(R.id.layoutReply).setVisible(false)
        replyIndex = -1
    }

    /**
     * Clears the input and rewinds the send animation to frame 0, ready for the next message.
     */
    fun resetSendState() {
        hideKeyboard()
        requireView().findViewById<AppCompatEditText>(R.id.editTextSend).setText("")
        requireView().findViewById<LottieAnimationView>(R.id.imageSend).cancelAnimation()
        requireView().findViewById<LottieAnimationView>(R.id.imageSend).setFrame(0)
    }

    override fun onClick(view: View) {
        super.onClick(view)
        // Several views registered in setupListeners, such as imageBack, textCoin, textGem and
        // imageProfile, have no branch in this when.
        when (view.id) {
            R.id.imageSend -> sendMessage()
            R.id.imageCloseReplay -> hideReplyLayout()
            R.id.imageAttach -> {
                when {
                    isUserBlocked -> {
                        showToast(resources.getString(R.string.yourUserIsBlock))
                    }
                    !attachEnabled -> {
                        showToast(
                            resources.getString(R.string.featureNotAvailable)
                        )
                    }
                    hasPermission(requireActivity(), storagePermission) -> {
                        val photoPickerIntent = Intent(
                            Intent.ACTION_PICK,
                            MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                        )
                        photoPickerIntent.type = "image/*"
                        // Request code 1 here is what onActivityResult matches on.
                        startActivityForResult(photoPickerIntent, 1)
                    }
                    else -> {
                        requestPermission(requireActivity(), storagePermission, 1)
                    }
                }
            }
            R.id.imageClear -> {
                // The size is read before clear(), because notifyItemRangeRemoved needs the old
                // count.
                val count = messages.size
                messages.clear()
                hideReplyLayout()
                requireView().findViewById<RecyclerView>(R.id.recycleView).adapter?.notifyItemRangeRemoved(0, count)
            }
            R.id.fabButton -> {
                requireView().findViewById<RecyclerView>(R.id.recycleView)
                    .scrollToPosition(getNextScrollIndex())
                // This gives the same index as the scroll above, since nothing changes in between;
                // the bounds check guards against an empty list.
                val index = getNextScrollIndex()
                if (index >= 0 && index < messages.size) {
                    messages[index].flagged = true
                    requireView().findViewById<RecyclerView>(R.id.recycleView).adapter?.notifyItemChanged(index)
                }
                requireView().findViewById<FloatingActionButton>(R.id.fabButton).hide()
                // Resetting the target means the next tap on the scroll button goes to the last
                // message again.
                scrollTarget = -1
            }
            R.id.layoutAdminMessage -> {
                requireView().findViewById<ConstraintLayout>(R.id.layoutAdminMessage).setVisible(false)
            }
            R.id.layoutWarn -> {
                requireView().findViewById<ConstraintLayout>(R.id.layoutWarn).setVisible(false)
            }
        }
    }

    /**
     * True shows the Lottie view and false hides it, through onAdLoaded and onPrepare.
     */
    fun onLoadingStateChanged(loading: Boolean) {
        if (loading) {
            onAdLoaded()
        } else {
            onPrepare()
        }
    }

    /**
     * A false value unblocks sending and attaching but does not hide a warning that is already
     * shown.
     */
    fun onBanStateChanged(isBan: Boolean) {
        isUserBlocked = isBan
        if (isBan) {
            requireView().findViewById<ConstraintLayout>(R.id.layoutWarn).setVisible(true)
        }
    }

    fun onAppConfig(loaded: Boolean) {
        if (loaded) {
            onPostSetup()
        }
    }

    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only the picker result started with code 1 and confirmed by the user is handled.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                val selectedImage = data.data
                // The DATA column turns the picked content URI into a file path. That path is null
                // when the query has no row or lacks the column.
                val filePathColumn =
                    arrayOf(MediaStore.Images.Media.DATA)
                val contentResolver = requireActivity().contentResolver
                val cursor =
                    contentResolver.query(selectedImage!!, filePathColumn, null, null, null)
                if (cursor != null) {
                    val hasRow = cursor.moveToFirst()
                    val columnIndex = cursor.getColumnIndex(filePathColumn[0])
                    val picturePath = if (hasRow && columnIndex >= 0) cursor.getString(columnIndex) else null
                    // The quoted message is read before hideReplyLayout resets replyIndex a few
                    // lines below.
                    val replayMessage = if (replyIndex >= 0) messages[replyIndex] else null
                    if (picturePath != null) {
                        // The image dialog gets the file path and the optional quoted message as
                        // arguments; sending happens there.
                        NavHostFragment.findNavController(this).navigate(
                            R.id.sendImageDialog,
                            Bundle().also {
                                it.putString("PATH", picturePath)
                                it.putSerializable("MODEL", replayMessage)
                            }, null
                        )
                    }
                    // The reply bar closes and the cursor is released even when no path was found.
                    hideReplyLayout()
                    cursor.close()
                }
            }
        }
    }

    /** The view with this id in the chat's view, for the observers that update it. */
    fun findCachedViewById(id: Int): View? = view?.findViewById(id)

    private fun hideFab() {
        requireView().findViewById<FloatingActionButton>(R.id.fabButton).hide()
    }

    override fun onResume() {
        super.onResume()
        // Reconnects each time the screen resumes, pairing with the disconnect in onStop, so live
        // updates arrive only while the screen is active.
        liveQueryClient?.connectIfNeeded()
    }

    override fun onStop() {
        liveQueryClient?.disconnect()
        super.onStop()
    }

    private fun setupListeners() {
        requireView().findViewById<ImageView>(R.id.imageCloseReplay).setOnClickListener(
            this
        )
        requireView().findViewById<FloatingActionButton>(R.id.fabButton).setOnClickListener(
            this
        )
        requireView().findViewById<ConstraintLayout>(R.id.layoutWarn).setOnClickListener(
            this
        )
        requireView().findViewById<LottieAnimationView>(R.id.imageSend).setOnClickListener(
            this
        )
        requireView().findViewById<ImageView>(R.id.imageClear).setOnClickListener(
            this
        )
        requireView().findViewById<ImageView>(R.id.imageAttach).setOnClickListener(
            this
        )
        requireView().findViewById<ConstraintLayout>(R.id.layoutAdminMessage)
            .setOnClickListener(this)
        requireView().findViewById<ImageView>(R.id.imageBack).setOnClickListener(
            this
        )
        requireView().findViewById<TextView>(R.id.textCoin).setOnClickListener(
            this
        )
        requireView().findViewById<TextView>(R.id.textGem).setOnClickListener(
            this
        )
        requireView().findViewById<CircleImageView>(R.id.imageProfile).setOnClickListener(
            this
        )
        // Keyboard actions on the input are handled by FragmentEditorActionListener, which
        // receives this fragment.
        requireView().findViewById<AppCompatEditText>(R.id.editTextSend).setOnEditorActionListener(
            FragmentEditorActionListener(this)
        )
        requireView().findViewById<AppCompatEditText>(R.id.editTextSend).addTextChangedListener(
            object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                override fun onTextChanged(
                    s: CharSequence,
                    start: Int,
                    before: Int,
                    count: Int
                ) {

                    // An empty field shows the attach icon, and any text swaps it for the send
                    // button. INVISIBLE keeps each view's space in the layout.
                    if (s.isEmpty()) {
                        requireView().findViewById<LottieAnimationView>(R.id.imageSend).visibility =
                            View.INVISIBLE
                        requireView().findViewById<ImageView>(R.id.imageAttach).visibility =
                            View.VISIBLE
                    } else {
                        requireView().findViewById<LottieAnimationView>(R.id.imageSend).visibility =
                            View.VISIBLE
                        requireView().findViewById<ImageView>(R.id.imageAttach).visibility =
                            View.INVISIBLE
                    }
                }

                override fun afterTextChanged(s: Editable) {}
            })
    }
}
