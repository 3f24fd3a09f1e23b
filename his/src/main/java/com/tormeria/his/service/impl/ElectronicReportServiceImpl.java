/*
 * Serves electronic report lookups by switching the routed data source, querying
 * ElectronicReportMapper, and mapping each returned JSONObject row into front-end response objects
 * tagged with the request's transaction id. Every mapper call is preceded by
 * DBContextHolder.setDataSource, so the key chosen there decides which database the query reaches;
 * the key is set on each call and not restored afterwards. Empty results and failures come back as
 * FrontResponse.error carrying ERROR_CODE instead of being thrown, except in getInspectionList,
 * which has no catch. lisReportList goes beyond the database, downloading the PDF whose location
 * is stored in the REPORT_FILE column.
 */
package com.tormeria.his.service.impl;

import cn.hutool.core.collection.CollUtil;
import cn.hutool.core.util.StrUtil;
import cn.hutool.http.HttpUtil;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.tormeria.his.common.enums.EntityKeyEnum;
import com.tormeria.his.common.enums.MethodNameEnum;
import com.tormeria.his.config.data.DBContextHolder;
import com.tormeria.his.mapper.ElectronicReportMapper;
import com.tormeria.his.pojo.dto.LisReportQueryReqDTO;
import com.tormeria.his.service.ElectronicReportService;
import com.tormeria.his.utils.CxfClientUtil;
import com.tormeria.his.utils.XmlTemplateKit;

import his.pojo.vo.base.FrontRequest;
import his.pojo.vo.base.FrontResponse;
import his.pojo.vo.report.GetReportListsReq;
import his.pojo.vo.report.GetReportListsRes;
import his.pojo.vo.report.GetReportUrlReq;
import his.pojo.vo.report.GetReportUrlRes;
import his.pojo.vo.report.PacsReportListReq;
import his.pojo.vo.report.PacsReportListRes;
import his.pojo.vo.report.datas.GetReportListsData;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 电子报告单服务逻辑层实现
 *
 */
@Service
public class ElectronicReportServiceImpl implements ElectronicReportService {

    private static final Logger log = LoggerFactory.getLogger(ElectronicReportServiceImpl.class);

    /**
     * Shared failure code passed to every FrontResponse.error in this class; success responses
     * take no code from here.
     */
    public static final String ERROR_CODE = "0";

    @Autowired
    private ElectronicReportMapper electronicReportMapper;

    @Autowired
    private CxfClientUtil cxfClientUtil;

    /**
     * 查询电子报告列表
     *
     * @param param 请求入参
     * @return GetReportListsRes  响应参数
     */
    @Override
    public FrontResponse<GetReportListsRes> getReportLists(FrontRequest<GetReportListsReq> param) {
        log.info("查询电子报告列表请求入参：" + JSON.toJSONString(param));
        try {
            GetReportListsReq body = param.getBody();
            // The data source key must be set before the mapper call below, because the routed
            // connection is picked from it; this method and pacsReportList both use key "1".
            DBContextHolder.setDataSource("1");
            List<JSONObject> response = this.electronicReportMapper.selectByOutPatientId(body.getPatientId());
            log.info("his查询电子报告列xml转javaBean转换出参" + response);
            // An empty result list becomes an error response instead of a success with an empty
            // datas list.
            if (response.size() <= 0) {
                return FrontResponse.error(param.getTransactionId(), ERROR_CODE, "未查询到数据");
            }
            GetReportListsRes getReportListsRes = new GetReportListsRes();
            List<GetReportListsData> datas = new ArrayList<>();
            // Each row's snake_case columns map to one list entry, keeping the order the mapper
            // returned.
            for (JSONObject row : response) {
                GetReportListsData getReportListsData = new GetReportListsData();
                getReportListsData.setReportNo(row.getString("inspection_number"));//报告单号
                getReportListsData.setReportName(row.getString("check_subclasses"));//报告名称
                getReportListsData.setReportDate(row.getString("report_time"));//报告时间
                datas.add(getReportListsData);
            }
            getReportListsRes.setDatas(datas);
            return FrontResponse.success(param.getTransactionId(), getReportListsRes);
        } catch (Exception e) {
            e.printStackTrace();
            log.info("查询电子报告列表异常", e.getMessage());
            return FrontResponse.error(param.getTransactionId(), ERROR_CODE, "查询电子报告列表异常");
        }
    }

