/*
 * Declares the backend's HTTP contract for Retrofit: each method binds one path to a call whose
 * result arrives as an RxJava Observable of CommonResponse around a typed payload. Almost every
 * call is a POST that takes a ready-made OkHttp RequestBody, so the JSON shape is set by the
 * caller (EvidenceApiRepository), not here. The one GET, getVerifyCode, takes no input, and the
 * one multipart call, uploadFile, takes a single file part. Most methods take an Authorization
 * header value before the body; the account-entry, cust and announcement calls take only a body.
 */
package com.qualevio.evidence.app.api;

import com.qualevio.common.lib.net.response.CommonResponse;
import com.qualevio.evidence.app.entity.CertificateInfo;
import com.qualevio.evidence.app.entity.ConsumeInfo;
import com.qualevio.evidence.app.entity.OperatorInfo;
import com.qualevio.evidence.app.entity.RealOrgInfo;
import com.qualevio.evidence.app.entity.UserInfo;
import com.qualevio.evidence.app.net.response.AppDataRecordResponse;
import com.qualevio.evidence.app.net.response.AppVersionResponse;
import com.qualevio.evidence.app.net.response.AppinfoResponse;
import com.qualevio.evidence.app.net.response.AppsceneResponse;
import com.qualevio.evidence.app.net.response.AttachUploadReponse;
import com.qualevio.evidence.app.net.response.CallBindResponse;
import com.qualevio.evidence.app.net.response.CertificateInfoResponse;
import com.qualevio.evidence.app.net.response.CloudAuthResponse;
import com.qualevio.evidence.app.net.response.ConsumeResponse;
import com.qualevio.evidence.app.net.response.FeeStandardResponse;
import com.qualevio.evidence.app.net.response.InstructionsResponse;
import com.qualevio.evidence.app.net.response.QueryAllAffichesResponse;
import com.qualevio.evidence.app.net.response.QueryAppBannerReponse;
import com.qualevio.evidence.app.net.response.QueryCallResponse;
import com.qualevio.evidence.app.net.response.RecordHintResponse;
import com.qualevio.evidence.app.net.response.RequestCertificationResponse;
import com.qualevio.evidence.app.net.response.RequestFileResponse;
import com.qualevio.evidence.app.net.response.RequestUploadResponse;
import com.qualevio.evidence.app.net.response.VerifyCodeResponse;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import rx.Observable;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

/**
 * Every path begins with a slash, so Retrofit resolves it against the host of the base URL and
 * drops any path segment the base URL carries; the /api/v1 and /api/v2 prefixes are therefore sent
 * exactly as written.
 */
public interface ApiService {
    //ApiService 创建请求的接口（基于接口的模式）
    @GET("/api/v1/index/verify_code")
    Observable<CommonResponse<VerifyCodeResponse>> getVerifyCode();

    /**
     * register sends no Authorization header. Its data type is Object, so any payload in a
     * successful reply is left untyped for the caller.
     */
    @POST("/api/v2/app/user/register")
    Observable<CommonResponse<Object>> register(@Body RequestBody body);

    /**
     * Unlike sendPhoneCode further down, which posts to /api/v2/index/phone_code with no header,
     * this code request carries the Authorization value; Retrofit omits a header whose argument is
     * null rather than sending it empty.
     */
    @POST("/api/v2/app/user/user_phone_code")
    Observable<CommonResponse<Object>> sendUserPhoneCode(@Header("Authorization") String authorization,
                                                  @Body RequestBody body);

    /**
     * Same header-plus-body shape as the call above, with untyped reply data.
     */
    @POST("/api/v2/app/user/user_phone_verify")
    Observable<CommonResponse<Object>> verifyUserPhone(@Header("Authorization") String authorization,
                                                @Body RequestBody body);

    /**
     * One of two header-less login calls; loginUp and loginByPhone both return UserInfo, so their
     * results can be handled by the same code.
     */
    @POST("/api/v2/app/user/loginup")
    Observable<CommonResponse<UserInfo>> loginUp(@Body RequestBody body);

    /**
     * This call, RequestUpload, QueryCertification and RequestFile sit under /api/v2/api/ with
     * CamelCase names. It shares RequestCertificationResponse with queryCertification, so that one
     * class has to fit both replies.
     */
    @POST("/api/v2/api/RequestCertification")
    Observable<CommonResponse<RequestCertificationResponse>> requestCertification(@Header("Authorization") String authorization,
                                                                           @Body RequestBody body);

    @POST("/api/v2/app/center/app_up_info")
    Observable<CommonResponse<AppVersionResponse>> getAppVersion(@Header("Authorization") String authorization,
                                                          @Body RequestBody body);

