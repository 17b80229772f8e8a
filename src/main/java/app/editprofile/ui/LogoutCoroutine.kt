/*
 * Runs the repository logout flow, handing each emitted result to LogoutCollector.
 */
package app.editprofile.ui

import com.lanlador.cleansheet.ui.edit_profile.EditProfileViewModel

suspend fun EditProfileViewModel.logout() {
    repository.logout().collect(LogoutCollector(this));
}
