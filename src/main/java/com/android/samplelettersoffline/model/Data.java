package com.android.samplelettersoffline.model;

/**
 * One letter: its title and the name of its file in the assets.
 */
public class Data {

	private String title;
	/**
	 * The asset file name, for example 2.html, not the letter's text.
	 */
	private String detail;

	public Data(String title, String detail) {
		this.title = title;
		this.detail = detail;
	}

	public String getTitle() {
		return title;
	}

	public String getDetail() {
		return detail;
	}
}
