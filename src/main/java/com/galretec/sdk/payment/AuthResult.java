/*
 * Parses an authorisation result map. It keeps resultStatus as given and scans the "&"-separated
 * result string for a result_code field, optionally stripping quotes and braces from its value.
 */
package com.galretec.sdk.payment;

import java.util.Map;

/**
 * The result map of an app authorisation; result holds "&"-joined fields, result_code among them.
 */
public class AuthResult {
    private final String resultStatus;
    private String resultCode;

    public AuthResult(Map<String, String> rawResult, boolean removeBrackets) {
        resultStatus = rawResult.get("resultStatus");
        String result = rawResult.get("result");
        // A null result is treated as empty, so resultCode stays null when no result_code field
        // exists. If the field appears twice, the last one wins.
        for (String field : (result == null ? "" : result).split("&")) {
            if (field.startsWith("result_code=")) {
                resultCode = field.substring("result_code=".length());
                if (removeBrackets) {
                    resultCode = resultCode.replace("\"", "").replace("{", "").replace("}", "");
                }
            }
        }
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResultCode() {
        return resultCode;
    }
}
