/*
 * Request holder for changing a user's mobile number. It carries the access token and customer id
 * that identify the caller, plus the new number and its verification code. Its accessors store and
 * return these values unchanged, with no validation.
 */
package com.qualevio.evidence.app.net.request;

public class UpdateMobileRequest {

	/**
	 * 用户凭证
	 */
	private String access_token;
	/**
	 * 用户id
	 */
	private String custId;
	/**
	 * 手机号
	 */
	private String mobile;
	/**
	 * 验证码
	 */
	private String verifyCode;
	public String getAccess_token() {
		return access_token;
	}
	public String getCustId() {
		return custId;
	}
	public String getMobile() {
		return mobile;
	}
	public String getVerifyCode() {
		return verifyCode;
	}
	public void setAccess_token(String access_token) {
		this.access_token = access_token;
	}
	public void setCustId(String custId) {
		this.custId = custId;
	}
	public void setMobile(String mobile) {
		this.mobile = mobile;
	}
	public void setVerifyCode(String verifyCode) {
		this.verifyCode = verifyCode;
	}

	
}
