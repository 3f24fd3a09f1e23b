/*
 * Holds pending bills together with their charge lines; both lists carry a bill_number field.
 */
package his.pojo.vo.outpatient;

import java.util.List;
import lombok.Data;

/**
 * 对账平台待缴费处方明细
 */
@Data
public class GetPayBillsDetailsRes {
    private List<GetPayBillsListRes> list;
    private List<PayBillsDetailsBilllist> billlist;
}
