package com.telsavan.hanyu2pinyin.entity;

import java.util.List;

/**
 * OCR answer of the server (Gson): errno 0 means recognised, data.src holds the text lines.
 */
public class OcrModel {

    /**
     * Gson leaves an absent errno at 0, which reads as recognised. Absent data or src stay null.
     */
    private int errno;
    private DataBean data;

    public int getErrno() {
        return errno;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<String> src;

        public List<String> getSrc() {
            return src;
        }
    }
}
