/*
 * Bridges front-end outpatient payment requests to the hospital information system. Each public
 * method copies fields from the FrontRequest body into nested maps, serializes them with fastjson,
 * builds a signed header from one PayCodeEnum interface code plus the transaction id, and sends
 * both through forwardUrl as an HTTP GET. The two query methods unwrap a GeneralReconciliationRes
 * envelope, accept only result code "10000", and map its JSON body into front-end response types.
 * The two payment methods only log the reply. Inside each try block any exception becomes a
 * FrontResponse error tagged with the request's transaction id.
 */
package com.tormeria.his.service.impl;

import cn.hutool.core.bean.BeanUtil;
import cn.hutool.core.util.StrUtil;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.tormeria.his.common.enums.PayCodeEnum;
import com.tormeria.his.service.OutpatientPaymentService;
import com.tormeria.his.utils.CxfClientUtil;
import com.tormeria.his.utils.HttpKit;
import com.tormeria.his.utils.SignUtil;

import his.pojo.vo.base.FrontRequest;
import his.pojo.vo.base.FrontResponse;
import his.pojo.vo.base.GeneralReconciliationRes;
import his.pojo.vo.outpatient.ComfirmPayNewReq;
import his.pojo.vo.outpatient.ComfirmPayNewRes;
import his.pojo.vo.outpatient.GetAdmissionReq;
import his.pojo.vo.outpatient.GetAdmissionRes;
import his.pojo.vo.outpatient.GetPayBillsDetailsRes;
import his.pojo.vo.outpatient.GetPayBillsListRes;
import his.pojo.vo.outpatient.GetPayBillsRes;
import his.pojo.vo.outpatient.PayBillsDetailsBilllist;
import his.pojo.vo.outpatient.PayItemReq;
import his.pojo.vo.outpatient.PayItemRes;
import his.pojo.vo.outpatient.datas.PayItemResDatas;
import his.pojo.vo.outpatient.items.GetAdmissionItems;
import his.pojo.vo.outpatient.items.PayItemResItems;

import java.io.UnsupportedEncodingException;
import java.math.BigDecimal;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import lombok.extern.slf4j.Slf4j;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * @description 门诊缴费
 */
@Slf4j
@Service
public class OutpatientPaymentServiceImpl implements OutpatientPaymentService {

    private static final String PAY_SUCCESS = "Y";

    private static final String PAY_FAIL = "N";

    private static final String HIS_PAY_SUCCESS = "SUCCESS";

    private static final String HIS_PAY_FAIL = "FAIL";

    @Autowired
    private CxfClientUtil cxfClientUtil;

    /**
     * Builds the GET URL for the local forwarding service: head, body and the target HIS endpoint
     * each travel URL-encoded as UTF-8 query parameters, so JSON braces and quotes survive the
     * query string. The checked exception cannot occur in practice because UTF-8 is always
     * supported, but callers must still handle it.
     */
    private static String forwardUrl(String head, String content) throws UnsupportedEncodingException {
        return "http://127.0.0.1:9000/test/testPayNew?headJson=" + URLEncoder.encode(head, "UTF-8")
                + "&body=" + URLEncoder.encode(content, "UTF-8")
                + "&url=" + URLEncoder.encode("http://192.168.201.18:18118/bramelix/powermsp/service/overt", "UTF-8");
    }

