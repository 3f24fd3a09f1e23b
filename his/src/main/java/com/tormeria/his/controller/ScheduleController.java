/*
 * Exposes the schedule queries under /schedule as POST endpoints that take the FrontRequest
 * wrapper, and passes each one straight to ScheduleService. The tests show that these answers come
 * from HIS web service calls made through CxfClientUtil. HIS error text comes back in msg with
 * code 0.
 */
package com.tormeria.his.controller;

import com.tormeria.his.service.ScheduleService;

import his.pojo.vo.base.FrontRequest;
import his.pojo.vo.base.FrontResponse;
import his.pojo.vo.schedule.GetDeptScheduleReqVO;
import his.pojo.vo.schedule.GetDeptScheduleResVO;
import his.pojo.vo.schedule.GetScheduleReqVO;
import his.pojo.vo.schedule.GetScheduleResVO;
import his.pojo.vo.schedule.TimeArrangeReq;
import his.pojo.vo.schedule.TimeArrangeRes;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import javax.annotation.Resource;

import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RestController;

/**
 * @Description 排班业务
 *
 **/
@RequestMapping("/schedule")
@RestController
@Api(tags = "排班业务API")
public class ScheduleController {

	@Resource
	private ScheduleService scheduleService;

	/**
	 * Filters by date range and, optionally, by department and doctor; for a department that HIS
	 * does not know, the answer is code 0 with HIS's message.
	 */
	@RequestMapping(value = "/getSchedule", method = RequestMethod.POST)
	@ApiOperation(value = "医生排班查询", notes = "按日期范围、科室和医生查询排班")
	public FrontResponse<GetScheduleResVO> getSchedule(@RequestBody FrontRequest<GetScheduleReqVO> param) {
		return scheduleService.getSchedule(param);
	}

	/**
	 * The tests post an empty wrapped body and get the department list back.
	 */
	@RequestMapping(value = "/getDeptSchedule", method = RequestMethod.POST)
	@ApiOperation(value = "科室查询", notes = "查询科室列表")
	public FrontResponse<GetDeptScheduleResVO> getDeptSchedule(@RequestBody FrontRequest<GetDeptScheduleReqVO> param) {
		return scheduleService.getDeptSchedule(param);
	}

	/**
	 * Needs the schedule item code and service date of one schedule; a date without that schedule
	 * returns code 0 with HIS's message.
	 */
	@RequestMapping(value = "/getTimeInfo", method = RequestMethod.POST)
	@ApiOperation(value = "分时号源查询", notes = "查询一个排班在服务日期的分时号源")
	public FrontResponse<TimeArrangeRes> getTimeInfo(@RequestBody FrontRequest<TimeArrangeReq> param) {
		return scheduleService.getTimeInfo(param);
	}

}
