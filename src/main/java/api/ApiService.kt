/*
 * Declares the HTTP endpoints that Retrofit turns into requests for user accounts, payments, VIP
 * subscriptions, book and chapter downloads, ads, activities, tasks and store content. Each method
 * maps one server path onto a request, with its arguments becoming query, form or header values,
 * and decodes the response into the declared type, which is mostly a Result wrapper. Suspend
 * methods return the decoded body directly inside a coroutine. Methods that return Call send
 * nothing until the caller executes or enqueues them. Many paths are declared twice, once per
 * style or with and without per-call signing headers, so a change to a path has to be made in each
 * twin.
 */
package api

import com.torbedor.iReader.active.bean.MissionGiftRewardBean
import com.torbedor.iReader.nativeBookStore.fee.bean.DownloadBookBean
import com.torbedor.iReader.nativeBookStore.fee.bean.FeeResultBean
import com.torbedor.iReader.nativeBookStore.model.BaseResult
import com.torbedor.iReader.nativeBookStore.model.RechargeListBean
import com.torbedor.iReader.nativeBookStore.model.RechargeWayListBean
import com.torbedor.iReader.nativeBookStore.model.RecommendBook
import com.torbedor.iReader.nativeBookStore.model.Result
import com.torbedor.iReader.nativeBookStore.model.ResultStatus
import com.torbedor.iReader.nativeBookStore.model.SearchWordAggregation
import com.torbedor.read.kt.account.model.AccountRegisterBody
import com.torbedor.read.kt.ad.model.AdConfigModel
import com.torbedor.read.kt.ad.model.WatchAdDownloadInfo
import com.torbedor.read.kt.galdeLixView.model.GaldeLixItemList
import com.torbedor.read.kt.bookdetail.model.BookChapterListBean
import com.torbedor.read.kt.floatviewandbanner.model.FloatViewAndBannerData
import com.torbedor.read.kt.floatviewandbanner.model.FloatViewAndBannerDataV2
import com.torbedor.read.kt.model.ABTestBodyItem
import com.torbedor.read.kt.model.AbTestBody
import com.torbedor.read.kt.model.ActivityCommonInfo
import com.torbedor.read.kt.model.ActivityEntryInfo
import com.torbedor.read.kt.model.ActivityPrizeInfo
import com.torbedor.read.kt.model.AdConfigBean
import com.torbedor.read.kt.model.AdOpenScreeConfigBean
import com.torbedor.read.kt.model.AdOpenScreeConfigBeanV2
import com.torbedor.read.kt.model.AdOpenScreenInfoModel
import com.torbedor.read.kt.model.AdReportBody
import com.torbedor.read.kt.model.AdReportResultBody
import com.torbedor.read.kt.model.AuthorBookData
import com.torbedor.read.kt.model.AuthorBookItem
import com.torbedor.read.kt.model.BookDetail
import com.torbedor.read.kt.model.BookInfo
import com.torbedor.read.kt.model.BookInfoTag
import com.torbedor.read.kt.model.CategoryBookList
import com.torbedor.read.kt.model.CategoryItemBean
import com.torbedor.read.kt.model.ChapterDataEntry
import com.torbedor.read.kt.model.ChapterRecommendBody
import com.torbedor.read.kt.model.CommonConfigBean
import com.torbedor.read.kt.model.CompensateInfo
import com.torbedor.read.kt.model.Data
import com.torbedor.read.kt.model.DataPaged
import com.torbedor.read.kt.model.DotConfigBean
import com.torbedor.read.kt.model.FeeBatchBean
import com.torbedor.read.kt.model.InvitationEntry
import com.torbedor.read.kt.model.InvitationResultEntry
import com.torbedor.read.kt.model.InviteUserBean
import com.torbedor.read.kt.model.Inviter
import com.torbedor.read.kt.model.IsFirstRecharge
import com.torbedor.read.kt.model.NewBookDetailBean
import com.torbedor.read.kt.model.PagedDataListItemBean
import com.torbedor.read.kt.model.PopupBean
import com.torbedor.read.kt.model.PopupInfoBeanV2
import com.torbedor.read.kt.model.PrizeInfoBean
import com.torbedor.read.kt.model.ReadMissionConfigBean
import com.torbedor.read.kt.model.ReadMissionDescBean
import com.torbedor.read.kt.model.ReadMissionDetailBean
import com.torbedor.read.kt.model.RecBookSheetBody
import com.torbedor.read.kt.model.RecommendBody
import com.torbedor.read.kt.model.RecommendBookOnShelf
import com.torbedor.read.kt.model.RecommendByBooKBody
import com.torbedor.read.kt.model.RenewCoinsBody
import com.torbedor.read.kt.model.ResultCompensate
import com.torbedor.read.kt.model.RewardVideoInfo
import com.torbedor.read.kt.model.ShareInviteBody
import com.torbedor.read.kt.model.SignReq
import com.torbedor.read.kt.model.SpecialDetail
import com.torbedor.read.kt.model.StoreWelfareBean
import com.torbedor.read.kt.model.SubscriptionInfoBody
import com.torbedor.read.kt.model.Successful
import com.torbedor.read.kt.model.SuccessfulInt
import com.torbedor.read.kt.model.TaskItemBean
import com.torbedor.read.kt.model.TopUpCardBody
import com.torbedor.read.kt.model.UserBodyV2
import com.torbedor.read.kt.model.UserCancel
import com.torbedor.read.kt.model.UserInfo
import com.torbedor.read.kt.model.UserProfileBody
import com.torbedor.read.kt.model.VipSubscribeInfo
import com.torbedor.read.kt.model.VipSubscribeStatus
import com.torbedor.read.kt.model.WelfareDetail
import com.torbedor.read.kt.model.WelfarePageBody
import com.torbedor.read.kt.opt.activity.model.NewUserRechargeActivityBody
import com.torbedor.read.kt.opt.activity.model.OptActivityBody
import com.torbedor.read.kt.opt.activity.model.OptActivityRewardBody
import com.torbedor.read.kt.opt.activity.model.SignEnter
import com.torbedor.read.kt.opt.readtime.ReadTaskReceivePrize
import com.torbedor.read.kt.opt.readtime.ReadTimeTask
import com.torbedor.read.kt.rank.model.RankBookListBody
import com.torbedor.read.kt.rank.model.RankCategoryBody
import com.torbedor.read.kt.read.detail.model.BookDetailBodyInRead
import com.torbedor.read.kt.read.models.BookPrice
import com.torbedor.read.kt.read.models.ReadFeePageAggregation
import com.torbedor.read.kt.read.models.ReadFeePageAggregationInNovelWorld
import com.torbedor.read.kt.read.models.UserAssetChapterIds
import com.torbedor.read.kt.subscribe.model.PaypalSubscribeAgreementResult
import com.torbedor.read.kt.subscribe.model.PaypalSubscribePayResult
import com.torbedor.read.kt.subscribe.model.PaypalSubscribeResult
import com.torbedor.read.kt.subscribe.model.SubscribePayType
import com.torbedor.read.kt.subscribe.model.SubscribeVipReceive
import com.torbedor.read.kt.subscribe.model.SubscribeVipReceivedDes
import com.torbedor.read.kt.subscribe.model.SubscriptionVipBody
import com.torbedor.read.kt.subscribe.model.VipProductInRead
import com.torbedor.read.kt.topup.model.MaxDiscountBanner
import com.torbedor.read.kt.topup.model.RechargeWayListV2

import java.util.HashMap

import okhttp3.ResponseBody

import retrofit2.Call
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * An implementation comes from Retrofit.create, so the interface holds no state and every method
 * is independent. A path with a leading slash resolves from the host root of the base URL. A path
 * without one resolves against the base URL's own path, and the two styles reach the same endpoint
 * only when the base URL has no path.
 */