    /**
     * 门诊就诊记录查询接口
     */
    @Override
    public FrontResponse<GetAdmissionRes> getAdmission(FrontRequest<GetAdmissionReq> param) {
        // This runs before the try block, so an exception while serializing param here reaches the
        // caller instead of becoming an error response.
        log.info("就诊记录查询请求入参：" + JSON.toJSONString(param));
        try {
            /*====================================数据拼接====================================*/
            GetAdmissionReq body = param.getBody();

            // The request JSON has two top-level keys: "info" carries the patient lookup fields
            // and "ext_info" an empty pass_through.
            Map<String, Object> paramMap = new HashMap<>();

            Map<String, Object> info = new HashMap<>();
            // The HIS patient_id is filled from the front-end card number, and the same card
            // number is copied back onto every returned item.
            info.put("patient_id",body.getCardNo());
            info.put("order_id",body.getOrder_id());
            info.put("id_type",body.getId_type());
            info.put("id_number",body.getId_number());
            // operator is always the fixed literal "HLWYY", whoever sent the request.
            info.put("operator","HLWYY");
            info.put("extend_params","");
            Map<String, Object> ext_info = new HashMap<>();
            ext_info.put("pass_through","");

            paramMap.put("info",info);
            paramMap.put("ext_info",ext_info);

            String content = JSONObject.toJSONString(paramMap);
            // The admission lookup is served by the pay-bills-list interface code, so the reply
            // body is parsed as GetPayBillsRes below.
            String head = SignUtil.getHead(PayCodeEnum.GET_PAY_BILLS_LIST.getDisplay(), param.getTransactionId());
            //经本地转发服务调用HIS接口
            log.info("his就诊记录查询请求入参"+"head:"+head+"  body:"+content);
            // Blocking call: the method waits for the forwarder's reply. A network failure throws
            // into the catch block.
            String resultPay = HttpKit.get(forwardUrl(head, content));

        log.info("his就诊记录查询请求出参"+resultPay);
        // Validation runs in a fixed order: blank raw reply, unparseable envelope, missing result,
        // blank body. Only the blank-body case can report the HIS message, because only there is
        // result known to be present.
        if (StrUtil.isBlank(resultPay)) {
            return FrontResponse.error(param.getTransactionId(), "0", "对账平台待缴费接口返回为空");
        }
        GeneralReconciliationRes generalReconciliationRes = JSON.parseObject(resultPay, GeneralReconciliationRes.class);
        if (BeanUtil.isEmpty(generalReconciliationRes)) {
            return FrontResponse.error(param.getTransactionId(), "0", "对账平台待缴费接口返回为空");
        }
        if (BeanUtil.isEmpty(generalReconciliationRes.getResult())) {
            return FrontResponse.error(param.getTransactionId(), "0", "对账平台待缴费接口返回为空");
        }
        if (StrUtil.isBlank(generalReconciliationRes.getBody())) {
            // The error text is msg, sub_code and sub_msg joined with no separators. For example
            // "A", "B" and "C" give "ABC", and a null part shows up as "null".
            return FrontResponse.error(param.getTransactionId(), "0", generalReconciliationRes.getResult().getMsg() + generalReconciliationRes.getResult().getSub_code() + generalReconciliationRes.getResult().getSub_msg());
        }

        // Success is decided by result code "10000" and is checked only after the body is known to
        // be non-blank. A null code throws here and ends in the generic error from the catch
        // block.
        if (generalReconciliationRes.getResult().getCode().equals("10000")) {
            GetPayBillsRes getPayBillsRes = JSON.parseObject(generalReconciliationRes.getBody(), GetPayBillsRes.class);
            GetAdmissionRes getAdmissionRes = new GetAdmissionRes();
            ArrayList<GetAdmissionItems> items = new ArrayList<>();
            // Each HIS bill becomes one GetAdmissionItems, in list order. admId takes
            // platform_serial_number, which payItem later expects back as platform_serial_number.
            // A null list throws and yields the generic error.
            for (int i = 0; i < getPayBillsRes.getList().size(); i++) {
                GetPayBillsListRes getPayBillsListRes = getPayBillsRes.getList().get(i);
                GetAdmissionItems getAdmissionItems = new GetAdmissionItems();
                getAdmissionItems.setAdmId(getPayBillsListRes.getPlatform_serial_number());
                getAdmissionItems.setSerial_number(getPayBillsListRes.getSerial_number());
                getAdmissionItems.setAdmDate(getPayBillsListRes.getVisit_date());
                getAdmissionItems.setAdmType(getPayBillsListRes.getBill_category());
                getAdmissionItems.setDeptName(getPayBillsListRes.getBilling_deptment_name());
                getAdmissionItems.setDeptCode(getPayBillsListRes.getBilling_deptment_code());
                getAdmissionItems.setDocName(getPayBillsListRes.getBilling_doctor_name());
                getAdmissionItems.setDocCode(getPayBillsListRes.getBilling_doctor_code());
                getAdmissionItems.setPatientId(body.getCardNo());
                getAdmissionItems.setBill_number(getPayBillsListRes.getBill_number());
                getAdmissionItems.setBill_serial_number(getPayBillsListRes.getBill_serial_number());
                getAdmissionItems.setBill_name(getPayBillsListRes.getBill_name());
                getAdmissionItems.setGo_address(getPayBillsListRes.getGo_address());
                getAdmissionItems.setGo_deptment_name(getPayBillsListRes.getGo_deptment_name());
                items.add(getAdmissionItems);
            }
            getAdmissionRes.setItems(items);
            return FrontResponse.success(param.getTransactionId(), getAdmissionRes);
        } else {
            // A non-"10000" code with a body present returns the same concatenated HIS message as
            // the blank-body case.
            return FrontResponse.error(param.getTransactionId(), "0", generalReconciliationRes.getResult().getMsg() + generalReconciliationRes.getResult().getSub_code() + generalReconciliationRes.getResult().getSub_msg());
        }
    } catch (Exception e){
        // Only the exception message is logged through the placeholder; the caller gets a fixed
        // text with no details.
        e.printStackTrace();
        log.info("就诊记录查询请求异常 {}" , e.getMessage());
        return FrontResponse.error(param.getTransactionId(), "0", "就诊记录查询请求异常" );
    }
}

