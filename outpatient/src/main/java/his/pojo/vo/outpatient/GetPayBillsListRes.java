/*
 * One pending prescription bill from the reconciliation platform. It holds platform and local
 * serial numbers, the visit date, the bill category, the billing department and doctor by name and
 * code, the bill's number and name, and where the patient goes next.
 */
package his.pojo.vo.outpatient;

import lombok.Data;

/**
 * 对账平台待缴费处方单
 */
@Data
public class GetPayBillsListRes {
    private String platform_serial_number;
    private String serial_number;
    private String visit_date;
    private String bill_category;
    private String billing_deptment_name;
    private String billing_deptment_code;
    private String billing_doctor_name;
    private String billing_doctor_code;
    private String bill_number;
    private String bill_serial_number;
    private String bill_name;
    private String go_address;
    private String go_deptment_name;
}