interface ApiService {
    @Headers("X-ZY-Account-Sign: 1")
    @GET("/user/info")
    suspend fun getUserInfoForPay(@Query("pay_type") payType: Int, @Query("scene") scene: Int): Result<UserInfo>

    @GET("/download/fee_tpl/book")
    suspend fun getBookFeeTemplate(
        @Query("book_id") bookId: String?, @Query("track") track: String?
    ): Result<FeeResultBean>

    /**
     * Same shape as getBookFeeTemplate but on the subscription sub-path, with the same two
     * optional query keys and the same FeeResultBean result.
     */
    @GET("/download/fee_tpl/book/subscription")
    suspend fun getBookSubscriptionFeeTemplate(
        @Query("book_id") bookId: String?, @Query("track") track: String?
    ): Result<FeeResultBean>

    /**
     * 书籍：书籍价格
     */
    @GET("/store/book/price")
    suspend fun getBookPrice(@Query("book_id") bookId: String): Result<BookPrice>

    @FormUrlEncoded
    @POST("/download/chapter/batchNew")
    suspend fun downloadChapterBatch(
        @Field("book_id") bookId: String?,
        @Field("start_chapter_id") startChapterId: String?,
        @Field("chapter_count") chapterCount: Int,
        @Field("voucher_key") voucherKey: String?
    ): Result<DownloadBookBean>

    /**
     * Single-chapter counterpart of downloadChapterBatch, returning the same DownloadBookBean. All
     * three fields are nullable and are dropped from the body when null.
     */
    @FormUrlEncoded
    @POST("/download/chapter")
    suspend fun downloadChapter(
        @Field("book_id") bookId: String?,
        @Field("chapter_id") chapterId: String?,
        @Field("voucher_key") voucherKey: String?
    ): Result<DownloadBookBean>

    /**
     * Unlike the two download calls above, every field here is non-null, and the start chapter is
     * an Int rather than a String id. The body decodes into a String-to-String HashMap rather than
     * a bean.
     */
    @FormUrlEncoded
    @POST("/download/chapter_content/batch")
    suspend fun downloadChapterContentBatch(
        @Field("book_id") bookId: String,
        @Field("start_chapter") startChapter: Int,
        @Field("chapter_count") chapterCount: Int
    ): Result<HashMap<String, String>>

    /**
     * 书籍：章节订阅状态模板
     */
    @GET("/download/fee_tpl/chapter/subscription")
    suspend fun getChapterSubscriptionFeeTemplate(
        @Query("book_id") bookId: String?, @Query("chapter_id") chapterId: String?,
        @Query("button_show") buttonShow: Int, @Query("track") track: String?
    ): Result<FeeResultBean>

    /**
     * 书籍：章节单次价格模板
     */
    @GET("/download/fee_tpl/chapter")
    suspend fun getChapterFeeTemplate(
        @Query("book_id") bookId: String?, @Query("chapter_id") chapterId: String?,
        @Query("button_show") buttonShow: Int, @Query("track") track: String?
    ): Result<FeeResultBean>

    /**
     * 书籍：章节批量价格模版
     */
    @GET("/download/fee_tpl/chapter/new_batch")
    suspend fun getChapterNewBatchFeeTemplate(
        @Query("book_id") bookId: String?, @Query("start_chapter_id") chapterId: String?,
        @Query("chapter_count") chapterCount: Int
    ): Result<FeeResultBean>

    /**
     * Call twin of getVipPackageMineSuspend on the same path. A Call instance can run only once,
     * so a retry needs clone().
     */
    @GET("/account/vip_info/package/mine")
    fun getVipPackageMine(
        @Query("pay_type") payType: Int, @Query("scene") scene: Int
    ): Call<Result<VipSubscribeInfo>>

    /**
     * Coroutine twin of getVipPackageMine. On a non-2xx status Retrofit throws an HttpException
     * out of the suspend call instead of returning a Result.
     */
    @GET("/account/vip_info/package/mine")
    suspend fun getVipPackageMineSuspend(
        @Query("pay_type") payType: Int, @Query("scene") scene: Int
    ): Result<VipSubscribeInfo>

    /**
     * This path has no leading slash, unlike its /account/vip_info siblings, so it resolves
     * relative to the base URL's path. gaid is non-null and always sent; scene_key, bookId and
     * h5from drop out when null.
     */
    @GET("account/vip_info/package/mineV2")
    suspend fun getVipPackageMineV2(
        @Query("launch") launch: Int, @Query("scene") scene: Int, @Query("scene_key") scene_key: String?,
        @Query("gaid") gaid: String, @Query("bookId") bookId: String?, @Query("h5from") h5from: String?
    ): Result<VipSubscribeInfo>

    /**
     * The recharge list with four parameters. Only source can be left out, by passing null.
     */
    @GET("/account/charge")
    suspend fun getRechargeList(
        @Query("source") source: String?, @Query("recharge_type") recharge_type: Int,
        @Query("pay_type") pay_type: Int, @Query("scene") scene: Int
    ): Result<RechargeListBean>

    /**
     * Same RechargeListBean result as getRechargeList, on the /v2 path, with scene_key, bookId and
     * h5from added. The query keys mix camel-case bookId with snake-case names exactly as written.
     */
    @GET("/account/charge/v2")
    suspend fun getRechargeListV2(
        @Query("source") source: String?, @Query("recharge_type") recharge_type: Int,
        @Query("pay_type") pay_type: Int, @Query("scene") scene: Int, @Query("scene_key") scene_key: String?,
        @Query("bookId") bookId: String?, @Query("h5from") h5from: String?
    ): Result<RechargeListBean>

    /**
     * 获取充值列表
     */
    @GET("/account/charge/v2")
    suspend fun getRechargeListSimple(
        @Query("source") source: String?, @Query("recharge_type") recharge_type: Int
    ): Result<RechargeListBean>

    /**
     * Takes no arguments. The response decodes into SubscribeVipReceivedDes.
     */
    @GET("/account/charge/vip/received")
    suspend fun getVipReceivedDesc(): Result<SubscribeVipReceivedDes>

    /**
     * Declared as a GET with no parameters. Its result decodes into SubscribeVipReceive.
     */
    @GET("/account/charge/vip_right/receive")
    suspend fun receiveVipRight(): Result<SubscribeVipReceive>

    /**
     * The Kotlin parameter is named scene but goes out under the query key launch. Only the
     * annotation string decides the wire name.
     */
    @GET("/account/charge/cashier/payType")
    suspend fun getCashierPayTypes(@Query("launch") scene: Int): Result<List<SubscribePayType>>

    /**
     * paypal订阅注册
     */
    @FormUrlEncoded
    @POST("/account/charge/paypal/pay")
    suspend fun payPaypal(
        @Field("productId") productId: String,
        @Field("subscribeScene") subscribeScene: String,
        @Field("payType") payType: String,
        @Field("sceneKey") sceneKey: String,
        @Field("gaid") gaid: String
    ): Result<PaypalSubscribePayResult>

    /**
     * contractId is non-null, so the check always carries it in the query string.
     */
    @GET("/account/charge/cashier/check_pay")
    suspend fun checkPaypalPay(
        @Query("contractId") contractId: String
    ): Result<PaypalSubscribeResult>

    /**
     * The token is placed in the query string, and Retrofit URL-encodes it.
     */
    @GET("/account/charge/agreement/token/result")
    suspend fun getPaypalAgreementResult(
        @Query("token") token: String
    ): Result<PaypalSubscribeAgreementResult>

