/*
 * One visit record with its id, date and type, the department and doctor by name and code, and the
 * patient id. It also carries bill numbers and go-to fields that share names with those of the
 * pending bill list.
 */
package his.pojo.vo.outpatient.items;

import lombok.Data;

/**
 * 就诊记录
 */
@Data
public class GetAdmissionItems {
    private String admId;
    private String serial_number;
    private String admDate;
    private String admType;
    private String deptName;
    private String deptCode;
    private String docName;
    private String docCode;
    private String patientId;
    private String bill_number;
    private String bill_serial_number;
    private String bill_name;
    private String go_address;
    private String go_deptment_name;
}
