/*
 * Declares the Retrofit contract for the video app's server. Each method maps to one HTTP route
 * under /api.php/v1.* and returns an RxJava Observable that sends the request only when
 * subscribed, then emits the parsed body once. Inputs go into the query string through @Query,
 * into a form body through @Field on @FormUrlEncoded methods, or into a multipart body for the
 * avatar upload. Most results are wrapped in BaseResult, with paged lists as BaseResult<Page<T>>,
 * but getVodsByClass and searchVods return PageResult<VodBean> instead. Every path starts with a
 * slash, so Retrofit resolves it against the host of the base URL and drops any path the base URL
 * carries.
 */
package app.api

import cn.mahua.av.CheckVodTrySeeBean

import io.reactivex.Observable

import retrofit2.http.DELETE
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Query

import top.elmeza.vod.bean.AgentsScoreBean
import top.elmeza.vod.bean.AppConfigBean
import top.elmeza.vod.bean.AppUpdateBean
import top.elmeza.vod.bean.BaseResult
import top.elmeza.vod.bean.CardBuyBean
import top.elmeza.vod.bean.ChangeAgentsBean
import top.elmeza.vod.bean.ChangeAvatorBean
import top.elmeza.vod.bean.CollectionBean
import top.elmeza.vod.bean.CommentBean
import top.elmeza.vod.bean.ExpandCenter
import top.elmeza.vod.bean.FeedbackBean
import top.elmeza.vod.bean.GetScoreBean
import top.elmeza.vod.bean.GoldTipBean
import top.elmeza.vod.bean.GoldWithdrawBean
import top.elmeza.vod.bean.GoldWithdrawRecordBean
import top.elmeza.vod.bean.GroupChatBean
import top.elmeza.vod.bean.MessageBean
import top.elmeza.vod.bean.MessageDetail
import top.elmeza.vod.bean.MyExpand
import top.elmeza.vod.bean.OpenRegister
import top.elmeza.vod.bean.OrderBean
import top.elmeza.vod.bean.Page
import top.elmeza.vod.bean.PageResult
import top.elmeza.vod.bean.PayTipBean
import top.elmeza.vod.bean.PlayLogBean
import top.elmeza.vod.bean.PointPurchseBean
import top.elmeza.vod.bean.RankBean
import top.elmeza.vod.bean.ScoreListBean
import top.elmeza.vod.bean.ShareBean
import top.elmeza.vod.bean.ShareInfoBean
import top.elmeza.vod.bean.TabFourInfo
import top.elmeza.vod.bean.TaskBean
import top.elmeza.vod.bean.UserInfoBean
import top.elmeza.vod.bean.UserVideo
import top.elmeza.vod.bean.VodBean

/**
 * Several routes are shared by methods that differ only in parameters or verb. /api.php/v1.vod
 * serves the class, search, actor and category listings, and v1.comment accepts both full and
 * short comments. user/order, user/goldWithdrawApply, v1.gbook and user/ulog each pair a write
 * with a read or delete. For example, searchVods(1, 20, "abc") becomes GET
 * /api.php/v1.vod?page=1&limit=20&wd=abc, with values URL-encoded. Int and String arguments both
 * go out as text. Among same-route methods, the caller must pick the one whose return wrapper it
 * expects.
 */
interface VodApiService {

    // 获取视频播放进度
    @GET("/api.php/v1.vod/videoProgress")
    fun getVideoProgress(
        @Query("vod_id") vodId: String,
        @Query("nid") nid: String,
        @Query("source") source: String
    ): Observable<BaseResult<Long>>

    // 上报视频观看时长
    @FormUrlEncoded
    @POST("/api.php/v1.user/viewSeconds")
    fun reportViewSeconds(
        @Field("view_seconds") seconds: Int
    ): Observable<BaseResult<GetScoreBean>>

