/*
 * Holds a response listing article groups: a status code, a message, an int timestamp and a list
 * of JsonResult entries. Each entry gives a group id, name, sort value and image URL, all as plain
 * stored fields.
 */
package com.ralbevo.vipmobile.phone.app.data;

import java.util.List;

public class HandpickArticleGroupData extends BaseEntry{

private int Code;
public void setCode(int Code){
this.Code=Code;
}
public int getCode(){
return Code;
}

/**
 * The list field is named Data, but its accessors are setJsonResult and getJsonResult. Tools that
 * map by field name and those that map by accessor name therefore see different property names.
 */
private List<JsonResult> Data;
public void setJsonResult(List<JsonResult> Data){
this.Data=Data;
}
public List<JsonResult> getJsonResult(){
return Data;
}

private String Message;
public void setMessage(String Message){
this.Message=Message;
}
public String getMessage(){
return Message;
}

private int TimeStamp;
public void setTimeStamp(int TimeStamp){
this.TimeStamp=TimeStamp;
}
public int getTimeStamp(){
return TimeStamp;
}

public class JsonResult  extends BaseEntry{

	private int GroupId;
	public void setGroupId(int GroupId){
	this.GroupId=GroupId;
	}
	public int getGroupId(){
	return GroupId;
	}

	private String GroupName;
	public void setGroupName(String GroupName){
	this.GroupName=GroupName;
	}
	public String getGroupName(){
	return GroupName;
	}

	private int Sort;
	public void setSort(int Sort){
	this.Sort=Sort;
	}
	public int getSort(){
	return Sort;
	}

	private String ImgUrl;
	public void setImgUrl(String ImgUrl){
	this.ImgUrl=ImgUrl;
	}
	public String getImgUrl(){
	return ImgUrl;
	}

}

}
