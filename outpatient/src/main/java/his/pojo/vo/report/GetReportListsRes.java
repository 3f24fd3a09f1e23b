/*
 * A patient number with that patient's reports; each reportNo is the value that the URL and detail
 * requests take.
 */
package his.pojo.vo.report;

import his.pojo.vo.report.datas.GetReportListsData;
import java.util.List;
import lombok.Data;

/**
 * 报告列表查询出参
 */
@Data
public class GetReportListsRes {
    private String patientNo;
    private List<GetReportListsData> datas;
}
