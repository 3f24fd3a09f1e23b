/*
 * Holds the filters of an admission query: a date range, card number, order id and identity
 * document, with accessors generated by Lombok.
 */
package his.pojo.vo.outpatient;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

@Data
public class GetAdmissionReq {

    /**
     * Dates stay plain strings, so their format is not checked here.
     */
    @ApiModelProperty("开始日期（yyyy-mm-dd）")
    private String bgDate;
    @ApiModelProperty("结束日期（yyyy-mm-dd）")
    private String edDate;
    @ApiModelProperty("卡号")
    private String cardNo;
    @ApiModelProperty("订单号")
    private String order_id;
    /**
     * Code from the listed set, such as 01 for an identity card.
     */
    @ApiModelProperty("01：身份证 02：医保卡 03：居民健康卡 04：电子居民健康卡 05：银行卡 06：就诊卡 20：军官证 21：警官证 22：士兵证 23：护照 24：港澳台同胞回乡证 99：其他")
    private String id_type;
    @ApiModelProperty("身份证号码")
    private String id_number;
}
