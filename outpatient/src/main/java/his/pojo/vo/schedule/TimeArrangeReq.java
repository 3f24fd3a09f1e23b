/*
 * Query for the timed slots of one schedule item on a service date, scoped by hospital, department
 * and doctor.
 */
package his.pojo.vo.schedule;

import lombok.Data;

/**
 * 分时号源查询入参
 */
@Data
public class TimeArrangeReq {
    private String hospitalId;
    private String departmentCode;
    private String doctorCode;
    private String scheduleItemCode;
    private String serviceDate;
}