    /**
     * The caller supplies sign, client and timestamp on every request. Retrofit skips any header
     * whose value is null, so passing nulls sends the request without those headers. charge_type
     * is a required Int.
     */
    @GET("/account/charge/vip/page")
    suspend fun getVipPage(
        @Header("X-ZY-Sign") sign: String?, @Header("X-ZY-Client") client: String?, @Header("X-ZY-Timestamp") timestamp: String?,
        @Query("charge_type") chargeType: Int
    ): Result<SubscriptionInfoBody>

    /**
     * Both arguments are non-null Ints and always appear in the URL.
     */
    @GET("/account/charge/vip/subscription")
    suspend fun getVipSubscription(
        @Query("pay_type") payType: Int, @Query("scene") scene: Int
    ): Result<SubscriptionVipBody>

    /**
     * Takes no arguments and returns RenewCoinsBody.
     */
    @GET("/account/charge/renew_coin/page")
    suspend fun getRenewCoinPage(): Result<RenewCoinsBody>

    /**
     * Relative path without a leading slash, so it resolves against the base URL's path. media and
     * afid are non-null and always posted.
     */
    @FormUrlEncoded
    @POST("store/ad/strategy/get")
    suspend fun getAdStrategy(
        @Field("media") media: String,
        @Field("afid") afid: String,
    ): Result<AdConfigModel>

    /**
     * Posts the same media and afid fields as getAdStrategy plus adType and position. The response
     * is decoded into AdConfigModel as well.
     */
    @FormUrlEncoded
    @POST("store/ad/report/rewarded")
    suspend fun reportRewardedAd(
        @Field("media") media: String,
        @Field("afid") afid: String,
        @Field("adType") adType: String,
        @Field("position") position: String,
    ): Result<AdConfigModel>

    /**
     * Same four form fields and response type as reportRewardedAd, posted to the misTouch path
     * instead.
     */
    @FormUrlEncoded
    @POST("store/ad/report/misTouch")
    suspend fun reportAdMisTouch(
        @Field("media") media: String,
        @Field("afid") afid: String,
        @Field("adType") adType: String,
        @Field("position") position: String,
    ): Result<AdConfigModel>

    /**
     * Relative GET with six required query values. Because none are nullable, every key appears in
     * every request.
     */
    @GET("download/freeAppOrder/billing/template")
    suspend fun getWatchAdDownloadInfo(
        @Query("media") media: String,
        @Query("afid") afid: String,
        @Query("adType") adType: String,
        @Query("position") position: String,
        @Query("chapterId") chapterId: String,
        @Query("bookId") bookId: String,
    ): Result<WatchAdDownloadInfo>

    /**
     * The paging arguments are nullable Ints, so either one can be omitted. For example,
     * currentPage null and pageSize 20 send only page_size=20. getBaseCategoryBooksCall is the
     * Call twin of this path.
     */
    @GET("/store/base_category/books")
    suspend fun getBaseCategoryBooks(
        @Header("X-ZY-Sign") sign: String?, @Header("X-ZY-Client") client: String?, @Header("X-ZY-Timestamp") timestamp: String?,
        @Query("category_ids") category_ids: String?, @Query("filter_tags") filter_tags: String?, @Query("filter_status") filter_status: String?,
        @Query("current_page") current_page: Int?, @Query("page_size") page_size: Int?
    ): Result<CategoryBookList>

    /**
     * Takes no arguments and returns RecommendBookOnShelf.
     */
    @GET("/store/bookshelf/recommend")
    suspend fun getBookshelfRecommend(): Result<RecommendBookOnShelf>

    /**
     * testId and bookId are Ints here, while most book ids elsewhere in this interface are
     * Strings. Both are always sent.
     */
    @GET("/store/bookshelf/recommend/report")
    suspend fun reportBookshelfRecommend(
        @Query("testId") testId: Int,
        @Query("bookId") bookId: Int
    ): Result<String>

    /**
     * Returns a Call, so the caller chooses between a blocking execute and an asynchronous
     * enqueue. book_id is non-null here.
     */
    @GET("/activity/popup/info/v2")
    fun getPopupInfoV2(@Query("book_id") book_id: String, @Query("is_launch") is_launch: Int): Call<Result<PopupInfoBeanV2>>

    /**
     * pop_type and is_launch are both required Ints.
     */
    @GET("/activity/popup/list/v2")
    fun getFloatViewAndBannerV2(@Query("pop_type") pop_type: Int, @Query("is_launch") is_launch: Int): Call<Result<FloatViewAndBannerDataV2>>

    /**
     * isNewUser is sent as an Int rather than a boolean.
     */
    @GET("/activity/store/welfare/get")
    fun getStoreWelfare(@Query("isNewUser") isNewUser: Int): Call<Result<StoreWelfareBean>>

    /**
     * Signed-header GET keyed by a required book_id. It decodes into ChapterRecommendBody.
     */
    @GET("/store/search/tags")
    fun getSearchTags(
        @Header("X-ZY-Sign") sign: String?,
        @Header("X-ZY-Client") client: String?,
        @Header("X-ZY-Timestamp") timestamp: String?,
        @Query("book_id") book_id: String
    ): Call<Result<ChapterRecommendBody>>

    /**
     * Takes no arguments and returns RankCategoryBody.
     */
    @GET("/store/ranking")
    suspend fun getRanking(): Result<RankCategoryBody>

    /**
     * All three arguments are nullable, so a null ranking id or page value drops its key from the
     * URL. The paging keys here are camel-case.
     */
    @GET("/store/ranking/books")
    suspend fun getRankingBooks(
        @Query("rankingId") rankingId: String?,
        @Query("currentPage") currentPage: Int?,
        @Query("pageSize") pageSize: Int?,
    ): Result<RankBookListBody>

    /**
     * Five required query values. is_chapter_tpl and is_book_unit are Ints, so the caller encodes
     * those switches as numbers.
     */
    @GET("/download/chapter/page/aggregation")
    suspend fun getChapterPageAggregation(
        @Query("book_id") bookId: String,
        @Query("start_chapter_id") startChapterId: String,
        @Query("is_chapter_tpl") isChapterTpl: Int,
        @Query("chapter_count") chapterCount: Int,
        @Query("is_book_unit") isBookUnit: Int,
    ): Result<ReadFeePageAggregation>

    /**
     * Same five parameters as getChapterPageAggregation, but the path is relative and the result
     * type is ReadFeePageAggregationInNovelWorld.
     */
    @GET("download/chapter/page/sub/aggregation")
    suspend fun getChapterSubPageAggregation(
        @Query("book_id") bookId: String,
        @Query("start_chapter_id") startChapterId: String,
        @Query("is_chapter_tpl") isChapterTpl: Int,
        @Query("chapter_count") chapterCount: Int,
        @Query("is_book_unit") isBookUnit: Int
    ): Result<ReadFeePageAggregationInNovelWorld>

    /**
     * Declares the payload as Any, so nothing beyond the Result envelope is typed. Signing headers
     * are optional, while the four query values are required strings.
     */
    @GET("/account/charge/vip/check_promo_code")
    suspend fun checkPromoCode(
        @Header("X-ZY-Sign") sign: String?, @Header("X-ZY-Client") client: String?, @Header("X-ZY-Timestamp") timestamp: String?,
        @Query("client_id") client_id: String, @Query("promo_code") promo_code: String, @Query("product_id") product_id: String,
        @Query("recharge_type") recharge_type: String
    ): Result<Any>

    /**
     * Takes no arguments and returns AdOpenScreeConfigBean.
     */
    @GET("/common/open_screen/config")
    suspend fun getOpenScreenConfig(): Result<AdOpenScreeConfigBean>

    /**
     * The V2 endpoint lives under /activity/ad rather than /common and decodes into its own bean
     * type.
     */
    @GET("/activity/ad/openScreenV2")
    suspend fun getOpenScreenConfigV2(): Result<AdOpenScreeConfigBeanV2>

