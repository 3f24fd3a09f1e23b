/*
 * Wraps the list of visit records returned by the visit query.
 */
package his.pojo.vo.outpatient;

import his.pojo.vo.outpatient.items.GetAdmissionItems;
import java.util.List;
import lombok.Data;

/**
 * 就诊记录查询出参
 */
@Data
public class GetAdmissionRes {
    private List<GetAdmissionItems> items;
}