    //此处@Multipart + @Part 表示上传文件
    @Multipart
    @POST("/api/v2/index/up_file")
    Observable<CommonResponse<AttachUploadReponse>> uploadFile(@Header("Authorization") String authorization,
                                                        @Part MultipartBody.Part attachmentFile);

    @POST("/api/v2/app/center/fee_info")
    Observable<CommonResponse<FeeStandardResponse>> getFeeInfo(@Header("Authorization") String authorization,
                                                        @Body RequestBody body);

    /**
     * Returns the nested UserInfo.UserDetailsInfo, not the full UserInfo that the login calls
     * return.
     */
    @POST("/api/v2/app/user/get_user_info")
    Observable<CommonResponse<UserInfo.UserDetailsInfo>> getUserInfo(@Header("Authorization") String authorization,
                                                              @Body RequestBody body);

    /**
     * The only endpoint whose data is typed as a list, so the response converter has to build a
     * List of OperatorInfo from the payload.
     */
    @POST("/api/v2/app/operator/operator_list")
    Observable<CommonResponse<List<OperatorInfo>>> getOperatorList(@Header("Authorization") String authorization,
                                                            @Body RequestBody body);

    @POST("/api/v2/app/center/app_bana")
    Observable<CommonResponse<QueryAppBannerReponse>> getAppBanner(@Header("Authorization") String authorization,
                                                            @Body RequestBody body);

    @POST("/api/v2/app/creal/real_info")
    Observable<CommonResponse<RealOrgInfo>> getRealInfo(@Header("Authorization") String authorization,
                                                 @Body RequestBody body);

    /**
     * setPassword goes to set_pw with the token, while resetPassword below goes to reset_pw
     * without one; the repository feeds both from SetPwdRequest.
     */
    @POST("/api/v2/app/user/set_pw")
    Observable<CommonResponse<Object>> setPassword(@Header("Authorization") String authorization,
                                            @Body RequestBody body);

    @POST("/api/v2/app/user/loginphone")
    Observable<CommonResponse<UserInfo>> loginByPhone(@Body RequestBody body);

    @POST("/api/v2/app/center/appscene")
    Observable<CommonResponse<AppsceneResponse>> getAppScene(@Header("Authorization") String authorization,
                                                      @Body RequestBody body);

    /**
     * One of only two /api/v1 paths, the other being verify_code; set_email, the call after it,
     * uses the v2 prefix.
     */
    @POST("/api/v1/common/verify_mail")
    Observable<CommonResponse<Object>> verifyMail(@Header("Authorization") String authorization,
                                           @Body RequestBody body);

    @POST("/api/v2/app/user/set_email")
    Observable<CommonResponse<Object>> setEmail(@Header("Authorization") String authorization,
                                         @Body RequestBody body);

    /**
     * Anonymous counterpart of sendUserPhoneCode: no header, and a different path under /index/.
     */
    @POST("/api/v2/index/phone_code")
    Observable<CommonResponse<Object>> sendPhoneCode(@Body RequestBody body);

    @POST("/api/v2/app/user/reset_pw")
    Observable<CommonResponse<Object>> resetPassword(@Body RequestBody body);

    /**
     * Both /app/creal/ submissions reply with untyped data; getRealInfo above reads from the same
     * path group and returns RealOrgInfo.
     */
    @POST("/api/v2/app/creal/real_person")
    Observable<CommonResponse<Object>> submitRealPerson(@Header("Authorization") String authorization,
                                                 @Body RequestBody body);

    @POST("/api/v2/app/creal/company_person")
    Observable<CommonResponse<Object>> submitCompanyPerson(@Header("Authorization") String authorization,
                                                    @Body RequestBody body);

    /**
     * cloudAuth returns a CloudAuthResponse, while the end_cloud_auth call after it is declared
     * with untyped data.
     */
    @POST("/api/v2/app/operator/cloud_auth")
    Observable<CommonResponse<CloudAuthResponse>> cloudAuth(@Header("Authorization") String authorization,
                                                     @Body RequestBody body);

    @POST("/api/v2/app/operator/end_cloud_auth")
    Observable<CommonResponse<Object>> endCloudAuth(@Header("Authorization") String authorization,
                                             @Body RequestBody body);

    @POST("/api/v2/app/center/sub_opinion")
    Observable<CommonResponse<Object>> submitOpinion(@Header("Authorization") String authorization,
                                              @Body RequestBody body);

    /**
     * The list call returns a ConsumeResponse container, while the detail call returns one
     * ConsumeInfo.
     */
    @POST("/api/v2/app/user/consume_list")
    Observable<CommonResponse<ConsumeResponse>> getConsumeList(@Header("Authorization") String authorization,
                                                        @Body RequestBody body);