    /**
     * Takes no arguments and returns AdConfigBean.
     */
    @GET("/activity/ad/conf")
    suspend fun getAdConfig(): Result<AdConfigBean>

    /**
     * ad_type is a required string in the query.
     */
    @GET("/activity/ad/report")
    suspend fun reportAd(
        @Query("ad_type") ad_type: String
    ): Result<AdReportResultBody>

    /**
     * Call-style config fetch with optional signing headers. version is an Int, and source,
     * conf_name and model_name are required strings, so all four always appear.
     */
    @GET("/common/config")
    fun getCommonConfig(
        @Header("X-ZY-Sign") sign: String?,
        @Header("X-ZY-Client") client: String?,
        @Header("X-ZY-Timestamp") timestamp: String?,
        @Query("version") version: Int,
        @Query("source") source: String,
        @Query("conf_name") confName: String,
        @Query("model_name") modelName: String
    ): Call<Result<CommonConfigBean>>

    /**
     * Only the three signing headers are passed, and any of them may be null.
     */
    @GET("/store/welfare/page")
    suspend fun getWelfarePage(
        @Header("X-ZY-Sign") sign: String?,
        @Header("X-ZY-Client") client: String?,
        @Header("X-ZY-Timestamp") timestamp: String?
    ): Result<WelfarePageBody>

    /**
     * The subject id and the paging values are non-null Ints, so each request carries all three.
     */
    @GET("/store/welfare/subject")
    suspend fun getWelfareSubject(
        @Header("X-ZY-Sign") sign: String?,
        @Header("X-ZY-Client") client: String?,
        @Header("X-ZY-Timestamp") timestamp: String?,
        @Query("subject_id") subject_id: Int,
        @Query("current_page") current_page: Int,
        @Query("page_size") page_size: Int
    ): Result<SpecialDetail>

    /**
     * ad_id is an Int here, while ad_type in reportAd is a string.
     */
    @GET("/store/welfare/ad/report")
    suspend fun reportWelfareAd(
        @Header("X-ZY-Sign") sign: String?,
        @Header("X-ZY-Client") client: String?,
        @Header("X-ZY-Timestamp") timestamp: String?,
        @Query("ad_id") ad_id: Int
    ): Result<AdReportBody>

    /**
     * The Kotlin parameter name id matches its query key.
     */
    @GET("/activity/share")
    suspend fun getShareInvite(
        @Header("X-ZY-Sign") sign: String?,
        @Header("X-ZY-Client") client: String?,
        @Header("X-ZY-Timestamp") timestamp: String?,
        @Query("id") id: Int
    ): Result<ShareInviteBody>

    /**
     * The Kotlin parameter activity_id goes out under the query key user_group. The response is a
     * DataPaged list of InviteUserBean.
     */
    @GET("/activity/share/user_list")
    suspend fun getShareUserList(
        @Header("X-ZY-Sign") sign: String?,
        @Header("X-ZY-Client") client: String?,
        @Header("X-ZY-Timestamp") timestamp: String?,
        @Query("user_group") activity_id: String,
        @Query("current_page") current_page: Int,
        @Query("page_size") page_size: Int
    ): Result<DataPaged<InviteUserBean>>

    /**
     * position has a default of 0. Kotlin fills the default in at the call site, so a call that
     * omits it still sends position=0. conf_id drops out when null.
     */
    @GET("/store/category/list")
    suspend fun getAllCategories(
        @Query("conf_id") conf_id: String?,
        @Query("position") position: Int = 0
    ): Result<List<CategoryItemBean>>

    /**
     * Relative path. pay_type and scene are required, while the four String arguments drop out
     * when null.
     */
    @GET("account/cashier/list")
    suspend fun getCashierList(
        @Query("source") source: String?, @Query("pay_type") pay_type: Int,
        @Query("scene") scene: Int, @Query("scene_key") scene_key: String?,
        @Query("bookId") bookId: String?, @Query("h5from") h5from: String?
    ): Result<VipProductInRead>

    /**
     * Plain /activity/info with no arguments. getNewUserRechargeActivity uses the same path with a
     * fixed query.
     */
    @GET("/activity/info")
    suspend fun getOptActivityInfo(): Result<OptActivityBody>

    /**
     * The actType=3 query is baked into the path literal, so it goes out on every call and cannot
     * vary per call. The response decodes into NewUserRechargeActivityBody rather than
     * OptActivityBody.
     */
    @GET("/activity/info?actType=3")
    suspend fun getNewUserRechargeActivity(): Result<NewUserRechargeActivityBody>

    /**
     * All three ids are nullable and are left out of the URL when null.
     */
    @GET("/activity/gift/draw")
    suspend fun drawGift(
        @Query("actId") actId: String?,
        @Query("itemKey") itemKey: String?,
        @Query("boxId") boxId: String?
    ): Result<OptActivityRewardBody>

    /**
     * Same null-dropping as drawGift. The payload type is Any.
     */
    @GET("/activity/double_gift/draw")
    suspend fun drawDoubleGift(
        @Query("actId") actId: String?,
        @Query("boxId") boxId: String?
    ): Result<Any>

    /**
     * Call-style fetch of AbTestBody. getAbTestV2 and getAbTestInfoWithoutLog instead return lists
     * of ABTestBodyItem.
     */
    @GET("/common/ab_test/conf")
    fun getAbTestConfig(
        @Header("X-ZY-Sign") sign: String?,
        @Header("X-ZY-Client") client: String?,
        @Header("X-ZY-Timestamp") timestamp: String?
    ): Call<Result<AbTestBody>>

    /**
     * functionKey is required. expId and groupId are omitted from the form body when null.
     */
    @FormUrlEncoded
    @POST("/common/ab_test/exp_info/report")
    suspend fun reportAbTestExp(
        @Field("functionKey") functionKey: String,
        @Field("expId") expId: String?,
        @Field("groupId") groupId: String?,
    ): Result<String>

    /**
     * functionKeys has a default, so Kotlin callers may omit it. Because the default is non-null,
     * the key is still present in the request.
     */
    @GET("/common/ab_test/exp_info")
    suspend fun getAbTestV2(
        @Query("functionKeys") functionKeys: String = ""
    ): Result<List<ABTestBodyItem>>

    /**
     * Same result type as getAbTestV2, but on the exp_info_without_log path and with no default
     * for functionKeys.
     */
    @GET("/common/ab_test/exp_info_without_log")
    suspend fun getAbTestInfoWithoutLog(
        @Query("functionKeys") functionKeys: String
    ): Result<List<ABTestBodyItem>>

    @GET("/activity/invitation/entry")
    @kotlin.Deprecated("废弃：现金拉新裂变更换了 v2 接口")
    fun getInvitationEntry(): Call<Result<InvitationEntry>>

    /**
     * Call-style fetch with no arguments.
     */
    @GET("/activity/invitation/entryV2")
    fun getInvitationEntryV2(): Call<Result<InvitationEntry>>

    /**
     * Deprecated like getInvitationEntry. It combines the fixed account header with a required
     * invitation_code query.
     */
    @GET("/user/invitation/invite")
    @Headers("X-ZY-Account-Sign: 1")
    @kotlin.Deprecated("废弃：现金拉新裂变更换了 v2 接口")
    fun inviteUser(
        @Query("invitation_code") invitation_code: String
    ):Call<Result<InvitationResultEntry>>

    /**
     * Same header, query key and result type as inviteUser, on the inviteV2 path.
     */
    @GET("/user/invitation/inviteV2")
    @Headers("X-ZY-Account-Sign: 1")
    fun inviteUserV2(
        @Query("invitation_code") invitation_code: String
    ):Call<Result<InvitationResultEntry>>

