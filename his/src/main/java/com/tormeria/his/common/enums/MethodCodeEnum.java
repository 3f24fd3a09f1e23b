/*
 * Maps each interface constant to a pair of codes: a numeric or alphanumeric value, and a message
 * or method name held as display. It also offers a lookup from value to display. Several constants
 * share a value, such as "S0034", "10015" and "90011", so a value alone cannot pick out one
 * constant. getDisplay returns the first match in declaration order, while valueMap keeps the
 * last.
 */
package com.tormeria.his.common.enums;

import java.util.HashMap;
import java.util.Map;

/**
 * 请求接口编号
 */
public enum MethodCodeEnum {
    /**
     * 检验检查
     */
    REPORT_DETIAL("S0035","MES0132"),
    /**
     * This constant and the next share "S0034"; getDisplay("S0034") yields "MES0273" because
     * JY_REPORT_LIST is declared first.
     */
    JY_REPORT_LIST("S0034","MES0273"),
    JY_REPORT_DETIAL("S0034","MES0274"),
    /**
     * 门诊挂号
     */
    CHECK_PATIENT_CARD("3013","MES0004"),
    SAVE_PATIENT_CARD("3014","MES0093"),
    GET_PATIENT_INFO("3300","MES0091"),
    GET_PATIENT_INFO_NEW("3013","MES0092"),
    GET_PATIENT_INFO_NEW_TWO("3301","MES0009"),
    QUERY_DEPARTMENT("1012","MES0094"),
    SCHEDULE_SOURCE("1004","MES0096"),
    TIMT_SCHEDULE_SOURCE("10041","MES0178"),
    PATIENT_WAITING_QUEUE("5555","MES0396"),
    DEPARTMENTAL_WAITING_QUEUE("5556","MES0397"),
    REGISTERED_NOWDAY("10015","MES0184"),
    DAY_REGISTERED_NOWDAY("10015","MES0179"),
    REGISTERED_RECORD("10015","MES0185"),
    CANCEL_LOCK_ORDER("10016","MES0186"),
    DAY_UNLOCK_ORDER("10016","MES0180"),
    RETURN_REGISTERED("1003","MES0183"),
    APPOINTMENT_REGISTRATION("1101","MES0181"),
    GET_ADMISSION("4902","MES0097"),
    GET_ADMISSION_ITEM("4904","MES0099"),
    ADM_PAY("4905","MES0100"),
    ADM_PAY_REAL("4906","MES0101"),
    GET_INP_ADMISSION("5001","MES0112"),
    GET_INP_ADMISSION_PAY("5002","MES0113"),
    GET_INP_ADMISSION_PAY_RECORD("5003","MES0114"),
    GET_LIST_DOCTORS_CHARGE("0389","MES0398"),
    SUPER_VISOR_PATIENT_LIST("0399","MES0399"),
    GET_INP_ADMISSION_DETIL("90011","MES0297"),
    QUERY_PATIENT_ADM_LIST("1109","QueryPatAdmList"),
    PACS_GET_REPORT("0001","GetRisReportList"),
    PACS_GET_REPORT_DETAIL("0002","GetRisReport"),
    LIS_GET_REPORT("0003","GetLisReportList"),
    LIS_GET_REPORT_DETAIL("0004","GetLisReport"),
    GET_IP_PATIENT_INFO("5001","GetIPAdmInfo"),
    GET_INP_TOTALCOST("9001","GetTotalCost"),
    GET_INP_COSTDETAIL("9002","GetDetailCost"),
    ADD_IP_DEPOSIT("5002","AddIPDeposit"),
    PENDING_PAY_ITEM("4903","GetBillInfo"),
    COMFIRM_PAY_NEW("20712","AutoOPBillCharge"),
    GET_PAID_RECORDS("4910","GetOPBilledList"),
    GET_PAID_RECORDS_DETAIL("4908","GetCompletedPayDetailInfo"),
    GET_PREPAY_RECORD("5003","GetIPDepositRecord"),
    GET_DAILY_BILL("90011","GetIPDailyBill"),
    QUERY_DOC_SCHEDULE("1004","QueryAdmSchedule"),
    QUERY_SCHEDULE_TIME_INFO("10041","QueryScheduleTimeInfo"),
    OP_REGISTER("1101","OPRegister"),
    QUERY_ADM_OP_REG("1104","QueryAdmOPReg"),
    LOCK_ORDER("20226","LockOrder"),
    OP_REG_RETURN("1003","OPRegReturn"),
    QUERY_DOCTOR("1013","QueryDoctor"),
    APPOINT("1000","BookService"),
    APPOINT_QUERY("1005","QueryOrder"),
    APPOINT_CANCEL("1108","CancelOrder"),
    ORDER_STATUS_QUERY("20719","OrderStatusQuery"),
    GET_COMPLETED_PAY_INFO("4905","GetCompletedPayInfo"),
    ADD_ORDERS("T0001","addOrders"),
    /**
     * 订单状态更新
     */
    UPDATE_ORDERS_STATE("T0003","updateOrdersState"),
    /**
     * 患者注册
     */
    PATIENT_REGISTRY("T0004","patientRegistry"),
    /**
     * 获取诊断
     */
    GET_DIAGNOSES("20001","GetDiagnosesXTY"),
    ;


    /**
     * Not unique across constants, so it is not a reliable key by itself; code that needs one
     * exact entry should use the constant directly.
     */
    private String value;
    /**显示名称**/
    private String display;


    /**
     * Both strings are stored exactly as given, with no check for null or format.
     */
    MethodCodeEnum(String value, String display) {
        this.value = value;
        this.display = display;
    }

    public String getValue() {
        return value;
    }

    public String getDisplay() {
        return display;
    }

    /**
     * Filled once during class initialization; HashMap.put replaces an existing key, so a shared
     * value maps to the constant declared last, e.g. "10015" ends at REGISTERED_RECORD rather than
     * REGISTERED_NOWDAY.
     */
    private static Map<String,MethodCodeEnum> valueMap = new HashMap<>();

    static{
        // The field initializer above runs before this block because of textual order, so the map
        // already exists here; moving this block above the field would make put run on a null map.
        for (MethodCodeEnum e : MethodCodeEnum.values()) {
            valueMap.put(e.value,e);
        }
    }

    /**
     * 根据值查询显示名称
     */
    public static String getDisplay(String value){
        // Linear scan over all constants in declaration order; a null or unknown argument matches
        // nothing and falls through to return null, since equals is called on the constant's own
        // value rather than on the argument.
        for(MethodCodeEnum e: MethodCodeEnum.values()){
            if(e.value.equals(value)){
                return e.display;
            }
        }
        return null;
    }
}
