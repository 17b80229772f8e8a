/*
 * Drives the live score, tables, cups and live-video screens from MainActivity's start. Each test
 * signs in or logs in, taps a bottom tab, runs the looper and then reads state in two ways: from
 * the shown fragment's own lists, reached through shown and shownIn, and from the row views that
 * row scrolls into place. Fixture lists are compared after idsInOrder sorts each league's ids, so
 * the order of a live match does not matter. Video taps are checked through Robolectric's record
 * of started activities, which carries the HighlightsLink in the MODEL extra.
 */
package com.foothub.android

import android.view.View
import android.view.ViewGroup
import android.widget.Spinner
import android.widget.TextView
import androidx.core.view.descendants
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.appinfo.AppLeagueModel
import app.cup.groupstage.CupGroupStageFragment
import app.fixture.FixtureDataModel
import app.fixtures.FixtureFragment
import com.lanlador.cleansheet.ui.PlayerActivity
import com.lanlador.cleansheet.ui.live.LivesFragment
import com.lanlador.cleansheet.ui.livescore.LiveScoreFragment
import com.lanlador.cleansheet.ui.player.PlayerFragment
import com.lanlador.cleansheet.ui.tables.TablesFragment
import com.lanlador.cleansheet.ui.tables.cups.detail.CupsDetailFragment
import com.lanlador.cleansheet.ui.tables.league.detail.LeagueDetailFragment
import dalrira.DalriRaFragment
import links.HighlightsLink
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import predict.PredictDialogFragment
import ui.LeagueTablesFragment
import ui.cups.CupsFragment

/**
 * J13, J15 to J17 and J19 to J21 from the app's start (see JobTest). J18 has none: the splash's
 * only route to LiveScoreEnFragment is off in this build ("myket" == "play").
 */
@RunWith(RobolectricTestRunner::class)
class MatchesTablesJobsTest : JobTest() {
    /** A fragment shown inside the screen's own fragment (a tab's page). */
    private inline fun <reified T : Fragment> shownIn(parent: Fragment): T =
        parent.childFragmentManager.fragments.filterIsInstance<T>().single()

    /**
     * shown demands exactly one LiveScoreFragment among the nav host's children.
     */
    private fun liveScore() = shown<LiveScoreFragment>()

    /**
     * The day's fixtures are a page inside the live score fragment. Tapping another day reloads
     * this same page.
     */
    private fun fixtures() = shownIn<FixtureFragment>(liveScore())

    @Test
    fun liveScoreListsEachDaysFixturesUnderTheirLeaguesAndOpensAMatch() {
        startSignedIn()
        closeDailyReward()
        tap(R.id.liveScoreFragment)
        idle()
        // League titles by name, fixtures by id, ad slots as null.
        val rows = { fixtures().models.map { (it as? FixtureDataModel)?.fixtureId ?: (it as? AppLeagueModel)?.faName }.idsInOrder() }
        assertEquals(listOf("Northern League", 1003, 1004, null, "Southern League", 1013, 1014, null), rows())
        tap(R.id.textTomorrow)
        idle()
        assertEquals(listOf("Northern League", 1005, 1006, null, "Southern League", 1015, 1016, null, "Continental Cup", 1023, null), rows())

        val list = activity.findViewById<RecyclerView>(R.id.recycleView)
        // Counting from 0: Northern League 0, 1005 at 1, 1006 at 2, an ad at 3, Southern League 4,
        // 1015 and 1016 at 5 and 6, an ad at 7, Continental Cup 8. That puts fixture 1023 at 9.
        assertEquals("Continental Cup", row(list, 8).findViewById<TextView>(R.id.textTitle).text)
        assertTrue(row(list, 9).findViewById<View>(R.id.layoutRoot).performClick())
        idle()
        assertEquals(R.id.gamePageFragment, destination())
        // The tapped fixture reaches the game page as the Serializable MODEL argument of the back
        // stack entry.
        assertEquals(1023, (navController().currentBackStackEntry!!.arguments!!.getSerializable("MODEL") as FixtureDataModel).fixtureId)
    }

