/*
 * Serializable response holder for a request id, a verify token and an int operator id. The
 * operator_id reads as 0 when it was never set, while the two strings read as null.
 */
package com.qualevio.evidence.app.net.response;

import java.io.Serializable;

public class CloudAuthResponse implements Serializable{
	
	private String request_id;
	
	private String verify_token;
	
	private int operator_id;

	public String getRequest_id() {
		return request_id;
	}

	public String getVerify_token() {
		return verify_token;
	}

	public int getOperator_id() {
		return operator_id;
	}

	public void setRequest_id(String request_id) {
		this.request_id = request_id;
	}

	public void setVerify_token(String verify_token) {
		this.verify_token = verify_token;
	}

	public void setOperator_id(int operator_id) {
		this.operator_id = operator_id;
	}

	
}
