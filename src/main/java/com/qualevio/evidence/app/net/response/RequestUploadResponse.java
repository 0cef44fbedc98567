/*
 * Response holder for upload credentials: bucket, endpoint, expiry, object key, storage path,
 * secret and token, all kept as Strings. The fields are capitalised, so each setter assigns its
 * field by bare name. This works only because every setter parameter is lowercase and so does not
 * shadow the field.
 */
package com.qualevio.evidence.app.net.response;

/**
 * APP文件上传响应
 */

public class RequestUploadResponse {

	/**
	 * 存储空间名
	 */
	private String   Bucket	;
	/**
	 * 存储服务访问地址
	 */
	private String  EndPoint;
	/**
	 * 有效期
	 */
	private String   Expired;
	/**
	 * Key=>存储文件完整路径地址
	 */
	private String   Key;
	/**
	 * path=>返回阿里云存储地址
	 */
	private String   Path;
	/**
	 * 访问密钥
	 */
	private String   Secret;
	/**
	 * 访问令牌
	 */
	private String   Token;
	public String getBucket() {
		return Bucket;
	}
	public String getEndPoint() {
		return EndPoint;
	}
	public String getExpired() {
		return Expired;
	}
	public String getKey() {
		return Key;
	}
	public String getPath() {
		return Path;
	}
	public String getSecret() {
		return Secret;
	}
	public String getToken() {
		return Token;
	}
	public void setBucket(String bucket) {
		Bucket = bucket;
	}
	public void setEndPoint(String endPoint) {
		EndPoint = endPoint;
	}
	/**
	 * The expiry is stored unparsed, so callers must interpret its format themselves.
	 */
	public void setExpired(String expired) {
		Expired = expired;
	}
	public void setKey(String key) {
		Key = key;
	}
	public void setPath(String path) {
		Path = path;
	}
	public void setSecret(String secret) {
		Secret = secret;
	}
	public void setToken(String token) {
		Token = token;
	}

	
}