    @Test
    fun aPredictionTakesItsStakeAndItsMatchOffersToChangeIt() {
        start()
        logIn("09120000008")
        chooseName("Laleh")
        closeDailyReward()
        tap(R.id.liveScoreFragment)
        idle()
        // Reads the coin count from the live score header. It is read once before the prediction
        // and again after it.
        val coins = { liveScore().requireView().findViewById<TextView>(R.id.textCoin).text.toString().toInt() }
        val before = coins()
        // Today's Northern League match Iron Town v Red Lions (1004) has not started.
        val list = activity.findViewById<RecyclerView>(R.id.recycleView)
        // The index into models is used as the adapter position. This holds because ad slots and
        // league titles are models too.
        val match = fixtures().models.indexOfFirst { (it as? FixtureDataModel)?.fixtureId == 1004 }
        assertTrue(row(list, match).findViewById<View>(R.id.btnPredict).performClick())
        idle(500)
        // The prediction dialog is a child of the fixtures page. The reference is kept so that its
        // stake can be read after submitting.
        val dialog = fixtures().childFragmentManager.fragments.filterIsInstance<PredictDialogFragment>().single()
        assertTrue(dialog.requireView().findViewById<View>(R.id.textHomeWin).performClick())
        assertTrue(dialog.requireView().findViewById<View>(R.id.buttonSubmitPredict).performClick())
        idle()

        assertEquals(activity.getString(R.string.changePredict), row(list, match).findViewById<TextView>(R.id.btnPredict).text)
        // The balance falls by exactly the dialog's stake, and the button now offers to change the
        // prediction.
        assertEquals(before - dialog.stake, coins())
    }


    /** Each run of fixture ids in id order: a live match's place among its league's fixtures follows the clock. */
    private fun List<Any?>.idsInOrder(): List<Any?> {
        val runs = mutableListOf<MutableList<Any?>>()
        // A new run starts at anything that is not an Int, or when the previous run is not Ints.
        // For example, "Northern League", 1004, 1003, null gives the runs [title], [1004, 1003],
        // [null].
        forEach { if (it is Int && runs.lastOrNull()?.last() is Int) runs.last() += it else runs += mutableListOf(it) }
        // Only runs of ids are sorted. The example above flattens to "Northern League", 1003,
        // 1004, null.
        return runs.flatMap { run -> if (run.first() is Int) run.sortedBy { it as Int } else run }
    }

    /** Opens the tables tab's leagues list. */
    private fun leagues(): LeagueTablesFragment {
        tap(R.id.tablesFragment)
        idle()
        // The leagues list is a page inside the tables tab's fragment.
        return shownIn(shown<TablesFragment>())
    }

    /** The page shown on a league's or cup's detail screen (its last tab opened). */
    private fun tabPage(detail: Fragment) = detail.childFragmentManager.fragments.last()

    @Test
    fun aFavouriteLeagueMovesToTheTopAndItsPageShowsStandingsTopScorerTopAssistAndMatches() {
        startSignedIn()
        closeDailyReward()
        val leagues = leagues()
        // Section headers are Strings and pass through as they are. Leagues become their names.
        val names = { leagues.listItems.map { (it as? AppLeagueModel)?.faName ?: it } }
        val favourite = activity.getString(R.string.favoriteLeague)
        val other = activity.getString(R.string.otherLeague)
        assertEquals(listOf(other, "Northern League", "Southern League"), names())
        val list = leagues.requireView().findViewById<RecyclerView>(R.id.recycleView)
        // Row 2 is Southern League. Marking it as a favourite adds the favourite header and moves
        // it above the other section.
        assertTrue(row(list, 2).findViewById<View>(R.id.viewFavorite).performClick())
        idle()
        assertEquals(listOf(favourite, "Southern League", other, "Northern League"), names())

        // After the move, row 1 is Southern League. Its detail screen opens on the standings.
        assertTrue(row(list, 1).findViewById<View>(R.id.viewClick).performClick())
        idle()
        val detail = shown<LeagueDetailFragment>()
        val standing = tabPage(detail).requireView().findViewById<RecyclerView>(R.id.recycleView)
        assertEquals(listOf("Golden Eagles", "Black Rock", "Silver Stars", "White Wolves"), (0..3).map { row(standing, it).findViewById<TextView>(R.id.textTeam).text })
        // Each tab tap replaces the detail's page, so tabPage is fetched again after every tap.
        tap(R.id.textGoal)
        idle()
        assertEquals("Nico Galli", tabPage(detail).requireView().findViewById<TextView>(R.id.textPlayerName).text)
        tap(R.id.textAssist)
        idle()
        assertEquals("Enzo Riva", tabPage(detail).requireView().findViewById<TextView>(R.id.textPlayerName).text)
        tap(R.id.textMatches)
        idle()
        assertEquals(listOf(1013, 1014, 1015, 1016), (tabPage(detail) as DalriRaFragment).fixtures.map { it.fixtureId })
    }

