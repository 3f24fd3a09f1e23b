/*
 * Unmarshals an XML string into the given JAXB-annotated class, and logs and returns null on any
 * failure.
 */
package com.tormeria.his.utils;

import java.io.StringReader;

import javax.xml.bind.JAXBContext;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * xml 与实体转换
 */
public class XmlUtil {

    private static final Logger log = LoggerFactory.getLogger(XmlUtil.class);

    /**
     * JAXB 将 xml 转为实体，xml 无法转换时返回 null
     */
    public static <T> T convertToJavaBean(String xml, Class<T> clazz) {
        try {
            // A new JAXBContext is built on every call, and if the root element maps to another
            // class, the cast fails and also ends in null.
            return clazz.cast(JAXBContext.newInstance(clazz).createUnmarshaller().unmarshal(new StringReader(xml)));
        } catch (Exception e) {
            // Only the exception message is logged, at info level; the schedule tests expect an
            // unreadable reply to surface as msg JAXB执行失败.
            log.info("xml转换实体失败 {}", e.getMessage());
            return null;
        }
    }
}
