/*
 * Mutable request holder for setting a trade password. It carries an access token, a customer id
 * and the new password as Strings, and its accessors store and return them without any checks.
 */
package com.qualevio.evidence.app.net.request;

public class SetTradePasswordRequest {

	/**
	 * 用户凭证
	 */
	private String access_token;
	/**
	 * 用户id
	 */
	private String custId;
	/**
	 * 交易密码
	 */
	private String tradePassword;
	public String getAccess_token() {
		return access_token;
	}
	public String getCustId() {
		return custId;
	}
	public String getTradePassword() {
		return tradePassword;
	}
	public void setAccess_token(String access_token) {
		this.access_token = access_token;
	}
	public void setCustId(String custId) {
		this.custId = custId;
	}
	public void setTradePassword(String tradePassword) {
		this.tradePassword = tradePassword;
	}	
	

}
