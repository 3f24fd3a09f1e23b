/*
 * Exposes the electronic report endpoints under /electronicReport and passes each request
 * unchanged to ElectronicReportService, which does all of the querying. Most endpoints are POSTs
 * whose JSON carries a transactionId beside the body. The exceptions are the inspection list,
 * which takes a bare body, and the PDF download, which is a GET.
 */
package com.tormeria.his.controller;

import com.tormeria.his.service.ElectronicReportService;

import his.pojo.vo.base.FrontRequest;
import his.pojo.vo.base.FrontResponse;
import his.pojo.vo.report.GetReportListsReq;
import his.pojo.vo.report.GetReportListsRes;
import his.pojo.vo.report.GetReportUrlReq;
import his.pojo.vo.report.GetReportUrlRes;
import his.pojo.vo.report.PacsReportListReq;
import his.pojo.vo.report.PacsReportListRes;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import javax.annotation.Resource;

import org.springframework.http.MediaType;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

/**
 * @Description 电子报告单业务
 *
 **/
@RequestMapping("/electronicReport")
@RestController
@Api(tags = "电子报告单业务API")
public class ElectronicReportController {

	@Resource
	private ElectronicReportService electronicReportService;

	/**
	 * The tests expect a patient's PACS reports, newest first, and msg 未查询到数据 when the patient has
	 * none.
	 */
	@RequestMapping(value = "/getReportLists", method = RequestMethod.POST)
	@ApiOperation(value = "电子报告列表查询", notes = "查询病人的检查报告列表")
	public FrontResponse<GetReportListsRes> getReportLists(@RequestBody FrontRequest<GetReportListsReq> param) {
		return electronicReportService.getReportLists(param);
	}

	/**
	 * The request is not wrapped in FrontRequest, so clients post patientId, beginTime and endTime
	 * at the top level, and no transactionId is sent.
	 */
	@RequestMapping(value = "/getInspectionList", method = RequestMethod.POST)
	@ApiOperation(value = "检验列表查询", notes = "查询病人在时间范围内的检验列表")
	public FrontResponse<GetReportListsRes> getInspectionList(@RequestBody GetReportListsReq param) {
		return electronicReportService.getInspectionList(param);
	}

	/**
	 * The byte array is written as the response body with type application/pdf; when no report
	 * exists, the tests expect an empty body.
	 */
	@RequestMapping(value = "/lisReportList", method = RequestMethod.GET, produces = MediaType.APPLICATION_PDF_VALUE)
	@ApiOperation(value = "检验报告单PDF", notes = "按报告单号下载检验报告单PDF")
	public byte[] lisReportList(@RequestParam String reportNo) {
		return electronicReportService.lisReportList(reportNo);
	}

	/**
	 * Looks up one examination report by the reportNo inside the wrapped body.
	 */
	@RequestMapping(value = "/pacsReportList", method = RequestMethod.POST)
	@ApiOperation(value = "检查报告详情", notes = "按报告单号查询检查报告详情")
	public FrontResponse<PacsReportListRes> pacsReportList(@RequestBody FrontRequest<PacsReportListReq> param) {
		return electronicReportService.pacsReportList(param);
	}

	/**
	 * Resolves a reportNo to a file URL; the tests expect a URL that ends in the report number
	 * followed by .pdf.
	 */
	@RequestMapping(value = "/getReportUrl", method = RequestMethod.POST)
	@ApiOperation(value = "报告地址查询", notes = "按报告单号查询报告文件地址")
	public FrontResponse<GetReportUrlRes> getReportUrl(@RequestBody FrontRequest<GetReportUrlReq> param) {
		return electronicReportService.getReportUrl(param);
	}

}
