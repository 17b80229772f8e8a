package app.common

import android.content.Context
import android.content.SharedPreferences
import app.nativeads.NativeAdsCounter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import model.UserModel

/**
 * The app's settings and session in one SharedPreferences file. Keys: TOKEN, PHONE, EMAIL, USER
 * (the user as JSON), DARK, RATE, RATE_COUNT, FAV_COMPETITIONS (a JSON list of ids) and
 * NATIVE_ADS_COUNTERS. Writers put through editor and then apply it.
 */
class UserPrefs(context: Context) {
    val sharedPreferences: SharedPreferences = context.getSharedPreferences("user_prefs", Context.MODE_PRIVATE)
    val editor: SharedPreferences.Editor = sharedPreferences.edit()

    fun getToken(): String = sharedPreferences.getString("TOKEN", "") ?: ""

    /** The phone number the user logged in with. */
    val uid: String?
        get() = sharedPreferences.getString("PHONE", null)

    fun getUser(): UserModel? = sharedPreferences.getString("USER", null)?.let {
        Gson().fromJson<UserModel?>(it, UserTypeToken().type)
    }

    fun setUser(user: UserModel?) {
        editor.putString("USER", Gson().toJson(user)).apply()
    }

    fun getNickName(): String? = getUser()?.nickName

    val darkModeEnabled: Boolean
        get() = sharedPreferences.getBoolean("DARK", false)

    fun isNightMode() = darkModeEnabled

    val favoriteCompetitions: List<Int>
        get() = sharedPreferences.getString("FAV_COMPETITIONS", null)?.let {
            Gson().fromJson<List<Int>>(it, object : TypeToken<List<Int>>() {}.type)
        } ?: emptyList()

    fun getFavoriteCompetitionIds() = favoriteCompetitions

    fun favoriteCompetitionIds() = favoriteCompetitions

    /** Adds one ad's new counts to the stored tally of that ad. */
    fun saveCounterData(counter: NativeAdsCounter) {
        val type = object : TypeToken<MutableList<NativeAdsCounter>>() {}.type
        val counters: MutableList<NativeAdsCounter> =
            sharedPreferences.getString("NATIVE_ADS_COUNTERS", null)?.let { Gson().fromJson(it, type) } ?: mutableListOf()
        counters.firstOrNull { it.advertisementId == counter.advertisementId }?.addCounts(counter) ?: counters.add(counter)
        editor.putString("NATIVE_ADS_COUNTERS", Gson().toJson(counters)).apply()
    }
}
