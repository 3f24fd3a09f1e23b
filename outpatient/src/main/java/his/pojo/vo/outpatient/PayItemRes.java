/*
 * Wraps the pending prescriptions returned for an outpatient charge query.
 */
package his.pojo.vo.outpatient;

import his.pojo.vo.outpatient.datas.PayItemResDatas;
import java.util.List;
import lombok.Data;

/**
 * 门诊待收费项目出参
 */
@Data
public class PayItemRes {
    private List<PayItemResDatas> datas;
}
