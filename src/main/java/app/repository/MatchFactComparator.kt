/*
 * Orders match facts by the declaration order of their ralveDexEnum, earliest first.
 */
package app.repository

import app.ralvedex.model.MatchFactDataModel

class MatchFactComparator : Comparator<MatchFactDataModel> {
    override fun compare(
        o1: MatchFactDataModel,
        o2: MatchFactDataModel,
    ): Int {
        return o1.ralveDexEnum.ordinal.compareTo(o2.ralveDexEnum.ordinal)
    }
}
