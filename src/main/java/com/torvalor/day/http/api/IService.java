/*
 * Declares the backend calls as Retrofit methods, each returning an RxJava Observable that emits
 * the decoded response, and each subscription sends a new request. Every method takes its endpoint
 * through @Url, so the caller supplies the full address, as PlanFragment does with
 * ApiConstant.getPalyBanner(). Most responses come wrapped in BaseModel, whose payload callers
 * unwrap by composing RxHelper.handleResult before subscribing. doGetAppUpdate alone returns its
 * model with no envelope.
 */
package com.torvalor.day.http.api;

import com.torvalor.day.bean.AddQuestionModel;
import com.torvalor.day.bean.ApplyTeacherInForModel;
import com.torvalor.day.bean.BangWeChatModel;
import com.torvalor.day.bean.BaseModel;
import com.torvalor.day.bean.BindPhoneModel;
import com.torvalor.day.bean.CheckCouserModel;
import com.torvalor.day.bean.CheckTeacherInForModel;
import com.torvalor.day.bean.ClickZhangModel;
import com.torvalor.day.bean.CollectKeChengModel;
import com.torvalor.day.bean.CouserListModel;
import com.torvalor.day.bean.CouserTypeModel;
import com.torvalor.day.bean.CreateKeChengModel;
import com.torvalor.day.bean.DaKaSuccessModel;
import com.torvalor.day.bean.HomeBannerModel;
import com.torvalor.day.bean.HomeTopModel;
import com.torvalor.day.bean.HomeTuJianModel;
import com.torvalor.day.bean.InComeModel;
import com.torvalor.day.bean.LoginModel;
import com.torvalor.day.bean.MineBaseInForModel;
import com.torvalor.day.bean.MineBuyKeChengModel;
import com.torvalor.day.bean.MineGuiJiModel;
import com.torvalor.day.bean.MineInForModel;
import com.torvalor.day.bean.MineQuestionTypeModel;
import com.torvalor.day.bean.PlaceOrderModel;
import com.torvalor.day.bean.PlanKeChengModel;
import com.torvalor.day.bean.PlayBannerModel;
import com.torvalor.day.bean.ProvincesModel;
import com.torvalor.day.bean.PublicKeModel;
import com.torvalor.day.bean.PublicServiceModel;
import com.torvalor.day.bean.QuestionModel;
import com.torvalor.day.bean.ShareQuestionTypeModel;
import com.torvalor.day.bean.TeacherCourseModel;
import com.torvalor.day.bean.TeacherInForModel;
import com.torvalor.day.bean.TeacherQuestionTypeModel;
import com.torvalor.day.bean.TeacherResultModel;
import com.torvalor.day.bean.UpdateModel;
import com.torvalor.day.bean.UserTopModel;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

public interface IService {
    /**
     * The telephone number is appended as a query parameter to the given URL. A null number drops
     * the parameter, and the request is sent without it.
     */
    @GET
    Observable<BaseModel<String>> doGetCode(@Url String path, @Query("telephone") String phoneNumber);

    /**
     * Takes no parameters beyond the URL. The payload is a list, which PlanFragment unwraps and
     * turns into image URLs in response order.
     */
    @GET
    Observable<BaseModel<List<PlayBannerModel>>> doGetPlayBanner(@Url String path);

    /**
     * Each map entry becomes one key=value query parameter with the Integer written as decimal
     * text, so a value of 10 is sent as the characters 1 and 0. An empty map sends the bare URL.
     */
    @GET
    Observable<BaseModel<MineGuiJiModel>> doGetTrackList(@Url String path, @QueryMap Map<String, Integer> map);

    /**
     * Returns a single HomeBannerModel rather than the list that doGetPlayBanner yields.
     */
    @GET
    Observable<BaseModel<HomeBannerModel>> doGetHomeBanner(@Url String path);

    /**
     * Sent as a GET despite its prefix, with nothing but the URL, and yields a list of
     * ProvincesModel.
     */
    @GET
    Observable<BaseModel<List<ProvincesModel>>> doPostPosition(@Url String url);

    /**
     * The response is decoded straight into UpdateModel with no BaseModel envelope, so the caller
     * handles that model itself instead of unwrapping a payload.
     */
    @GET
    Observable<UpdateModel> doGetAppUpdate(@Url String url);

    //    首页置顶轮播
    @POST
    Observable<BaseModel<List<HomeTopModel>>> doPostHomeTop(@Url String url);

    //    首页 公开课  分页查询  1 推荐  2 视频
    @POST
    Observable<BaseModel<HomeTuJianModel>> doGetHomeTuJian(@Url String url, @QueryMap Map<String, String> map);


