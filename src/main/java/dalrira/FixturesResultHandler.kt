/*
 * Applies one page of fixtures returned by the API to DalriRaFragment, adding forward pages at the
 * end of its list and backward pages at the top. It reads and changes the fragment's fixtures list
 * and paging flags, and it may trigger another request through loadNextPage. A null payload does
 * nothing.
 */
package dalrira

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.fixture.FixtureDataModel
import app.util2.ViewUtils
import com.foothub.android.R
import api.ApiResult

class FixturesResultHandler(private val fragmentRef: DalriRaFragment) :
    Function1<ApiResult.Success<List<FixtureDataModel>>, Unit> {

    override fun invoke(value: ApiResult.Success<List<FixtureDataModel>>) {

        value.value?.let { result ->

            fragmentRef.apply {
                // When the first forward load comes back empty, the handler retries once in the
                // backward direction, and it shows the empty-state text only if that page is also
                // empty. Once rows are present, an empty page only closes the direction that was
                // loading.
                if (result.isEmpty()) {
                    if (fixtures.isEmpty()) {
                        if (loadingForward) {
                            loadingForward = false
                            canLoadMore = false
                            loadNextPage()
                        } else {
                            canLoadPrevious = false
                            ViewUtils.setVisible(
                                requireView().findViewById<TextView>(R.id.textFixtureEmpty),
                                true
                            )
                        }
                    } else if (loadingForward) {
                        canLoadMore = false
                    } else if (loadingForward.not()) {
                        canLoadPrevious = false
                    }
                } else if (fixtures.containsAll(result).not()) {
                    // drop duplicates by fixture id, keeping the first occurrence
                    val visited = hashSetOf<Int?>()
                    val unique = arrayListOf<FixtureDataModel>()
                    for (item in result) {
                        if (visited.add(item.fixtureId)) {
                            unique.add(item)
                        }
                    }
                    var startInsertIndex = fixtures.size
                    if (loadingForward) {
                        startInsertIndex = fixtures.size
                        fixtures.addAll(startInsertIndex, unique)
                        requireView().findViewById<RecyclerView>(R.id.recycleView).adapter?.notifyItemRangeInserted(
                            startInsertIndex, unique.size
                        )
                    } else {
                        // Backward pages go in reversed at the top: unique [A, B, C] makes the
                        // list start C, B, A, followed by the old rows.
                        startInsertIndex = 0
                        fixtures.addAll(
                            startInsertIndex,
                            unique.reversed()
                        )
                        requireView().findViewById<RecyclerView>(R.id.recycleView).adapter?.notifyItemRangeInserted(
                            startInsertIndex, unique.size
                        )
                        // The whole list is then marked changed, and scrolling to unique.size
                        // brings back into view the row that was first before the insert, which is
                        // at index 3 in that example.
                        requireView().findViewById<RecyclerView>(R.id.recycleView).adapter?.notifyItemRangeChanged(
                            startInsertIndex, fixtures.size
                        )
                        requireView().findViewById<RecyclerView>(R.id.recycleView)
                            .scrollToPosition(unique.size)
                    }
                }
            }
        }
    }
}
