package state

/**
 * States of the marathon screens: OPEN and CLOSE pick what the marathon card's button does, the
 * QUIZ_* values drive MarathonQuizFragment.advanceFlow.
 */
enum class TableState {
    OPEN,
    CLOSE,
    QUIZ_FETCH,
    QUIZ_CORRECT_ANSWER,
    QUIZ_TIMEOUT,
    QUIZ_LOSE,
    QUIZ_WIN
}
