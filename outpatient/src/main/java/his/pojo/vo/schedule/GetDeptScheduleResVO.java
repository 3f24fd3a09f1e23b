/*
 * Wraps the departments returned by the department query, each with a code, name and address.
 */
package his.pojo.vo.schedule;

import his.pojo.vo.schedule.items.GetDeptScheduleResItems;
import java.util.List;
import lombok.Data;

/**
 * 科室查询出参
 */
@Data
public class GetDeptScheduleResVO {
    private List<GetDeptScheduleResItems> items;
}
