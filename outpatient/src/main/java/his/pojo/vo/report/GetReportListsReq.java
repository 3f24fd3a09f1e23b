/*
 * Query input that lists a patient's reports within a begin and end time.
 */
package his.pojo.vo.report;

import lombok.Data;

/**
 * 报告列表查询入参
 */
@Data
public class GetReportListsReq {
    private String patientId;
    private String beginTime;
    private String endTime;
}
