/*
 * Serves three scheduling queries for the front end: doctor schedules, the department list and
 * time-sliced slots. Each method copies the front request into a HIS request DTO and renders it to
 * XML through a named template. It then sends the XML to the HIS system, unmarshals the XML reply
 * with JAXB, checks that the result code is "0", and copies each returned item into a front-end
 * item. Doctor schedules go through the injected CXF client. Department and time-slot queries go
 * as HTTP GET with the URL-encoded XML in a query parameter. Any thrown exception is caught and
 * turned into FrontResponse.error carrying the caller's transaction id and code "0".
 */
package com.tormeria.his.service.impl;

import com.alibaba.fastjson.JSON;
import com.tormeria.his.common.enums.EntityKeyEnum;
import com.tormeria.his.common.enums.MethodCodeEnum;
import com.tormeria.his.common.enums.MethodNameEnum;
import com.tormeria.his.pojo.dto.GetDeptItemsResDTO;
import com.tormeria.his.pojo.dto.GetDeptListReqDTO;
import com.tormeria.his.pojo.dto.GetDeptListResDTO;
import com.tormeria.his.pojo.dto.GetScheduleItemsResDTO;
import com.tormeria.his.pojo.dto.GetScheduleReqDTO;
import com.tormeria.his.pojo.dto.GetScheduleResDTO;
import com.tormeria.his.pojo.dto.GetTimeRangeReqDTO;
import com.tormeria.his.pojo.dto.GetTimeRangeResDTO;
import com.tormeria.his.pojo.dto.TimeRangesItemResDTO;
import com.tormeria.his.service.ScheduleService;
import com.tormeria.his.utils.CxfClientUtil;
import com.tormeria.his.utils.HttpKit;
import com.tormeria.his.utils.XmlTemplateKit;
import com.tormeria.his.utils.XmlUtil;

import his.pojo.vo.base.FrontRequest;
import his.pojo.vo.base.FrontResponse;
import his.pojo.vo.schedule.GetDeptScheduleReqVO;
import his.pojo.vo.schedule.GetDeptScheduleResVO;
import his.pojo.vo.schedule.GetScheduleReqVO;
import his.pojo.vo.schedule.GetScheduleResVO;
import his.pojo.vo.schedule.TimeArrangeReq;
import his.pojo.vo.schedule.TimeArrangeRes;
import his.pojo.vo.schedule.items.GetDeptScheduleResItems;
import his.pojo.vo.schedule.items.GetScheduleResItems;
import his.pojo.vo.schedule.items.TimeArrangeItems;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * @Description: 排班信息实现类
 */
@Service
public class ScheduleServiceImpl implements ScheduleService {

    private static final Logger log = LoggerFactory.getLogger(ScheduleServiceImpl.class);
    /**
     * Spring-injected web-service client; only getSchedule uses it, the other two methods call the
     * static HttpKit instead.
     */
    @Autowired
    private CxfClientUtil cxfClientUtil;