    /**
     * 门诊缴费处方详情查询接口
     */
    @Override
    public FrontResponse<PayItemRes> payItem(FrontRequest<PayItemReq> param) {
        log.info("就诊处方详情查询请求入参：" + JSON.toJSONString(param));
        try {
            /*====================================数据拼接====================================*/
            PayItemReq body = param.getBody();

            Map<String, Object> paramMap = new HashMap<>();

            Map<String, Object> info = new HashMap<>();

            // Exactly one bill is queried per call, identified by the three numbers returned
            // earlier by getAdmission, wrapped as a single-element "list".
            Map<String ,Object> mapList = new HashMap<>();
            mapList.put("platform_serial_number", body.getPlatform_serial_number());
            mapList.put("bill_number", body.getBill_number());
            mapList.put("bill_serial_number", body.getBill_serial_number());

            ArrayList<Object> objects = new ArrayList<>();
            objects.add(mapList);

            // patient_id here comes from the request's patient_id field, not a card number as in
            // getAdmission.
            info.put("patient_id",body.getPatient_id());
            info.put("id_type",body.getId_type());
            info.put("id_number",body.getId_number());
            info.put("operator","HLWYY");
            info.put("insurance_category",body.getInsurance_category());
            info.put("serial_number",body.getSerial_number());
            info.put("extend_params","");
            Map<String, Object> ext_info = new HashMap<>();
            ext_info.put("pass_through","");

            paramMap.put("info",info);
            paramMap.put("list",objects);
            paramMap.put("ext_info",ext_info);

            String content = JSONObject.toJSONString(paramMap);
            // Uses the pay-bills-details interface code. The reply body is parsed as
            // GetPayBillsDetailsRes, which has both a list of bills and a separate billlist of fee
            // rows.
            String head = SignUtil.getHead(PayCodeEnum.GET_PAY_BILLS_DETA_ILS_LIST.getDisplay(), param.getTransactionId());
            //经本地转发服务调用HIS接口
            log.info("his代缴费详情查询请求入参"+"head:"+head+"  body:"+content);
            String resultPay = HttpKit.get(forwardUrl(head, content));

            log.info("his代缴费详情查询请求出参"+resultPay);
            if (StrUtil.isBlank(resultPay)) {
                return FrontResponse.error(param.getTransactionId(), "0", "对账平台待缴费接口返回为空");
            }
            GeneralReconciliationRes generalReconciliationRes = JSON.parseObject(resultPay, GeneralReconciliationRes.class);
            if (BeanUtil.isEmpty(generalReconciliationRes)) {
                return FrontResponse.error(param.getTransactionId(), "0", "对账平台待缴费接口返回为空");
            }
            if (BeanUtil.isEmpty(generalReconciliationRes.getResult())) {
                return FrontResponse.error(param.getTransactionId(), "0", "对账平台待缴费接口返回为空");
            }
            // The same four-step envelope validation as getAdmission, with the same messages.
            if (StrUtil.isBlank(generalReconciliationRes.getBody())) {
                return FrontResponse.error(param.getTransactionId(), "0", generalReconciliationRes.getResult().getMsg() + generalReconciliationRes.getResult().getSub_code() + generalReconciliationRes.getResult().getSub_msg());
            }

            if (generalReconciliationRes.getResult().getCode().equals("10000")) {
                GetPayBillsDetailsRes getPayBillsDetailsRes = JSON.parseObject(generalReconciliationRes.getBody(), GetPayBillsDetailsRes.class);
                PayItemRes payItemRes = new PayItemRes();
                ArrayList<PayItemResDatas> datas = new ArrayList<>();
                // One PayItemResDatas is produced per bill in list. admId takes bill_number and
                // feeIds takes bill_serial_number.
                getPayBillsDetailsRes.getList().forEach(item -> {
                    PayItemResDatas payItemResDatas = new PayItemResDatas();
                    payItemResDatas.setAdmId(item.getBill_number());
                    payItemResDatas.setFeeIds(item.getBill_serial_number());
                    ArrayList<PayItemResItems> items = new ArrayList<>();
                    PayItemResItems payItemResItems;
                    // Fee rows are read from the whole billlist rather than filtered by the
                    // current bill, so with two bills both entries receive the same items and the
                    // same amount.
                    for (PayBillsDetailsBilllist payBillsDetailsBilllist : getPayBillsDetailsRes.getBilllist()) {
                        payItemResItems = new PayItemResItems();
                        payItemResItems.setPrescriptionNo(payBillsDetailsBilllist.getBill_number());
                        // Both id and itemTypeNo take item_serial_number, while itemType takes
                        // cost_type.
                        payItemResItems.setId(payBillsDetailsBilllist.getItem_serial_number());
                        payItemResItems.setDesc(payBillsDetailsBilllist.getCost_name());
                        payItemResItems.setInsuCode(payBillsDetailsBilllist.getYb_inmsg());
                        payItemResItems.setUnit(payBillsDetailsBilllist.getUnit());
                        payItemResItems.setPrice(payBillsDetailsBilllist.getUnit_price());
                        payItemResItems.setQty(payBillsDetailsBilllist.getCost_sum());
                        payItemResItems.setSum(payBillsDetailsBilllist.getCost_amount());
                        payItemResItems.setItemType(payBillsDetailsBilllist.getCost_type());
                        payItemResItems.setItemTypeNo(payBillsDetailsBilllist.getItem_serial_number());
                        items.add(payItemResItems);
                    }

                    // amount is the BigDecimal sum of every cost_amount string, kept exact without
                    // float rounding. For example "12.50" plus "3.20" gives "15.70". A null or
                    // non-numeric cost_amount throws, and the catch turns it into the generic
                    // error.
                    BigDecimal amount = BigDecimal.ZERO;
                    for (PayBillsDetailsBilllist payBillsDetailsBilllist : getPayBillsDetailsRes.getBilllist()) {
                        amount = amount.add(new BigDecimal(payBillsDetailsBilllist.getCost_amount()));
                    }
                    payItemResDatas.setAmount(amount.toString());

                    payItemResDatas.setItems(items);
                    datas.add(payItemResDatas);
                });
                payItemRes.setDatas(datas);
                return FrontResponse.success(param.getTransactionId(), payItemRes);
            } else {
                return FrontResponse.error(param.getTransactionId(), "0", generalReconciliationRes.getResult().getMsg() + generalReconciliationRes.getResult().getSub_code() + generalReconciliationRes.getResult().getSub_msg());
            }
        } catch (Exception e){
            e.printStackTrace();
            log.info("就诊处方详情查询请求异常 {}" , e.getMessage());
            return FrontResponse.error(param.getTransactionId(), "0", "就诊处方详情查询请求异常" );
    }
    }

