/*
 * Query input for an outpatient's pending charges, identifying the patient by id or document and
 * the bill by its serial numbers.
 */
package his.pojo.vo.outpatient;

import lombok.Data;

/**
 * 门诊待收费项目入参
 */
@Data
public class PayItemReq {
    private String patient_id;
    private String id_type;
    private String id_number;
    private String insurance_category;
    private String serial_number;
    private String platform_serial_number;
    private String bill_number;
    private String bill_serial_number;
}