    /**
     * Scales an amount to cents by multiplying by 100, then intValue drops any fraction, e.g. 4.13
     * gives 413.00 and returns 413, while 12.345 gives 1234.500 and returns 1234.
     */
    public static int convertToCents(BigDecimal amount) {
        // 将金额转换为分
        BigDecimal cents = amount.multiply(new BigDecimal("100"));
        // 返回整数值
        return cents.intValue();
    }

    /**
     * compareTo ignores scale, so 0.00 and 0 both count as zero, which BigDecimal.equals would not
     * report.
     */
    public static boolean isZero(BigDecimal amount) {
        return amount.compareTo(BigDecimal.ZERO) == 0;
    }


    public static void main(String[] args) {



        BigDecimal add = new BigDecimal("4.13").add(new BigDecimal("5.15"));
        System.out.println(add);
    }

    @Override
    public FrontResponse<GetReportListsRes> getInspectionList(GetReportListsReq getReportListsReq) {
        // Key "2" routes this query; unlike the other methods this one runs outside any try block,
        // so a mapper or serialization exception reaches the caller.
        DBContextHolder.setDataSource("2");
        log.info("查询检验列表请求入参："+JSON.toJSONString(getReportListsReq));
        List<JSONObject> response = this.electronicReportMapper.selectSampleByOutPatientId(getReportListsReq.getPatientId(),
                getReportListsReq.getBeginTime(),getReportListsReq.getEndTime());
        log.info("查询检验列表请求出参："+JSON.toJSONString(response));
        // CollUtil.isEmpty treats both a null and an empty list as no data.
        if(CollUtil.isEmpty(response)){
            // No FrontRequest is passed in, so both the error and the success response carry an
            // empty transaction id.
            return FrontResponse.error("", ERROR_CODE, "未查询到数据");
        }
        GetReportListsRes getReportListsRes = new GetReportListsRes();
        // The request's patient id is echoed back as the patient number, and the columns read
        // below are upper case, unlike those in getReportLists.
        getReportListsRes.setPatientNo(getReportListsReq.getPatientId());
        List<GetReportListsData> datas = new ArrayList<>();
        for(JSONObject row : response){
            GetReportListsData getReportListsData = new GetReportListsData();
            getReportListsData.setReportNo(row.getString("INSPECTION_ID"));//报告单号
            getReportListsData.setReportName(row.getString("TEST_ORDER_NAME"));//报告名称
            getReportListsData.setReportDate(row.getString("CHECK_TIME"));//报告时间
            datas.add(getReportListsData);
        }
        getReportListsRes.setDatas(datas);
        return FrontResponse.success("", getReportListsRes);
    }

    @Override
    public byte[] lisReportList(String reportNo) {
        try {
            // Key "4" is also used by getReportUrl, since both read the same REPORT_FILE column
            // through selectPdfByInspectionId.
            DBContextHolder.setDataSource("4");
            log.info("获取检验报告详情请求入参："+reportNo);
            JSONObject response = this.electronicReportMapper.selectPdfByInspectionId(reportNo);
            log.info("获取检验报告详情请求出参："+JSON.toJSONString(response));
            // A missing row or a blank REPORT_FILE yields a null return rather than an error, so
            // callers must check for null.
            String url = response == null ? null : response.getString("REPORT_FILE");
            if(StrUtil.isBlank(url)){
                return null;
            }
            // The stored location's host and port are swapped for a different host and port before
            // the download; a URL without that exact text passes through unchanged.
            url = url.replace("172.16.0.244:10087","192.168.201.18:10087");
            log.info("请求lis获取检验报告单PDF入参->{}",url);
            // Downloads the whole file into memory; any exception from the lookup or the download
            // is logged and turned into a null return.
            byte[] bytes = HttpUtil.downloadBytes(url);
            log.info("请求lis获取检验报告单PDF文件大小出参->{}",bytes.length);
            return bytes;
        }catch (Exception e){
            log.info("获取检验报告详情异常- > {}",e);
            return null;
        }

    }