    /**
     * 门诊缴费创建订单
     */
    @Override
    public FrontResponse<ComfirmPayNewRes> createOutpOrder(FrontRequest<ComfirmPayNewReq> param) {
        log.info("门诊缴费创建订单请求入参：" + JSON.toJSONString(param));
        try {
            /*====================================数据拼接====================================*/
            ComfirmPayNewReq body = param.getBody();

            Map<String, Object> paramMap = new HashMap<>();
            Map<String, Object> ext_info = new HashMap<>();
            ext_info.put("pass_through","");

            Map<String, Object> info = new HashMap<>();

            // total_amount in info and bill_money in the list entry are both the single request
            // amount, so the order always holds exactly one bill paying the full total.
            info.put("patient_id",body.getPatientId());
            info.put("total_amount",body.getAmount());
            info.put("operator","HLWYY");

            // Raw List holding one map. preSettlementNo is sent as platform_serial_number and the
            // prescriptionNos value as bill_number.
            List list = new ArrayList<>();
            Map<String, Object> listmap = new HashMap<>();
            listmap.put("platform_serial_number",body.getPreSettlementNo());
            listmap.put("bill_number",body.getPrescriptionNos());
            listmap.put("bill_money",body.getAmount());

            list.add(listmap);
            paramMap.put("ext_info",ext_info);
            paramMap.put("list",list);
            paramMap.put("info",info);

            String content = JSONObject.toJSONString(paramMap);
            // The interface code is looked up by name string through PayCodeEnum.getDisplay rather
            // than by constant, as the query methods do.
            String head = SignUtil.getHead(PayCodeEnum.getDisplay("CREATE_OUTP_ORDER"), param.getTransactionId());
            //经本地转发服务调用HIS接口
            log.info("门诊缴费支付创建订单直接入参"+"head:"+head+"  body:"+content);
            String resultPay = HttpKit.get(forwardUrl(head, content));
            log.info("门诊缴费支付创建订单直接出参"+resultPay);

        // The HIS reply is neither parsed nor checked. Whenever the GET returns without throwing,
        // the caller receives success with an empty ComfirmPayNewRes, even if the reply reports a
        // failure.
        ComfirmPayNewRes comfirmPayNewRes = new ComfirmPayNewRes();
        return FrontResponse.success(param.getTransactionId(), comfirmPayNewRes);
    } catch (Exception e){
        e.printStackTrace();
        // The logger call has no placeholder, so e.getMessage() does not appear in the logged
        // text.
        log.info("门诊缴费创建订单请求异常" , e.getMessage());
        return FrontResponse.error(param.getTransactionId(), "0", "门诊缴费创建订单请求异常" );
    }
}

