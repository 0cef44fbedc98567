/*
 * Response holder for an app file: files holds the file id as a String, and url holds its address.
 */
package com.qualevio.evidence.app.net.response;

/**
 * app文件响应
 */
public class RequestFileResponse {

	/**
	 * 文件id
	 */
	private String files;
	/**
	 * 文件地址
	 */
	private String url;
	public String getFiles() {
		return files;
	}
	public String getUrl() {
		return url;
	}
	public void setFiles(String files) {
		this.files = files;
	}
	public void setUrl(String url) {
		this.url = url;
	}
	
}
