package com.obnenia.zhaoyun.model.requset;

/**
 * Redirect directive sent as encodedDirective (fastjson, then URL-safe Base64); the server echoes
 * it back in the result URL.
 */
public class SkipSign<T> {
    /**
     * Field names become the encoded JSON keys. Renaming one changes what the server echoes back.
     */
    private String dest;
    private String url;
    private T data;

    public String getDest() {
        return dest;
    }

    public void setDest(String dest) {
        this.dest = dest;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