    /**
     * Queries doctor schedules for one department and doctor over a date range; bgDate and edDate
     * become the HIS start and end dates, and stopped schedules are always excluded.
     */
    @Override
    public FrontResponse<GetScheduleResVO> getSchedule(FrontRequest<GetScheduleReqVO> param) {
        log.info("查询排班入参："+JSON.toJSONString(param));
        try {
        	GetScheduleReqVO body = param.getBody();
            GetScheduleReqDTO getScheduleReqDTO = new GetScheduleReqDTO();
            // Fixed external user id, sent the same way by all three methods.
            getScheduleReqDTO.setExtUserID("HLWYY");
            //挂号科室医生排班信息查询
            getScheduleReqDTO.setTradeCode(MethodCodeEnum.SCHEDULE_SOURCE.getDisplay());
            getScheduleReqDTO.setEndDate(body.getEdDate());
            getScheduleReqDTO.setStartDate(body.getBgDate());
            getScheduleReqDTO.setDepartmentCode(body.getLocCode());
            getScheduleReqDTO.setDoctorCode(body.getDocCode());
            // 是否查询停诊排班 N 否
            getScheduleReqDTO.setStopScheduleFlag("N");

            // The template engine reads the DTO from this single-entry map under the entity key
            // for this trade, so the key and the template name must belong to the same trade.
            Map<String, Object> map = new HashMap<>();
            map.put(EntityKeyEnum.SCHEDULE_SOURCE.getValue(), getScheduleReqDTO);
            // xml模板处理
            String requestHisXml = XmlTemplateKit.process(MethodNameEnum.SCHEDULE_SOURCE.getValue(), map);
            log.info("查询排班his入参："+requestHisXml);
            //获取his返回xml
           String hisRes= cxfClientUtil.send("http://his.example/csp/hsb/DHC.Published.PUB0009.BS.PUB0009.CLS?WSDL=1",
            		MethodCodeEnum.SCHEDULE_SOURCE.getDisplay(),requestHisXml);
           log.info("..."+hisRes);
            // A null result from the XML conversion is the only signal that unmarshalling failed,
            // and it is answered with the JAXB error below.
            GetScheduleResDTO response = XmlUtil.convertToJavaBean(hisRes,GetScheduleResDTO.class);
            log.info("his查询排班出参："+JSON.toJSONString(response));
            if (null == response ){
                // 实体转换错误返回
                return FrontResponse.error(param.getTransactionId(), "0", "JAXB执行失败");
            }

            // Created before the result-code check so that a successful reply without an item list
            // can return it as is, with its items left unset.
            GetScheduleResVO getScheduleResVO = new GetScheduleResVO();

            List<GetScheduleResItems> scheduleItems = new ArrayList<>();
            log.info("his查询排班出参："+JSON.toJSONString(response));
            // The result code is read first. A successful reply without an item list comes back as
            // success with no items set.
            if (!"0".equals(response.getResultCode())){
                // 校验失败时
                return FrontResponse.error(param.getTransactionId(), "0",  response.getResultMsg());
            }else if(null==response.getGetScheduleItemsResDTOList()){
                return FrontResponse.success(param.getTransactionId(),getScheduleResVO);
            }
            // The reply nests the item list inside a wrapper element, so it is unwrapped twice
            // here.
            List<GetScheduleItemsResDTO> getScheduleItemsResDTOList = response.getGetScheduleItemsResDTOList().getGetScheduleItemsResDTOList();
            getScheduleItemsResDTOList.stream().forEach(item->{
                // Both counts are reset together whenever either one is missing, so
                // Integer.valueOf below never sees null. For example, left "5" with no total
                // becomes left 0, total 0. A present but non-numeric count still throws and ends
                // in the generic error from the catch block.
                if(null==item.getAvailableLeftNum()||null==item.getAvailableTotalNum()){
                    item.setAvailableLeftNum("0");
                    item.setAvailableTotalNum("0");
                }
                    // Each HIS field is copied one to one. Only the two counts are converted to
                    // Integer, and isTimeArrange is set to 1 for every item whatever HIS returned.
                    GetScheduleResItems getScheduleResItems = new GetScheduleResItems();
                    //号源ID
                    getScheduleResItems.setScheduleId(item.getScheduleItemCode());
                    //排班日期
                    getScheduleResItems.setAdmDate(item.getServiceDate());
                    //科室编码
                    getScheduleResItems.setLocCode(item.getDepartmentCode());
                    //科室名称
                    getScheduleResItems.setLocName(item.getDepartmentName());
                    //医生代码
                    getScheduleResItems.setDocCode(item.getDoctorCode());
                    //医生名称
                    getScheduleResItems.setDocName(item.getDoctorName());
                    //诊察费
                    getScheduleResItems.setDiagFee(item.getCheckupFee());
                    //挂号费
                    getScheduleResItems.setRegFee(item.getRegFee());
                    //可预约数
                    getScheduleResItems.setRegAvailable(Integer.valueOf(item.getAvailableLeftNum()));
                    //挂号级别代码
                    getScheduleResItems.setRegTitleCode(item.getDoctorTitleCode());
                    //挂号级别名称
                    getScheduleResItems.setRegTitleName(item.getDoctorTitle());
                    //就诊地点
                    getScheduleResItems.setAdmLocation(item.getAdmitAddress());
                    //就诊时间范围
                    getScheduleResItems.setAdmTimeRange(item.getSessionName());
                    //号源总数
                    getScheduleResItems.setRegTotal(Integer.valueOf(item.getAvailableTotalNum()));
                    //是否分时排班
                    getScheduleResItems.setIsTimeArrange(1);
                    //排班状态
                    getScheduleResItems.setScheduleStatus(item.getScheduleStatus());

                scheduleItems.add(getScheduleResItems);
        });

            // The list is attached only after every item has been converted, so one failing item
            // makes the whole call return the generic error instead of a partial list.
            getScheduleResVO.setItems(scheduleItems);
            log.info("查询排班出参："+JSON.toJSONString(getScheduleResVO));
            return FrontResponse.success(param.getTransactionId(), getScheduleResVO);

        } catch (Exception e) {
            // Any failure while building, sending, parsing or mapping ends here, and the caller
            // gets a fixed message rather than the exception text.
            e.printStackTrace();
            log.info("查询排班信息异常 {}", e.getMessage());
            return FrontResponse.error(param.getTransactionId(), "0", "查询排班信息异常");
        }
    }

