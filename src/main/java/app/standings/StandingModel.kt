package app.standings

import app.team.TeamModel
import com.google.gson.annotations.SerializedName as b_2

/**
 * all, home and away share one type, so each split has its own counts and goals.
 */
data class StandingModel(

    @b_2("all")  //แข่งขัน
    val all: StandingGamesModel,

    @b_2("away") //เยือน
    val away: StandingGamesModel,

    @b_2("description")
    val description: String,

    @b_2("form") //ฟอร์ม
    val form: String,

    @b_2("goalsDiff") //ยิง + - ค่า
    val goalsDiff: Int,

    @b_2("group")  //กลุ่ม
    val group: String,

    @b_2("home") //เจ้าบ้าน
    val home: StandingGamesModel,

    @b_2("points")  //แต้ม
    val points: Int,

    @b_2("rank")  //อันดับ
    val rank: Int,

    @b_2("status")  //สถานะ
    val status: String,

    @b_2("team")
    val team: TeamModel,

    @b_2("update") //ล่าสุด
    val update: String,

)
