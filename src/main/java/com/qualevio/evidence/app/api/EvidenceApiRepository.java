/*
 * Gives each ApiService endpoint one public wrapper that builds the Retrofit proxy, turns the
 * caller's request object into a body, calls the endpoint and passes the resulting Observable
 * through the inherited wrap step. Every method calls createService(ApiService.class) anew and the
 * class declares no fields of its own, so calls share nothing here beyond what the BaseApi helpers
 * keep. Bodies are made in one of two ways: most methods give the request object to toRequestBody
 * directly, while some serialize it first with JsonUtils.toJson and pass the string. Tokens are
 * forwarded unchanged as the Authorization value.
 */
package com.qualevio.evidence.app.api;

import com.qualevio.common.lib.base.api.BaseApi;
import com.qualevio.common.lib.util.JsonUtils;
import com.qualevio.common.lib.net.response.CommonResponse;
import com.qualevio.evidence.app.entity.CertificateInfo;
import com.qualevio.evidence.app.entity.ConsumeInfo;
import com.qualevio.evidence.app.entity.OperatorInfo;
import com.qualevio.evidence.app.entity.RealOrgInfo;
import com.qualevio.evidence.app.entity.UserInfo;
import com.qualevio.evidence.app.net.request.AppDataRecordRequest;
import com.qualevio.evidence.app.net.request.AppinfoRequest;
import com.qualevio.evidence.app.net.request.BasePramasRequest;
import com.qualevio.evidence.app.net.request.BindPhoneRequest;
import com.qualevio.evidence.app.net.request.CallBindRequest;
import com.qualevio.evidence.app.net.request.CloudAuthRequest;
import com.qualevio.evidence.app.net.request.CompanyPersonRequest;
import com.qualevio.evidence.app.net.request.ConsumeDetailRequest;
import com.qualevio.evidence.app.net.request.ConsumeListRequest;
import com.qualevio.evidence.app.net.request.CustRegisterAutoRequest;
import com.qualevio.evidence.app.net.request.EndCloudAuthRequest;
import com.qualevio.evidence.app.net.request.GetVerifyCodeRequest;
import com.qualevio.evidence.app.net.request.GiveFeedBackRequest;
import com.qualevio.evidence.app.net.request.InstructionsRequest;
import com.qualevio.evidence.app.net.request.LoginRequest;
import com.qualevio.evidence.app.net.request.LoginphoneRequest;
import com.qualevio.evidence.app.net.request.QueryAllAffichesAutoRequest;
import com.qualevio.evidence.app.net.request.QueryCallRequest;
import com.qualevio.evidence.app.net.request.RealPersonRequest;
import com.qualevio.evidence.app.net.request.RecordDetailRequest;
import com.qualevio.evidence.app.net.request.RecordListRequest;
import com.qualevio.evidence.app.net.request.RecordTmpHashRequest;
import com.qualevio.evidence.app.net.request.RequestCertificationRequest;
import com.qualevio.evidence.app.net.request.RequestFileRequest;
import com.qualevio.evidence.app.net.request.RequestUploadRequest;
import com.qualevio.evidence.app.net.request.SetEmailRequest;
import com.qualevio.evidence.app.net.request.SetLoginNameRequest;
import com.qualevio.evidence.app.net.request.SetPwdRequest;
import com.qualevio.evidence.app.net.request.UnbindCallRequest;
import com.qualevio.evidence.app.net.request.UpRemarkRequest;
import com.qualevio.evidence.app.net.request.UpdateMobileRequest;
import com.qualevio.evidence.app.net.request.UserPhoneVerifyRequest;
import com.qualevio.evidence.app.net.request.VerifyMailRequest;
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

import rx.Observable;

import java.util.List;

/**
 * All three helpers used below, createService, wrap and toRequestBody, come from BaseApi, so any
 * shared behaviour they have applies to every call in this class alike.
 */
public class EvidenceApiRepository extends BaseApi {

    /**
     * The only call with neither token nor body; it maps straight onto the GET endpoint.
     */
    public Observable<CommonResponse<VerifyCodeResponse>> getVerifyCode() {
        return wrap(createService(ApiService.class).getVerifyCode());
    }

    /**
     * Anonymous call: the request object goes straight to toRequestBody and no token is passed.
     */
    public Observable<CommonResponse<Object>> register(CustRegisterAutoRequest request){
        //CustRegisterAutoRequest {@link com.qualevio.evidence.app.net.request.CustRegisterAutoRequest}
        return wrap(createService(ApiService.class).register(toRequestBody(request)));
    }

