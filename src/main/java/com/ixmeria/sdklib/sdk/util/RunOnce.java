/*
 * Process-wide gate that runs a callback once per string key, until that key is released with
 * stop.
 */
package com.ixmeria.sdklib.sdk.util;

import java.util.HashMap;

/**
 * 主要是用来控制每个功能在一个事件发生时只执行一次
 */
public class RunOnce {

	/**
	 * Holds the keys already run; the stored value is never read, only whether the key is present
	 * matters.
	 */
	private HashMap<String, Integer> callobj = new HashMap<String, Integer>();

	private RunOnce() {
	}

	private static RunOnce sInstance = null;

	public static RunOnce getInstance() {

		if (sInstance == null)

			sInstance = new RunOnce();

		return sInstance;

	}

	/**
	 * 执行一个控制
	 */
	public void run(String key, Runfunc run) {

		// The key is recorded before the callback runs, so a nested run with the same key from
		// inside the callback is skipped.
		if (!callobj.containsKey(key)) {
			callobj.put(key, 1);
			run.run();
		}

	}

	/**
	 * 设置是否可以再次运行
	 */
	public void stop(String key) {

		// After removal, the next run with this key executes again.
		if (callobj.containsKey(key))
			callobj.remove(key);

	}

	public interface Runfunc {

		public void run();
	}

}
