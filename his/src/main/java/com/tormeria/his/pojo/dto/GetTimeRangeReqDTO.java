/*
 * Lombok holder for the time-slot query, which identifies one schedule by department, doctor,
 * schedule item code and service date.
 */
package com.tormeria.his.pojo.dto;

import lombok.Data;

/**
 * HIS 分时排班查询入参，模板 2105
 */
@Data
public class GetTimeRangeReqDTO {
    private String tradeCode;
    private String extUserID;
    private String hospitalId;
    private String departmentCode;
    private String doctorCode;
    private String scheduleItemCode;
    private String serviceDate;
}