    @Test
    fun theTopScorerOpensTheirPageWithTheirStatisticsForEachLeague() {
        startSignedIn()
        closeDailyReward()
        val leagues = leagues()
        // With no favourite set, row 1 is Northern League, whose top scorer is opened below.
        assertTrue(row(leagues.requireView().findViewById(R.id.recycleView), 1).findViewById<View>(R.id.viewClick).performClick())
        idle()
        tap(R.id.textGoal)
        idle()
        assertTrue(tabPage(shown<LeagueDetailFragment>()).requireView().findViewById<View>(R.id.viewTopScorer).performClick())
        idle()
        assertEquals(R.id.playerFragment, destination())
        val page = shown<PlayerFragment>().requireView()
        val text = { id: Int -> page.findViewById<TextView>(id).text.toString() }
        assertEquals("Leo Vik", text(R.id.textPlayerName))
        val leaguesShown = page.findViewById<Spinner>(R.id.spinnerLeagueName)
        // The spinner lists each competition the player has statistics for. Goals and matches
        // follow the selected entry.
        assertEquals(listOf("Northern League", "Continental Cup"), (0 until leaguesShown.adapter.count).map { leaguesShown.adapter.getItem(it).toString() })
        assertEquals("9" to "12", text(R.id.textGoal) to text(R.id.textMatches))
        leaguesShown.setSelection(1)
        // The selection change has to reach the page before its texts are read again.
        idle(300)
        assertEquals("2" to "3", text(R.id.textGoal) to text(R.id.textMatches))
    }

    @Test
    fun aCupsPageShowsItsGroupsKnockoutPairsTopScorerTopAssistAndMatches() {
        startSignedIn()
        closeDailyReward()
        tap(R.id.tablesFragment)
        idle()
        tap(R.id.textCups)
        idle()
        val cups = shownIn<CupsFragment>(shown<TablesFragment>())
        assertEquals(listOf(activity.getString(R.string.otherCups), "Continental Cup"), cups.localItems.map { (it as? AppLeagueModel)?.faName ?: it })
        assertTrue(row(cups.recycleView, 1).findViewById<View>(R.id.viewClick).performClick())
        idle()
        assertEquals(R.id.cupsDetailFragment, destination())

        // The group stage opens first: each group's table, from the cup's matches.
        val detail = shown<CupsDetailFragment>()
        // Each group is a pair of its name and its table rows. The group stage is the page shown
        // first.
        val groups = (tabPage(detail) as CupGroupStageFragment).groups
        assertEquals(listOf("A", "B"), groups.map { it.first })
        assertEquals("Group A", tabPage(detail).requireView().findViewById<TextView>(R.id.textGroupName).text)
        assertEquals(listOf("Red Lions", "Black Rock", "Golden Eagles", "Green Valley"), groups[0].second.map { it.team.name })
        tap(R.id.textKnockout)
        idle()
        // The knockout list has the id recyclerView, not the recycleView used elsewhere.
        val knockout = tabPage(detail).requireView().findViewById<RecyclerView>(R.id.recyclerView)
        val pair = { n: Int -> row(knockout, n).let { it.findViewById<TextView>(R.id.textHomeTeam).text to it.findViewById<TextView>(R.id.textAwayTeam).text } }
        assertEquals(listOf("Red Lions" to "Silver Stars", "Blue Harbour" to "Black Rock", "Red Lions" to "Blue Harbour"), (0..2).map(pair))
        tap(R.id.textGoal)
        idle()
        assertEquals("Leo Vik", tabPage(detail).requireView().findViewById<TextView>(R.id.textPlayerName).text)
        tap(R.id.textAssist)
        idle()
        assertEquals("Finn Dahl", tabPage(detail).requireView().findViewById<TextView>(R.id.textPlayerName).text)
        tap(R.id.textMatches)
        idle()
        assertEquals(listOf(1023), (tabPage(detail) as DalriRaFragment).fixtures.map { it.fixtureId })
    }