    /**
     * Decodes into the same InvitationEntry as the two entry calls.
     */
    @GET("/activity/invitation/getPop")
    fun getInvitationPop(): Call<Result<InvitationEntry>>

    /**
     * Form POST with signing headers and one required gift_key. obtainGiftByType posts to the same
     * path.
     */
    @FormUrlEncoded
    @POST("/activity/gift/obtain")
    fun obtainGift(
        @Header("X-ZY-Sign") sign: String?,
        @Header("X-ZY-Client") client: String?,
        @Header("X-ZY-Timestamp") timestamp: String?,
        @Field("gift_key") gift_key: String
    ): Call<Result<Successful>>

    /**
     * Shares obtainGift's path but sends no signing headers and decodes into ResultStatus. Every
     * field is nullable and is left out of the body when null.
     */
    @FormUrlEncoded
    @POST("/activity/gift/obtain")
    fun obtainGiftByType(
        @Field("gift_type") gift_type: String?,
        @Field("gift_amount") gift_amount: String?,
        @Field("gift_key") gift_key: String?
    ): Call<Result<ResultStatus>>?

    @FormUrlEncoded
    @POST("/activity/recharge/countDown")
    fun reportRechargeCountDown(
        @Field("itermList") itermList: String
    ): Call<Result<String>>

    /**
     * Takes no arguments and returns Inviter.
     */
    @GET("/activity/invitation/chapter/entry")
    fun getInvitationChapterEntry(): Call<Result<Inviter>>

    /**
     * Both ids are Ints and are always sent.
     */
    @GET("/activity/client/completeTask")
    fun completeActivityTask(
        @Query("activity_id") activity_id: Int,
        @Query("task_id") task_id: Int
    ): Call<Result<PrizeInfoBean>>

    /**
     * The body decodes into a Result that wraps another Result, so callers unwrap twice to reach
     * ChapterDataEntry.
     */
    @GET("/activity/book/getChapterContent")
    fun getActivityChapterContent(
        @Query("bookId") bookId: Int
    ): Call<Result<Result<ChapterDataEntry>>>

    /**
     * Returns the chapter content as a plain String inside Result. Both ids are required.
     */
    @GET("/store/book/chapter_content")
    fun getStoreChapterContent(
        @Header("X-ZY-Sign") sign: String?,
        @Header("X-ZY-Client") client: String?,
        @Header("X-ZY-Timestamp") timestamp: String?,
        @Query("book_id") book_id: String,
        @Query("chapter_id") chapter_id: String
    ): Call<Result<String>>

    /**
     * deviceId has a default for callers that omit it. An explicit null drops the field from the
     * form body.
     */
    @FormUrlEncoded
    @POST("/user/cancellation/del")
    suspend fun stopCancelAccount(
        @Field("deviceId") deviceId: String? = "",
    ): Result<String>

    /**
     * deviceId is required here. The response decodes into UserCancel.
     */
    @FormUrlEncoded
    @POST("/user/cancellation/add")
    suspend fun addCancelAccount(
        @Field("deviceId") deviceId: String,
    ): Result<UserCancel>

    /**
     * Both ids are nullable and are dropped from the form body when null. The response decodes
     * into AccountRegisterBody.
     */
    @FormUrlEncoded
    @POST("/user/login/token")
    suspend fun getLoginToken(
        @Field("device_id") device_id: String?,
        @Field("aaid") aaid: String?
    ): Result<AccountRegisterBody>

    /**
     * Call-style fetch with no arguments.
     */
    @GET("/user/isFirstRecharge")
    fun isFirstRecharge(): Call<Result<IsFirstRecharge>>

    /**
     * ad_id is a required Int.
     */
    @GET("/activity/ad/openScreen")
    suspend fun getOpenScreenInfo(
        @Query("ad_id") ad_id: Int
    ): Result<AdOpenScreenInfoModel>

    /**
     * Call-style fetch of ActivityPrizeInfo with no arguments.
     */
    @GET("/activity/client/getActivityAndPrize")
    fun getActivityAndPrize(): Call<Result<ActivityPrizeInfo>>

    /**
     * Suspend twin of getActivityEntryCall on the same path.
     */
    @GET("/activity/client/activityEntry")
    suspend fun getActivityEntryInfo(): Result<ActivityEntryInfo>

    /**
     * Call twin of getActivityEntryInfo.
     */
    @GET("/activity/client/activityEntry")
    fun getActivityEntryCall(): Call<Result<ActivityEntryInfo>>

    /**
     * Returns the raw OkHttp ResponseBody instead of a decoded bean. The caller reads it and has
     * to close it so the connection is released.
     */
    @GET("/account/charge/result/android")
    suspend fun getChargeResult(
        @Query("order_id") order_id: String?
    ): ResponseBody?

    @GET("/demo/header/get")
    suspend fun getDemoHeader(
        @Query("param") param: Int
    ): Result<Any>

    @FormUrlEncoded
    @Headers("X-ZY-Account-Sign: 1")
    @POST("/demo/header/post")
    suspend fun postDemoHeader(
        @Field("param") param: Int
    ): Result<Any>

    /**
     * Signed-header variant of /user/info, alongside getUserInfoForPay and getUserInfoString.
     */
    @GET("/user/info")
    fun getUserInfoCall(
        @Header("X-ZY-Sign") sign: String?,
        @Header("X-ZY-Client") client: String?,
        @Header("X-ZY-Timestamp") timestamp: String?
    ): Call<Result<UserInfo>>

    /**
     * Same three optional headers as getUserInfoCall, on the /v2 path with a UserBodyV2 result.
     */
    @GET("/user/info/v2")
    fun getUserInfoV2(
        @Header("X-ZY-Sign") sign: String?,
        @Header("X-ZY-Client") client: String?,
        @Header("X-ZY-Timestamp") timestamp: String?
    ): Call<Result<UserBodyV2>>

    /**
     * Same path as getUserInfoCall, unsigned; the body comes back as a raw string.
     */
    @GET("/user/info")
    suspend fun getUserInfoString(): Result<String>

    /**
     * Six required filter and paging values plus the signing headers. page and size are Ints, and
     * all others are Strings.
     */
    @GET("/store/book/list")
    fun getBookList(
        @Header("X-ZY-Sign") sign: String?,
        @Header("X-ZY-Client") client: String?,
        @Header("X-ZY-Timestamp") timestamp: String?,
        @Query("book_id") book_id: String,
        @Query("book_ids") book_ids: String,
        @Query("info_id") info_id: String,
        @Query("info_type") info_type: String,
        @Query("page") page: Int,
        @Query("size") size: Int
    ): Call<Result<NewBookDetailBean>>

    /**
     * Decodes into SignEnter, the same type that getNewSignInfo returns.
     */
    @GET("/activity/reward_video_ad/getNewInfo")
    fun getNewRewardVideoInfo(): Call<Result<SignEnter>>

    /**
     * Takes no arguments and returns RewardVideoInfo.
     */
    @GET("/activity/reward_video_ad/getInfo")
    fun getRewardVideoInfo(): Call<Result<RewardVideoInfo>>

    /**
     * Returns BaseResult directly rather than a Result of some type, so only that envelope is
     * decoded.
     */
    @GET("/activity/reward_video_ad/receive_rewards")
    fun receiveRewardVideoAd(@Query("ad_id") ad_id: Int): Call<BaseResult>

    /**
     * 我的任务列表
     */
    @GET("/itask/utask/detail_list")
    fun getTaskList(
        @Header("X-ZY-Sign") sign: String?,
        @Header("X-ZY-Client") client: String?,
        @Header("X-ZY-Timestamp") timestamp: String?,
        @Query("position") position: Int
    ): Call<Result<List<TaskItemBean>>>

