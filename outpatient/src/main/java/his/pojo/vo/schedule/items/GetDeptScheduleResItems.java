/*
 * One department, with its code, name and address.
 */
package his.pojo.vo.schedule.items;

import lombok.Data;

/**
 * 科室
 */
@Data
public class GetDeptScheduleResItems {
    private String deptCode;
    private String deptName;
    private String deptAddress;
}
