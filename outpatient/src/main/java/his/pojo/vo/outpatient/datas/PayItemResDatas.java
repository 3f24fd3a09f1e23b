/*
 * Pending charges for one visit: the fee ids in a single string, the total amount and the charge
 * items.
 */
package his.pojo.vo.outpatient.datas;

import his.pojo.vo.outpatient.items.PayItemResItems;
import java.util.List;
import lombok.Data;

/**
 * 待收费处方
 */
@Data
public class PayItemResDatas {
    private String admId;
    private String feeIds;
    private String amount;
    private List<PayItemResItems> items;
}