    /**
     * 福利中心获取任务列表信息
     */
    @GET("/itask/utask/detail_list_new_v2")
    fun getWelfareDetail(@Query("isReading") isReading: String): Call<Result<WelfareDetail>>

    /**
     * 福利中心获取任务列表信息
     */
    @GET("/itask/utask/detail_list_new_v2")
    fun getTaskDetailList(
        @Header("X-ZY-Sign") sign: String?,
        @Header("X-ZY-Client") client: String?,
        @Header("X-ZY-Timestamp") timestamp: String?,
        @Query("position") position: Int
    ): Call<Result<List<TaskItemBean>>>

    /**
     * task_id is a String here. drawAllTasksById sends the same key as an Int and without signing
     * headers.
     */
    @GET("/itask/utask/draw_all")
    fun drawAllTasks(
        @Header("X-ZY-Sign") sign: String?,
        @Header("X-ZY-Client") client: String?,
        @Header("X-ZY-Timestamp") timestamp: String?,
        @Query("task_id") task_id: String
    ): Call<Result<SuccessfulInt>>

    /**
     * Int-typed twin of drawAllTasks on the same path.
     */
    @GET("/itask/utask/draw_all")
    fun drawAllTasksById(@Query("task_id") task_id: Int): Call<Result<SuccessfulInt>>

    /**
     * The taskId argument goes out under the query key json, and Retrofit URL-encodes it. The
     * caller passes the whole value as one string.
     */
    @GET("/itask/utask/draw_all_new")
    fun drawAllTasksNew(@Query("json") taskId: String): Call<Result<MissionGiftRewardBean>>

    //提交用户的回答
    @FormUrlEncoded
    @POST("/helpcenter/answer/submit")
    fun submitHelpAnswer(
        @Header("X-ZY-Sign") sign: String?,
        @Header("X-ZY-Client") client: String?,
        @Header("X-ZY-Timestamp") timestamp: String?,
        @Field("answer_id") answer_id: Int,
        @Field("content") content: String
    ): Call<Result<SuccessfulInt>>

    /**
     * Call twin of getBaseCategoryBooks with the same headers and nullable query values.
     */
    @GET("/store/base_category/books")
    fun getBaseCategoryBooksCall(
        @Header("X-ZY-Sign") sign: String?,
        @Header("X-ZY-Client") client: String?,
        @Header("X-ZY-Timestamp") timestamp: String?,
        @Query("category_ids") category_ids: String?,
        @Query("filter_tags") filter_tags: String?,
        @Query("filter_status") filter_status: String?,
        @Query("current_page") current_page: Int?,
        @Query("page_size") page_size: Int?
    ): Call<Result<CategoryBookList>>

    //	请求书籍详情
    @GET("/store/book/detail")
    fun getBookDetail(
        @Header("X-ZY-Sign") sign: String?,
        @Header("X-ZY-Client") client: String?,
        @Header("X-ZY-Timestamp") timestamp: String?,
        @Query("book_id") book_id: String,
        @Query("with_chapters") with_chapters: String,
        @Query("with_comments") with_comments: String,
        @Query("need_reply") need_reply: String
    ): Call<Result<BookDetail>>

    /**
     * The with_* flags are Strings, not booleans. book_id is nullable and omitted when null.
     */
    @GET("/store/book/detail_conciseV2")
    fun getBookDetailConciseV2(
        @Query("book_id") book_id: String?,
        @Query("with_chapters") with_chapters: String,  // 是否展示 章节列表等
        @Query("with_comments") with_comments: String   // 是否展示 书评/热评等
    ): Call<Result<BookDetailBodyInRead>>

    /**
     * Call twin of getBookDetailConcise on the non-V2 path, with the same parameters and result
     * type as the V2 call.
     */
    @GET("/store/book/detail_concise")
    fun getBookDetailConciseCall(
        @Query("book_id") book_id: String?,
        @Query("with_chapters") with_chapters: String,  // 是否展示 章节列表等
        @Query("with_comments") with_comments: String   // 是否展示 书评/热评等
    ): Call<Result<BookDetailBodyInRead>>

    /**
     * Suspend twin of getBookDetailConciseCall, sharing its path, query keys and result type.
     */
    @GET("/store/book/detail_concise")
    suspend fun getBookDetailConcise(
        @Query("book_id") book_id: String?,
        @Query("with_chapters") with_chapters: String,  // 是否展示 章节列表等
        @Query("with_comments") with_comments: String   // 是否展示 书评/热评等
    ): Result<BookDetailBodyInRead>

    /**
     * Relative path with the fixed account header. The id argument is sent under the key bookId.
     */
    @Headers("X-ZY-Account-Sign: 1")
    @GET("account/asset/getUserAssetChapterIds")
    suspend fun getUserAssetChapterIds(
        @Query("bookId") id: String,
    ): Result<UserAssetChapterIds>

    //	书籍推荐
    @GET("/store/book/recommend_book/v2")
    fun getRecommendBookV2(
        @Header("X-ZY-Sign") sign: String?,
        @Header("X-ZY-Client") client: String?,
        @Header("X-ZY-Timestamp") timestamp: String?,
        @Query("book_id") book_id: String,
        @Query("author_name") author_name: String
    ): Call<Result<AuthorBookData>>

    /**
     * Same parameters as getRecommendBookV2 on the older path, but the result decodes into
     * RecommendBody instead of AuthorBookData.
     */
    @GET("/store/book/recommend_book")
    fun getRecommendBook(
        @Header("X-ZY-Sign") sign: String?,
        @Header("X-ZY-Client") client: String?,
        @Header("X-ZY-Timestamp") timestamp: String?,
        @Query("book_id") book_id: String,
        @Query("author_name") author_name: String
    ): Call<Result<RecommendBody>>

    /**
     * Relative path with camel-case keys. All three values are required.
     */
    @GET("store/book/recommend_by_book/page")
    suspend fun getRecommendByBookPage(
        @Query("bookId") bookId: String,
        @Query("currentPage") currentPage: Int,
        @Query("pageSize") pageSize: Int
    ): Result<RecommendByBooKBody>

    /**
     * bookIdList travels as one string field, so any joining of several ids into that string
     * happens before the call.
     */
    @FormUrlEncoded
    @POST("/store/search/getBookTag")
    fun getBookTags(@Field ("bookIdList") bookIdList: String) : Call<Result<BookInfoTag>>

    //	书籍章节
    @GET("/store/book/chapters")
    fun getBookChapters(
        @Header("X-ZY-Sign") sign: String?,
        @Header("X-ZY-Client") client: String?,
        @Header("X-ZY-Timestamp") timestamp: String?,
        @Query("book_id") book_id: Int,
        @Query("page") page: Int,
        @Query("size") size: Int
    ): Call<Result<BookChapterListBean>>

    /**
     * The Kotlin parameters page and limit are sent as current_page and page_size.
     */
    @GET("/store/search/author")
    fun searchAuthorBooks(
        @Header("X-ZY-Sign") sign: String?,
        @Header("X-ZY-Client") client: String?,
        @Header("X-ZY-Timestamp") timestamp: String?,
        @Query("author_name") authorName: String,
        @Query("current_page") page: Int,
        @Query("page_size") limit: Int
    ): Call<Result<PagedDataListItemBean<AuthorBookItem>>>

    /**
     * Four required form fields accompany the optional signing headers, and the result type is
     * Any.
     */
    @FormUrlEncoded
    @POST("/activity/share/report")
    fun reportShare(
        @Header("X-ZY-Sign") sign: String?,
        @Header("X-ZY-Client") client: String?,
        @Header("X-ZY-Timestamp") timestamp: String?,
        @Field("share_user") share_user: String,
        @Field("activity_id") activity_id: String,
        @Field("aaid") aaid: String,
        @Field("device_id") device_id: String
    ): Call<Result<Any>>

