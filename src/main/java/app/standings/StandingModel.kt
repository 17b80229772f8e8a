/*
 * One row of a standings table as Gson reads it: rank, points, goal difference, form, group,
 * status, description and update strings, the TeamModel, and three StandingGamesModel splits for
 * all, away and home games.
 */
package app.standings

import app.team.TeamModel
import com.google.gson.annotations.SerializedName

data class StandingModel(

    @SerializedName("all")  //แข่งขัน
    val all: StandingGamesModel,

    @SerializedName("away") //เยือน
    val away: StandingGamesModel,

    @SerializedName("description")
    val description: String,

    @SerializedName("form") //ฟอร์ม
    val form: String,

    @SerializedName("goalsDiff") //ยิง + - ค่า
    val goalsDiff: Int,

    @SerializedName("group")  //กลุ่ม
    val group: String,

    @SerializedName("home") //เจ้าบ้าน
    val home: StandingGamesModel,

    @SerializedName("points")  //แต้ม
    val points: Int,

    @SerializedName("rank")  //อันดับ
    val rank: Int,

    @SerializedName("status")  //สถานะ
    val status: String,

    @SerializedName("team")
    val team: TeamModel,

    @SerializedName("update") //ล่าสุด
    val update: String,

)