    /**
     * The caller builds the MultipartBody.Part, including its field name, file name and media
     * type; it is passed through untouched, and this is the only method that does not use
     * toRequestBody.
     */
    public Observable<CommonResponse<AttachUploadReponse>> uploadFile(String token, MultipartBody.Part filePart) {
        return wrap(createService(ApiService.class).uploadFile(token, filePart));
    }

    public Observable<CommonResponse<AppVersionResponse>> getAppVersion(String token) {
        return wrap(createService(ApiService.class).getAppVersion(token, toRequestBody(new BasePramasRequest())));
    }

    public Observable<CommonResponse<FeeStandardResponse>> getFeeInfo(String token) {
        return wrap(createService(ApiService.class).getFeeInfo(token, toRequestBody(new BasePramasRequest())));
    }

    public Observable<CommonResponse<UserInfo.UserDetailsInfo>> getUserInfo(String token) {
        return wrap(createService(ApiService.class).getUserInfo(token, toRequestBody(new BasePramasRequest())));
    }

    /**
     * Unlike the token-only calls around it, this one serializes the BasePramasRequest with
     * JsonUtils.toJson first and hands the string to toRequestBody; getAppScene does the same.
     */
    public Observable<CommonResponse<List<OperatorInfo>>> getOperatorList(String token) {
        return wrap(createService(ApiService.class).getOperatorList(token, toRequestBody(JsonUtils.toJson(new BasePramasRequest()))));
    }

    public Observable<CommonResponse<UserInfo>> loginByPhone(LoginphoneRequest request){
        //LoginphoneRequest {@link com.qualevio.evidence.app.net.request.LoginphoneRequest}
        return wrap(createService(ApiService.class).loginByPhone(toRequestBody(request)));
    }

    /**
     * Exposed as login but calls the interface's loginUp, so the path used is
     * /api/v2/app/user/loginup.
     */
    public Observable<CommonResponse<UserInfo>> login(LoginRequest request) {
        //LoginRequest {@link com.qualevio.evidence.app.net.request.LoginRequest}
        return wrap(createService(ApiService.class).loginUp(toRequestBody(request)));
    }

    /**
     * Takes the same RequestCertificationRequest type as queryCertification but posts to
     * RequestCertification, so one request class has to serve both endpoints.
     */
    public Observable<CommonResponse<RequestCertificationResponse>> requestCertification(String token, RequestCertificationRequest request){
        //RequestCertificationRequest {@link com.qualevio.evidence.app.net.request.RequestCertificationRequest}
        return wrap(createService(ApiService.class).requestCertification(token, toRequestBody(request)));
    }

    public Observable<CommonResponse<QueryAppBannerReponse>> getAppBanner(String token) {
        //请求appBanner不需要其他参数，直接传一个简单的request对象
        return wrap(createService(ApiService.class).getAppBanner(token, toRequestBody(new BasePramasRequest())));
    }

    public Observable<CommonResponse<RealOrgInfo>> getRealInfo(String token) {
        return wrap(createService(ApiService.class).getRealInfo(token, toRequestBody(new BasePramasRequest())));
    }

    public Observable<CommonResponse<RecordHintResponse>> getRecordHint(String token) {
        return wrap(createService(ApiService.class).getRecordHint(token, toRequestBody(new BasePramasRequest())));
    }

    public Observable<CommonResponse<AppsceneResponse>> getAppScene(String token) {
        return wrap(createService(ApiService.class).getAppScene(token, toRequestBody(JsonUtils.toJson(new BasePramasRequest()))));
    }

    /**
     * Serializes with JsonUtils.toJson before toRequestBody, as sendUserPhoneCode does with the
     * same GetVerifyCodeRequest type; this one sends no token and targets the anonymous phone_code
     * path.
     */
    public Observable<CommonResponse<Object>> sendPhoneCode(GetVerifyCodeRequest request) {
        //GetVerifyCodeRequest {@link com.qualevio.evidence.app.net.request.GetVerifyCodeRequest}
        return wrap(createService(ApiService.class).sendPhoneCode(toRequestBody(JsonUtils.toJson(request))));
    }

