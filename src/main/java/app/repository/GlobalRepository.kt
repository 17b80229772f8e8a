/*
 * Loads app info once and keeps it in memory, setting the ad manager's enabled flag from its
 * config. It also exposes the coin balance call, wrapped by callApi.
 */
package app.repository

import api.callApi
import app.api.InfoApi
import app.appinfo.AppInfoResponse
import app.common.AdManager
import app.common.UserPrefs

class GlobalRepository(
    val apiService: InfoApi,
    private val storage: ErrorMapper,
    userPrefs: UserPrefs,
    private val adsUtil: AdManager
) {
    private var cachedAppInfo: AppInfoResponse? = null

   suspend fun getAppInfo(): AppInfoResponse? {
        // A cached response skips the network call. The cache is set only on success, so after a
        // failure the next call tries again.
        cachedAppInfo?.let { return it }
         try {
             val resp = apiService.getInfo()
             try {
                 adsUtil.enabled = resp.conf.enableAds
                 cachedAppInfo = resp
                 return resp
             } catch (e: Exception) {
                 storage.map(e).toString()
             }
         } catch (e: Exception) {
             storage.map(e).toString()
         }
         // Reached only after an exception has been mapped, so callers must handle null.
         return null
    }

    fun getCoin() = callApi { CoinCoroutine(this).invoke() }
}
