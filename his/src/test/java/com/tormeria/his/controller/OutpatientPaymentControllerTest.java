/*
 * End-to-end tests of the outpatient payment endpoints under /outpatientPay, whose answers come
 * from the reconciliation platform. Code 1 means success, and code 0 means failure with the
 * platform's message passed on. The last test chains three calls: it creates an order, confirms
 * its payment, then lists pending bills again to see that the bill is gone.
 */
package com.tormeria.his.controller;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.alibaba.fastjson.JSONObject;
import com.tormeria.his.ApiTestSupport;

import org.junit.jupiter.api.Test;

class OutpatientPaymentControllerTest extends ApiTestSupport {

    @Test
    void getAdmissionListsThePendingBillsOfThePatient() {
        JSONObject res = post("/outpatientPay/getAdmission", "adm-1", body("cardNo", "P001"));
        assertEquals("1", res.getString("code"));
        String items = res.getJSONObject("body").getString("items");
        // items is read as a string and searched, so the check depends only on the bill_number and
        // admId keys appearing with these values.
        assertTrue(items.contains("\"bill_number\":\"CF1001\"") && items.contains("\"admId\":\"PSN1002\""), items);
    }

    @Test
    void platformErrorIsPassedOnToTheApp() {
        JSONObject res = post("/outpatientPay/getAdmission", "adm-2", body("cardNo", "P404"));
        // A failure keeps the platform's own wording inside msg.
        assertEquals("0", res.getString("code"));
        assertTrue(res.getString("msg").contains("患者不存在"), res.getString("msg"));
    }

    @Test
    void payItemSumsTheItemsOfTheBill() {
        JSONObject res = post("/outpatientPay/payItem", "item-1", body("patient_id", "P001",
                "platform_serial_number", "PSN1001", "bill_number", "CF1001", "bill_serial_number", "BS1001"));
        JSONObject data = res.getJSONObject("body").getJSONArray("datas").getJSONObject(0);
        // amount is compared as text, so the two-decimal form 43.30 matters and not just its
        // value; the bill has two items.
        assertEquals("43.30", data.getString("amount"));
        assertEquals(2, data.getJSONArray("items").size());
    }

    @Test
    void createOutpOrderAnswersAnEmptyAcknowledgement() {
        JSONObject res = post("/outpatientPay/createOutpOrder", "order-1", body("patientId", "P001",
                "amount", "29.00", "preSettlementNo", "PSN1002", "prescriptionNos", "CF1003"));
        assertEquals("1", res.getString("code"));
        // body is read as a string, so an empty JSON object appears as {}.
        assertEquals("{}", res.getString("body"));
    }

    @Test
    void comfirmPayReachesThePlatformAndTheBillIsNoLongerPending() {
        // The order must exist before the confirm call below, so this call comes first.
        post("/outpatientPay/createOutpOrder", "order-2", body("patientId", "P002",
                "amount", "61.20", "preSettlementNo", "PSN2001", "prescriptionNos", "CF2001"));
        // orderId carries the same value as the transaction id of the createOutpOrder call above,
        // and the nested respmsg holds the payment receipt fields.
        JSONObject res = post("/outpatientPay/comfirmPay", "pay-2", body("orderId", "order-2",
                "tradeOrderId", "WX2", "paychannel", "WX", "respmsg", body("payment", "61.20",
                        "accdate", "2026-12-16 10:00:00", "tranNo", "T2", "merchantNum", "M2", "flowNo", "F2", "account", "A2")));
        assertEquals("1", res.getString("code"));
        JSONObject pending = post("/outpatientPay/getAdmission", "adm-3", body("cardNo", "P002"));
        // Once payment is confirmed, CF2001 must no longer appear among P002's pending bills.
        assertFalse(pending.getJSONObject("body").getString("items").contains("CF2001"));
    }
}
