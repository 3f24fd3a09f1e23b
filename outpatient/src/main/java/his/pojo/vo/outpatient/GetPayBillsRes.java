/*
 * Wraps the reconciliation platform's list of pending bills awaiting payment.
 */
package his.pojo.vo.outpatient;

import java.util.List;
import lombok.Data;

/**
 * 对账平台待缴费列表
 */
@Data
public class GetPayBillsRes {
    private List<GetPayBillsListRes> list;
}
