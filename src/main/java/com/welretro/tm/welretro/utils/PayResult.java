/*
 * The constructor copies the three entries out of the map once, and the getters return those
 * copies. A null map or a missing key leaves the matching field null.
 */
package com.welretro.tm.welretro.utils;

import java.util.Map;

/**
 * The result Alipay's payV2 returns: its status ("9000" paid), result and memo.
 */
public class PayResult {
    private final String resultStatus;
    private final String result;
    private final String memo;

    public PayResult(Map<String, String> rawResult) {
        resultStatus = rawResult == null ? null : rawResult.get("resultStatus");
        result = rawResult == null ? null : rawResult.get("result");
        memo = rawResult == null ? null : rawResult.get("memo");
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }

    public String getMemo() {
        return memo;
    }
}
