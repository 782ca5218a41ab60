/*
 * Holds one lazily created Retrofit client per backend area, each made by ApiBuilder from a base
 * URL. The statistics, user and help clients share a host but are built as separate clients. Only
 * the team client adds an interceptor that puts the current session's access token on each
 * request; the other interfaces take the token as an explicit header parameter on every call. Most
 * methods are suspend functions that return the parsed envelope, while getUserByPhone and
 * addTeamMember return a Call for the caller to execute or enqueue.
 */
package app.network.api2

import app.net.api2.ApiBuilder
import com.ralranix.agri.v4.user.network.bean.ApiResultData
import com.ralranix.agri.v4.user.network.bean.ApiTeamData
import com.ralranix.agri.v4.user.network.bean.TeamRecordsTotalBean
import com.ralranix.agri.v4.user.network.bean.UserRecordsTotalBean
import com.ralranix.agri.v4.user.network.bean.help.UserHelpDocListBeanItem
import com.ralranix.agri.v4.user.network.bean.help.UserHelpDocQueryBean
import app.account.session.SessionManager2
import com.ralranix.agri.v4.user.network.bean.ApiResult
import com.ralranix.agri.v4.user.network.bean.UserHeadAvatar
import com.ralranix.agri.v4.user.network.bean.UserIdCardInfo
import com.ralranix.agri.v4.user.ui.fragment.team.model.Member
import com.ralranix.agri.v4.user.ui.fragment.team.model.Team
import com.ralranix.agri.v4.user.ui.fragment.team.model.TeamInfo
import okhttp3.MultipartBody
import okhttp3.RequestBody
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * The user screens' backend clients: the user's work statistics ({status, message, data}) and the
 * team API ({success, code, msg, data}, the user's access token in header token) and the help documents
 * and the user's profile ({status, message, data}), built once on first use.
 */
object ApiServices {
    /**
     * Exposes the object itself as a static field, so Java callers can write ApiServices.instance.
     */
    @JvmField
    val instance = this

    /**
     * by lazy is synchronized by default, so concurrent first accesses still build a single
     * client.
     */
    val statisticsApi: StatisticsApi by lazy { ApiBuilder("https://api.example/").create2(StatisticsApi::class.java) }

    val teamApi: TeamApi by lazy {
        // Reads the token from SessionManager2 on every request rather than once when the client
        // is built, so a token that changes after login is picked up.
        ApiBuilder("https://team.example/").addInterceptor { chain ->
            chain.proceed(chain.request().newBuilder().header("token", SessionManager2.getInstance().user.accessToken).build())
        }.create2(TeamApi::class.java)
    }

    val userApi: UserApi by lazy { ApiBuilder("https://api.example/").create2(UserApi::class.java) }

    val helpApi: HelpApi by lazy { ApiBuilder("https://api.example/").create2(HelpApi::class.java) }

    interface StatisticsApi {
        /**
         * The leading slash makes Retrofit resolve the path from the host root, which drops any
         * path segment in the base URL.
         */
        @GET("/api/work/statistics/getMyStatistics")
        suspend fun getMyStatistics(@Header("token") token: String): ApiResultData<UserRecordsTotalBean>
    }

    interface TeamApi {
        @GET("/api/team/work/groupByOrg")
        suspend fun getWorksGroupedByOrg(@Query("orgGuid") orgGuid: String): ApiTeamData<List<TeamRecordsTotalBean>>

        @GET("/api/team/org/list")
        suspend fun listTeams(): ApiTeamData<List<Team>>

        @POST("/api/team/org/createRootOrg")
        suspend fun createRootOrg(@Body body: RequestBody): ApiTeamData<Team>

        /**
         * Retrofit replaces {orgId} with the URL-encoded argument.
         */
        @POST("/api/team/org/{orgId}/update")
        suspend fun updateOrg(@Path("orgId") orgId: String, @Body body: RequestBody): ApiTeamData<Team>

        /**
         * Paging goes in query parameters. For example, size 20 and page 1 for org "a1" requests
         * /api/team/org/a1/users?size=20&page=1.
         */
        @GET("/api/team/org/{orgId}/users")
        suspend fun listMembers(@Path("orgId") orgId: String, @Query("size") size: Int, @Query("page") page: Int): ApiTeamData<List<Member>>

        @GET("/api/team/org/{orgId}/joinCode")
        suspend fun getJoinCode(@Path("orgId") orgId: String): ApiTeamData<String>

        @POST("/api/team/org/joinInfo")
        suspend fun getJoinOrgInfo(@Body body: RequestBody): ApiTeamData<TeamInfo>

        /**
         * The caller builds the RequestBody, so its content type and JSON fields are set at the
         * call site, not by a converter.
         */
        @POST("/api/team/org/join")
        suspend fun joinOrg(@Body body: RequestBody): ApiTeamData<Boolean>

        @POST("/api/team/org/{orgId}/softDeleteUsers")
        suspend fun softDeleteUsers(@Path("orgId") orgId: String, @Body body: RequestBody): ApiTeamData<Boolean>

        /**
         * Unlike the suspend methods, this returns a Call that does nothing until execute() or
         * enqueue() is invoked on it.
         */
        @GET("/api/team/user/byPhone")
        fun getUserByPhone(@Query("phone") phone: String): Call<ApiTeamData<Member>>

        @POST("/api/team/org/{orgId}/addUser")
        fun addTeamMember(@Path("orgId") orgId: String, @Body body: RequestBody): Call<ApiTeamData<Boolean>>
    }

    interface UserApi {
        /**
         * data is nullable, so callers must handle a successful envelope that carries no
         * identification info.
         */
        @GET("/api/user/identification")
        suspend fun getIdentificationInfo(@Header("token") token: String): ApiResultData<UserIdCardInfo?>

        @Multipart
        @POST("/api/user/avatar")
        suspend fun updateAvatar(@Header("token") token: String, @Part image: MultipartBody.Part): ApiResultData<UserHeadAvatar>

        @POST("/api/user/nickname")
        suspend fun updateNickname(@Header("token") token: String, @Body body: RequestBody): ApiResult
    }

    interface HelpApi {
        /**
         * The query object is serialized by the client's converter, while guid and token are both
         * sent as headers.
         */
        @POST("/api/help/doc/list")
        suspend fun getHelpDocList(
            @Header("guid") guid: String,
            @Header("token") token: String,
            @Body query: UserHelpDocQueryBean
        ): ApiResultData<List<UserHelpDocListBeanItem>>
    }
}
