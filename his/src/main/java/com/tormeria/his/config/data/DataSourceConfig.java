/*
 * Builds three data sources from the datasource.pacs, datasource.lis and datasource.lis-report
 * property groups and wraps them in one primary routing data source. On each connection request,
 * the routing source asks DBContextHolder for the current thread's key and passes the work to the
 * matching target, so callers must set the key before they query.
 */
package com.tormeria.his.config.data;

import java.util.HashMap;
import java.util.Map;

import javax.sql.DataSource;

import org.springframework.boot.context.properties.ConfigurationProperties;
import org.springframework.boot.jdbc.DataSourceBuilder;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.context.annotation.Primary;
import org.springframework.jdbc.datasource.lookup.AbstractRoutingDataSource;

/**
 * 报告数据源，按 DBContextHolder 的值切换
 */
@Configuration
public class DataSourceConfig {

    @Bean
    @ConfigurationProperties("datasource.pacs")
    public DataSource pacsDataSource() {
        return DataSourceBuilder.create().build();
    }

    @Bean
    @ConfigurationProperties("datasource.lis")
    public DataSource lisDataSource() {
        return DataSourceBuilder.create().build();
    }

    @Bean
    @ConfigurationProperties("datasource.lis-report")
    public DataSource lisReportDataSource() {
        return DataSourceBuilder.create().build();
    }

    @Bean
    @Primary
    public DataSource dataSource() {
        AbstractRoutingDataSource dataSource = new AbstractRoutingDataSource() {
            @Override
            protected Object determineCurrentLookupKey() {
                // No default target is set, so when this returns null or an unlisted key,
                // AbstractRoutingDataSource throws IllegalStateException instead of falling back.
                return DBContextHolder.getDataSource();
            }
        };
        Map<Object, Object> targetDataSources = new HashMap<>();
        // The keys are the strings "1", "2" and "4"; an Integer key would not match them. These
        // @Bean calls go through the configuration proxy, so the targets are the registered
        // singletons, not new instances.
        targetDataSources.put("1", pacsDataSource());
        targetDataSources.put("2", lisDataSource());
        targetDataSources.put("4", lisReportDataSource());
        // Spring resolves this map when it calls afterPropertiesSet on the returned bean, so the
        // map must be set before the bean is returned.
        dataSource.setTargetDataSources(targetDataSources);
        return dataSource;
    }
}
