package com.qualevio.evidence.app.net.response;

/**
 * Binding reply. success is a primitive boolean, so it reads false unless set.
 */
public class CallBindResponse {

	/**
	 * authorization
	 */
	private String authorization;
	/**
	 * 接口状态
	 */
	private String code;
	/**
	 * 记录ID
	 */
	private String mappingId;
	/**
	 * 绑定的电话号码
	 */
	private String min_num;
	/**
	 * 与APIkey，mappingId的校验值
	 */
	private String sig;
	/**
	 * 调用是否成功
	 */
	private boolean success;
	
	/**
	 * @return the authorization
	 */
	public String getAuthorization() {
		return authorization;
	}
	/**
	 * @return the code
	 */
	public String getCode() {
		return code;
	}
	/**
	 * @return the mappingId
	 */
	public String getMappingId() {
		return mappingId;
	}
	/**
	 * @return the min_num
	 */
	public String getMin_num() {
		return min_num;
	}
	/**
	 * @return the sig
	 */
	public String getSig() {
		return sig;
	}
	/**
	 * @param authorization the authorization to set
	 */
	public void setAuthorization(String authorization) {
		this.authorization = authorization;
	}
	/**
	 * @param code the code to set
	 */
	public void setCode(String code) {
		this.code = code;
	}
	/**
	 * @param mappingId the mappingId to set
	 */
	public void setMappingId(String mappingId) {
		this.mappingId = mappingId;
	}
	/**
	 * @param min_num the min_num to set
	 */
	public void setMin_num(String min_num) {
		this.min_num = min_num;
	}
	/**
	 * @param sig the sig to set
	 */
	public void setSig(String sig) {
		this.sig = sig;
	}
	/**
	 * @return the success
	 */
	public boolean isSuccess() {
		return success;
	}
	/**
	 * @param success the success to set
	 */
	public void setSuccess(boolean success) {
		this.success = success;
	}
	
	
}