    /**
     * switch is not a Kotlin keyword, so it works as a parameter name. It is posted as an Int next
     * to the push_type string.
     */
    @FormUrlEncoded
    @POST("/common/push_switch/report")
    suspend fun reportPushSwitch(
        @Field("switch") switch: Int,
        @Field("push_type") push_type: String
    ): Result<Any>

    /**
     * channel_fb_id and both paging values are required. The list decodes into a paged list of
     * BookInfo.
     */
    @GET("/store/fb_ads")
    fun getFbAds(
        @Header("X-ZY-Sign") sign: String?,
        @Header("X-ZY-Client") client: String?,
        @Header("X-ZY-Timestamp") timestamp: String?,
        @Query("channel_fb_id") channel_fb_id: String,
        @Query("current_page") current_page: Int,
        @Query("page_size") page_size: Int
    ): Call<Result<PagedDataListItemBean<BookInfo>>>

    /**
     * Suspend list fetch filtered by pop_type. getPopupListByBook uses the same path as a Call,
     * filtered by book_id.
     */
    @GET("/activity/popup/list")
    suspend fun getPopupList(
        @Header("X-ZY-Sign") sign: String?,
        @Header("X-ZY-Client") client: String?,
        @Header("X-ZY-Timestamp") timestamp: String?,
        @Query("pop_type") pop_type: Int
    ): Result<List<FloatViewAndBannerData>>

    /**
     * book_id is nullable, and a null value sends this path with no query at all.
     */
    @GET("/activity/popup/list")
    fun getPopupListByBook(
        @Header("X-ZY-Sign") sign: String?,
        @Header("X-ZY-Client") client: String?,
        @Header("X-ZY-Timestamp") timestamp: String?,
        @Query("book_id") book_id: String?
    ): Call<Result<List<PopupBean>>>

    /**
     * Only the optional signing headers are passed. The result is a single PopupBean.
     */
    @GET("/activity/popup/info")
    fun getPopupInfo(
        @Header("X-ZY-Sign") sign: String?,
        @Header("X-ZY-Client") client: String?,
        @Header("X-ZY-Timestamp") timestamp: String?
    ): Call<Result<PopupBean>>

    /**
     * reportPopupBook posts to the same path with an added book_id field.
     */
    @FormUrlEncoded
    @POST("/activity/popup/report")
    fun reportPopup(
        @Header("X-ZY-Sign") sign: String?,
        @Header("X-ZY-Client") client: String?,
        @Header("X-ZY-Timestamp") timestamp: String?,
        @Field("pop_id") pop_id: String
    ): Call<Result<Successful>>

    /**
     * Same path and result as reportPopup, plus a required book_id field.
     */
    @FormUrlEncoded
    @POST("/activity/popup/report")
    fun reportPopupBook(
        @Header("X-ZY-Sign") sign: String?,
        @Header("X-ZY-Client") client: String?,
        @Header("X-ZY-Timestamp") timestamp: String?,
        @Field("pop_id") pop_id: String,
        @Field("book_id") book_id: String
    ): Call<Result<Successful>>

    /**
     * Both pop_id and gift_id are required form fields.
     */
    @FormUrlEncoded
    @POST("/activity/popup/gift")
    fun giftPopup(
        @Header("X-ZY-Sign") sign: String?,
        @Header("X-ZY-Client") client: String?,
        @Header("X-ZY-Timestamp") timestamp: String?,
        @Field("pop_id") pop_id: String,
        @Field("gift_id") gift_id: String
    ): Call<Result<Successful>>

    /**
     * Deprecated, so call sites receive a compiler warning. getPopAggregationInfo2 reads the
     * infoV2 path with the same argument and result.
     */
    @GET("/activity/pop/aggregation/info")
    @kotlin.Deprecated("废弃：现金拉新裂变更换了 v2 接口")
    fun getPopAggregationInfo(
        @Query("h5from") h5from: String
    ): Call<Result<ActivityCommonInfo>>

    /**
     * h5from is non-null here, so it is always sent.
     */
    @GET("/activity/pop/aggregation/infoV2")
    fun getPopAggregationInfo2(
        @Query("h5from") h5from: String
    ): Call<Result<ActivityCommonInfo>>

    /**
     * data is a single form field holding whatever string the caller builds.
     */
    @FormUrlEncoded
    @POST("/user/profile/update")
    fun updateUserProfile(
        @Header("X-ZY-Sign") sign: String?,
        @Header("X-ZY-Client") client: String?,
        @Header("X-ZY-Timestamp") timestamp: String?,
        @Field("data") data: String
    ): Call<Result<Successful>>

    /**
     * Only the three optional headers are passed.
     */
    @GET("/user/profile/get")
    fun getUserProfile(
        @Header("X-ZY-Sign") sign: String?,
        @Header("X-ZY-Client") client: String?,
        @Header("X-ZY-Timestamp") timestamp: String?
    ): Call<Result<UserProfileBody>>

    /**
     * Takes no arguments and returns SearchWordAggregation.
     */
    @GET("/activity/search/word/aggregation")
    fun getSearchWordAggregation(): Call<Result<SearchWordAggregation>>

    /**
     * tags is a single required form field.
     */
    @FormUrlEncoded
    @POST("/store/prefer_tags/set")
    fun setPreferTags(
        @Header("X-ZY-Sign") sign: String?,
        @Header("X-ZY-Client") client: String?,
        @Header("X-ZY-Timestamp") timestamp: String?,
        @Field("tags") tags: String
    ): Call<Result<Successful>>

    /**
     * chapter_id is an Int, while book_id is a String. All three fields are required.
     */
    @FormUrlEncoded
    @POST("/download/donated_chapter")
    suspend fun donateChapter(
        @Field("book_id") book_id: String,
        @Field("chapter_id") chapter_id: Int,
        @Field("ad_type") ad_type: String
    ): Result<DownloadBookBean>

    /**
     * The trailing comma after book_id is allowed by Kotlin and does not change the request.
     */
    @FormUrlEncoded
    @POST("/download/donated_book")
    fun donateBook(
        @Header("X-ZY-Sign") sign: String?,
        @Header("X-ZY-Client") client: String?,
        @Header("X-ZY-Timestamp") timestamp: String?,
        @Field("subject_id") subject_id: Int,
        @Field("book_id") book_id: String,
    ): Call<Result<SuccessfulInt>>

    /**
     * The result is Result wrapping Data wrapping a List, so callers unwrap three layers.
     */
    @GET("/activity/read_mission/index")
    fun getReadMissionIndex(
        @Header("X-ZY-Sign") sign: String?,
        @Header("X-ZY-Client") client: String?,
        @Header("X-ZY-Timestamp") timestamp: String?
    ): Call<Result<Data<List<ReadMissionConfigBean>>>>

    /**
     * The Kotlin parameter giftId is sent as gift_id.
     */
    @GET("/activity/read_mission/gift")
    fun getReadMissionGift(
        @Header("X-ZY-Sign") sign: String?,
        @Header("X-ZY-Client") client: String?,
        @Header("X-ZY-Timestamp") timestamp: String?,
        @Query("id") id: String,
        @Query("gift_id") giftId: String
    ): Call<Result<Successful>>

    /**
     * The id is a String and always sent.
     */
    @GET("/activity/read_mission/info")
    fun getReadMissionInfo(
        @Header("X-ZY-Sign") sign: String?,
        @Header("X-ZY-Client") client: String?,
        @Header("X-ZY-Timestamp") timestamp: String?,
        @Query("id") id: String
    ): Call<Result<ReadMissionDetailBean>>

