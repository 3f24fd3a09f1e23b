/*
 * Input for creating an order and confirming payment. It names the patient, the amount, the
 * settlement and the prescriptions being paid, and the payment channel. The channel's payment
 * result is nested in Respmsg, and all values, the amount included, are held as strings.
 */
package his.pojo.vo.outpatient;

import lombok.Data;

/**
 * 创建订单、确认缴费入参
 */
@Data
public class ComfirmPayNewReq {
    private String patientId;
    private String amount;
    private String preSettlementNo;
    private String prescriptionNos;
    private String orderId;
    private String tradeOrderId;
    private String paychannel;
    /**
     * Result reported back by the payment channel, carried alongside the order data.
     */
    private Respmsg respmsg;

    /**
     * 支付渠道返回的支付结果
     */
    @Data
    public static class Respmsg {
        private String payment;
        private String accdate;
        private String tranNo;
        private String merchantNum;
        private String flowNo;
        private String account;
    }
}
