/*
 * Serializable response holding a file id and an upload URL. Because file_id is a primitive long,
 * a value that was never set reads as 0.
 */
package com.qualevio.evidence.app.net.response;

import java.io.Serializable;

/**
 * 获取文件上传路径返回
 */
public class AttachUploadReponse implements Serializable{

	/**
	 * file_id
	 */
	private long file_id;
	/**
	 * url
	 */
	private String url;

	public long getFile_id() {
		return file_id;
	}

	public String getUrl() {
		return url;
	}

	public void setFile_id(long file_id) {
		this.file_id = file_id;
	}

	public void setUrl(String url) {
		this.url = url;
	}

}
