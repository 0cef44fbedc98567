/*
 * Request holder pairing an evidence record ID with remark text. The fields start with capitals,
 * so the setters can assign them by bare name without this.
 */
package com.qualevio.evidence.app.net.request;

public class UpRemarkRequest {

	/**
	 * 存证ID
	 */
	private String   CertificationID;
	/**
	 * 标注备注内容
	 */
	private String   Remark;
	public String getCertificationID() {
		return CertificationID;
	}
	
	public String getRemark() {
		return Remark;
	}
	public void setCertificationID(String certificationID) {
		CertificationID = certificationID;
	}
	public void setRemark(String remark) {
		Remark = remark;
	}
	
}