    /**
     * Same header and id shape as getReadMissionInfo, with the desc result type.
     */
    @GET("/activity/read_mission/desc")
    fun getReadMissionDesc(
        @Header("X-ZY-Sign") sign: String?,
        @Header("X-ZY-Client") client: String?,
        @Header("X-ZY-Timestamp") timestamp: String?,
        @Query("id") id: String
    ): Call<Result<ReadMissionDescBean>>

    /**
     * signDate is a string formatted by the caller, and day is an Int.
     */
    @GET("/activity/sign/new/signing")
    fun signInDay(
        @Query("actId") actId: Int,
        @Query("signDate") signDate: String,
        @Query("day") day: Int
    ): Call<Result<SignReq>>

    /**
     * place is a required Int.
     */
    @GET("/activity/newInfo")
    fun getNewSignInfo(@Query("place") place: Int): Call<Result<SignEnter>>

    /**
     * Same shape as signInDay, except the date is sent under reSignDate.
     */
    @GET("/activity/sign/new/resign")
    fun resignSign(
        @Query("actId") actId: Int,
        @Query("reSignDate") reSignDate: String,
        @Query("day") day: Int
    ): Call<Result<SignReq>>

    /**
     * Suspend form POST that pairs the signing headers with an Int switch field.
     */
    @FormUrlEncoded
    @POST("/activity/sign/report")
    suspend fun reportSignSwitch(
        @Header("X-ZY-Sign") sign: String?,
        @Header("X-ZY-Client") client: String?,
        @Header("X-ZY-Timestamp") timestamp: String?,
        @Field("switch") switch: Int
    ): Result<Any>

    /**
     * Both isReading and taskIndex are sent as strings.
     */
    @GET("/activity/read/get")
    suspend fun getReadTimeTask(
        @Query("isReading") isReading: String,
        @Query("taskIndex") taskIndex: String
    ): Result<ReadTimeTask>

    /**
     * actId is an Int, while step is a String.
     */
    @GET("/activity/read/receive/prize")
    fun receiveReadPrize(
        @Query("actId") actId: Int,
        @Query("step") step: String
    ): Call<Result<ReadTaskReceivePrize>>

    /**
     * All three values are Ints in the form body, and the payload type is Any?.
     */
    @FormUrlEncoded
    @POST("/activity/data/report")
    suspend fun reportActivityData(@Field("bookId") bookId: Int, @Field("chapterId") chapterId: Int, @Field("dataType") dataType: Int): Result<Any?>

    /**
     * A form POST that returns RecommendBook. Both fields are Ints.
     */
    @FormUrlEncoded
    @POST("/store/launchBook/list")
    fun getLaunchBookList(@Field("bookId") bookId: Int, @Field("recommendType") recommendType : Int): Call<Result<RecommendBook>>

    /**
     * Takes no arguments and returns RecBookSheetBody.
     */
    @GET("/activity/book/recommend/get")
    fun getRecommendBookSheet(): Call<Result<RecBookSheetBody>>

    /**
     * Only the optional signing headers are passed.
     */
    @GET("/activity/red_dot/conf")
    fun getRedDotConfig(
        @Header("X-ZY-Sign") sign: String?,
        @Header("X-ZY-Client") client: String?,
        @Header("X-ZY-Timestamp") timestamp: String?
    ): Call<Result<DotConfigBean>>

    /**
     * Returns a raw ResponseBody, which the caller decodes and closes. fee_id, order_from and
     * af_id drop out when null, and recharge_type is always sent.
     */
    @FormUrlEncoded
    @POST("/account/charge/info/codapay")
    fun getCodapayInfo(
        @Header("X-ZY-Sign") sign: String?,
        @Header("X-ZY-Client") client: String?,
        @Header("X-ZY-Timestamp") timestamp: String?,
        @Field("fee_id") fee_id: String?,
        @Field("recharge_type") recharge_type: Int,
        @Field("order_from") order_from: String?,
        @Field("af_id") af_id: String?
    ): Call<ResponseBody>?

    @GET("/account/vip/getPayForVip")
    fun getVipPayInfo(): Call<ResultCompensate>

    /**
     * Call-style fetch of CompensateInfo with no arguments.
     */
    @GET("/account/vip/checkVipInfo")
    fun checkVipInfo(): Call<Result<CompensateInfo>>


    /**
     * Relative path with the fixed account header. start_chapter_id drops out when null.
     */
    @GET("account/getBatchDiscountPortrait")
    @Headers("X-ZY-Account-Sign: 1")
    suspend fun getBatchDiscountPortrait(
        @Query("book_id") book_id: String,
        @Query("start_chapter_id") start_chapter_id: String?
    ): Result<GaldeLixItemList>

    /**
     * The Kotlin parameter book_id is sent as bookId.
     */
    @GET("/store/book/maxDiscountByPortrait")
    suspend fun getMaxDiscountByPortrait(
        @Query("bookId") book_id: String,
    ): Result<MaxDiscountBanner>

    /**
     * Both arguments are nullable and are left out of the URL when null.
     */
    @GET("/account/charge/page")
    suspend fun getRechargePage(
        @Query("source") source: String?,
        @Query("deeplink_source") deeplink_source: String?,
    ): Result<RechargeWayListBean>

    /**
     * Same arguments as getRechargePage, decoding into RechargeWayListV2.
     */
    @GET("/account/charge/pageV2")
    suspend fun getRechargePageV2(
        @Query("source") source: String?,
        @Query("deeplink_source") deeplink_source: String?,
    ): Result<RechargeWayListV2>


    /**
     * Adds the pay_type, scene, scene_key, bookId and h5from keys that getRechargeListV2 also
     * sends. pay_type and scene are required Ints.
     */
    @GET("/account/charge/pageV3")
    suspend fun getRechargePageV3(
        @Query("source") source: String?,
        @Query("deeplink_source") deeplink_source: String?,
        @Query("pay_type") pay_type: Int,
        @Query("scene") scene: Int,
        @Query("scene_key") scene_key: String?,
        @Query("bookId") bookId: String?,
        @Query("h5from") h5from: String?,
    ): Result<RechargeWayListV2>


    /**
     * Both ids are required here, alongside the optional signing headers.
     */
    @GET("/download/batch_options")
    fun getBatchOptions(
        @Header("X-ZY-Sign") sign: String?,
        @Header("X-ZY-Client") client: String?,
        @Header("X-ZY-Timestamp") timestamp: String?,
        @Query("book_id") book_id: String,
        @Query("start_chapter_id") start_chapter_id: String
    ):Call<Result<FeeBatchBean>>

    /**
     * Decodes into the same GaldeLixItemList as getBatchDiscountPortrait, but without the fixed
     * account header. Null ids are omitted.
     */
    @GET("/download/batchV3")
    suspend fun getBatchDownloadOptions(
        @Query("book_id") book_id: String?,
        @Query("start_chapter_id") start_chapter_id: String?
    ):Result<GaldeLixItemList>


    @GET("account/charge/google/vip_subscribe")
    fun getGoogleVipSubscription(
        @Query("purchase_token")
        purchaseToken: String,
        @Query("product_id") productId: String,
        @Query("package_name")
        packageName: String,
        @Query("external_product_id")
        externalProductId: String
    ): Result<String>?


    @GET("/account/vip_info/package/vip_subscribe")
    fun getVipSubscribeStatus() : Call<Result<VipSubscribeStatus>>

    /**
     * Paged voucher list. use_status, current_page and page_size are required Ints.
     */
    @GET("/user/recharge_voucher/list")
    suspend fun getRechargeVoucherList(
        @Query("use_status") use_status :Int,
        @Query("current_page") current_page :Int,
        @Query("page_size") page_size :Int
    ): Result<TopUpCardBody>

}
