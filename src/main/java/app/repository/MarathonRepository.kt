package app.repository

import app.api.MarathonApi
import app.common.UserPrefs
import h6.b_2

/**
 * Only apiService becomes a property; intrinsics and userPrefs are constructor parameters only.
 */
class MarathonRepository(val apiService: MarathonApi
, intrinsics: b_2
, userPrefs: UserPrefs)
