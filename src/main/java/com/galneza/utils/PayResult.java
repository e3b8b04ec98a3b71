/*
 * Copies resultStatus and result out of a map; both getters return null until parseResult runs,
 * and also when the map is null or lacks the key.
 */
package com.galneza.utils;

import java.util.Map;

/**
 * A pay result map: resultStatus, result and memo.
 */
public class PayResult {

	private final Map<String, String> raw;
	private String resultStatus;
	private String result;

	public PayResult(Map<String, String> raw) {
		this.raw = raw;
	}

	public void parseResult() {
		if (raw == null) {
			return;
		}
		resultStatus = raw.get("resultStatus");
		result = raw.get("result");
	}

	public String getResultStatus() {
		return resultStatus;
	}

	public String getResultInfo() {
		return result;
	}
}
