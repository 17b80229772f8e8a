/*
 * Runs the repositories under Robolectric against API interfaces built as dynamic proxies, which
 * record every call in calls and reply through the test's lambda. Each test then checks the
 * recorded calls or the returned result. A GlobalRepository made from a fake app-info reply goes
 * to the repositories that take one.
 */
package app.repository

import android.app.Application
import api.ApiResponseModel
import api.ApiResult
import app.api.FantasyApi
import app.api.InfoApi
import app.api.LiveStreamApi
import app.api.PlayerStatsApi
import app.api.WildCardApi
import app.common.AdManager
import app.common.UserPrefs
import app.fantasy2.FantasyPlayer
import app.highlights.HighlightsDataModel
import app.model.wildcard.WildCardDataModel
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.runBlocking
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import player.PlayerDataModel
import retrofit2.HttpException
import retrofit2.Response
import torteza.SportEventData
import java.lang.reflect.Proxy

/**
 * The repositories' rules against APIs that record what they are asked: which API parameter each
 * value reaches, and the sorting and filtering the bodies do.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RepositoryRulesTest {
    /**
     * Holds one list per call, method name first; tests read it by index, so call order matters.
     */
    private val calls = mutableListOf<List<Any?>>()
    private val prefs get() = UserPrefs(RuntimeEnvironment.getApplication())
    private val gson = Gson()

    /** An API whose suspend methods record their name and arguments and return answer's value. */
    private inline fun <reified T> api(crossinline answer: (String) -> Any? = { null }): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, args ->
            val values = args.orEmpty().dropLast(1)
            // dropLast(1) leaves out the continuation that every suspend call carries as its last
            // argument. Int arrays become lists so that assertEquals compares their contents
            // rather than their identity.
            calls.add(listOf(method.name) + values.map { if (it is IntArray) it.toList() else it })
            // The answer sees only the method name, so one lambda can reply per method, as with
            // getHighlights below.
            answer(method.name)
        } as T

    /**
     * The anonymous TypeToken subclass keeps T's generic arguments, so a list parses into its
     * element class rather than into maps.
     */
    private inline fun <reified T> json(text: String): T = gson.fromJson(text, object : TypeToken<T>() {}.type)

    private fun global(leagues: String = "[]") = GlobalRepository(api<InfoApi> {
        json<app.appinfo.AppInfoResponse>("""{"currentLeagues":$leagues,"currentChampionships":[],"conf":{"enableAds":false}}""")
    }, ErrorMapper(), prefs, AdManager())

    private fun player(id: Int, position: String, points: Int) =
        json<FantasyPlayer>("""{"playerId":$id,"position":"$position","totalPoint":$points,"photo":""}""")

    private fun <T> envelope(data: T) = ApiResponseModel(data, null, null)

    @Test
    fun valuesReachTheRightApiParameters() = runBlocking {
        val fantasy = FantasyRepository(api<FantasyApi>(), ErrorMapper(), prefs)
        fantasy.transferPlayers(listOf(player(1, "Defender", 0) to player(2, "Defender", 0)), 7)
        fantasy.getPlayers(3, "Defender", 2, 1, 20)
        fantasy.searchPlayers(3, "Attacker", 4, "ali", 2, 10)
        // The pair's second player, 2, goes before its first, 1, each as a one-element id list
        // after the 7.
        assertEquals(listOf("transferPlayers", 7, listOf(2), listOf(1)), calls[0])
        assertEquals(listOf("getPlayers", 3, "Defender", 2, 1, 20), calls[1])
        assertEquals(listOf("searchPlayers", 3, "Attacker", 4, "ali", 2, 10), calls[2])

        calls.clear()
        val wildCard = WildCardRepository(api<WildCardApi> { envelope(emptyList<Any>()) }, global(), ErrorMapper(), prefs)
        wildCard.getGroupMatches("A", WildCardDataModel("", "", 5, 2021, null, null, null))
        // One getGroupMatches call first asks for the group standings, with the season before the
        // league id. It then asks for the matches, with the league id before the season, followed
        // by 1 and 50.
        assertEquals(listOf("getGroupStandings", "A", 2021, 5), calls[0])
        assertEquals(listOf("getGroupMatches", "A", 5, 2021, 1, 50), calls[1])
    }

    @Test
    fun playerStatsAskByPlayerAndSeasonAndNameTheLeagues() = runBlocking {
        val stats = json<PlayerDataModel>("""{"statistics":[{"league":{"id":39,"name":"Premier"}}]}""")
        val leagues = """[{"en_name":"Premier","fa_name":"Bartar","league_id":39,"championship_id":0,"order":1,"season":2021,"is_active":true}]"""
        val repository = StatsRepository(api<PlayerStatsApi> { stats }, global(leagues), ErrorMapper(), prefs)
        val result = repository.getPlayerDetails(10, 2021)
        assertEquals(listOf("getPlayerStats", 10, 2021), calls.last())
        // faName is not in the stats reply; it comes from the leagues list handed to
        // GlobalRepository, whose entry has id 39.
        assertEquals("Bartar", ((result as ApiResult.Success).value as PlayerDataModel).statistics[0].league?.faName)
    }

    @Test
    fun highlightsAndEventsAreFilteredAndSortedByOrder() = runBlocking {
        val highlights = json<List<HighlightsDataModel>>(
            """[{"id":1,"order":1,"fixture":{"fixtureId":1}},{"id":2,"order":5},{"id":3,"order":9,"fixture":{"fixtureId":3}}]"""
        )
        val events = json<List<SportEventData>>("""[{"description":"a","order":2},{"description":"b","order":8},{"description":"c","order":5}]""")
        val repository = StreamRepository(api<LiveStreamApi> { if (it == "getHighlights") envelope(highlights) else envelope(events) }, global(), ErrorMapper(), prefs)

        val kept = ((repository.getHighlights() as ApiResult.Success).value as ApiResponseModel<*>).data as List<*>
        // Item 2, the only one without a fixture, is dropped, and the rest come in descending
        // order: 9, then 1.
        assertEquals(listOf(3, 1), kept.map { (it as HighlightsDataModel).id })
        val sorted = ((repository.getTorteZa() as ApiResult.Success).value as ApiResponseModel<*>).data as List<*>
        // Orders 2, 8 and 5 sort descending to b, c, a, and pos is then set to each item's new
        // index.
        assertEquals(listOf("b" to 0, "c" to 1, "a" to 2), sorted.map { (it as SportEventData).description to it.pos })
    }

    @Test
    fun autoLineupTakesTheBestPlayersOfEachLine() = runBlocking {
        val squad = listOf(player(1, "Goalkeeper", 10), player(2, "Goalkeeper", 30)) +
            (3..7).map { player(it, "Defender", it) } + (8..12).map { player(it, "Midfielder", it) } +
            (13..15).map { player(it, "Attacker", it) }
        val players = FantasyRepository(api<FantasyApi>(), ErrorMapper(), prefs).assignLineupRoles(9, squad)
        // The highest scorers of each line start: goalkeeper 2 over 1, defenders 4 to 7 over 3,
        // midfielders 10 to 12 over 8 and 9, and all three attackers.
        assertEquals(listOf(2, 4, 5, 6, 7, 10, 11, 12, 13, 14, 15), players.filter { it.inLineup == true }.map { it.playerId })
        // The captain and vice captain are the top two scorers, on 15 and 14 points.
        assertEquals(15, players.first { it.captain == true }.playerId)
        assertEquals(14, players.first { it.viceCaptain == true }.playerId)
        // The choice goes out as one updateLineup call: 9, the starters, the bench 1, 3, 8 and 9,
        // then the captain and the vice captain.
        assertEquals(listOf("updateLineup", 9, listOf(2, 4, 5, 6, 7, 10, 11, 12, 13, 14, 15), listOf(1, 3, 8, 9), 15, 14), calls.last())
    }

    @Test
    fun aFailedCallBecomesAnErrorWithTheServersMessage() = runBlocking {
        val body = """{"message":"Squad is full"}""".toResponseBody("application/json".toMediaType())
        val fantasy = FantasyRepository(api<FantasyApi> { throw HttpException(Response.error<Any>(400, body)) }, ErrorMapper(), prefs)
        // The thrown 400 comes back as an error result carrying the body's message.
        assertEquals("Squad is full", fantasy.getFantasyRules(1).message)
    }
}
