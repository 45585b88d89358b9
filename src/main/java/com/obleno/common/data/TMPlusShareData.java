package com.obleno.common.data;

/**
 * Answer of rooms/{id}/wechatInfo: what sharing a new-mode class posts. code 0 is success.
 */
public class TMPlusShareData {
	private int code;
	private Data data;

	public int getCode() {
		return code;
	}

	public Data getData() {
		return data;
	}

	public static class Data {
		private String title;
		private String desc;
		private String imgURL;
		private String link;

		public String getTitle() {
			return title;
		}

		public String getDesc() {
			return desc;
		}

		public String getImgURL() {
			return imgURL;
		}

		public String getLink() {
			return link;
		}
	}
}