    // 获取任务列表
    @GET("/api.php/v1.user/task")
    fun getTask(): Observable<BaseResult<TaskBean>>
    // 按类型和分类分页获取影片
    @GET("/api.php/v1.vod")
    fun getVodsByClass(
        @Query("type") type: Int,
        @Query("page") page: Int,
        @Query("limit") limit: Int,
        @Query("class") className: String
    ): Observable<PageResult<VodBean>>

    // 搜索影片
    @GET("/api.php/v1.vod")
    fun searchVods(
        @Query("page") page: Int,
        @Query("limit") limit: Int,
        @Query("wd") keyword: String,
    ): Observable<PageResult<VodBean>>

    // 按演员获取影片
    @GET("/api.php/v1.vod")
    fun getVodsByActor(
        @Query("type") type: Int,
        @Query("actor") actor: String,
        @Query("page") page: Int,
        @Query("limit") limit: Int
    ): Observable<BaseResult<Page<VodBean>>>

    // 修改昵称
    @FormUrlEncoded
    @POST("/api.php/v1.user")
    fun updateNickname(
        @Field("user_nick_name") nickName: String
    ): Observable<BaseResult<UserInfoBean>>

    // --- 认证相关 ---
    @FormUrlEncoded
    @POST("/api.php/v1.auth/login")
    fun login(
        @Field("user_name") username: String,
        @Field("user_pwd") password: String
    ): Observable<BaseResult<String>>

    /**
     * Shares its path with registerByCode. This variant posts user_name, user_pwd and user_pwd2,
     * while registerByCode posts to, user_pwd, code and ac. The parameters are non-null Strings,
     * so an empty value is still sent as an empty field rather than left out. registerByCode and
     * sendVerifyCode default ac to "phone", so Kotlin callers that omit it send ac=phone. The
     * String payload has the same wrapper as login's.
     */
    @FormUrlEncoded
    @POST("/api.php/v1.auth/register")
    fun register(
        @Field("user_name") username: String,
        @Field("user_pwd") password: String,
        @Field("user_pwd2") passwordConfirm: String
    ): Observable<BaseResult<String>>
    // 获取视频排行榜
    @GET("/api.php/v1.vod/vodphb")
    fun getVodRank(
        @Query("order_by") orderBy: String,
        @Query("type") type: String,        // 类型 ID
        @Query("page") page: String,
        @Query("limit") limit: String
    ): Observable<BaseResult<RankBean>>
    // 视频详情
    @GET("/api.php/v1.vod/detail")
    fun getVodDetail(@Query("vod_id") vodId: Int,@Query("rel_limit") rel_limit: Int): Observable<BaseResult<VodBean>>
    /**
     * 发布评论
     */
    @FormUrlEncoded
    @POST("/api.php/v1.comment")
    fun postComment(
        @Field("comment_content") content: String,
        @Field("comment_mid") mid: String,
        @Field("comment_rid") rid: String,
        @Field("comment_id") commentId: String,
        @Field("comment_pid") commentPid: String
    ): Observable<BaseResult<String>>

    /**
     * 保存观看记录
     */
    @FormUrlEncoded
    @POST("/api.php/v1.user/addViewLog")
    fun addViewLog(
        @Field("vod_id") vodId: String,
        @Field("nid") nid: String,
        @Field("source") source: String,
        @Field("percent") percent: String,
        @Field("urlIndex") urlIndex: String,
        @Field("curProgress") curProgress: String,
        @Field("playSourceIndex") playSourceIndex: String
    ): Observable<BaseResult<UserVideo>>

    @Multipart // 必须添加这个注解
    @POST("/api.php/v1.upload/user")
    fun uploadAvatar(
        @Part filePart: okhttp3.MultipartBody.Part
    ): Observable<BaseResult<UserInfoBean>>
    /**
     * 获取群聊数据
     */
    @GET("/api.php/v1.groupchat")
    fun getGroupChat(): Observable<BaseResult<GroupChatBean>>
    /**
     * 获取评论列表
     * @param page 页码
     * @param limit 每页数量
     */
    @GET("/api.php/v1.comment")
    fun getComments(
        @Query("rid") vodId: Int,
        @Query("mid") mid: String,
        @Query("page") page: Int,
        @Query("limit") limit: Int
    ): Observable<BaseResult<Page<CommentBean>>>
    /**
     * 根据订单号查询订单状态
     */
    @GET("/api.php/v1.user/order")
    fun getOrder(
        @Query("order_code") orderCode: String
    ): Observable<BaseResult<OrderBean>>

