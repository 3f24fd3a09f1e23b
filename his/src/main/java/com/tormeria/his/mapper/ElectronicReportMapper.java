/*
 * Runs annotated MyBatis queries for electronic reports and returns rows as fastjson JSONObject
 * maps keyed by column label. None of the queries chooses a database itself, so the
 * DBContextHolder key must point at the database that holds each table before the call.
 */
package com.tormeria.his.mapper;

import com.alibaba.fastjson.JSONObject;

import java.util.List;

import org.apache.ibatis.annotations.Param;
import org.apache.ibatis.annotations.Select;

/**
 * 电子报告查询：PACS（数据源 1）、LIS 检验（数据源 2）、LIS 报告文件（数据源 4）
 */
public interface ElectronicReportMapper {

    /**
     * Returns all PACS reports of one outpatient, newest first; an unknown patient yields an empty
     * list.
     */
    @Select("select inspection_number, check_subclasses, report_time from pacs_report"
            + " where outpatient_id = #{patientId} order by report_time desc")
    List<JSONObject> selectByOutPatientId(@Param("patientId") String patientId);

    /**
     * BETWEEN includes both bounds, and the matching samples come back newest first.
     */
    @Select("select INSPECTION_ID, TEST_ORDER_NAME, CHECK_TIME from LIS_SAMPLE where OUTPATIENT_ID = #{patientId}"
            + " and CHECK_TIME between #{beginTime} and #{endTime} order by CHECK_TIME desc")
    List<JSONObject> selectSampleByOutPatientId(@Param("patientId") String patientId,
                                                @Param("beginTime") String beginTime, @Param("endTime") String endTime);

    /**
     * The result is a single row: MyBatis returns null when no row matches and throws
     * TooManyResultsException when more than one does.
     */
    @Select("select INSPECTION_ID, REPORT_FILE from LIS_REPORT where INSPECTION_ID = #{reportNo}")
    JSONObject selectPdfByInspectionId(@Param("reportNo") String reportNo);

    /**
     * Returns every row with this inspection number as a list, which is empty when nothing
     * matches.
     */
    @Select("select inspection_number, name, sex, application_department, applying_doctor, application_date,"
            + " review_doctor from pacs_report where inspection_number = #{reportNo}")
    List<JSONObject> selectByReportNo(@Param("reportNo") String reportNo);
}
