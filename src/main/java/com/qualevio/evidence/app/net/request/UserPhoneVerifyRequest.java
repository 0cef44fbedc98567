package com.qualevio.evidence.app.net.request;

/**
 * Request body for phone verification, holding the phone number and the code sent to it. Both stay
 * null until set, and nothing here validates them.
 */
public class UserPhoneVerifyRequest {

	/**
	 * 手机号
	 */
	private String 	phone;
	/**
	 * 验证码
	 */
	private String   phone_code;
	
	/**
	 * @return the phone
	 */
	public String getPhone() {
		return phone;
	}

	/**
	 * @return the phone_code
	 */
	public String getPhone_code() {
		return phone_code;
	}

	/**
	 * @param phone the phone to set
	 */
	public void setPhone(String phone) {
		this.phone = phone;
	}

	/**
	 * @param phone_code the phone_code to set
	 */
	public void setPhone_code(String phone_code) {
		this.phone_code = phone_code;
	}
	
}
