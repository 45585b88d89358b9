package com.obleno.common.data;

/**
 * The user's pass into a new-mode (TutorMeetPlus) room: its token and the room type.
 */
public class MemberInfo {
	private String token;
	private int roomType;

	public String getToken() {
		return token;
	}

	public int getRoomType() {
		return roomType;
	}
}
