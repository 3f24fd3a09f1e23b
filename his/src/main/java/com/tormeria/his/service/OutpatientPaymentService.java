package com.tormeria.his.service;

import his.pojo.vo.base.FrontRequest;
import his.pojo.vo.base.FrontResponse;
import his.pojo.vo.outpatient.ComfirmPayNewReq;
import his.pojo.vo.outpatient.ComfirmPayNewRes;
import his.pojo.vo.outpatient.GetAdmissionReq;
import his.pojo.vo.outpatient.GetAdmissionRes;
import his.pojo.vo.outpatient.PayItemReq;
import his.pojo.vo.outpatient.PayItemRes;

/**
 * 门诊缴费服务逻辑层
 *
 */
public interface OutpatientPaymentService {

    /**
     * 获取待缴费处方单信息
     */
    FrontResponse<GetAdmissionRes> getAdmission(FrontRequest<GetAdmissionReq> param);

    /**
     * 门诊病人明细
     */
    FrontResponse<PayItemRes> payItem(FrontRequest<PayItemReq> param);

    /**
     * 创建订单
     */
    FrontResponse<ComfirmPayNewRes> createOutpOrder (FrontRequest<ComfirmPayNewReq> param);

    /**
     * 确认缴费
     */
    FrontResponse<ComfirmPayNewRes> comfirmPay (FrontRequest<ComfirmPayNewReq> param);



}
