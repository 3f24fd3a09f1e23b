/*
 * Requests the details of one examination report by its report number.
 */
package his.pojo.vo.report;

import lombok.Data;

/**
 * 检查报告详情入参
 */
@Data
public class PacsReportListReq {
    private String reportNo;
}
