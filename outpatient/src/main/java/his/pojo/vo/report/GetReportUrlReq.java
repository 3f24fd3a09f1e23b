/*
 * Asks for the address of one report, identified by its report number.
 */
package his.pojo.vo.report;

import lombok.Data;

/**
 * 报告地址查询入参
 */
@Data
public class GetReportUrlReq {
    private String reportNo;
}
