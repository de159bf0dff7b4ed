package com.telsavan.hanyu2pinyin.entity;

import java.util.Map;

/**
 * Reads the map Alipay's PayTask.payV2 answers with; resultStatus "9000" means paid.
 */
public class PayResult {

    private String resultStatus;
    private String result;

    /**
     * rawResult must not be null; any key it lacks leaves that field null.
     */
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
