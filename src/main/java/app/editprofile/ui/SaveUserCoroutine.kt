/*
 * Collects the repository's save-user flow for the given name, email and image file through
 * SaveUserCollector.
 */
package app.editprofile.ui

import com.lanlador.cleansheet.ui.edit_profile.EditProfileViewModel
import java.io.File

suspend fun EditProfileViewModel.saveUser(name: String, email: String, image: File) {
    repository.saveUser(name, email, image).collect(SaveUserCollector(this));
}
