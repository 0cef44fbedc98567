package com.qualevio.evidence.app.net.response;

import com.qualevio.evidence.app.entity.ConsumeInfo;

import java.util.List;

/**
 * 获取消费记录的返回值
 */
public class ConsumeResponse {

	/**
	 * 消费信息列表
	 */
	private List<ConsumeInfo> consum_info;
	/**
	 * 消费记录的总条数
	 */
	private int count;
	/**
	 * @return the consum_info
	 */
	public List<ConsumeInfo> getConsum_info() {
		return consum_info;
	}
	/**
	 * @return the count
	 */
	public int getCount() {
		return count;
	}
	/**
	 * @param consum_info the consum_info to set
	 */
	public void setConsum_info(List<ConsumeInfo> consum_info) {
		this.consum_info = consum_info;
	}
	/**
	 * @param count the count to set
	 */
	public void setCount(int count) {
		this.count = count;
	}

	
}
