package com.tormeria.his.utils;

import cn.hutool.http.HttpUtil;

/**
 * http请求工具
 */
public class HttpKit {

    /**
     * GET 请求，查询参数中未编码的字符（如 xml）由 hutool 编码后发送，返回响应体文本
     */
    public static String get(String url) {
        return HttpUtil.get(url);
    }
}
