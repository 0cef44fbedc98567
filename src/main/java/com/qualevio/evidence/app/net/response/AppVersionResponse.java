package com.qualevio.evidence.app.net.response;

/**
 * 版本更新
 */

public class AppVersionResponse {

	/**
	 * 是否可以更新
	 */
	private int can_update;
	/**
	 * 下载地址
	 */
	private String download_url;
	/**
	 * 是否强制更新
	 */
	private int force_update;
	/**
	 * 最新版本号
	 */
	private String latest_verion;
	/**
	 * 更新日志
	 */
	private String update_log;

	/**
	 * @return the can_update
	 */
	public int getCan_update() {
		// Nothing in this class compares versions or acts on the flags; callers decide what a
		// nonzero value means.
		return can_update;
	}

	/**
	 * @return the download_url
	 */
	public String getDownload_url() {
		return download_url;
	}

	/**
	 * @return the force_update
	 */
	public int getForce_update() {
		return force_update;
	}

	/**
	 * @return the latest_verion
	 */
	public String getLatest_verion() {
		return latest_verion;
	}

	/**
	 * @return the update_log
	 */
	public String getUpdate_log() {
		return update_log;
	}

	/**
	 * @param can_update
	 *            the can_update to set
	 */
	public void setCan_update(int can_update) {
		this.can_update = can_update;
	}

	/**
	 * @param download_url
	 *            the download_url to set
	 */
	public void setDownload_url(String download_url) {
		this.download_url = download_url;
	}

	/**
	 * @param force_update
	 *            the force_update to set
	 */
	public void setForce_update(int force_update) {
		this.force_update = force_update;
	}

	/**
	 * @param latest_verion
	 *            the latest_verion to set
	 */
	public void setLatest_verion(String latest_verion) {
		this.latest_verion = latest_verion;
	}

	/**
	 * @param update_log
	 *            the update_log to set
	 */
	public void setUpdate_log(String update_log) {
		this.update_log = update_log;
	}

}
