package com.qualevio.evidence.app.net.response;

import com.qualevio.evidence.app.entity.CertificateInfo;

import java.util.List;

public class CertificateInfoResponse {

	/**
	 * 证书列表
	 */
	private List<CertificateInfo> CertLists;
	/**
	 * 证书列表的条数
	 */
	private int count;
	/**
	 * @return the certLists
	 */
	public List<CertificateInfo> getCertLists() {
		return CertLists;
	}
	/**
	 * @return the count
	 */
	public int getCount() {
		return count;
	}
	/**
	 * @param certLists the certLists to set
	 */
	public void setCertLists(List<CertificateInfo> certLists) {
		CertLists = certLists;
	}
	/**
	 * @param count the count to set
	 */
	public void setCount(int count) {
		this.count = count;
	}
	
}
