package com.qualevio.evidence.app.net.response;

/**
 * 文件上传费用标准
 */

public class FeeStandardResponse {
	/**
	 * App录音上传文件费用标准
	 */
	private String app_record_fee	;
	/**
	 * App通话录音上传文件费用标准
	 */
	private String app_call_record_fee;
	/**
	 * App视频上传文件费用标准
	 */
	private String app_video_fee;
	/**
	 * App截屏上传文件费用标准
	 */
	private String app_phone_graph_fee;
	/**
	 * App录屏上传文件费用标准
	 */
	private String app_phone_screen_record_fee;
	/**
	 * App文件上传费用标准
	 */
	private String app_file_fee;
	/**
	 * @return the app_record_fee
	 */
	public String getApp_record_fee() {
		// All getters return the stored value unchanged, including null.
		return app_record_fee;
	}
	/**
	 * @return the app_call_record_fee
	 */
	public String getApp_call_record_fee() {
		return app_call_record_fee;
	}
	/**
	 * @return the app_video_fee
	 */
	public String getApp_video_fee() {
		return app_video_fee;
	}
	/**
	 * @return the app_phone_graph_fee
	 */
	public String getApp_phone_graph_fee() {
		return app_phone_graph_fee;
	}
	/**
	 * @return the app_phone_screen_record_fee
	 */
	public String getApp_phone_screen_record_fee() {
		return app_phone_screen_record_fee;
	}
	/**
	 * @return the app_file_fee
	 */
	public String getApp_file_fee() {
		return app_file_fee;
	}
	/**
	 * @param app_record_fee the app_record_fee to set
	 */
	public void setApp_record_fee(String app_record_fee) {
		this.app_record_fee = app_record_fee;
	}
	/**
	 * @param app_call_record_fee the app_call_record_fee to set
	 */
	public void setApp_call_record_fee(String app_call_record_fee) {
		this.app_call_record_fee = app_call_record_fee;
	}
	/**
	 * @param app_video_fee the app_video_fee to set
	 */
	public void setApp_video_fee(String app_video_fee) {
		this.app_video_fee = app_video_fee;
	}
	/**
	 * @param app_phone_graph_fee the app_phone_graph_fee to set
	 */
	public void setApp_phone_graph_fee(String app_phone_graph_fee) {
		this.app_phone_graph_fee = app_phone_graph_fee;
	}
	/**
	 * @param app_phone_screen_record_fee the app_phone_screen_record_fee to set
	 */
	public void setApp_phone_screen_record_fee(String app_phone_screen_record_fee) {
		this.app_phone_screen_record_fee = app_phone_screen_record_fee;
	}
	/**
	 * @param app_file_fee the app_file_fee to set
	 */
	public void setApp_file_fee(String app_file_fee) {
		this.app_file_fee = app_file_fee;
	}
}
