/*
 * End-to-end HTTP tests of the electronic report endpoints through ApiTestSupport, run against
 * fixed patient and report data. They cover list size and order, the bare inspection request, the
 * PDF download, the report detail fields and the shared no-data message.
 */
package com.tormeria.his.controller;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.tormeria.his.ApiTestSupport;

import java.nio.charset.StandardCharsets;

import org.junit.jupiter.api.Test;

class ElectronicReportControllerTest extends ApiTestSupport {

    @Test
    void getReportListsListsThePacsReportsOfThePatient() {
        JSONArray datas = post("/electronicReport/getReportLists", "rep-1", body("patientId", "P001"))
                .getJSONObject("body").getJSONArray("datas");
        // P001 has two PACS reports, and the first is the newest because the mapper orders by
        // report_time descending.
        assertEquals(2, datas.size());
        assertEquals("DR20261205002", datas.getJSONObject(0).getString("reportNo"));
    }

    @Test
    void getInspectionListListsTheLisSamplesInTheRange() {
        // A null transaction id makes post send the bare body, which matches the endpoint that
        // takes no FrontRequest wrapper.
        JSONObject res = post("/electronicReport/getInspectionList", null,
                body("patientId", "P001", "beginTime", "2026-12-05", "endTime", "2026-12-31"));
        assertEquals("P001", res.getJSONObject("body").getString("patientNo"));
        JSONArray datas = res.getJSONObject("body").getJSONArray("datas");
        // Only one of P001's samples falls inside this inclusive range.
        assertEquals(1, datas.size());
        assertEquals("肝功能", datas.getJSONObject(0).getString("reportName"));
    }

    @Test
    void lisReportListDownloadsThePdfOfTheReport() {
        byte[] pdf = rest.getForObject("/electronicReport/lisReportList?reportNo=JY20261210002", byte[].class);
        // ISO-8859-1 maps each byte to one char, so the binary PDF can be searched as text without
        // decoding errors.
        String text = new String(pdf, StandardCharsets.ISO_8859_1);
        assertTrue(text.startsWith("%PDF") && text.contains("JY20261210002"));
        // An unknown report number gives an empty body, which the template returns as null.
        assertNull(rest.getForObject("/electronicReport/lisReportList?reportNo=NONE", byte[].class));
    }

    @Test
    void pacsReportListShowsTheReportDetail() {
        // Detail fields come back under the renamed keys patientName and authUser.
        JSONObject detail = post("/electronicReport/pacsReportList", "rep-2", body("reportNo", "US20261208003")).getJSONObject("body");
        assertEquals("李四", detail.getString("patientName"));
        assertEquals("周审核", detail.getString("authUser"));
    }

    @Test
    void getReportUrlGivesTheLisReportFile() {
        JSONObject res = post("/electronicReport/getReportUrl", "rep-3", body("reportNo", "JY20261202001"));
        // The URL is built from the report number with a .pdf suffix.
        assertEquals("http://127.0.0.1:9000/lis/report/JY20261202001.pdf", res.getJSONObject("body").getString("url"));
    }

    @Test
    void queriesWithoutRowsAnswerNoData() {
        // Every endpoint answers the same msg when its query finds nothing, including an
        // inspection range that contains no samples.
        assertEquals("未查询到数据", post("/electronicReport/getReportLists", "nf-1", body("patientId", "P404")).getString("msg"));
        assertEquals("未查询到数据", post("/electronicReport/getInspectionList", null,
                body("patientId", "P001", "beginTime", "2025-01-01", "endTime", "2025-12-31")).getString("msg"));
        assertEquals("未查询到数据", post("/electronicReport/pacsReportList", "nf-2", body("reportNo", "NONE")).getString("msg"));
        assertEquals("未查询到数据", post("/electronicReport/getReportUrl", "nf-3", body("reportNo", "NONE")).getString("msg"));
    }
}