    //    查询推荐和视频公开课列表     根据当前登录用户条件下  层级类目展示，例如 ( 1考试  2 年级   3 学科   4 阶段)
    @POST
    Observable<BaseModel<CouserListModel>> doPostCourseCustomList(@Url String url, @QueryMap Map<String, String> map);

    //    查询当前用户所有课程加入購物車
    @POST
    Observable<BaseModel<TeacherCourseModel>> doPostTeacherCourseList(@Url String url, @QueryMap Map<String, String> map);

    //    课程所属宣传视频分页 查询
    @POST
    Observable<BaseModel<HomeTopModel>> doGetQuesCourseList(@Url String url, @QueryMap Map<String, String> map);

    //    查询当前用户所有课程
    @POST
    Observable<BaseModel<PlanKeChengModel>> doPostPlayKeCheng(@Url String url, @QueryMap Map<String, Integer> map);

    //    根据课程ID查询用户top10 排名分页

    @GET
    Observable<BaseModel<List<UserTopModel>>> doGetUserTop(@Url String url, @Query("courseId") String courseId);

    /**
     * A plain GET taking only the URL, so any chapter or course selection must already be encoded
     * in that URL by the caller.
     */
    @GET
    Observable<BaseModel<List<CheckCouserModel>>> doGetChapterCheckList(@Url String url);

    //    查询 所有公开课列表  公开课搜索   ok
    @POST
    Observable<BaseModel<PublicKeModel>> doPostPublicKeChengList(@Url String url, @QueryMap Map<String, Integer> map);

    //    公开课详情 ok
    @POST
    Observable<BaseModel<CreateKeChengModel>> doPostCourseDetails(@Url String url, @Query("courseId") String courseId);

    //    答题计时统计
    @POST
    Observable<BaseModel<DaKaSuccessModel>> doPostClickZhangJie(@Url String url, @Body ClickZhangModel clickZhangModel);

    //    轨迹添加
    @POST
    Observable<BaseModel<String>> doPostAddTrack(@Url String url, @Body MineGuiJiModel.ListBean model);

    //    轨迹删除
    @POST
    Observable<BaseModel<String>> doPostDeteleTrack(@Url String url, @Query("id") String id);

    //    答题
    @POST
    Observable<BaseModel<String>> doPostAnswerQuestion(@Url String url, @Query("chapterId") String chapterId, @Query("answer") String answer);

    //    课程购买
    @POST
    Observable<BaseModel<PlaceOrderModel>> doPostPlaceOrder(@Url String url, @Query("courseId") String courseId);

    //    创建公开课
    @POST
    Observable<BaseModel<String>> doPostCreateCourse(@Url String url, @Body CreateKeChengModel createKeChengModel);

    /**
     * A POST with neither body nor parameters, and the response is a list of CouserTypeModel
     * entries.
     */
    @POST
    Observable<BaseModel<List<CouserTypeModel>>> doPostCourseType(@Url String url);

    //加入课程和删除课程
    @POST
    Observable<BaseModel<String>> doPostCourseCollect(@Url String url, @Query("courseId") String courseId, @Query("collectType") String type);


    //    申请老师
    @POST
    Observable<BaseModel<ApplyTeacherInForModel>> doPostTeacherApplyInFor(@Url String url);

    //    提交申请
    @POST
    Observable<BaseModel<String>> doPostTeacherApply(@Url String url, @QueryMap Map<String, String> map);

    //    校验老师是否存在
    @GET
    Observable<BaseModel<CheckTeacherInForModel>> doGetTeacherInFor(@Url String url, @Query("phone") String phone);

    //    老师申请结果查询
    @POST
    Observable<BaseModel<TeacherResultModel>> doPostMineResult(@Url String url);


    //    用户基础信息
    @POST
    Observable<BaseModel<MineBaseInForModel>> doPostMineBaseInFor(@Url String url);

    //    用户信息修改
    @POST
    Observable<BaseModel<String>> doPostUpdateMineBaseInFor(@Url String url, @QueryMap Map<String, String> map);

    //    用户个人信息
    @POST
    Observable<BaseModel<MineInForModel>> doPostMineInFor(@Url String url);

    //   绑定手机号
    @POST
    Observable<BaseModel<BindPhoneModel>> doPostBindPhone(@Url String url, @Query("phoneNumber") String phoneNumber, @Query("code") String code);

    //    绑定微信号
    @POST
    Observable<BaseModel<BangWeChatModel>> doPostBangWeChat(@Url String url, @Query("weChatAccount") String weChatAccount,
                                                            @Query("openid") String openid, @Query("headerUrl") String headerUrl, @Query("unionid") String unionid);

    //微信登录
    @POST
    Observable<BaseModel<LoginModel>> doPostWeChatLogin(@Url String url, @QueryMap Map<String, String> map);
    //用户登录

    @FormUrlEncoded
    @POST
    Observable<BaseModel<LoginModel>> doPostLogin(@Url String url, @Field("username") String username, @Field("password") String password);

