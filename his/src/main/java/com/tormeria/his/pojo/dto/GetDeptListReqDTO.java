/*
 * Lombok holder for the department query values that are filled into a request template.
 */
package com.tormeria.his.pojo.dto;

import lombok.Data;

/**
 * HIS 科室信息查询入参，模板 2103
 */
@Data
public class GetDeptListReqDTO {
    private String tradeCode;
    private String extUserID;
    private String hospitalId;
}
