/*
 * Binds a list of Message objects into a RecyclerView as chat bubbles, using one layout for
 * ordinary messages and another for messages that carry a replied-to message. getItemViewType
 * picks the layout, onCreateViewHolder inflates it, and onBindViewHolder fills the views the two
 * holders share. Each bubble is aligned and coloured by whether its sender matches highlightedId.
 * When a holder is created, it hands its clickable views to listener objects that receive the
 * adapter and the holder, and the isAdmin flag decides whether the block or the report icon shows.
 */
package app.chat.binding

import android.animation.ArgbEvaluator
import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.common.DateUtils
import app.message.Message
import app.util2.ViewUtils
import com.foothub.android.R
import com.joooonho.SelectableRoundedImageView
import de.hdodenhof.circleimageview.CircleImageView
import app.ui.listeners.ActionClickListener

class ChatAdapter (
    @JvmField val context: Context,
    @JvmField val items: List<Message>,
    val highlightedId: Int?,
    @JvmField val onItemAction: (View, Message, Message?) -> Unit,
    private val isAdmin: Boolean
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Resolved once, on the first bind, and reused for every later row.
     */
    private val textWhiteColor by lazy {
        ContextCompat.getColor(context, R.color.colorTextWhiteV2)
    }
    private val textDarkGrayColor by lazy {
        ContextCompat.getColor(context, R.color.colorTextDarkGrayV2)
    }
    override fun getItemCount(): Int {
        return  items.size
    }

    override fun getItemViewType(position: Int): Int {
        return when {
            // 2 selects the reply layout and 1 the plain one; onCreateViewHolder treats any value
            // other than 1 as the reply type.
            items[position].replayMessage != null -> 2
            else -> 1
       }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds for every holder onCreateViewHolder returns, because both holder types
        // extend BaseMessageViewHolder.
        val messageHolder = holder as BaseMessageViewHolder<*>
        val item = items[position]

        // Holders are recycled, so the previous row's name and avatar are cleared first; a message
        // with a null nickName then shows an empty name instead of a stale one.
        messageHolder.userNameText.text = ""
        messageHolder.profileImage.setImageResource(R.drawable.ic_default_avatar)

        val textColor: Int
        // A match sets the guidelines at 20% and 100% of the width, so the bubble sits on the
        // right with the own-message colour and white text; otherwise it spans 0% to 80% on the
        // left with dark gray text.
        if (highlightedId == item.userId) {
            ViewUtils.setGuidelinePercent(messageHolder.guidelineStart, 0.2f)
            ViewUtils.setGuidelinePercent(messageHolder.guidelineEnd, 1f)
            ViewUtils.setBackgroundColor(
                messageHolder.backgroundImage,
                ContextCompat.getColor(context, R.color.colorBgMyMessage)
            )
            textColor = textWhiteColor
        } else {
            ViewUtils.setGuidelinePercent(messageHolder.guidelineStart, 0f)
            ViewUtils.setGuidelinePercent(messageHolder.guidelineEnd, 0.8f)
            ViewUtils.setBackgroundColor(
                messageHolder.backgroundImage, ContextCompat.getColor(
                    context, R.color.colorBgOtherMessage
                )
            )
            textColor = textDarkGrayColor
        }

        messageHolder.apply {
            ViewUtils.loadImage(context, profileImage, item.avatar, R.drawable.ic_default_avatar)
            item.nickName?.let {
                userNameText.text = it
            }
            messageText.text = item.description
            // The formatted creation time is cached on the message itself, so later binds of the
            // same item reuse it instead of formatting it again.
            if (item.pendingText.isNullOrEmpty()) {
                item.pendingText = DateUtils.formatDate(item.getCreatedAt())
            }
            timeText.text = item.pendingText!!
            val urlImage = item.image?.url
            // Without an image URL the image view is hidden, which also hides a picture left over
            // from a recycled row.
            if (urlImage == null) {
                ViewUtils.applyVisibilityWithDefaults(image, false)
            } else {
                ViewUtils.loadImage(context, image, urlImage, R.drawable.place_holder)
                ViewUtils.applyVisibilityWithDefaults(image, true)
            }
            // A flagged message fades its background from light green to transparent over 2000 ms,
            // and the flag is then cleared so that rebinding the row does not replay the fade.
            if (item.flagged) {
                backMessageLayout.clearAnimation()
                ObjectAnimator.ofInt(
                    backMessageLayout,
                    "backgroundColor",
                    ContextCompat.getColor(context, R.color.colorGreenLightV2),
                    Color.TRANSPARENT
                ).apply {
                    setDuration(2000)
                    setEvaluator(ArgbEvaluator())
                    start()
                }.also {
                    item.flagged = false
                }
            }
            userNameText.setTextColor(textColor)
            messageText.setTextColor(textColor)
            timeText.setTextColor(textColor)
            // Only reply holders fetch the replied-to message, which is fetched in the background
            // through the Parse SDK, with the holder, item and adapter handed to
            // ReplyAvatarCallback.
            if (holder is ChatAdapter.ChatReplyViewHolder) {
                val replayedMessage = item.replayMessage

                replayedMessage?.fetchIfNeededInBackground(ReplyAvatarCallback(holder, item, this@ChatAdapter))
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == 1) {
            val view = LayoutInflater.from(parent.context).inflate(
                R.layout.adapter_chat_message, parent, false
            )
            ChatMessageViewHolder(
                view
            )
        } else {
            val view = LayoutInflater.from(parent.context).inflate(
                R.layout.adapter_chat_replay_message, parent, false
            )
            ChatReplyViewHolder(
                view
            )
        }
    }

    /**
     * Adds nothing to the base holder; it gives the plain layout its own holder type.
     */
    inner class ChatMessageViewHolder(itemView: View) : BaseMessageViewHolder<Message?>(itemView){

    }

    /**
     * Holds the extra views that only the reply layout has.
     */
    inner class ChatReplyViewHolder(itemView: View) : BaseMessageViewHolder<Message?>(itemView) {

        @JvmField val imageShowReplay: ImageView = itemView.findViewById(R.id.imageShowReplay)
        @JvmField val imageProfileReplay: CircleImageView = itemView.findViewById(R.id.imageProfileReplay)
        @JvmField val textNameReplay: TextView = itemView.findViewById(R.id.textUserNameReplay)
        @JvmField val textReplay: TextView = itemView.findViewById(R.id.textMessageReplay)
        @JvmField val imageReply: ImageView = itemView.findViewById(R.id.imageReply)
        val replyView: View = itemView.findViewById(R.id.viewReply)

        val layout: LinearLayout = itemView.findViewById(R.id.layoutRoot)

        /**
         * Runs after the base init, so ClickDispatcher replaces the MessageClickListener the base
         * set on replyImage.
         */
        init {
            replyImage.setOnClickListener(
                ClickDispatcher(this@ChatAdapter, this)
            )
            replyView.setOnClickListener(
                ActionClickListener(this@ChatAdapter, this)
            )
        }
    }

    /**
     * Looks up the views shared by both layouts, so each layout must contain every id used here.
     */
    abstract inner class BaseMessageViewHolder<T>(itemView: View) :
            RecyclerView.ViewHolder(itemView) {

        val guidelineStart: Guideline = itemView.findViewById(R.id.guideline1)
        val guidelineEnd: Guideline = itemView.findViewById(R.id.guideline2)

        val backMessageLayout: ConstraintLayout = itemView.findViewById(R.id.layoutBackMessage)

        val profileImage: CircleImageView = itemView.findViewById(R.id.imageProfile)
        val timeText: TextView = itemView.findViewById(R.id.textTime)
        val backgroundImage: ImageView = itemView.findViewById(R.id.imageBack)
        val userNameText: TextView = itemView.findViewById(R.id.textUserName)
        val messageText: TextView = itemView.findViewById(R.id.textMessage)
        val image: SelectableRoundedImageView = itemView.findViewById(R.id.image)
        val replyImage: ImageView = itemView.findViewById(R.id.imageReplay)

        init {
            val blockImage: ImageView = itemView.findViewById(R.id.imageBlock)
            val reportImage: ImageView = itemView.findViewById(R.id.imageReport)

            // Admins see the block icon and everyone else the report icon, and this stays fixed
            // from the moment the holder is created.
            if (isAdmin) {
                ViewUtils.applyVisibilityWithDefaults(blockImage, true)
                ViewUtils.applyVisibilityWithDefaults(reportImage, false)
            } else {
                ViewUtils.applyVisibilityWithDefaults(blockImage, false)
                ViewUtils.applyVisibilityWithDefaults(reportImage, true)
            }

            blockImage.setOnClickListener(
                MessageClickListener(this@ChatAdapter, this, 0)
            )
            reportImage.setOnClickListener(
                ReportClickListener(this@ChatAdapter, this, 0)
            )
            replyImage.setOnClickListener(
                MessageClickListener(this@ChatAdapter, this, 1)

            )
            image.setOnClickListener(
                ReportClickListener(this@ChatAdapter, this, 1)

            )
            backMessageLayout.setOnClickListener(
                MessageClickListener(this@ChatAdapter, this, 2)
            )
            // A long press on the message text goes to MessageLongClickListener rather than to the
            // click listeners.
            messageText.setOnLongClickListener(
                MessageLongClickListener(this@ChatAdapter, this)
            )
        }
    }
}