    @Override
    public FrontResponse<GetReportUrlRes> getReportUrl(FrontRequest<GetReportUrlReq> param) {
        log.info("查询报告地址请求入参：" + JSON.toJSONString(param));
        try {
            DBContextHolder.setDataSource("4");
            JSONObject response = this.electronicReportMapper.selectPdfByInspectionId(param.getBody().getReportNo());
            log.info("查询报告地址请求出参：" + JSON.toJSONString(response));
            // Requires both a row and a non-blank REPORT_FILE; the value is returned exactly as
            // stored, without the host rewrite that lisReportList applies.
            if (response == null || StrUtil.isBlank(response.getString("REPORT_FILE"))) {
                return FrontResponse.error(param.getTransactionId(), ERROR_CODE, "未查询到数据");
            }
            GetReportUrlRes getReportUrlRes = new GetReportUrlRes();
            getReportUrlRes.setUrl(response.getString("REPORT_FILE"));
            return FrontResponse.success(param.getTransactionId(), getReportUrlRes);
        } catch (Exception e) {
            e.printStackTrace();
            log.info("查询报告地址异常 {}", e.getMessage());
            return FrontResponse.error(param.getTransactionId(), ERROR_CODE, "查询报告地址异常");
        }
    }

    @Override
    public FrontResponse<PacsReportListRes> pacsReportList(FrontRequest<PacsReportListReq> param) {
        log.info("查询检查报告详情求入参：" + JSON.toJSONString(param));
        try {
            PacsReportListReq body = param.getBody();
            LisReportQueryReqDTO lisReportQueryReqDTO = new LisReportQueryReqDTO();
            Map map = new HashMap<>();
            map.put(EntityKeyEnum.JY_REPORT_LIST.getValue(), lisReportQueryReqDTO);
            String requestHisXml = XmlTemplateKit.process(MethodNameEnum.JY_REPORT_DETIAL.getValue(), map);
            log.info("JAXB执行结果：" + requestHisXml);
            DBContextHolder.setDataSource("1");
            // Rows are looked up by report number; only the first row is read below, so any
            // further rows for the same number are ignored.
            List<JSONObject> response = this.electronicReportMapper.selectByReportNo(body.getReportNo());
            log.info("his查询检查报告详情请求直接出参" + response);
            // An empty list returns the no-data error before response.get(0) could be reached.
            if (response.size() <= 0) {
                return FrontResponse.error(param.getTransactionId(), ERROR_CODE, "未查询到数据");
            }
            JSONObject row = response.get(0);
            PacsReportListRes pacsReportListRes = new PacsReportListRes();
            pacsReportListRes.setDeptName(row.getString("application_department"));
            pacsReportListRes.setPatientName(row.getString("name"));
            pacsReportListRes.setSex(row.getString("sex"));
            pacsReportListRes.setDoctorName(row.getString("applying_doctor"));
            pacsReportListRes.setAuthTime(row.getString("application_date"));
            pacsReportListRes.setAuthUser(row.getString("review_doctor"));
                return FrontResponse.success(param.getTransactionId(), pacsReportListRes);
            } catch(Exception e){
                e.printStackTrace();
                log.info("查询检查报告详情异常", e.getMessage());
                return FrontResponse.error(param.getTransactionId(), ERROR_CODE, "查询检查报告详情异常");
        }
    }
}
