/*
 * Holds the address returned for the requested report.
 */
package his.pojo.vo.report;

import lombok.Data;

/**
 * 报告地址查询出参
 */
@Data
public class GetReportUrlRes {
    private String url;
}
