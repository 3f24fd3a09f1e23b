package his.pojo.vo.outpatient;

import lombok.Data;

/**
 * 创建订单、确认缴费出参
 */
@Data
public class ComfirmPayNewRes {
}
