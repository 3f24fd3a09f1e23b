/*
 * One charge line of a bill, keyed by bill_number, with its name, unit, pricing and cost-type
 * fields all held as strings.
 */
package his.pojo.vo.outpatient;

import lombok.Data;

/**
 * 对账平台处方明细项目
 */
@Data
public class PayBillsDetailsBilllist {
    private String bill_number;
    private String item_serial_number;
    private String cost_name;
    private String yb_inmsg;
    private String unit;
    private String unit_price;
    private String cost_sum;
    private String cost_amount;
    private String cost_type;
}
