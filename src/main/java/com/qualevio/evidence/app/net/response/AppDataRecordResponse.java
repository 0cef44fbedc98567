/*
 * Response holder for the evidence ID returned after an app data upload; the capitalised field is
 * assigned without this.
 */
package com.qualevio.evidence.app.net.response;

/**
 * Android Or IOS APP数据上传接口返回 -- 响应
 */
public class AppDataRecordResponse {

	private String CertificationID;	// 存证ID

	public String getCertificationID() {
		return CertificationID;
	}

	public void setCertificationID(String certificationID) {
		CertificationID = certificationID;
	}

}
