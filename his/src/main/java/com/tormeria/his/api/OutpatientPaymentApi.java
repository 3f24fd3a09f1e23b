/*
 * Declares the four outpatient payment operations; each takes a FrontRequest wrapper and returns a
 * FrontResponse: listing a patient's pending bills, itemising one bill, creating an order and
 * confirming its payment.
 */
package com.tormeria.his.api;

import his.pojo.vo.base.FrontRequest;
import his.pojo.vo.base.FrontResponse;
import his.pojo.vo.outpatient.ComfirmPayNewReq;
import his.pojo.vo.outpatient.ComfirmPayNewRes;
import his.pojo.vo.outpatient.GetAdmissionReq;
import his.pojo.vo.outpatient.GetAdmissionRes;
import his.pojo.vo.outpatient.PayItemReq;
import his.pojo.vo.outpatient.PayItemRes;

/**
 * 门诊缴费业务API
 */
public interface OutpatientPaymentApi {

    FrontResponse<GetAdmissionRes> getAdmission(FrontRequest<GetAdmissionReq> param);

    FrontResponse<PayItemRes> payItem(FrontRequest<PayItemReq> param);

    /**
     * Order creation and payment confirmation share one request and one response type; the tests
     * create an order before they confirm it.
     */
    FrontResponse<ComfirmPayNewRes> createOutpOrder(FrontRequest<ComfirmPayNewReq> param);

    FrontResponse<ComfirmPayNewRes> comfirmPay(FrontRequest<ComfirmPayNewReq> param);
}
