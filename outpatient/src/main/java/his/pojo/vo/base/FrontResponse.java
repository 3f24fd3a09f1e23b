/*
 * Generic response envelope that echoes the request's transaction id. The static factories build
 * either a success reply, with code "1", a fixed message and a body, or an error reply carrying a
 * caller-chosen code and message.
 */
package his.pojo.vo.base;

import lombok.Data;

/**
 * 前端响应：code 为 "1" 时成功，其余为失败，msg 为失败原因
 */
@Data
public class FrontResponse<T> {

    public static final String SUCCESS_CODE = "1";

    private String transactionId;
    private String code;
    private String msg;
    private T body;

    /**
     * The message is always the fixed success text; only the transaction id and body vary.
     */
    public static <T> FrontResponse<T> success(String transactionId, T body) {
        FrontResponse<T> response = new FrontResponse<>();
        response.setTransactionId(transactionId);
        response.setCode(SUCCESS_CODE);
        response.setMsg("成功");
        response.setBody(body);
        return response;
    }

    /**
     * The body is left null, and the code is stored exactly as given.
     */
    public static <T> FrontResponse<T> error(String transactionId, String code, String msg) {
        FrontResponse<T> response = new FrontResponse<>();
        response.setTransactionId(transactionId);
        response.setCode(code);
        response.setMsg(msg);
        return response;
    }
}
