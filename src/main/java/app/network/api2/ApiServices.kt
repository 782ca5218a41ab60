package app.network.api2

import app.net.api2.ApiBuilder
import com.ralranix.agri.v4.user.network.bean.ApiResultData
import com.ralranix.agri.v4.user.network.bean.ApiTeamData
import com.ralranix.agri.v4.user.network.bean.TeamRecordsTotalBean
import com.ralranix.agri.v4.user.network.bean.UserRecordsTotalBean
import com.ralranix.agri.v4.user.network.bean.help.UserHelpDocListBeanItem
import com.ralranix.agri.v4.user.network.bean.help.UserHelpDocQueryBean
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * The user screens' backend clients: the user's work statistics ({status, message, data}) and the
 * team API ({success, code, msg, data}) and the help documents ({status, message, data}), built once on first use.
 */
object ApiServices {
    @JvmField
    val instance = this

    val statisticsApi: StatisticsApi by lazy { ApiBuilder("https://api.example/").create2(StatisticsApi::class.java) }

    val teamApi: TeamApi by lazy { ApiBuilder("https://team.example/").create2(TeamApi::class.java) }

    val helpApi: HelpApi by lazy { ApiBuilder("https://api.example/").create2(HelpApi::class.java) }

    interface StatisticsApi {
        @GET("/api/work/statistics/getMyStatistics")
        suspend fun getMyStatistics(@Header("token") token: String): ApiResultData<UserRecordsTotalBean>
    }

    interface TeamApi {
        @GET("/api/team/work/groupByOrg")
        suspend fun getWorksGroupedByOrg(@Query("orgGuid") orgGuid: String): ApiTeamData<List<TeamRecordsTotalBean>>
    }

    interface HelpApi {
        @POST("/api/help/doc/list")
        suspend fun getHelpDocList(
            @Header("guid") guid: String,
            @Header("token") token: String,
            @Body query: UserHelpDocQueryBean
        ): ApiResultData<List<UserHelpDocListBeanItem>>
    }
}
