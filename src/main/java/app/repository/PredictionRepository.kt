package app.repository

import app.api.PredictionApi
import app.common.UserPrefs

/**
 * userPrefs is a plain constructor parameter and is not stored as a property.
 */
class PredictionRepository(val apiService: PredictionApi,
                                              val globalRepository: GlobalRepository,
                                              val helper: Helper, userPrefs: UserPrefs)
