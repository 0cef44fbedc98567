/*
 * Response holder for a page of messages: a list of AfficheList entries plus a total record count.
 * The list can be reached under two names, getData/setData and getAfficheList/setAfficheList. All
 * four read or write the same data field, so a list set through one pair is visible through the
 * other. Each entry keeps its values, including dates and paging numbers, as Strings; the boolean
 * open flag is the only exception.
 */
package com.qualevio.evidence.app.net.response;

import java.util.List;

/**
 * 获取消息响应
 */
public class QueryAllAffichesResponse {
	
	/**
	 * 消息列表
	 */
	private List<AfficheList> data;
	
	/**
	 * 消息总数
	 */
	private int itotalDisplayRecords;

	/**
	 * Static nested class, so its instances need no enclosing QueryAllAffichesResponse.
	 */
	public static class AfficheList{
		/**
		 * 到期时间
		 */
		private String endDate	;
		/**
		 * 模糊条件
		 */
		private String  fuzzyCondition;
		/**
		 * 消息id
		 */
		private String id	;
		/**
		 * 每页多少条名单
		 */
		private String length	;
		/**
		 * 状态
		 *	1：已读；0：未读
		 */
		private String messageType;
		/**
		 * 信息是否被用户点开
		 */
		private boolean  isOpen;
		/**
		 * 发布人
		 */
		private String publisher	;
		/**
		 * 记录数
		 */
		private String rownum	;
		/**
		 * 消息内容
		 */
		private String sendContent;
		/**
		 * 发布时间
		 */
		private String sendDate;
		/**
		 * 消息标题
		 */
		private String sendTitle;
		/**
		 * 从第几条查起
		 */
		private String start;
		/**
		 * 开始时间
		 */
		private String startDate;
		/**
		 * 交易状态
		 */
		private String tradeStatus;
		/**
		 * 用户id
		 */
		private String userId;
		public String getEndDate() {
			return endDate;
		}
		public String getFuzzyCondition() {
			return fuzzyCondition;
		}
		public String getId() {
			return id;
		}
		public String getLength() {
			return length;
		}
		public String getMessageType() {
			return messageType;
		}
		/**
		 * This isOpen/setOpen pair follows JavaBean naming for a boolean field called isOpen. As a
		 * result, bean introspection sees the property as open rather than isOpen.
		 */
		public boolean isOpen() {
			return isOpen;
		}
		public String getPublisher() {
			return publisher;
		}
		public String getRownum() {
			return rownum;
		}
		public String getSendContent() {
			return sendContent;
		}
		public String getSendDate() {
			return sendDate;
		}
		public String getSendTitle() {
			return sendTitle;
		}
		public String getStart() {
			return start;
		}
		public String getStartDate() {
			return startDate;
		}
		public String getTradeStatus() {
			return tradeStatus;
		}
		public String getUserId() {
			return userId;
		}
		
		public void setEndDate(String endDate) {
			this.endDate = endDate;
		}
		public void setFuzzyCondition(String fuzzyCondition) {
			this.fuzzyCondition = fuzzyCondition;
		}
		public void setId(String id) {
			this.id = id;
		}
		public void setLength(String length) {
			this.length = length;
		}
		/**
		 * The read-state code is a String, so compare it with "1" or "0", not with ints.
		 */
		public void setMessageType(String messageType) {
			this.messageType = messageType;
		}
		public void setOpen(boolean isOpen) {
			this.isOpen = isOpen;
		}
		public void setPublisher(String publisher) {
			this.publisher = publisher;
		}
		public void setRownum(String rownum) {
			this.rownum = rownum;
		}
		public void setSendContent(String sendContent) {
			this.sendContent = sendContent;
		}
		public void setSendDate(String sendDate) {
			this.sendDate = sendDate;
		}
		public void setSendTitle(String sendTitle) {
			this.sendTitle = sendTitle;
		}
		public void setStart(String start) {
			this.start = start;
		}
		public void setStartDate(String startDate) {
			this.startDate = startDate;
		}
		public void setTradeStatus(String tradeStatus) {
			this.tradeStatus = tradeStatus;
		}
		
		public void setUserId(String userId) {
			this.userId = userId;
		}
	}

	/**
	 * Alias of getData: both return the same list object, or null if no list was set.
	 */
	public List<AfficheList> getAfficheList() {
		return data;
	}

	public List<AfficheList> getData() {
		return data;
	}

	/**
	 * The total count comes from the response itself; it is kept separate from the list size and
	 * is not checked against it.
	 */
	public int getItotalDisplayRecords() {
		return itotalDisplayRecords;
	}

	/**
	 * Alias of setData; it overwrites the same field, so whichever of the two setters runs last
	 * wins.
	 */
	public void setAfficheList(List<AfficheList> data) {
		this.data = data;
	}

	public void setData(List<AfficheList> data) {
		this.data = data;
	}

	public void setItotalDisplayRecords(int itotalDisplayRecords) {
		this.itotalDisplayRecords = itotalDisplayRecords;
	}

}
