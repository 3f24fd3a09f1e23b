package com.tormeria.his;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.boot.test.web.client.TestRestTemplate;
import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.MediaType;

/**
 * Starts the whole program on a random port; the stand-in stubs/his_stub.py must answer on
 * 127.0.0.1:9000 and the JVM must run with -Dhttp.proxyHost=127.0.0.1 -Dhttp.proxyPort=9000.
 */
@SpringBootTest(webEnvironment = SpringBootTest.WebEnvironment.RANDOM_PORT)
public abstract class ApiTestSupport {

    @Autowired
    protected TestRestTemplate rest;

    /** POSTs {"transactionId": tid, "body": body} (or the raw body when tid is null). */
    protected JSONObject post(String path, String tid, Object body) {
        Object request = body;
        if (tid != null) {
            JSONObject front = new JSONObject();
            front.put("transactionId", tid);
            front.put("body", body);
            request = front;
        }
        HttpHeaders headers = new HttpHeaders();
        headers.setContentType(MediaType.APPLICATION_JSON);
        String response = rest.postForObject(path, new HttpEntity<>(JSON.toJSONString(request), headers), String.class);
        return JSON.parseObject(response);
    }

    protected static JSONObject body(Object... keyValues) {
        JSONObject body = new JSONObject(true);
        for (int i = 0; i < keyValues.length; i += 2) {
            body.put((String) keyValues[i], keyValues[i + 1]);
        }
        return body;
    }
}
