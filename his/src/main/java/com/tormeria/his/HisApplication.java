/*
 * Starts the Spring Boot application and registers each MyBatis mapper interface under the mapper
 * package, so ElectronicReportMapper becomes an injectable bean.
 */
package com.tormeria.his;

import org.mybatis.spring.annotation.MapperScan;
import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;

/**
 * 互联网医院 HIS 接口服务启动类
 */
@SpringBootApplication
@MapperScan("com.tormeria.his.mapper")
public class HisApplication {

    public static void main(String[] args) {
        SpringApplication.run(HisApplication.class, args);
    }
}
