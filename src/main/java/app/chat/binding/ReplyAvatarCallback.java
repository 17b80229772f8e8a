/*
 * Acts as the completion callback of a fetch and fills a chat row's reply preview once the
 * replied-to message arrives. The row holder, the row's message and the chat adapter are captured
 * at construction. done writes the reply's text, image marker, nickname and avatar into the
 * holder's views and colours them by whether the row's message belongs to the adapter's
 * highlighted user.
 */
package app.chat.binding;

import android.content.Context;
import android.widget.ImageView;

import app.message.Message;
import androidx.core.content.ContextCompat;
import com.foothub.android.R;
import com.parse.GetCallback;
import com.parse.ParseException;
import com.parse.ParseFile;
import com.parse.ParseObject;

import de.hdodenhof.circleimageview.CircleImageView;
import app.util2.ViewUtils;

public final class ReplyAvatarCallback implements GetCallback<ParseObject> {
    public final ChatAdapter.ChatReplyViewHolder holder;
    public final Message item;
    public final ChatAdapter owner;

    public ReplyAvatarCallback(final ChatAdapter.ChatReplyViewHolder holder, final Message item, final ChatAdapter owner) {
        this.holder = holder;
        this.item = item;
        this.owner = owner;
    }

    @Override
    public final void done(final ParseObject o, final ParseException t) {
        ParseObject object = (ParseObject) o;
        ParseException exception = (ParseException) t;
        // The fetched object is treated as a Message so that its image, description, nickname and
        // avatar can be read.
        Message reply = (Message) object;
        // On a failed fetch nothing is changed, so the reply views keep whatever they showed
        // before.
        if (exception == null) {
            ImageView imageReply = this.holder.imageReply;
            ParseFile file = reply.getImage();
            // The reply image marker is shown only when the reply has a file and that file has a
            // URL.
            ViewUtils.setVisible(imageReply, (file == null ? null : file.getUrl()) != null, false);
            ImageView imageShowReplay = this.holder.imageShowReplay;
            ViewUtils.setVisible(imageShowReplay, Boolean.TRUE, false);
            this.holder.textReplay.setText(reply.getDescription());
            int userId = this.item.getUserId();
            Integer currentUserId = this.owner.getHighlightedId();
            // Ownership is judged from the row's message, not from the reply. When there is no
            // highlighted id, every row counts as someone else's.
            boolean isOwn = currentUserId != null && userId == currentUserId.intValue();
            // The avatar and name are reset first, so a reply without a nickname shows an empty
            // name rather than an earlier value.
            this.holder.imageProfileReplay.setImageResource(R.drawable.ic_default_avatar);
            this.holder.textNameReplay.setText("");
            int textColor;
            if (isOwn) {
                this.holder.imageShowReplay.setColorFilter(ContextCompat.getColor(this.owner.context, R.color.colorWhite));
                textColor = ContextCompat.getColor(this.owner.context, R.color.colorTextWhiteV2);
            } else {
                this.holder.imageShowReplay.setColorFilter(ContextCompat.getColor(this.owner.context, R.color.colorBlueV2));
                textColor = ContextCompat.getColor(this.owner.context, R.color.colorTextDarkGrayV2);
            }
            this.holder.textNameReplay.setTextColor(textColor);
            this.holder.textReplay.setTextColor(textColor);
            Context context = this.owner.context;
            CircleImageView imageProfileReplay = this.holder.imageProfileReplay;
            ViewUtils.loadImage(context, imageProfileReplay, reply.getAvatar(), R.drawable.ic_default_avatar);
            String name = reply.getNickName();
            if (name != null) {
                this.holder.textNameReplay.setText(name);
            }
        }
    }
}