    /**
     * 批量删除记录
     */
    @DELETE("/api.php/v1.user/ulog")
    fun deleteLogs(
        @Query("ids") ids: String,
        @Query("type") type: String
    ): Observable<BaseResult<String>>
    /**
     * 验证是否可以试看
     */
    @GET("/api.php/v1.user/checkVodTrySee")
    fun checkVodTrySee(
        @Query("id") vodId: String,
        @Query("mid") mid: String,
        @Query("nid") nid: String
    ): Observable<BaseResult<CheckVodTrySeeBean>>

    /**
     * 申请提现
     */
    @FormUrlEncoded
    @POST("/api.php/v1.user/goldWithdrawApply")
    fun applyGoldWithdraw(
        @Field("num") num: String,
        @Field("type") type: String,
        @Field("account") account: String,
        @Field("realname") realname: String
    ): Observable<BaseResult<GoldWithdrawBean>>

    /**
     * 购买观看权限
     */
    @FormUrlEncoded
    @POST("/api.php/v1.user/buypopedom")
    fun buyPermission(
        @Field("type") type: String,
        @Field("id") id: String,
        @Field("sid") sid: String,
        @Field("nid") nid: String,
        @Field("mid") mid: String
    ): Observable<BaseResult<String>>

    /**
     * Sent as a DELETE with no query, field or body, so the route alone names the action. The
     * response is parsed as BaseResult<UserInfoBean>. Nothing in this interface clears any state
     * on the device.
     */
    @DELETE("/api.php/v1.auth/logout")
    fun logout(): Observable<BaseResult<UserInfoBean>>
    /**
     * 获取分类影片列表
     */
    @GET("/api.php/v1.vod")
    fun getVodsByCategory(
        @Query("type") typeId: Int,
        @Query("class") tag: String,
        @Query("page") page: Int,
        @Query("limit") limit: Int
    ): Observable<BaseResult<Page<VodBean>>>
    /**
     * 获取消息详情
     */
    @GET("/api.php/v1.message/detail")
    fun getMessageDetail(
        @Query("id") id: String
    ): Observable<BaseResult<MessageDetail>>

    /**
     * The form field is named long and carries longType as given, alongside group_id. Both are
     * strings, so the caller must convert any numeric ids first. The result type CardBuyBean is
     * shared with buyCard, so the same parsing applies to the membership purchase and the card
     * top-up.
     */
    @FormUrlEncoded
    @POST("/api.php/v1.user/group")
    fun buyGroup(
        @Field("long") longType: String,
        @Field("group_id") groupId: String
    ): Observable<BaseResult<CardBuyBean>>

    /**
     * 上报用户记录
     */
    @FormUrlEncoded
    @POST("/api.php/v1.user/ulog")
    fun updateUserLog(
        @Field("mid") mid: String,
        @Field("id") id: String,
        @Field("type") type: String
    ): Observable<BaseResult<String>>
    /**
     * 使用手机号+验证码注册
     * 此时 'to' 是手机号，'code' 是验证码，'ac' 默认为 'phone'
     */
    @FormUrlEncoded
    @POST("/api.php/v1.auth/register")
    fun registerByCode(
        @Field("to") phone: String,         // 手机号
        @Field("user_pwd") password: String,// 密码
        @Field("code") code: String,        // 验证码
        @Field("ac") action: String = "phone" // 场景默认为 phone
    ): Observable<BaseResult<String>>

    /**
     * 获取第三方 UI 名称
     */
    @GET("/api.php/v1.zhibo/thirdUiName")
    fun getThirdUiName(): Observable<BaseResult<String>>

