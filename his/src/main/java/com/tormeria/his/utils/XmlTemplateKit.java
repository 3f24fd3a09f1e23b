/*
 * Renders a FreeMarker template from the classpath folder templates/xml into an XML request
 * string, with one static configuration shared across calls.
 */
package com.tormeria.his.utils;

import freemarker.core.XMLOutputFormat;
import freemarker.template.Configuration;
import freemarker.template.TemplateException;

import java.io.IOException;
import java.io.StringWriter;
import java.util.Map;

/**
 * HIS 请求 xml 模板处理，模板为 resources/templates/xml/{接口方法编号}.ftl
 */
public class XmlTemplateKit {

    /**
     * All threads share one Configuration, and FreeMarker caches the templates it loads in it, so
     * settings belong only in the static block below.
     */
    private static final Configuration CONFIGURATION = new Configuration(Configuration.VERSION_2_3_31);

    static {
        CONFIGURATION.setClassForTemplateLoading(XmlTemplateKit.class, "/templates/xml");
        CONFIGURATION.setDefaultEncoding("UTF-8");
        // The XML output format escapes interpolated values, so characters such as < and & in
        // model data become entities rather than breaking the request.
        CONFIGURATION.setOutputFormat(XMLOutputFormat.INSTANCE);
    }

    public static String process(String template, Map<String, Object> model) throws IOException, TemplateException {
        StringWriter writer = new StringWriter();
        // The .ftl suffix is added here, so callers pass the bare name; a missing template raises
        // TemplateNotFoundException, which is an IOException.
        CONFIGURATION.getTemplate(template + ".ftl").process(model, writer);
        return writer.toString();
    }
}