    /**
     * Fetches the department list from HIS and maps each department to its code, name and address.
     */
    @Override
    public FrontResponse<GetDeptScheduleResVO> getDeptSchedule(FrontRequest<GetDeptScheduleReqVO> param) {
        log.info("查询科室信息入参："+JSON.toJSONString(param));
        try {
        	GetDeptScheduleReqVO body = param.getBody();
            GetDeptListReqDTO getDeptListReqDTO = new GetDeptListReqDTO();
            //科室信息查询
            getDeptListReqDTO.setTradeCode(MethodCodeEnum.QUERY_DEPARTMENT.getDisplay());
            getDeptListReqDTO.setExtUserID("HLWYY");
            // The hospital id is a fixed value here rather than one taken from the request, unlike
            // getTimeInfo.
            getDeptListReqDTO.setHospitalId("1");
            // xml模板处理
            Map<String, Object> map = new HashMap<>();
            map.put(EntityKeyEnum.DEPT_INFO.getValue(), getDeptListReqDTO);
            String requestHisXml = XmlTemplateKit.process(MethodNameEnum.DEPT_SCHEDU.getValue(), map);
            log.info("查询科室信息his入参"+requestHisXml);
            //获取his返回xml
            String hisRes= HttpKit.get("http://his.example/csp/hsb/DHC.Published.PUB0009.BS.PUB0009.CLS?WSDL=1&method="+MethodCodeEnum.QUERY_DEPARTMENT.getDisplay()+"&xml="+URLEncoder.encode(requestHisXml, "UTF-8") );
            log.info("查询科室信息his出参"+hisRes);
            GetDeptListResDTO response = XmlUtil.convertToJavaBean(hisRes,GetDeptListResDTO.class);
            log.info("JAXB执行结果："+JSON.toJSONString(response));
            // A null conversion result is reported as a JAXB failure before any field of the reply
            // is read.
            if (null == response ){
                // 实体转换错误返回
                return FrontResponse.error(param.getTransactionId(), "0", "JAXB执行失败");
            }
            // A non-zero HIS result code is passed back to the front end with HIS's own
            // resultContent as the error message.
            if (null  == response ){
                // 实体转换错误返回
                return FrontResponse.error(param.getTransactionId(), "0",  response.getResultContent() );
            }else if (!"0".equals(response.getResultCode())){
                // 校验失败时
                return FrontResponse.error(param.getTransactionId(), "0",  response.getResultContent());
            }
            // Departments come wrapped in a container element; the list inside it is walked to
            // build one front item per department.
            List<GetDeptItemsResDTO> getDeptItemsResDTOList = response.getDepartments().getGetDeptItemsResList();
            GetDeptScheduleResVO getDeptScheduleResVO = new GetDeptScheduleResVO();
            List<GetDeptScheduleResItems> getDeptScheduleResItems = new ArrayList<>();
            getDeptItemsResDTOList.stream().forEach(item->{
                GetDeptScheduleResItems getDeptScheduleRes = new GetDeptScheduleResItems();
                //科室代码
                getDeptScheduleRes.setDeptCode(item.getDepartmentCode());
                //科室名称
                getDeptScheduleRes.setDeptName(item.getDepartmentName());
                //科室地址
                getDeptScheduleRes.setDeptAddress(item.getDepartmentAddress());

                getDeptScheduleResItems.add(getDeptScheduleRes);
                    }
            );
            getDeptScheduleResVO.setItems(getDeptScheduleResItems);

            // Success carries the request's transaction id so the front end can match the reply to
            // its call.
            return FrontResponse.success(param.getTransactionId(), getDeptScheduleResVO);
        } catch (Exception e) {
            e.printStackTrace();
            log.info("查询科室信息异常", e.getMessage());
            return FrontResponse.error(param.getTransactionId(), "0", "查询科室信息异常");
        }
    }