    /** Taps a list's row where it listens and returns the url of the video started, if any. */
    private fun play(list: RecyclerView, position: Int): String? {
        val item = row(list, position)
        assertTrue((sequenceOf(item) + (item as ViewGroup).descendants).first { it.hasOnClickListeners() }.performClick())
        // nextStartedActivity removes the intent it returns, so each call sees only what its own
        // tap started. When the tap starts nothing, the result is null.
        return (shadowOf(activity).nextStartedActivity?.getSerializableExtra("MODEL") as HighlightsLink?)?.url
    }

    @Test
    fun aMatchsHighlightPlaysInThePlayerUntilBack() {
        startSignedIn()
        closeDailyReward()
        tap(R.id.liveScoreFragment)
        idle()
        tap(R.id.textYesterday)
        idle()
        // Red Lions v Blue Harbour, played yesterday, has a highlight video.
        assertTrue(row(activity.findViewById(R.id.recycleView), 1).findViewById<View>(R.id.layoutRoot).performClick())
        idle()
        assertEquals(activity.getString(R.string.highLights), activity.findViewById<TextView>(R.id.btnAction).text)
        tap(R.id.btnAction)
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(PlayerActivity::class.java.name, started.component!!.className)
        val link = started.getSerializableExtra("MODEL") as HighlightsLink
        assertTrue(link.url!!.endsWith("/media/video/1001.mp4"))

        // The player is built from the recorded intent, so it receives the same MODEL extra.
        val player = Robolectric.buildActivity(PlayerActivity::class.java, started).setup().get()
        idle(500)
        assertEquals(View.VISIBLE, player.findViewById<View>(R.id.videoView).visibility)
        // The player's current media item must play the link's url.
        assertEquals(link.url, player.player!!.currentMediaItem!!.playbackProperties!!.uri.toString())
        player.onBackPressed()
        // Back finishes PlayerActivity rather than leaving it open.
        assertTrue(player.isFinishing)
    }

    @Test
    fun theLiveTabsStreamsHighlightsAndEventsOpenInThePlayer() {
        startSignedIn()
        closeDailyReward()
        tap(R.id.livesFragment)
        idle()
        val lives = shown<LivesFragment>()
        // Re-read after each tab change. Only lists with items are kept, so index 0 is the first
        // list that is filled.
        val lists = { (lives.childFragmentManager.fragments.last().requireView() as ViewGroup).descendants.filterIsInstance<RecyclerView>().filter { (it.adapter?.itemCount ?: 0) > 0 }.toList() }
        // Northern League's streams: the match being played opens its stream, the one not started only says so.
        assertTrue(play(lists()[0], 0)!!.endsWith("/media/live/1003.m3u8"))
        // A match that has not started opens nothing and shows a toast instead.
        assertEquals(null, play(lists()[0], 1))
        assertEquals(activity.getString(R.string.matchWillNotStart), ShadowToast.getTextOfLatestToast())
        tap(R.id.textHighlight)
        idle()
        assertTrue(play(lists()[0], 0)!!.endsWith("/media/video/1001.mp4"))
        tap(R.id.textSportEvent)
        idle()
        assertTrue(play(lists()[0], 0)!!.endsWith("/media/live/e1.m3u8"))
    }
}
