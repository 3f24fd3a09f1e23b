/*
 * Exposes outpatient billing over HTTP POST under /outpatientPay: listing a patient's visits,
 * fetching items awaiting payment, creating a payment order and confirming a payment. Each handler
 * binds the JSON body into a FrontRequest and returns the service's FrontResponse unchanged; the
 * controller adds no checks or mapping of its own. The order-creation and confirmation endpoints
 * take the same ComfirmPayNewReq and return the same ComfirmPayNewRes type.
 */
package com.tormeria.his.controller;

import com.tormeria.his.api.OutpatientPaymentApi;
import com.tormeria.his.service.OutpatientPaymentService;

import his.pojo.vo.base.FrontRequest;
import his.pojo.vo.base.FrontResponse;
import his.pojo.vo.outpatient.ComfirmPayNewReq;
import his.pojo.vo.outpatient.ComfirmPayNewRes;
import his.pojo.vo.outpatient.GetAdmissionReq;
import his.pojo.vo.outpatient.GetAdmissionRes;
import his.pojo.vo.outpatient.PayItemReq;
import his.pojo.vo.outpatient.PayItemRes;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import javax.annotation.Resource;

import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RestController;

/**
 * @Description 门诊缴费业务
 *
 **/
@RequestMapping("/outpatientPay")
@RestController
@Api(tags = "门诊缴费业务API")
public class OutpatientPaymentController implements OutpatientPaymentApi {

	/**
	 * Injected by the container; this is the controller's only state, so each handler just
	 * forwards to it.
	 */
	@Resource
	private OutpatientPaymentService outpatientPaymentService;

	/**
	 * @Description 计费接口\门诊\就诊记录查询
	 **/
	@RequestMapping(value = "/getAdmission", method = RequestMethod.POST)
	@ApiOperation(value = "就诊记录查询", notes = "获取用户就诊记录信息")
	@Override
	public FrontResponse<GetAdmissionRes> getAdmission(@RequestBody FrontRequest<GetAdmissionReq> param) {
		// Passes the whole wrapped request through; Spring rejects a missing body before this
		// point because @RequestBody is required by default.
		return outpatientPaymentService.getAdmission(param);
	}

	/**
	 * @Description 计费接口\门诊\获取门急诊待收费项目
	 **/
	@RequestMapping(value = "/payItem", method = RequestMethod.POST)
	@ApiOperation(value = "获取门诊收费项目", notes = "HIS 需要根据自己本身的业务规则返回病人的待收费项目。App根据此接口返回的项目进行收费")
	@Override
	public FrontResponse<PayItemRes> payItem(@RequestBody FrontRequest<PayItemReq> param) {
		return outpatientPaymentService.payItem(param);
	}

	/*
	 * @Description 门诊收费创建订单接口
	 **/
	@RequestMapping(value = "/createOutpOrder", method = RequestMethod.POST)
	@ApiOperation(value = "门诊收费创建订单接口", notes = "门诊收费创建订单接口")
	@Override
	public FrontResponse<ComfirmPayNewRes> createOutpOrder(@RequestBody FrontRequest<ComfirmPayNewReq> param) {
		// Takes the same request and returns the same response type as comfirmPay below; only the
		// service method called differs.
		return outpatientPaymentService.createOutpOrder(param);
	}

	/**
	 * @Description 计费接口\门诊\App门诊收费成功，向HIS确认
	 **/
	@RequestMapping(value = "/comfirmPay", method = RequestMethod.POST)
	@ApiOperation(value = "门诊收费确认接口", notes = "APP门诊收费成功，向HIS确认")
	@Override
	public FrontResponse<ComfirmPayNewRes> comfirmPay(@RequestBody FrontRequest<ComfirmPayNewReq> param) {
		// Returns whatever the service builds, without looking at its status or contents.
		return outpatientPaymentService.comfirmPay(param);
	}

}