    /**
     * Forwards the token to the v1 verify_mail path; the request object goes to toRequestBody
     * directly.
     */
    public Observable<CommonResponse<Object>> verifyMail(String token, VerifyMailRequest request){
        //VerifyMailRequest {@link com.qualevio.evidence.app.net.request.VerifyMailRequest}
        return wrap(createService(ApiService.class).verifyMail(token, toRequestBody(request)));
    }

    public Observable<CommonResponse<Object>> setEmail(String token, SetEmailRequest request) {
        //SetEmailRequest {@link com.qualevio.evidence.app.net.request.SetEmailRequest}
        return wrap(createService(ApiService.class).setEmail(token, toRequestBody(request)));
    }

    /**
     * 设置密码
     */
    public Observable<CommonResponse<Object>> setPassword(String token, SetPwdRequest request) {
        // Uses the same SetPwdRequest type as resetPassword, but this call sends the token and
        // targets set_pw.
        return wrap(createService(ApiService.class).setPassword(token, toRequestBody(request)));
    }

    /**
     * 重置密码
     */
    public Observable<CommonResponse<Object>> resetPassword(SetPwdRequest request) {
        // No token is passed, so besides default headers only the SetPwdRequest body reaches
        // reset_pw.
        return wrap(createService(ApiService.class).resetPassword(toRequestBody(request)));
    }

    /**
     * The personal and company submissions each take their own request type and share the
     * /app/creal/ path group.
     */
    public Observable<CommonResponse<Object>> submitRealPerson(String token, RealPersonRequest request) {
        return wrap(createService(ApiService.class).submitRealPerson(token, toRequestBody(request)));
    }

    public Observable<CommonResponse<Object>> submitCompanyPerson(String token, CompanyPersonRequest request) {
        return wrap(createService(ApiService.class).submitCompanyPerson(token, toRequestBody(request)));
    }

    /**
     * Hands the CloudAuthRequest to toRequestBody and forwards the token to cloud_auth.
     */
    public Observable<CommonResponse<CloudAuthResponse>> cloudAuth(String token, CloudAuthRequest request) {
        return wrap(createService(ApiService.class).cloudAuth(token, toRequestBody(request)));
    }

    public Observable<CommonResponse<CloudAuthResponse>> endCloudAuth(String token, EndCloudAuthRequest request) {
        return wrap(createService(ApiService.class).endCloudAuth(token, toRequestBody(request)));
    }

    public Observable<CommonResponse<Object>> submitOpinion(String token, GiveFeedBackRequest request) {
        return wrap(createService(ApiService.class).submitOpinion(token, toRequestBody(request)));
    }

    /**
     * List and detail queries each take a dedicated request type; neither does any paging or
     * filtering here, leaving that to the request object's fields.
     */
    public Observable<CommonResponse<ConsumeResponse>> getConsumeList(String token, ConsumeListRequest request) {
        return wrap(createService(ApiService.class).getConsumeList(token, toRequestBody(request)));
    }

    public Observable<CommonResponse<ConsumeInfo>> getConsumeDetail(String token, ConsumeDetailRequest request) {
        return wrap(createService(ApiService.class).getConsumeDetail(token, toRequestBody(request)));
    }

    /**
     * The bind, query and unbind call methods each take their own request type and pass the token
     * through unchanged.
     */
    public Observable<CommonResponse<CallBindResponse>> bindCall(String token, CallBindRequest request) {
        return wrap(createService(ApiService.class).bindCall(token, toRequestBody(request)));
    }

    public Observable<CommonResponse<QueryCallResponse>> queryCall(String token, QueryCallRequest request) {
        return wrap(createService(ApiService.class).queryCall(token, toRequestBody(request)));
    }

    public Observable<CommonResponse<Object>> unbindCall(String token, UnbindCallRequest request) {
        return wrap(createService(ApiService.class).unbindCall(token, toRequestBody(request)));
    }

    public Observable<CommonResponse<CertificateInfoResponse>> recordTmpHash(String token, RecordTmpHashRequest request) {
        return wrap(createService(ApiService.class).recordTmpHash(token, toRequestBody(request)));
    }

    /**
     * Record list and detail follow the same object-to-body path; the list reply is a
     * CertificateInfoResponse container and the detail reply is one CertificateInfo.
     */
    public Observable<CommonResponse<CertificateInfoResponse>> getRecordList(String token, RecordListRequest request) {
        return wrap(createService(ApiService.class).getRecordList(token, toRequestBody(request)));
    }