    /**
     * 获取App配置信息
     */
    @GET("/api.php/v1.user/appConfig")
    fun getAppConfig(
        @Query("type") type: String
    ): Observable<BaseResult<AppConfigBean>>

    /**
     * 获取用户观看记录
     * @param page 页码
     */
    @GET("/api.php/v1.user/viewLog")
    fun getPlayLogs(
        @Query("page") page: String,
        @Query("limit") limit: String
    ): Observable<BaseResult<Page<PlayLogBean>>>

    /**
     * 发布短评
     */
    @FormUrlEncoded
    @POST("/api.php/v1.comment")
    fun postShortComment(
        @Field("comment_content") content: String, // 评论内容
        @Field("comment_mid") midType: String,
        @Field("comment_rid") vodId: String
    ): Observable<BaseResult<GetScoreBean>>

    /**
     * 获取手机注册配置
     * GET /api.php/v1.user/phoneReg
     */
    @GET("/api.php/v1.user/phoneReg")
    fun getPhoneRegConfig(): Observable<BaseResult<OpenRegister>>

    /**
     * 创建积分购买订单
     */
    @FormUrlEncoded
    @POST("/api.php/v1.user/order")
    fun createOrder(
        @Field("price") price: String
    ): Observable<BaseResult<PointPurchseBean>>

    /**
     * 评分接口
     * POST /api.php/v1.vod/score
     */
    @FormUrlEncoded
    @POST("/api.php/v1.vod/score")
    fun scoreVod(
        @Field("id") id: String,    // 视频ID
        @Field("score") score: String // 分值
    ): Observable<BaseResult<GetScoreBean>>

    /**
     * 获取收藏列表
     * GET /api.php/v1.user/favs
     */
    @GET("/api.php/v1.user/favs")
    fun getCollections(
        @Query("page") page: String,
        @Query("limit") limit: String,
        @Query("ulog_type") type: String
    ): Observable<BaseResult<Page<CollectionBean>>>

    /**
     * 获取个人信息
     * GET /api.php/v1.user/detail
     */
    @GET("/api.php/v1.user/detail")
    fun getUserDetail(): Observable<BaseResult<UserInfoBean>>

    /**
     * 删除观看历史
     * POST /api.php/v1.user/delVlog
     */
    @FormUrlEncoded
    @POST("/api.php/v1.user/delVlog")
    fun deleteVodLog(
        @Field("id") ids: String
    ): Observable<BaseResult<String>>
    /**
     * App 版本检查
     * GET /api.php/v1.main/version
     */
    @GET("/api.php/v1.main/version")
    fun checkVersion(
        @Query("version") version: String,
        @Query("os") os: String
    ): Observable<BaseResult<AppUpdateBean>>

    /**
     * 获取代理信息
     * GET /api.php/v1.user/agentsScore
     */
    @GET("/api.php/v1.user/agentsScore")
    fun getAgentsScore(): Observable<BaseResult<AgentsScoreBean>>

    /**
     * 意见反馈
     * POST /api.php/v1.gbook
     */
    @FormUrlEncoded
    @POST("/api.php/v1.gbook")
    fun submitFeedback(
        @Field("gbook_content") content: String
    ): Observable<BaseResult<String>>

    /**
     * 获取下级用户列表
     * GET /api.php/v1.user/subUsers
     */
    @GET("/api.php/v1.user/subUsers")
    fun getSubUsers(
        @Query("page") page: String,
        @Query("limit") limit: String
    ): Observable<BaseResult<MyExpand>>

    /**
     * 发送弹幕
     * POST /api.php/v1.danmu
     * @param vodId 视频ID
     * @param atTime 视频当前时间
     */
    @FormUrlEncoded
    @POST("/api.php/v1.danmu")
    fun postDanmu(
        @Field("content") content: String,
        @Field("vod_id") vodId: String,
        @Field("at_time") atTime: String
    ): Observable<BaseResult<GetScoreBean>>

