/*
 * Generic request envelope that pairs a caller's transaction id with a typed body.
 */
package his.pojo.vo.base;

import lombok.Data;

/**
 * 前端请求
 */
@Data
public class FrontRequest<T> {
    private String transactionId;
    private T body;
}
