package app.advertisement

import java.io.Serializable

/**
 * The advertisement a bribe-tix reward may carry. The app reads none of its fields.
 */
class Advertisement : Serializable
