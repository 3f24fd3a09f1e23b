/*
 * Builds the JSON header sent to the reconciliation platform, holding a fixed app id, the platform
 * method, the caller's transaction id, the current timestamp and an HMAC-SHA256 signature over
 * those four entries.
 */
package com.tormeria.his.utils;

import cn.hutool.core.date.DateUtil;
import cn.hutool.core.map.MapUtil;
import cn.hutool.crypto.SecureUtil;

import com.alibaba.fastjson.JSON;

import java.util.Map;
import java.util.TreeMap;

/**
 * 对账平台请求头签名
 */
public class SignUtil {

    private static final String APP_ID = "HLWYY";

    private static final String APP_KEY = "HLWYY-RECONCILIATION-KEY";

    /**
     * 请求头：app_id、method、transaction_id、timestamp 按名称排序拼成 key=value&... 后以 HMAC-SHA256 签名
     */
    public static String getHead(String method, String transactionId) {
        Map<String, Object> head = new TreeMap<>();
        head.put("app_id", APP_ID);
        head.put("method", method);
        head.put("transaction_id", transactionId);
        // Hutool formats the current time as yyyy-MM-dd HH:mm:ss, so two calls within the same
        // second sign the same timestamp.
        head.put("timestamp", DateUtil.now());
        // The digest is taken before sign is added, so it covers only the other four entries in
        // key order, as in app_id=..&method=..&timestamp=..&transaction_id=.., and is stored as
        // hex.
        head.put("sign", SecureUtil.hmacSha256(APP_KEY).digestHex(MapUtil.join(head, "&", "=")));
        return JSON.toJSONString(head);
    }
}