    /**
     * 每日签到
     * POST /api.php/v1.sign
     */
    @POST("/api.php/v1.sign")
    fun signIn(): Observable<BaseResult<GetScoreBean>>
    /**
     * 卡密充值
     * POST /api.php/v1.user/buy
     */
    @FormUrlEncoded
    @POST("/api.php/v1.user/buy")
    fun buyCard(
        @Field("card_pwd") cardPwd: String
    ): Observable<BaseResult<CardBuyBean>>

    /**
     * 获取用户提现记录
     * GET /api.php/v1.user/goldWithdrawApply
     */
    @GET("/api.php/v1.user/goldWithdrawApply")
    fun getGoldWithdrawRecords(
        @Query("page") page: String,
        @Query("limit") limit: String
    ): Observable<BaseResult<Page<GoldWithdrawRecordBean>>>

    /**
     * A GET with no parameters whose body is parsed into ShareInfoBean. It is a read and a
     * separate route from shareScore, which is a POST returning ShareBean.
     */
    @GET("/api.php/v1.user/shareInfo")
    fun getShareInfo(): Observable<BaseResult<ShareInfoBean>>

    /**
     * 获取反馈列表
     * GET /api.php/v1.gbook
     */
    @GET("/api.php/v1.gbook")
    fun getFeedbacks(
        @Query("page") page: String,
        @Query("limit") limit: String
    ): Observable<BaseResult<Page<FeedbackBean>>>

    /**
     * 获取支付提示
     * GET /api.php/v1.user/payTip
     */
    @GET("/api.php/v1.user/payTip")
    fun getPayTip(): Observable<BaseResult<PayTipBean>>

    /**
     * Form-posts rid and nid and expects only a String payload. Retrofit matches the path segment
     * videoViewRecode literally, so it must stay exactly as the server route is written. It is a
     * separate route from addViewLog, which also sends progress and source-index fields.
     */
    @FormUrlEncoded
    @POST("/api.php/v1.vod/videoViewRecode")
    fun recordVideoView(
        @Field("rid") rid: String,
        @Field("nid") nid: String
    ): Observable<BaseResult<String>>
    /**
     * Fetches the v1.youxi index with no arguments, and the body is parsed into TabFourInfo.
     */
    @GET("/api.php/v1.youxi/index")
    fun getGameIndex(): Observable<BaseResult<TabFourInfo>>

    /**
     * 发送验证码
     */
    @GET("/api.php/v1.auth/registerSms")
    fun sendVerifyCode(
        @Query("to") mobile: String,
        @Query("ac") action: String = "phone"
    ): Observable<BaseResult<String>>
    /**
     * 换绑代理
     */
    @POST("/api.php/v1.user/changeAgents")
    fun changeAgents(): Observable<BaseResult<ChangeAgentsBean>>

    /**
     * 获取金币提示
     * GET /api.php/v1.user/goldTip
     */
    @GET("/api.php/v1.user/goldTip")
    fun getGoldTip(): Observable<BaseResult<GoldTipBean>>

    /**
     * Fetches the message index without the page and limit parameters the other list endpoints
     * here send. getMessageDetail reads a single message by its id string from a separate route.
     */
    @GET("/api.php/v1.message/index")
    fun getMessages(): Observable<BaseResult<MessageBean>>

    /**
     * 获取会员组列表
     * GET /api.php/v1.user/groups
     */
    @GET("/api.php/v1.user/groups")
    fun getUserGroups(): Observable<BaseResult<ScoreListBean>>

    /**
     * 获取会员等级升级配置
     * GET /api.php/v1.user/userLevelConfig
     */
    @GET("/api.php/v1.user/userLevelConfig")
    fun getUserLevelConfig(): Observable<BaseResult<ExpandCenter>>

    /**
     * 分享获取积分
     * POST /api.php/v1.user/shareScore
     */
    @POST("/api.php/v1.user/shareScore")
    fun shareScore(): Observable<BaseResult<ShareBean>>
}
