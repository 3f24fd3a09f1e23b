/*
 * Schedule query bounded by a begin and end date, filtered by locCode and docCode.
 */
package his.pojo.vo.schedule;

import lombok.Data;

/**
 * 排班查询入参
 */
@Data
public class GetScheduleReqVO {
    private String bgDate;
    private String edDate;
    private String locCode;
    private String docCode;
}
