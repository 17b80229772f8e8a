/*
 * Reacts to LiveData changes for the chat screen, with the constructor's int choosing one of six
 * behaviours in onChanged: opening the attachment picker on request, passing chat member results
 * to ChatMembersLoadedHandler, applying create, delete and update events to the fragment's
 * messages list and RecyclerView adapter, animating the send button while sending, showing a ban
 * warning, and passing ban results to success and failure handlers. Each branch reads or changes
 * state owned by ChatFragment, so each observer must be attached to the LiveData whose value type
 * matches its kind.
 */
package app.chat.binding;

import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.foothub.android.R;
import com.lanlador.cleansheet.data.model.enums.EventEnum;
import com.lanlador.cleansheet.ui.chat.ChatFragment;

import api.ApiExtensionFunctionKt;
import api.ApiResult;
import app.message.Message;
import app.message.UserBanResponse;
import kotlin.Pair;
import model.UserModel;
import app.util2.ViewUtils;

import java.util.Arrays;

public final class FragmentObserver implements Observer {
    /**
     * 0 attach request, 1 members result, 2 message events, 3 send status, 4 ban warning, and any
     * other value the ban result with error handling.
     */
    public final int kind;
    public final ChatFragment fragment;

    public FragmentObserver(ChatFragment chatFragment, int i) {
        this.kind = i;
        this.fragment = chatFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        switch (this.kind) {
            case 0: {
                Boolean requested = (Boolean) obj;
                if (requested) {
                    ((ImageView) this.fragment.findCachedViewById(R.id.imageAttach)).callOnClick();
                    // Resets the request to false so the picker opens once per request and is not
                    // reopened when LiveData delivers the latest value again.
                    this.fragment.getChatViewModel().getOpenAttach().setValue(Boolean.FALSE);
                }
                return;
            }
            case 1:
                ApiExtensionFunctionKt.handleResult(this.fragment, (ApiResult) obj, new ChatMembersLoadedHandler(this.fragment));
                return;
            case 2: {
                Pair pair = (Pair) obj;
                // The pair's second element is the message; messages flagged notShow are ignored
                // for every event type.
                if (!((Message) pair.getSecond()).getBoolean("notShow")) {
                    EventEnum event = (EventEnum) pair.getFirst();
                    switch (event) {
                        case CREATE: {
                            Message message = (Message) pair.getSecond();
                            this.fragment.messages.add(message);
                            RecyclerView.Adapter adapter = ((RecyclerView) this.fragment.findCachedViewById(R.id.recycleView)).getAdapter();
                            if (adapter != null) {
                                // Only the appended last position is notified; for example, with 4
                                // messages after the add, position 3.
                                adapter.notifyItemInserted(this.fragment.messages.size() - 1);
                            }
                            int userId = message.getUserId();
                            UserModel currentUser = this.fragment.currentUser;
                            // Scroll down only for messages sent by the current user
                            if (currentUser != null && userId == currentUser.getId()) {
                                ((RecyclerView) this.fragment.findCachedViewById(R.id.recycleView)).scrollToPosition(this.fragment.messages.size() - 1);
                            }
                            break;
                        }
                        case DELETE: {
                            Message message = (Message) pair.getSecond();
                            // Lookup relies on Message's equals; an unknown message gives -1 and
                            // changes nothing.
                            int indexOf = this.fragment.messages.indexOf(message);
                            if (indexOf >= 0) {
                                this.fragment.messages.remove(indexOf);
                                RecyclerView.Adapter adapter = ((RecyclerView) this.fragment.findCachedViewById(R.id.recycleView)).getAdapter();
                                if (adapter == null) {
                                    break;
                                }
                                adapter.notifyItemRemoved(indexOf);
                                // Rebinds the rows after the removed one because their positions
                                // shifted; with 10 messages left and index 3, positions 3 to 9 (7
                                // items) are refreshed.
                                adapter.notifyItemRangeChanged(indexOf, this.fragment.messages.size() - indexOf);
                            }
                            break;
                        }
                        case UPDATE: {
                            Message message = (Message) pair.getSecond();
                            int indexOf = this.fragment.messages.indexOf(message);
                            if (indexOf >= 0) {
                                // Swaps in the incoming instance at the matched position, then
                                // refreshes only that row.
                                this.fragment.messages.set(indexOf, message);
                                RecyclerView.Adapter adapter = ((RecyclerView) this.fragment.findCachedViewById(R.id.recycleView)).getAdapter();
                                if (adapter == null) {
                                    break;
                                }
                                adapter.notifyItemChanged(indexOf);
                            }
                            break;
                        }
                        default:
                            break;
                    }
                }
                return;
            }
            case 3: {
                ApiResult result = (ApiResult) obj;
                // Error and Success both restore the send control through resetSendState, while
                // Loading loops the send animation indefinitely with a repeat count of -1.
                if (result instanceof ApiResult.Error) {
                    this.fragment.resetSendState();
                } else if (result instanceof ApiResult.Loading) {
                    ((LottieAnimationView) this.fragment.findCachedViewById(R.id.imageSend)).playAnimation();
                    ((LottieAnimationView) this.fragment.findCachedViewById(R.id.imageSend)).setRepeatCount(-1);
                } else if (result instanceof ApiResult.Success) {
                    this.fragment.resetSendState();
                }
                return;
            }
            case 4: {
                ApiResult result = (ApiResult) obj;
                // A result with no value, or a ban with no reason, leaves the screen unchanged.
                UserBanResponse ban = (UserBanResponse) result.getValue();
                if (ban != null) {
                    String reason = ban.getReason();
                    if (reason != null) {
                        ViewGroup group = (ConstraintLayout) this.fragment.findCachedViewById(R.id.layoutWarn);
                        ViewUtils.setVisible(group, Boolean.TRUE, false);
                        group.setBackgroundColor(ContextCompat.getColor(this.fragment.requireContext(), R.color.colorRedLightV2));
                        ((ImageView) this.fragment.findCachedViewById(R.id.imageCloseWarn))
                                .setColorFilter(ContextCompat.getColor(this.fragment.requireContext(), R.color.colorWhite));
                        TextView view = (TextView) this.fragment.findCachedViewById(R.id.textWarn);
                        String string = view.getResources().getString(R.string.banMessage);
                        // The ban reason fills the single placeholder in the banMessage string.
                        String text = String.format(string, Arrays.copyOf(new Object[]{reason}, 1));
                        view.setText(text);
                        view.setTextColor(ContextCompat.getColor(this.fragment.requireContext(), R.color.colorTextWhiteV2));
                        // Marks the user as blocked and disables the input field so no more
                        // messages can be typed.
                        this.fragment.isUserBlocked = true;
                        ((AppCompatEditText) this.fragment.findCachedViewById(R.id.editTextSend)).setEnabled(false);
                    }
                }
                return;
            }
            default:
                // Unlike kind 4, this route uses handleResultWithError, which receives separate
                // handlers for success and failure.
                ApiExtensionFunctionKt.handleResultWithError(this.fragment, (ApiResult) obj,
                        new UserBanSuccessHandler(this.fragment), new UserBanFailureHandler(this.fragment));
                return;
        }
    }
}
