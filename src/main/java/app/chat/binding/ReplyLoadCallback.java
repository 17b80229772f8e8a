/*
 * Parse fetch callback for the send image dialog that fills in its reply preview once the
 * replied-to message has loaded. On success it shows the reply icon and the loaded message's
 * description, but takes the avatar and nickname from the dialog's own model rather than from the
 * loaded object. A non-null exception skips every update, so the preview stays as it was.
 */
package app.chat.binding;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.foothub.android.R;
import com.lanlador.cleansheet.ui.chat.SendImageDialog;
import com.parse.GetCallback;
import com.parse.ParseException;
import com.parse.ParseObject;

import app.message.Message;
import de.hdodenhof.circleimageview.CircleImageView;
import app.util2.ViewUtils;

public final class ReplyLoadCallback implements GetCallback<ParseObject> {
    public final SendImageDialog dialog;

    public ReplyLoadCallback(SendImageDialog sendImageDialog) {
        this.dialog = sendImageDialog;
    }

    @Override
    public final void done(ParseObject obj, ParseException e) {
        Message message = (Message) obj;
        if (e == null) {
            ImageView imageShowReplay = (ImageView) this.dialog.findChildView(R.id.imageShowReplay);
            ViewUtils.setVisible(imageShowReplay, Boolean.TRUE, false);
            ((TextView) this.dialog.findChildView(R.id.textMessageReplay)).setText(message.getDescription());
            Context context = this.dialog.requireContext();
            CircleImageView imageProfileReplay = (CircleImageView) this.dialog.findChildView(R.id.imageProfileReplay);
            Message replyMessage = this.dialog.getModel();
            // A null model passes a null image source, together with the default avatar drawable.
            ViewUtils.loadImage(context, imageProfileReplay, replyMessage == null ? null : replyMessage.getAvatar(),
                    R.drawable.ic_default_avatar);
            Message reply = this.dialog.getModel();
            if (reply != null) {
                String userName = reply.getNickName();
                // The username view is set only when a nickname exists and otherwise keeps its
                // previous text.
                if (userName != null) {
                    ((TextView) this.dialog.findChildView(R.id.textUserNameReplay)).setText(userName);
                }
            }
        }
    }
}
