/*
 * Response holder for search history: a list of SearchList entries, each wrapping one keyword,
 * plus a total count.
 */
package com.qualevio.evidence.app.net.response;

import java.util.List;

/**
 * 历史搜索条件列表
 */
public class QueryHisSearchContionListResponse {
		
	/**
	 * 历史列表
	 */
	private List<SearchList> data;
	
	/**
	 * 历史搜索总数
	 */
	private int iTotalDisplayRecords;
	
	public List<SearchList> getData() {
		return data;
	}

	public void setData(List<SearchList> data) {
		this.data = data;
	}

	/**
	 * The accessor is named with a lowercase i after get to match the field iTotalDisplayRecords
	 * as it is spelled.
	 */
	public int getiTotalDisplayRecords() {
		return iTotalDisplayRecords;
	}

	public void setiTotalDisplayRecords(int iTotalDisplayRecords) {
		this.iTotalDisplayRecords = iTotalDisplayRecords;
	}

	public static class SearchList{
		
		/**
		 * 关键词
		 */
		private String keyWord;

		public String getKeyWord() {
			return keyWord;
		}

		public void setKeyWord(String keyWord) {
			this.keyWord = keyWord;
		}
	}

}
