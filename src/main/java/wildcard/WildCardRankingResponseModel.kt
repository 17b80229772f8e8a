/*
 * Wraps one page of wild-card ranking rows together with paging links, meta and a separate
 * userData row, with equality and hashing over all four fields; links has no getter.
 */
package wildcard

import app.response.LinksModel
import app.response.MetaDataModel
import com.google.gson.annotations.SerializedName

class WildCardRankingResponseModel {
    @SerializedName("data")
    private var data: MutableList<WildCardRankingDataModel>? = null

    fun getData() = data

    @SerializedName("links")
    private var links: LinksModel? = null

    @SerializedName("meta")
    private var meta: MetaDataModel? = null

    fun getMeta() = meta

    @SerializedName("userData")
    private var userData: WildCardRankingDataModel? = null

    fun getUserData() = userData

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is WildCardRankingResponseModel) return false
        // List equality compares the rows pairwise in order, using
        // WildCardRankingDataModel.equals.
        if (data != other.data) return false
        if (links != other.links) return false
        if (meta != other.meta) return false
        if (userData != other.userData) return false
        return true
    }

    override fun hashCode(): Int {
        // On a nullable reference hashCode gives 0 for null, so an absent data, links or meta adds
        // 0.
        var result = data.hashCode()
        result = result * 31 + links.hashCode()
        result = result * 31 + meta.hashCode()
        result = result * 31 + (userData?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "WildCardRankingResponseModel(data=$data, links=$links, meta=$meta, userData=$userData)"
    }

}
