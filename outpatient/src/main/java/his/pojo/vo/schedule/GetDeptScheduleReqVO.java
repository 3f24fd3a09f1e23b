package his.pojo.vo.schedule;

import lombok.Data;

/**
 * 科室查询入参
 */
@Data
public class GetDeptScheduleReqVO {
}
