/*
 * Keeps a per-thread routing key, which DataSourceConfig's routing data source reads whenever it
 * picks a database.
 */
package com.tormeria.his.config.data;

/**
 * 当前线程使用的数据源：1 PACS，2 LIS 检验，4 LIS 报告文件
 */
public class DBContextHolder {

    private static final ThreadLocal<String> CONTEXT = new ThreadLocal<>();

    public static void setDataSource(String dataSource) {
        CONTEXT.set(dataSource);
    }

    public static String getDataSource() {
        return CONTEXT.get();
    }
}
