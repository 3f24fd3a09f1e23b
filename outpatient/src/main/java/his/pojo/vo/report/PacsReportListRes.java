/*
 * Header details of one examination report: patient name and sex, department, doctor, and the
 * authorising user and time.
 */
package his.pojo.vo.report;

import lombok.Data;

/**
 * 检查报告详情出参
 */
@Data
public class PacsReportListRes {
    private String patientName;
    private String sex;
    private String deptName;
    private String doctorName;
    private String authTime;
    private String authUser;
}
