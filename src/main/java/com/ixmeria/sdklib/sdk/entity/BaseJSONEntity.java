/*
 * Abstract base for entities that convert themselves to and from org.json JSONObject values.
 */
package com.ixmeria.sdklib.sdk.entity;

import org.json.JSONObject;

public abstract class BaseJSONEntity {

	public BaseJSONEntity() {

	}

	public BaseJSONEntity(JSONObject AObject) {

	}

	public abstract JSONObject toJSON();

	public abstract void fromJSON(JSONObject AObject);
}
