package com.tormeria.his.service;

import his.pojo.vo.base.FrontRequest;
import his.pojo.vo.base.FrontResponse;
import his.pojo.vo.schedule.GetDeptScheduleReqVO;
import his.pojo.vo.schedule.GetDeptScheduleResVO;
import his.pojo.vo.schedule.GetScheduleReqVO;
import his.pojo.vo.schedule.GetScheduleResVO;
import his.pojo.vo.schedule.TimeArrangeReq;
import his.pojo.vo.schedule.TimeArrangeRes;

/**
 * 排班服务逻辑层
 */
public interface ScheduleService {

    /**
     * 查询医生排班
     */
    FrontResponse<GetScheduleResVO> getSchedule(FrontRequest<GetScheduleReqVO> param);

    /**
     * 查询科室信息
     */
    FrontResponse<GetDeptScheduleResVO> getDeptSchedule(FrontRequest<GetDeptScheduleReqVO> param);

    /**
     * 查询分时号源
     */
    FrontResponse<TimeArrangeRes> getTimeInfo(FrontRequest<TimeArrangeReq> param);
}
