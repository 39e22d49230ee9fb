/*
 * Holds the result code and description of a server JSON reply, filling them from a JSONObject or
 * a raw string and writing them back with toJSON; isSuccess treats a code of 1 as success.
 */
package com.ixmeria.sdklib.sdk.entity;

import com.ixmeria.sdklib.sdk.util.Helper;

import org.json.JSONException;
import org.json.JSONObject;

public class JSONResultEntity  extends  BaseJSONEntity {
	
	public JSONResultEntity(){
		
	}
	
	
	/**
	 * result code
	 */
	private int result;
	/**
	 * result description
	 */
	private String desc;
	
	public static final String COLUMN_RESULT        = "result";
	public static final String COLUMN_DESC          = "desc";

	public int getResult() {
		return result;
	}

	public void setResult(int result) {
		this.result = result;
	}

	public String getDesc() {
		return desc;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}

	public JSONResultEntity(int result, String desc) {
		this.result = result;
		this.desc = desc;
	}

	public JSONResultEntity(JSONObject AObject) {
		this();
		fromJSON(AObject);
	}

	/**
	 * A string that fails to parse is only logged, leaving result at 0 and desc null.
	 */
	public JSONResultEntity(String AObject) {
		this();
		try {
			fromJSON(new JSONObject(AObject));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public JSONObject toJSON(){
		JSONObject object  = new JSONObject();
		try {
			object.put(COLUMN_RESULT, result)
					.put(COLUMN_DESC, desc);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return object;
	}

	/**
	 * optInt and optString fall back to 0 and "" for absent keys, so {"desc":"x"} gives result 0
	 * and isSuccess false.
	 */
	public void fromJSON(JSONObject json) {
		if (Helper.isNotEmpty(json)) {
			this.result = json.optInt(COLUMN_RESULT);
			this.desc   = json.optString(COLUMN_DESC);
		}
	}

	public boolean isSuccess() {
		return getResult() == 1;
	}
}
