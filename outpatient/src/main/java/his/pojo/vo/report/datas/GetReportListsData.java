/*
 * One report entry, with its number, name and date held as text.
 */
package his.pojo.vo.report.datas;

import lombok.Data;

/**
 * 报告
 */
@Data
public class GetReportListsData {
    private String reportNo;
    private String reportName;
    private String reportDate;
}
