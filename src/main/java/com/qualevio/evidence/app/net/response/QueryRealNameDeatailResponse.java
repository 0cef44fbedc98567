/*
 * Response holder for the real-name review status, kept as a String code rather than a number.
 */
package com.qualevio.evidence.app.net.response;

public class QueryRealNameDeatailResponse {

	/**
	 * 0=审核中 1=失败2=成功
	 */
	private String realNameStatus;

	public String getRealNameStatus() {
		return realNameStatus;
	}

	public void setRealNameStatus(String realNameStatus) {
		this.realNameStatus = realNameStatus;
	}

	

}
