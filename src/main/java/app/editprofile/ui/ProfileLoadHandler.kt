/*
 * Fills the session list when the active-session request succeeds by appending the sessions to the
 * fragment's own list. That same list object goes to a new adapter, so later removals from it show
 * in the adapter. Clicking a row's action remembers that session and starts its deactivation.
 */
package app.editprofile.ui

import android.view.View
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.RecyclerView
import api.ApiResult
import com.foothub.android.R
import session.model.ActiveSessionDataModel
import session.model.ActiveSessionResponseModel
import com.lanlador.cleansheet.ui.edit_profile.EditProfileFragment
import kotlinx.coroutines.launch

// Handle success result
internal class ProfileLoadHandler(private val fragment: EditProfileFragment) :
    (ApiResult.Success<ActiveSessionResponseModel>) -> Unit {
    override fun invoke(it: ApiResult.Success<ActiveSessionResponseModel>) {
        it.value?.let {
            fragment.apply {
                models.addAll(it.sessions)
                requireView().findViewById<RecyclerView>(R.id.recycleView).adapter = ProfileSessionAdapter(
                    requireContext(), models, it.currentId
                ) { _: View, session: ActiveSessionDataModel ->
                    this.onAdLoaded()
                    // Stored so SessionRemovedHandler can later find this row with indexOf.
                    currentUser = session
                    val model = viewModel
                    val id = session.id
                    // Deactivate the selected session and publish each result
                    model.viewModelScope.launch {
                        // Every result the repository flow emits is written to
                        // deActiveSessionResult in order, for observers of the view model to
                        // handle.
                        model.repository.deActiveSession(id).collect { result ->
                            model.deActiveSessionResult.value = result
                        }
                    }
                }
            }
        }
    }
}
