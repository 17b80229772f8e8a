/*
 * Observes LiveData results for the send image dialog, with kind 0 handling a user lookup and any
 * other kind tracking the image send. A loaded user goes to setImageInfo. A send in progress
 * disables sending and shows the Lottie loader, while a finished send hides loading and deletes
 * the local image file, then dismisses the dialog on success or shows the error message in a toast
 * on failure.
 */
package app.chat.binding;

import androidx.lifecycle.Observer;

import com.airbnb.lottie.LottieAnimationView;
import com.foothub.android.R;
import com.lanlador.cleansheet.ui.chat.SendImageDialog;

import api.ApiResult;
import model.UserModel;
import app.util2.ViewUtils;

import java.io.File;

public final class SendImageObserver implements Observer {
    public final int kind;
    public final SendImageDialog dialog;

    public SendImageObserver(SendImageDialog sendImageDialog, int i) {
        this.kind = i;
        this.dialog = sendImageDialog;
    }

    @Override
    public final void onChanged(Object obj) {
        switch (this.kind) {
            case 0: {
                ApiResult result = (ApiResult) obj;
                // A result with a null value is ignored.
                UserModel user = (UserModel) result.getValue();
                if (user != null) {
                    this.dialog.setImageInfo(user);
                }
                return;
            }
            default: {
                ApiResult result = (ApiResult) obj;
                if (result instanceof ApiResult.Error) {
                    this.dialog.hideLoading();
                    ViewUtils.showToastWithDefaults(this.dialog.requireContext(), result.getMessage());
                    File file = this.dialog.getImageFile();
                    // The local file is removed on both outcomes and skipped if already missing;
                    // after an error the dialog stays open.
                    if (file != null && file.exists()) {
                        file.delete();
                    }
                } else if (result instanceof ApiResult.Loading) {
                    this.dialog.setSendEnabled(false);
                    LottieAnimationView lottieView = (LottieAnimationView) this.dialog.findChildView(R.id.lottieView);
                    ViewUtils.setVisible(lottieView, Boolean.TRUE, false);
                } else if (result instanceof ApiResult.Success) {
                    this.dialog.hideLoading();
                    File file = this.dialog.getImageFile();
                    if (file != null && file.exists()) {
                        file.delete();
                    }
                    this.dialog.dismiss();
                }
                return;
            }
        }
    }
}
