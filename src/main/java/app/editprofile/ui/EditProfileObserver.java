/*
 * Reacts to LiveData values on behalf of an edit-profile fragment, choosing its behavior by a case
 * number fixed at construction. Case 0 hands an ApiResult to handleResultWithError with separate
 * success and error handlers, and cases 1 to 3 hand it to handleResult with one handler each. Any
 * other number treats the value as a Boolean image-pick request. Each instance must observe
 * LiveData whose value type matches its case, or the cast throws a ClassCastException.
 */
package app.editprofile.ui;

import androidx.lifecycle.Observer;
import androidx.lifecycle.MutableLiveData;

import api.ApiExtensionFunctionKt;
import api.ApiResult;

import com.foothub.android.R;
import com.lanlador.cleansheet.ui.edit_profile.EditProfileFragment;

import de.hdodenhof.circleimageview.CircleImageView;

import kotlin.jvm.internal.Intrinsics;

/**
 * Observes edit profile results and the request to pick a new profile image.
 */
public final class EditProfileObserver implements Observer {
    public final EditProfileFragment fragment;
    /**
     * Branch selector for onChanged: 0 to 3 expect an ApiResult, and every other value expects a
     * Boolean.
     */
    public final int caseId;

    public EditProfileObserver(EditProfileFragment fragment, int caseId) {
        this.fragment = fragment;
        this.caseId = caseId;
    }

    @Override
    public void onChanged(Object r) {
        switch (caseId) {
            case 0 -> {
                EditProfileFragment this_ = fragment;
                ApiResult result = (ApiResult) r;
                int i_ = EditProfileFragment.CONSTANT_ZERO;
                // Throws a NullPointerException if the observer was built with a null fragment,
                // before any handler is created.
                Intrinsics.checkNotNullParameter(this_, "this$0");
                // Handlers are created fresh for each emission and bound to the same fragment.
                ApiExtensionFunctionKt.handleResultWithError(this_, result, new EditProfileResultHandler(this_), new ErrorHandler(this_));
            }
            case 1 -> {
                EditProfileFragment editProfileFragment = fragment;
                ApiResult result = (ApiResult) r;
                int i_ = EditProfileFragment.CONSTANT_ZERO;
                Intrinsics.checkNotNullParameter(editProfileFragment, "this$0");
                ApiExtensionFunctionKt.handleResult(editProfileFragment, result, new ProfileLoadHandler(editProfileFragment));
            }
            case 2 -> {
                EditProfileFragment editProfileFragment = fragment;
                ApiResult result = (ApiResult) r;
                int i_ = EditProfileFragment.CONSTANT_ZERO;
                Intrinsics.checkNotNullParameter(editProfileFragment, "this$0");
                ApiExtensionFunctionKt.handleResult(editProfileFragment, result, new SessionRemovedHandler(editProfileFragment));
            }
            case 3 -> {
                EditProfileFragment editProfileFragment = fragment;
                ApiResult result = (ApiResult) r;
                int i_ = EditProfileFragment.CONSTANT_ZERO;
                Intrinsics.checkNotNullParameter(editProfileFragment, "this$0");
                ApiExtensionFunctionKt.handleResult(editProfileFragment, result, new LogoutHandler(editProfileFragment));
            }
            default -> {
                EditProfileFragment editProfileFragment = fragment;
                Boolean bool = (Boolean) r;
                int i_ = EditProfileFragment.CONSTANT_ZERO;
                Intrinsics.checkNotNullParameter(editProfileFragment, "this$0");
                // A null Boolean throws here instead of being read as false.
                Intrinsics.checkNotNullExpressionValue(bool, "it");
                // On true, the profile image's click listener is fired programmatically, and the
                // request's LiveData is then reset to false so that one true value triggers the
                // pick only once.
                if (bool.booleanValue()) {
                    ((CircleImageView) editProfileFragment.requireView().findViewById(R.id.imageProfile)).callOnClick();
                    ((MutableLiveData) editProfileFragment.getViewModel().getImagePickRequest().getValue()).setValue(Boolean.FALSE);
                }
            }
        }
    }
}
