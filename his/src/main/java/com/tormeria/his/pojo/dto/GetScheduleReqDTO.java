/*
 * Lombok holder for the doctor schedule query, with a date range, optional department and doctor
 * codes, and a stop-schedule flag.
 */
package com.tormeria.his.pojo.dto;

import lombok.Data;

/**
 * HIS 医生排班查询入参，模板 2104
 */
@Data
public class GetScheduleReqDTO {
    private String tradeCode;
    private String extUserID;
    private String startDate;
    private String endDate;
    private String departmentCode;
    private String doctorCode;
    private String stopScheduleFlag;
}