    /**
     * 门诊缴费确认支付
     */
    @Override
    public FrontResponse<ComfirmPayNewRes> comfirmPay(FrontRequest<ComfirmPayNewReq> param) {
        // The log labels in this method reuse the create-order wording, so confirm-pay entries
        // read like create-order entries in the logs.
        log.info("门诊缴费创建订单请求入参：" + JSON.toJSONString(param));
        try {
            /*====================================数据拼接====================================*/
            ComfirmPayNewReq body = param.getBody();

            Map<String, Object> paramMap = new HashMap<>();
            Map<String, Object> ext_info = new HashMap<>();
            ext_info.put("pass_through","");

            Map<String, Object> info = new HashMap<>();

            // order_id and trade_order_id come from the request and tie this confirmation to the
            // order created earlier. Nothing in this class carries state between the two calls.
            info.put("order_id",body.getOrderId());
            info.put("trade_order_id",body.getTradeOrderId());
            // The payment amount from respmsg fills pay_allamount, pay_amount and total_amount, so
            // the payment is recorded as one full payment. A null respmsg throws here and yields
            // the generic error.
            info.put("pay_allamount",body.getRespmsg().getPayment());
            // mac_number is a fixed literal sent with every confirmation, not read from the
            // calling device.
            info.put("mac_number","00:50:56:a4:0c:37");
            info.put("operator","HLWYY");

            List list = new ArrayList<>();
            Map<String, Object> paylist = new HashMap<>();
            paylist.put("pay_amount",body.getRespmsg().getPayment());
            paylist.put("total_amount",body.getRespmsg().getPayment());
            paylist.put("pay_channel",body.getPaychannel());
            // pay_type and pay_nature are fixed literals, while pay_channel comes from the
            // request.
            paylist.put("pay_type","WeChatAppletPay");
            paylist.put("pay_nature","1");
            // The transaction time, number, merchant, flow number and account all come from the
            // payment result in respmsg.
            paylist.put("tran_time",body.getRespmsg().getAccdate());
            paylist.put("tran_no",body.getRespmsg().getTranNo());
            paylist.put("merchant_num",body.getRespmsg().getMerchantNum());
            paylist.put("pay_flowno",body.getRespmsg().getFlowNo());
            paylist.put("account_num",body.getRespmsg().getAccount());

            list.add(paylist);
            paramMap.put("paylist",list);
            paramMap.put("ext_info",ext_info);
            paramMap.put("info",info);

            String content = JSONObject.toJSONString(paramMap);
            // Looks up the confirm-pay interface code by name, the same way as in createOutpOrder.
            String head = SignUtil.getHead(PayCodeEnum.getDisplay("CONFIRM_OUTP_PAY"), param.getTransactionId());
            //经本地转发服务调用HIS接口
            log.info("门诊缴费支付创建订单直接入参"+"head:"+head+"  body:"+content);
            String resultPay = HttpKit.get(forwardUrl(head, content));
            log.info("门诊缴费支付创建订单直接出参"+resultPay);

        // As in createOutpOrder, success is returned whenever the forwarder call completes,
        // whatever the reply contains.
        ComfirmPayNewRes comfirmPayNewRes = new ComfirmPayNewRes();
        return FrontResponse.success(param.getTransactionId(), comfirmPayNewRes);
    } catch (Exception e){
        e.printStackTrace();
        log.info("门诊缴费创建订单请求异常" , e.getMessage());
        return FrontResponse.error(param.getTransactionId(), "0", "门诊缴费创建订单请求异常" );
    }
}
}
