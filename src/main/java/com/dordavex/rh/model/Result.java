/*
 * Generic call result made of a code, a message and a payload, where success depends only on the
 * code.
 */
package com.dordavex.rh.model;

public class Result
{
	private int code;
	private String message;
	private Object data;

	public Object getData() {
		return data;
	}

	public void setCode(int code) {
		this.code = code;
	}

	public void setData(Object data) {
		this.data = data;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	/**
	 * Code 0 counts as success, and any other code, such as -1 or 1, counts as failure. An unset
	 * code is 0, so a new Result counts as successful.
	 */
	public boolean isSuccess() {
		boolean success = false;
		switch (code){
			case 0:
				success = true;
			break;
			default:
				success = false;
		}
		return success;
	}

	public int getCode() {
		return code;
	}

	public String getMessage() {
		return message;
	}
}
