/*
 * Wraps the schedule entries returned by the schedule query.
 */
package his.pojo.vo.schedule;

import his.pojo.vo.schedule.items.GetScheduleResItems;
import java.util.List;
import lombok.Data;

/**
 * 排班查询出参
 */
@Data
public class GetScheduleResVO {
    private List<GetScheduleResItems> items;
}
