/*
 * Response holder for a captcha id and its image.
 */
package com.qualevio.evidence.app.net.response;

public class VerifyCodeResponse {

	/**
	 * Base64图片数据
	 */
	private String image_data;

	/**
	 * 验证id
	 */
	private String captcha_id;

	public String getCaptcha_id() {
		return captcha_id;
	}

	/**
	 * Removes every occurrence of the data:image/png;base64, prefix so only raw Base64 remains.
	 * The image data must be set before this is called, because the field is dereferenced.
	 */
	public String getImage_data() {
		return image_data.replaceAll("data:image/png;base64,", "");
	}

	public void setCaptcha_id(String captcha_id) {
		this.captcha_id = captcha_id;
	}

	public void setImage_data(String image_data) {
		this.image_data = image_data;
	}

}
