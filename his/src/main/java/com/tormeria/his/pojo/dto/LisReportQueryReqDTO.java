package com.tormeria.his.pojo.dto;

import lombok.Data;

/**
 * HIS 检验报告查询入参，模板 2603
 */
@Data
public class LisReportQueryReqDTO {
}
