/*
 * Copies resultStatus and result out of a payment result map once, at construction; a missing key
 * makes its getter return null.
 */
package com.galretec.sdk.payment;

import java.util.Map;

/**
 * The result map of an app payment: resultStatus ("9000" = paid), result and memo.
 */
public class PayResult {
    private final String resultStatus;
    private final String result;

    public PayResult(Map<String, String> rawResult) {
        resultStatus = rawResult.get("resultStatus");
        result = rawResult.get("result");
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }
}
