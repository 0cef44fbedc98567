package com.qualevio.evidence.app.net.response;

import com.qualevio.evidence.app.entity.BannerInfo;

import java.util.List;

public class QueryAppBannerReponse {

	/**
	 * banner列表
	 */
	private List<BannerInfo> bana;
	/**
	 * banner条数
	 */
	private int count;
	/**
	 * @return the bana
	 */
	public List<BannerInfo> getBana() {
		return bana;
	}
	/**
	 * @return the count
	 */
	public int getCount() {
		return count;
	}
	/**
	 * @param bana the bana to set
	 */
	public void setBana(List<BannerInfo> bana) {
		this.bana = bana;
	}
	/**
	 * @param count the count to set
	 */
	public void setCount(int count) {
		this.count = count;
	}
	
}
