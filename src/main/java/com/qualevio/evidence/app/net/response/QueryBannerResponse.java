package com.qualevio.evidence.app.net.response;

import com.qualevio.common.lib.util.StringUtils;

import java.io.Serializable;

/**
 * 查询所有的banner图片和链接信息的返回值
 */
public class QueryBannerResponse implements Serializable{

	/**
	 * 程序来源
	 */
	private String appSource;
	/**
	 * 内容
	 */
	private String bannerContent;
	
	/**
	 * 图片地址
	 */
	private String bannerImagePath;
	/**
	 * 顺序
	 */
	private int bannerSort;
	/**
	 * 状态
	 */
	private String bannerStatus;
	/**
	 * 标题
	 */
	private String bannerTitle;
	/**
	 * banner类型，如网页
	 */
	private String bannerType;
	/**
	 * 链接
	 */
	private String bannerUrl;
	/**
	 * 创建时间
	 */
	private String createDate;
	/**
	 * 创建人
	 */
	private String createUser;
	/**
	 * id
	 */
	private String id;
	/**
	 * 是否分享
	 */
	private String isShare;
	/**
	 * @return the appSource
	 */
	public String getAppSource() {
		return appSource;
	}
	/**
	 * @return the bannerContent
	 */
	public String getBannerContent() {
		// Unlike the other getters, this one passes the stored content through
		// StringUtils.formatText instead of returning the field directly. A value set here may
		// therefore not read back unchanged.
		return StringUtils.formatText(bannerContent) ;
	}
	/**
	 * @return the bannerImagePath
	 */
	public String getBannerImagePath() {
		return bannerImagePath;
	}
	/**
	 * @return the bannerSort
	 */
	public int getBannerSort() {
		return bannerSort;
	}
	/**
	 * @return the bannerStatus
	 */
	public String getBannerStatus() {
		return bannerStatus;
	}
	/**
	 * @return the bannerTitle
	 */
	public String getBannerTitle() {
		return bannerTitle;
	}
	/**
	 * @return the bannerType
	 */
	public String getBannerType() {
		return bannerType;
	}
	/**
	 * @return the bannerUrl
	 */
	public String getBannerUrl() {
		return bannerUrl;
	}
	/**
	 * @return the createDate
	 */
	public String getCreateDate() {
		return createDate;
	}
	/**
	 * @return the createUser
	 */
	public String getCreateUser() {
		return createUser;
	}
	/**
	 * @return the id
	 */
	public String getId() {
		return id;
	}
	/**
	 * @return the isShare
	 */
	public String getIsShare() {
		return isShare;
	}
	/**
	 * @param appSource the appSource to set
	 */
	public void setAppSource(String appSource) {
		this.appSource = appSource;
	}
	/**
	 * @param bannerContent the bannerContent to set
	 */
	public void setBannerContent(String bannerContent) {
		this.bannerContent = bannerContent;
	}
	/**
	 * @param bannerImagePath the bannerImagePath to set
	 */
	public void setBannerImagePath(String bannerImagePath) {
		this.bannerImagePath = bannerImagePath;
	}
	/**
	 * @param bannerSort the bannerSort to set
	 */
	public void setBannerSort(int bannerSort) {
		this.bannerSort = bannerSort;
	}
	/**
	 * @param bannerStatus the bannerStatus to set
	 */
	public void setBannerStatus(String bannerStatus) {
		this.bannerStatus = bannerStatus;
	}
	/**
	 * @param bannerTitle the bannerTitle to set
	 */
	public void setBannerTitle(String bannerTitle) {
		this.bannerTitle = bannerTitle;
	}
	/**
	 * @param bannerType the bannerType to set
	 */
	public void setBannerType(String bannerType) {
		this.bannerType = bannerType;
	}
	/**
	 * @param bannerUrl the bannerUrl to set
	 */
	public void setBannerUrl(String bannerUrl) {
		this.bannerUrl = bannerUrl;
	}
	/**
	 * @param createDate the createDate to set
	 */
	public void setCreateDate(String createDate) {
		this.createDate = createDate;
	}
	/**
	 * @param createUser the createUser to set
	 */
	public void setCreateUser(String createUser) {
		this.createUser = createUser;
	}
	/**
	 * @param id the id to set
	 */
	public void setId(String id) {
		this.id = id;
	}
	/**
	 * @param isShare the isShare to set
	 */
	public void setIsShare(String isShare) {
		this.isShare = isShare;
	}
	
}
