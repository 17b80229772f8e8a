/*
 * Handles a successful group-list result with a non-null value by storing the groups on the
 * fragment first and then building the sections from them.
 */
package app.cup.groupstage

import api.ApiResult
import app.standings.StandingModel

class GroupListObserver(
    private val fragment: CupGroupStageFragment
) : (ApiResult.Success<List<Pair<String, List<StandingModel>>>>) -> Unit {
    override fun invoke(result: ApiResult.Success<List<Pair<String, List<StandingModel>>>>) {
        result.value?.let { value ->
            fragment.groups = value
            fragment.addGroupSections()
        }
    }
}
