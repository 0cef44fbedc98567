/*
 * Response holder for one certificate URL; the setter assigns the capitalised field without this.
 */
package com.qualevio.evidence.app.net.response;

public class RequestCertificationResponse {

	/**
	 * 证书地址	
	 */
	private String  CertificationUrl;

	public String getCertificationUrl() {
		return CertificationUrl;
	}

	public void setCertificationUrl(String certificationUrl) {
		CertificationUrl = certificationUrl;
	}
	
}
