/*
 * One schedule entry for a doctor on a date. It holds the department and doctor by code and name,
 * fees as text, available and total registration counts, title, location, time range and status.
 */
package his.pojo.vo.schedule.items;

import lombok.Data;

/**
 * 排班
 */
@Data
public class GetScheduleResItems {
    private String scheduleId;
    private String admDate;
    private String locCode;
    private String locName;
    private String docCode;
    private String docName;
    private String diagFee;
    private String regFee;
    /**
     * The counts and the timed-slot flag use boxed Integer, so each may be null when the sender
     * omits it.
     */
    private Integer regAvailable;
    private String regTitleCode;
    private String regTitleName;
    private String admLocation;
    private String admTimeRange;
    private Integer regTotal;
    private Integer isTimeArrange;
    private String scheduleStatus;
}
