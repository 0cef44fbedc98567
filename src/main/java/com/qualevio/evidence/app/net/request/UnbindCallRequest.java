/*
 * Request holder for releasing a call binding; its one mapping_id field is stored and returned
 * unchanged.
 */
package com.qualevio.evidence.app.net.request;

public class UnbindCallRequest {

	/**
	 * 绑定成功返回的mapping_id
	 */
	private String mapping_id;

	public String getMapping_id() {
		return mapping_id;
	}

	public void setMapping_id(String mapping_id) {
		this.mapping_id = mapping_id;
	}
	
}
