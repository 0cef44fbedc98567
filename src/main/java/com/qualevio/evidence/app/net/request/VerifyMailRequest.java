/*
 * Request holder for an email address and an int type code; a type that was never set reads as 0,
 * not null.
 */
package com.qualevio.evidence.app.net.request;

public class VerifyMailRequest {

	/**
	 * 账号
	 */
	private String email;
	
	/**
	 * 类型
	 */
	private int types;

	public String getEmail() {
		return email;
	}

	public int getTypes() {
		return types;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public void setTypes(int types) {
		this.types = types;
	}
	
}
