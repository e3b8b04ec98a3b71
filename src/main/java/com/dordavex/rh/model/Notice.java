/*
 * Holder for a notice reply with result, message, URL, title and a deprecated show type. result
 * starts false and every string starts null. The fields are public, so callers can read or write
 * them without the accessors.
 */
package com.dordavex.rh.model;

public class Notice {

    public boolean result = false;

    public String msg;

    public String url;

    public String title;

    @Deprecated
    public String showType;
    
	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setResult(boolean result) {
		this.result = result;
	}

    @Deprecated
    public String getShowType() {
		return showType;
	}

    @Deprecated
    public void setShowType(String showType) {
		this.showType = showType;
	}

	public void setMsg(String msg) {
        this.msg = msg;
    }

    public boolean isResult() {
        return result;
    }

    public String getMsg() {
        return msg;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }

    @Override
    public String toString() {
        // The title is not included in this output.
        return "Notice [result=" + result + ", msg=" + msg + ", url="
                + url + ", show_type=" + showType + "]";
    }
}
