/*
 * After a deactivation succeeds, shows the server message and removes the session held in
 * currentUser from the shared list.
 */
package app.editprofile.ui

import androidx.recyclerview.widget.RecyclerView
import api.ApiResult
import app.response.MessageResponseModel
import com.foothub.android.R
import com.lanlador.cleansheet.ui.edit_profile.EditProfileFragment

internal class SessionRemovedHandler(private val fragment: EditProfileFragment) :
    (ApiResult.Success<MessageResponseModel>) -> Unit {
    override fun invoke(it: ApiResult.Success<MessageResponseModel>) {
        it.value?.let {
            fragment.apply {
                showToast(it.message)
                val index = models.indexOf(currentUser)
                // Size is read before removal. Example: with 5 items and index 1, 4 remain, so
                // rows 1 to 3 are marked changed.
                val size = models.size

                // indexOf gives -1 when the session is absent, and then nothing is removed.
                if (index >= 0) {
                    models.removeAt(index)
                    requireView().findViewById<RecyclerView>(R.id.recycleView).adapter?.apply {
                        notifyItemRemoved(index)
                        notifyItemRangeChanged(index, size - 1 - index)
                    }
                }
            }
        }
    }
}