    //极光一键登录
    @POST
    Observable<BaseModel<LoginModel>> doPostMobileLogin(@Url String url, @Query("token") String token,@Query("platform") String platform);

    //极光一键绑定手机号
    @POST
    Observable<BaseModel<BindPhoneModel>> doPostBindPhoneAuto(@Url String url, @Query("token") String token,@Query("platform") String platform);

    //验证码登录
    @POST
    Observable<BaseModel<LoginModel>> doPostloginWithAuthCode(@Url String url, @Query("telephone") String phone, @Query("authCode") String code);

    //用户注册
    @FormUrlEncoded
    @POST
    Observable<BaseModel<String>> doPostRegister(@Url String url, @Field("username") String username, @Field("password") String password, @Field("authCode") String authcode);

    //忘记密码
    @FormUrlEncoded
    @POST
    Observable<BaseModel<String>> doPostForgetPwd(@Url String url, @Field("username") String username, @Field("password") String password, @Field("authCode") String authcode);

    //用户更换手机号
    @POST
    Observable<BaseModel<String>> doPostChangBandPhone(@Url String url, @QueryMap Map<String, String> map);

    //用户修改密码（登录后）
    @POST
    Observable<BaseModel<String>> doPostUpdatePwd(@Url String url, @QueryMap Map<String, String> map);

    //    老师需求上传
    @POST
    Observable<BaseModel<String>> doPostSmartInFor(@Url String url, @QueryMap Map<String, String> map);

    //    考试列表
    @POST
    Observable<BaseModel<PublicServiceModel>> doPostPublicServiceList(@Url String url, @Query("pageNum") int pageNum, @Query("pageSize") int pageSize);

    //  上传头像
    @Multipart
    @POST
    Observable<BaseModel<String>> doPostupLoadImg(@Url String url, @Part MultipartBody.Part file);


    //老师信息（收益汇总）
    @POST
    Observable<BaseModel<TeacherInForModel>> doPostTeacherInFor(@Url String url);

    //课程删除
    @POST
    Observable<BaseModel<String>> doPostDeteleCouser(@Url String url, @Query("id") String id);

    //收益查看
    @POST
    Observable<BaseModel<InComeModel>> doPostInComeList(@Url String url, @QueryMap Map<String, String> map);

    //提问
    @POST
    Observable<BaseModel<String>> doPostShareClassify(@Url String url, @Body ShareQuestionTypeModel shareQuestionTypeModel);

    //查询所有分类
    @GET
    Observable<BaseModel<List<TeacherQuestionTypeModel>>> doGetQueryAllClassifyList(@Url String url);

    //搜索 分类
    @GET
    Observable<BaseModel<List<MineQuestionTypeModel.ListBean>>> doGetClassifyByName(@Url String url, @Query("name") String name);

    //学生查询我的问题
    @GET
    Observable<BaseModel<MineQuestionTypeModel>> doPostTeacherQuestionInFor(@Url String url, @QueryMap Map<String, String> map);

    //老师回答我的问题
    @POST
    Observable<BaseModel<String>> doPostUpdateClassify(@Url String url, @Body Map<String, String> map);

    //查询问题
    @GET
    Observable<BaseModel<List<QuestionModel>>> doGetFindByClassifyIdList(@Url String url, @Query("classifyId") String classifyId);

    //答案解析
    @POST
    Observable<BaseModel<String>> doPostCheckAnswer(@Url String url, @QueryMap Map<String, String> map);

    /**
     * Uses an Integer-valued query map, as doPostPlayKeCheng and doPostPublicKeChengList do. The
     * values go in the URL even though the method is POST, and the request body stays empty.
     */
    @POST
    Observable<BaseModel<CollectKeChengModel>> doPostMineCollectKeCheng(@Url String url, @QueryMap Map<String, Integer> map);

    /**
     * Same request shape as doPostMineCollectKeCheng, but decoded into MineBuyKeChengModel.
     */
    @POST
    Observable<BaseModel<MineBuyKeChengModel>> doPostMineBuyKeCheng(@Url String url, @QueryMap Map<String, Integer> map);

    /**
     * Sent as a POST despite its prefix, carrying classifyId as a query parameter, and a null id
     * drops that parameter.
     */
    @POST
    Observable<BaseModel<String>> doGetDeleteById(@Url String url, @Query("classifyId") String classifyId);

    /**
     * Passes only the id as a query parameter.
     */
    @POST
    Observable<BaseModel<String>> doPostDeteleQuestion(@Url String url, @Query("id") String id);

    /**
     * Sends the whole AddQuestionModel as the request body.
     */
    @POST
    Observable<BaseModel<String>> doPostSaveQuestion(@Url String url, @Body AddQuestionModel addQuestionModel);

}
