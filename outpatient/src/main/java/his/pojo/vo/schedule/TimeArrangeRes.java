/*
 * Wraps the timed slots returned for one schedule item.
 */
package his.pojo.vo.schedule;

import his.pojo.vo.schedule.items.TimeArrangeItems;
import java.util.List;
import lombok.Data;

/**
 * 分时号源查询出参
 */
@Data
public class TimeArrangeRes {
    private List<TimeArrangeItems> items;
}
