/*
 * Reply from the reconciliation platform: a status block, plus a body kept as raw JSON text rather
 * than a typed object.
 */
package his.pojo.vo.base;

import lombok.Data;

/**
 * 对账平台通用响应：result 为处理结果（code 为 "10000" 时成功），body 为业务数据的 JSON 文本
 */
@Data
public class GeneralReconciliationRes {

    private Result result;
    private String body;

    @Data
    public static class Result {
        private String code;
        private String msg;
        /**
         * Detail code and message that sit alongside the top-level code and msg.
         */
        private String sub_code;
        private String sub_msg;
    }
}