    @POST("/api/v2/app/user/consume_detail")
    Observable<CommonResponse<ConsumeInfo>> getConsumeDetail(@Header("Authorization") String authorization,
                                                      @Body RequestBody body);

    /**
     * bind_call, query_call and unbind_call share the /app/operator/ group; only bind and query
     * declare typed replies.
     */
    @POST("/api/v2/app/operator/bind_call")
    Observable<CommonResponse<CallBindResponse>> bindCall(@Header("Authorization") String authorization, @Body RequestBody body);

    @POST("/api/v2/app/operator/query_call")
    Observable<CommonResponse<QueryCallResponse>> queryCall(@Header("Authorization") String authorization,
                                                     @Body RequestBody body);

    @POST("/api/v2/app/operator/unbind_call")
    Observable<CommonResponse<Object>> unbindCall(@Header("Authorization") String authorization,
                                           @Body RequestBody body);

    /**
     * record_tmp_hash replies with untyped data, unlike the record list and detail calls that
     * follow.
     */
    @POST("/api/v2/app/record/record_tmp_hash")
    Observable<CommonResponse<Object>> recordTmpHash(@Header("Authorization") String authorization,
                                              @Body RequestBody body);

    /**
     * The list reply is a CertificateInfoResponse container, while record_detail returns a single
     * CertificateInfo.
     */
    @POST("/api/v2/app/record/record_list")
    Observable<CommonResponse<CertificateInfoResponse>> getRecordList(@Header("Authorization") String authorization,
                                                               @Body RequestBody body);


    @POST("/api/v2/app/record/record_detail")
    Observable<CommonResponse<CertificateInfo>> getRecordDetail(@Header("Authorization") String authorization,
                                                         @Body RequestBody body);

    /**
     * updateMobile and setLoginName post under /api/v2/cust/ and take no Authorization header, so
     * only the body and any default headers reach the server.
     */
    @POST("/api/v2/cust/updateMobile")
    Observable<CommonResponse<Object>> updateMobile(@Body RequestBody body);

    @POST("/api/v2/cust/setLoginName")
    Observable<CommonResponse<Object>> setLoginName(@Body RequestBody body);


    @POST("/api/v2/app/record/up_remark")
    Observable<CommonResponse<Object>> upRemark(@Header("Authorization") String authorization,
                                         @Body RequestBody body);

    /**
     * instructions and appinfo each return their own response class from the /app/center/ group.
     */
    @POST("/api/v2/app/center/instructions")
    Observable<CommonResponse<InstructionsResponse>> getInstructions(@Header("Authorization") String authorization,
                                                              @Body RequestBody body);


    @POST("/api/v2/app/center/appinfo")
    Observable<CommonResponse<AppinfoResponse>> getAppInfo(@Header("Authorization") String authorization,
                                                    @Body RequestBody body);

    /**
     * set_phone_num carries the token and declares untyped reply data.
     */
    @POST("/api/v2/app/user/set_phone_num")
    Observable<CommonResponse<Object>> setPhoneNum(@Header("Authorization") String authorization,
                                            @Body RequestBody body);

    /**
     * AppDataRecord uses a CamelCase name under /app/record/, unlike its snake_case neighbours.
     */
    @POST("/api/v2/app/record/AppDataRecord")
    Observable<CommonResponse<AppDataRecordResponse>> getAppDataRecord(@Header("Authorization") String authorization,
                                                                @Body RequestBody body);


    /**
     * Returns a RequestUploadResponse; file bytes themselves go through uploadFile's multipart
     * call, not this body.
     */
    @POST("/api/v2/api/RequestUpload")
    Observable<CommonResponse<RequestUploadResponse>> requestUpload(@Header("Authorization") String authorization,
                                                             @Body RequestBody body);

    /**
     * Shares its response class with requestCertification but posts to QueryCertification.
     */
    @POST("/api/v2/api/QueryCertification")
    Observable<CommonResponse<RequestCertificationResponse>> queryCertification(@Header("Authorization") String authorization, @Body RequestBody body);

    @POST("/api/v2/api/RequestFile")
    Observable<CommonResponse<RequestFileResponse>> requestFile(@Header("Authorization") String authorization, @Body RequestBody body);

    /**
     * The only /api/v2/message/ call; it sends no header.
     */
    @POST("/api/v2/message/queryAllAffiches")
    Observable<CommonResponse<QueryAllAffichesResponse>> queryAllAffiches(@Body RequestBody body);

    /**
     * Takes the token like the other /app/record/ calls and returns a RecordHintResponse.
     */
    @POST("/api/v2/app/record/record_hint")
    Observable<CommonResponse<RecordHintResponse>> getRecordHint(@Header("Authorization") String authorization,
                                                          @Body RequestBody body);
}