    public Observable<CommonResponse<CertificateInfo>> getRecordDetail(String token, RecordDetailRequest request) {
        return wrap(createService(ApiService.class).getRecordDetail(token, toRequestBody(request)));
    }

    /**
     * Sends the UpRemarkRequest with the token; the reply data is untyped.
     */
    public Observable<CommonResponse<Object>> upRemark(String token, UpRemarkRequest request) {
        return wrap(createService(ApiService.class).upRemark(token, toRequestBody(request)));
    }

    public Observable<CommonResponse<AppDataRecordResponse>> getAppDataRecord(String token, AppDataRecordRequest request) {
        return wrap(createService(ApiService.class).getAppDataRecord(token, toRequestBody(request)));
    }

    /**
     * Only asks the server through RequestUpload; the file itself is sent by uploadFile as a
     * multipart part.
     */
    public Observable<CommonResponse<RequestUploadResponse>> requestUpload(String token, RequestUploadRequest request) {
        return wrap(createService(ApiService.class).requestUpload(token, toRequestBody(request)));
    }

    /**
     * Reuses RequestCertificationRequest, the same request type that requestCertification takes,
     * but targets QueryCertification.
     */
    public Observable<CommonResponse<RequestCertificationResponse>> queryCertification(String token, RequestCertificationRequest request) {
        return wrap(createService(ApiService.class).queryCertification(token, toRequestBody(request)));
    }

    public Observable<CommonResponse<RequestFileResponse>> requestFile(String token, RequestFileRequest request) {
        return wrap(createService(ApiService.class).requestFile(token, toRequestBody(request)));
    }

    /**
     * Reuses GetVerifyCodeRequest like sendPhoneCode but adds the token, routing to
     * user_phone_code rather than the anonymous phone_code.
     */
    public Observable<CommonResponse<Object>> sendUserPhoneCode(String token, GetVerifyCodeRequest request) {
        return wrap(createService(ApiService.class).sendUserPhoneCode(token, toRequestBody(JsonUtils.toJson(request))));
    }

    /**
     * Like sendUserPhoneCode, this serializes with JsonUtils.toJson before toRequestBody.
     */
    public Observable<CommonResponse<Object>> verifyUserPhone(String token, UserPhoneVerifyRequest request) {
        return wrap(createService(ApiService.class).verifyUserPhone(token, toRequestBody(JsonUtils.toJson(request))));
    }

    /**
     * getInstructions and getAppInfo also take the JSON-string path, each with its own request
     * type.
     */
    public Observable<CommonResponse<InstructionsResponse>> getInstructions(String token, InstructionsRequest request) {
        return wrap(createService(ApiService.class).getInstructions(token, toRequestBody(JsonUtils.toJson(request))));
    }

    public Observable<CommonResponse<AppinfoResponse>> getAppInfo(String token, AppinfoRequest request) {
        return wrap(createService(ApiService.class).getAppInfo(token, toRequestBody(JsonUtils.toJson(request))));
    }

    //登录用户绑定或变更手机号
    public Observable<CommonResponse<AppsceneResponse>> setPhoneNum(String token, BindPhoneRequest request) {
        // Also serializes with JsonUtils.toJson first and posts the string body to set_phone_num
        // with the token.
        return wrap(createService(ApiService.class).setPhoneNum(token, toRequestBody(JsonUtils.toJson(request))));
    }

    /**
     * setLoginName and updateMobile take no token, matching their interface methods.
     */
    public Observable<CommonResponse<Object>> setLoginName(SetLoginNameRequest request) {
        // Each of these two hands its request object straight to toRequestBody and posts under
        // /api/v2/cust/.
        return wrap(createService(ApiService.class).setLoginName(toRequestBody(request)));
    }

    public Observable<CommonResponse<Object>> updateMobile(UpdateMobileRequest request) {
        // Sends the UpdateMobileRequest body to updateMobile; the reply data is untyped.
        return wrap(createService(ApiService.class).updateMobile(toRequestBody(request)));
    }

    /**
     * Sent without a token.
     */
    public Observable<CommonResponse<QueryAllAffichesResponse>> queryAllAffiches(QueryAllAffichesAutoRequest request) {
        // The request object goes straight to toRequestBody, and the typed reply comes from
        // /api/v2/message/queryAllAffiches.
        return wrap(createService(ApiService.class).queryAllAffiches(toRequestBody(request)));
    }

}
