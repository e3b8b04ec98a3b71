// Stand-in for the TMSelfUpdate SDK (Tencent YYB self-update, bundled with YSDK; no registry serves it):
// the day format of the daily patch limits.
package com.tencent.tmselfupdatesdk.patch;

import java.text.SimpleDateFormat;
import java.util.Locale;

class DateFormatHolder extends ThreadLocal {

    protected Object initialValue() {
        return new SimpleDateFormat("yyyyMMdd", Locale.US);
    }
}
