/*
 * Calls one operation of a SOAP web service described by a WSDL URL and returns the first value of
 * the reply. A fresh dynamic CXF client is built for every call.
 */
package com.tormeria.his.utils;

import org.apache.cxf.endpoint.Client;
import org.apache.cxf.jaxws.endpoint.dynamic.JaxWsDynamicClientFactory;
import org.springframework.stereotype.Component;

/**
 * webservice 动态调用
 */
@Component
public class CxfClientUtil {

    /**
     * 调用 wsdl 中名为 method 的操作，入参为 xml，返回 HIS 的响应字符串
     */
    public String send(String wsdlUrl, String method, String xml) throws Exception {
        // 创建动态客户端会替换当前线程的上下文类加载器，调用后还原
        ClassLoader classLoader = Thread.currentThread().getContextClassLoader();
        // The WSDL is fetched and processed on every call because no client is cached.
        Client client = JaxWsDynamicClientFactory.newInstance().createClient(wsdlUrl);
        try {
            // The xml string is the operation's only argument; the cast throws ClassCastException
            // if the first returned part is not a String.
            return (String) client.invoke(method, xml)[0];
        } finally {
            // Destroy releases the client before the class loader is put back, whether invoke
            // succeeded or threw.
            client.destroy();
            Thread.currentThread().setContextClassLoader(classLoader);
        }
    }
}
