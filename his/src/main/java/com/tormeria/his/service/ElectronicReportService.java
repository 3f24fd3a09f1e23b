package com.tormeria.his.service;

import his.pojo.vo.base.FrontRequest;
import his.pojo.vo.base.FrontResponse;
import his.pojo.vo.report.GetReportListsReq;
import his.pojo.vo.report.GetReportListsRes;
import his.pojo.vo.report.GetReportUrlReq;
import his.pojo.vo.report.GetReportUrlRes;
import his.pojo.vo.report.PacsReportListReq;
import his.pojo.vo.report.PacsReportListRes;

/**
 * 电子报告单服务逻辑层
 */
public interface ElectronicReportService {

    /**
     * 查询电子报告列表
     */
    FrontResponse<GetReportListsRes> getReportLists(FrontRequest<GetReportListsReq> param);

    /**
     * 查询检验列表
     */
    FrontResponse<GetReportListsRes> getInspectionList(GetReportListsReq getReportListsReq);

    /**
     * 获取检验报告单 PDF
     */
    byte[] lisReportList(String reportNo);

    /**
     * 查询报告地址
     */
    FrontResponse<GetReportUrlRes> getReportUrl(FrontRequest<GetReportUrlReq> param);

    /**
     * 查询检查报告详情
     */
    FrontResponse<PacsReportListRes> pacsReportList(FrontRequest<PacsReportListReq> param);
}
