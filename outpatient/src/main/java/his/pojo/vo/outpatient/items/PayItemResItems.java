/*
 * One pending charge item of a prescription, with its description, insurance code, unit, price,
 * quantity, total and item type, all as strings.
 */
package his.pojo.vo.outpatient.items;

import lombok.Data;

/**
 * 待收费项目
 */
@Data
public class PayItemResItems {
    private String prescriptionNo;
    private String id;
    private String desc;
    private String insuCode;
    private String unit;
    private String price;
    private String qty;
    private String sum;
    private String itemType;
    private String itemTypeNo;
}
