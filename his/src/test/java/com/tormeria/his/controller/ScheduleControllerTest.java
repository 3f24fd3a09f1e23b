/*
 * End-to-end tests of the schedule endpoints, whose answers come from HIS web service calls made
 * through CxfClientUtil. The utility is a Spring spy, so real calls go through unless a test stubs
 * it, as the unreadable-reply case does.
 */
package com.tormeria.his.controller;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.mockito.ArgumentMatchers.any;
import static org.mockito.Mockito.doReturn;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.tormeria.his.ApiTestSupport;
import com.tormeria.his.utils.CxfClientUtil;

import org.junit.jupiter.api.Test;
import org.springframework.boot.test.mock.mockito.SpyBean;

class ScheduleControllerTest extends ApiTestSupport {

    @SpyBean
    private CxfClientUtil cxfClientUtil;

    @Test
    void getScheduleMapsTheHisSchedulesOfTheDepartment() {
        JSONObject res = post("/schedule/getSchedule", "sch-1",
                body("bgDate", "2026-12-21", "edDate", "2026-12-22", "locCode", "D01"));
        JSONArray items = res.getJSONObject("body").getJSONArray("items");
        assertEquals(3, items.size());
        assertEquals("SI1001", items.getJSONObject(0).getString("scheduleId"));
        // The counts come back as integers, 23 of 30 slots still free for the first schedule.
        assertEquals(23, items.getJSONObject(0).getIntValue("regAvailable"));
        assertEquals(30, items.getJSONObject(0).getIntValue("regTotal"));
    }

    @Test
    void getScheduleBranchesOnTheHisReply() throws Exception {
        // a HIS error carries no schedules, and its message is passed on
        JSONObject unknown = post("/schedule/getSchedule", "sch-2",
                body("bgDate", "2026-12-21", "edDate", "2026-12-22", "locCode", "D99"));
        // Code 0 with HIS's own text shows that the error message is passed through unchanged.
        assertEquals("0", unknown.getString("code"));
        assertEquals("科室不存在", unknown.getString("msg"));

        // doReturn stubs the spy without running the real send, which when(...) would do and so
        // make a live web service call.
        doReturn("not xml").when(cxfClientUtil).send(any(), any(), any());
        JSONObject unmappable = post("/schedule/getSchedule", "sch-3", body("bgDate", "2026-12-21", "edDate", "2026-12-22"));
        // An unparsable reply makes the xml conversion fail, and the answer reports this as
        // JAXB执行失败.
        assertEquals("JAXB执行失败", unmappable.getString("msg"));
    }

    @Test
    void getDeptScheduleListsTheDepartments() {
        // Even an empty body still goes inside the transaction id wrapper.
        JSONArray items = post("/schedule/getDeptSchedule", "dept-1", body()).getJSONObject("body").getJSONArray("items");
        assertEquals(3, items.size());
        assertEquals("内科", items.getJSONObject(0).getString("deptName"));
    }

    @Test
    void getTimeInfoListsTheSlotsOfTheSchedule() {
        JSONObject res = post("/schedule/getTimeInfo", "time-1", body("hospitalId", "1", "departmentCode", "D01",
                "doctorCode", "DOC001", "scheduleItemCode", "SI1001", "serviceDate", "2026-12-21"));
        JSONArray items = res.getJSONObject("body").getJSONArray("items");
        // The schedule has six slots on that date, and the first spans 08:00 to 08:30.
        assertEquals(6, items.size());
        assertEquals("08:00", items.getJSONObject(0).getString("startTime"));
        assertEquals("08:30", items.getJSONObject(0).getString("endTime"));
    }

    @Test
    void getTimeInfoPassesOnTheHisError() {
        JSONObject res = post("/schedule/getTimeInfo", "time-2", body("hospitalId", "1",
                "scheduleItemCode", "SI1001", "serviceDate", "2026-12-22"));
        // A service date without that schedule gives code 0 and HIS's message.
        assertEquals("0", res.getString("code"));
        assertEquals("排班不存在", res.getString("msg"));
    }
}
