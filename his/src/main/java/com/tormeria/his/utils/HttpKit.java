/*
 * Thin wrapper over Hutool's HttpUtil.get that returns the response body as text.
 */
package com.tormeria.his.utils;

import cn.hutool.http.HttpUtil;

/**
 * http请求工具
 */
public class HttpKit {

    /**
     * GET 请求，返回响应体文本
     */
    public static String get(String url) {
        return HttpUtil.get(url);
    }
}
