/*
 * One timed slot of a schedule item, with its sequence number, start and end times, remaining and
 * total counts, and weekday, all as strings.
 */
package his.pojo.vo.schedule.items;

import lombok.Data;

/**
 * 分时号源
 */
@Data
public class TimeArrangeItems {
    private String scheduleItemCode;
    private String timeRangeSeqNo;
    private String startTime;
    private String endTime;
    private String availableLeftNum;
    private String availableTotalNum;
    private String weekDay;
}