    /**
     * Queries the time slots of one schedule item for a given department, doctor, hospital and
     * service date, all taken from the request body.
     */
    @Override
    public FrontResponse<TimeArrangeRes> getTimeInfo(FrontRequest<TimeArrangeReq> param) {
        log.info("分时号源信息入参："+JSON.toJSONString(param));
        try {
            TimeArrangeReq body = param.getBody();
            GetTimeRangeReqDTO getTimeRangeReqDTO = new GetTimeRangeReqDTO();
            //分时排班
            getTimeRangeReqDTO.setTradeCode(MethodCodeEnum.TIMT_SCHEDULE_SOURCE.getDisplay());
            getTimeRangeReqDTO.setExtUserID("HLWYY");
            getTimeRangeReqDTO.setDepartmentCode(body.getDepartmentCode());
            //服务日期
            getTimeRangeReqDTO.setServiceDate(body.getServiceDate());
            getTimeRangeReqDTO.setDoctorCode(body.getDoctorCode());
            getTimeRangeReqDTO.setHospitalId(body.getHospitalId());
            getTimeRangeReqDTO.setScheduleItemCode(body.getScheduleItemCode());
            // xml模板处理
            Map<String, Object> map = new HashMap<>();
            map.put(EntityKeyEnum.TIMT_SCHEDULE_SOURCE.getValue(), getTimeRangeReqDTO);
            String requestHisXml = XmlTemplateKit.process(MethodNameEnum.TIMT_SCHEDULE_SOURCE.getValue(), map);
            log.info("xml"+requestHisXml);
            //获取his返回xml
            String hisRes= HttpKit.get("http://203.0.113.10:9000/test/realhis?method="+MethodCodeEnum.TIMT_SCHEDULE_SOURCE.getDisplay()+"&xml="+URLEncoder.encode(requestHisXml, "UTF-8"));
            log.info("..."+hisRes);
            // Conversion and result-code handling below follow the same order as getDeptSchedule:
            // null reply first, then a non-zero code with HIS's resultContent as the message.
            GetTimeRangeResDTO response = XmlUtil.convertToJavaBean(hisRes,GetTimeRangeResDTO.class);
            log.info("JAXB执行结果："+JSON.toJSONString(response));
            if (null == response ){
                // 实体转换错误返回
                return FrontResponse.error(param.getTransactionId(), "0", "JAXB执行失败");
            }
            log.info("his分时号源信息出参："+JSON.toJSONString(response));
            if (null  == response ){
                // 实体转换错误返回
                return FrontResponse.error(param.getTransactionId(), "0",  response.getResultContent() );
            }else if (!"0".equals(response.getResultCode())){
                // 校验失败时
                return FrontResponse.error(param.getTransactionId(), "0",  response.getResultContent());
            }
            //分时排班列表
            List<TimeRangesItemResDTO> timeRangesItem = response.getTimeRangesItem().getTimeRangesItem();

            TimeArrangeRes timeArrangeRes = new TimeArrangeRes();
            List<TimeArrangeItems> items = new ArrayList<>();
            timeRangesItem.stream().forEach(item->{
                        // Start and end times are cut to their first five characters, e.g.
                        // "08:30:00" becomes "08:30". A time shorter than five characters throws
                        // and falls through to the generic error.
                        TimeArrangeItems timeArrangeItems = new TimeArrangeItems();
                        //结束时间
                        timeArrangeItems.setEndTime(item.getEndTime().substring( 0,5));
                        //开始时间
                        timeArrangeItems.setStartTime(item.getStartTime().substring( 0,5));
                        //可预约数
                        timeArrangeItems.setAvailableLeftNum(item.getAvailableLeftNum());
                        //排班ID
                        timeArrangeItems.setScheduleItemCode(item.getScheduleItemCode());
                        //总数
                        timeArrangeItems.setAvailableTotalNum(item.getAvailableTotalNum());
                        //分时段序号
                        timeArrangeItems.setTimeRangeSeqNo(item.getAvailableNumStr());
                        //星期
                        timeArrangeItems.setWeekDay(item.getWeekDay());
                    items.add(timeArrangeItems);
                    }
            );
            // Items are attached after the loop, in the same way as in the other two methods,
            // before the success response is built.
            timeArrangeRes.setItems(items);

            // The success response carries the request's transaction id and the mapped slot list.
            return FrontResponse.success(param.getTransactionId(), timeArrangeRes);
        } catch (Exception e) {
            e.printStackTrace();
            // The caught exception is only logged. The caller gets a fixed message with code "0",
            // as in the other two methods.
            log.info("分时号源信息异常", e.getMessage());
            return FrontResponse.error(param.getTransactionId(), "0", "分时号源信息异常");
        }
    }

}
