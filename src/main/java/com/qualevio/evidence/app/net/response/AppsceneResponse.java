package com.qualevio.evidence.app.net.response;

/**
 * Each upload switch is an int. Per the field comments, 1 means enabled and 0 means disabled.
 */
public class AppsceneResponse {
	
	/**
	 * 通话文件上传是否开启1:开启，0：未开启
	 */
	private int call_record;
	/**
	 * 视频直播文件上传是否开启1:开启，0：未开启
	 */
	private int live_record	;
	/**
	 * 文件上传是否开启1:开启，0：未开启
	 */
	private int phone_file	;
	/**
	 * 截屏上传是否开启 1:开启，0：未开启
	 */
	private int phone_graph;
	/**
	 * 屏幕录制上传是否开启1:开启，0：未开启
	 */
	private int phone_screen_record;
	/**
	 * 录像上传是否开启1:开启，0：未开启
	 */
	private int phone_video;
	
	/**
	 * @return the call_record
	 */
	public int getCall_record() {
		return call_record;
	}

	/**
	 * @return the live_record
	 */
	public int getLive_record() {
		return live_record;
	}

	/**
	 * @return the phone_file
	 */
	public int getPhone_file() {
		return phone_file;
	}

	/**
	 * @return the phone_graph
	 */
	public int getPhone_graph() {
		return phone_graph;
	}

	/**
	 * @return the phone_screen_record
	 */
	public int getPhone_screen_record() {
		return phone_screen_record;
	}

	/**
	 * @return the phone_video
	 */
	public int getPhone_video() {
		return phone_video;
	}

	/**
	 * @param call_record the call_record to set
	 */
	public void setCall_record(int call_record) {
		this.call_record = call_record;
	}

	/**
	 * @param live_record the live_record to set
	 */
	public void setLive_record(int live_record) {
		this.live_record = live_record;
	}

	/**
	 * @param phone_file the phone_file to set
	 */
	public void setPhone_file(int phone_file) {
		this.phone_file = phone_file;
	}

	/**
	 * @param phone_graph the phone_graph to set
	 */
	public void setPhone_graph(int phone_graph) {
		this.phone_graph = phone_graph;
	}

	/**
	 * @param phone_screen_record the phone_screen_record to set
	 */
	public void setPhone_screen_record(int phone_screen_record) {
		this.phone_screen_record = phone_screen_record;
	}

	/**
	 * @param phone_video the phone_video to set
	 */
	public void setPhone_video(int phone_video) {
		this.phone_video = phone_video;
	}
}
