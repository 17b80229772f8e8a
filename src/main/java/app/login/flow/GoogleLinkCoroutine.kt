/*
 * Exchanges a Google id through the repository via callApi, collecting the results with
 * GoogleLinkCollector.
 */
package app.login.flow

import api.callApi
import app.repository.GoogleTokenCoroutine
import com.lanlador.cleansheet.ui.login.LoginViewModel

internal suspend fun googleLink(
    viewModel: LoginViewModel,
    id: String
) {
    val result = callApi(
        { GoogleTokenCoroutine(viewModel.repository, id)() }
    )

    result.collect(GoogleLinkCollector(viewModel))
}
