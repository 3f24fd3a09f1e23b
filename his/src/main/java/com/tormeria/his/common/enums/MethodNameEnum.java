/*
 * Lists interface method numbers as constants, each wrapping one code string read through
 * getValue. Codes repeat across constants, for example "2205", "2206", "2401" and "EQ8019", so a
 * code alone does not identify one constant. The static getEnum resolves a code against
 * MethodCodeEnum's values, not against this enum's own constants.
 */
package com.tormeria.his.common.enums;

import org.apache.commons.lang3.StringUtils;

/**
 * 接口方法编号
 */
public enum MethodNameEnum {
    /**
     * 检验检查
     */
    JY_REPORT_DETIAL("2603"),
    /**
     * Same code as BILLING_REAL_TIME_HIS_INQUIRY further down; likewise JY_REPORT_DETIAL shares
     * "2603" with QUERY_INSPECTION_INFO.
     */
    JY_REPORT_LIST("2702"),
    /**
     * 门诊挂号
     */
    PAT_INFO_CREATE("2101"),
    QUERY_INFO("2102"),
    QUERY_INFO_NEW("4106"),
    DEPT_SCHEDU("2103"),
    SCHEDULE_SOURCE("2104"),
    TIMT_SCHEDULE_SOURCE("2105"),
    REGISTERED_NOWDAY("2202"),
    PATIENT_WAITING_QUEUE("5555"),
    DEPARTMENTAL_WAITING_QUEUE("5556"),
    DAY_REGISTERED_NOWDAY("4302"),
    CANCEL_LOCK_ORDER("2205"),
    DAY_UNLOCK_ORDER("4301"),
    RETURN_REGISTERED("2206"),
    APPOINTMENT_REGISTRATION("2201"),
    /**
     * Shares "2205" with CANCEL_LOCK_ORDER, and the next constant shares "2206" with
     * RETURN_REGISTERED.
     */
    CANCEL_APPOINTMENT("2205"),
    APPOINTMENT_REGISTRATION_PAY("2206"),
    GET_ADMISSION("2207"),
    GET_ADMISSION_ITEM("2208"),
    ADM_PAY("2209"),
    ADM_PAY_REAL("3201"),
    GET_INP_ADMISSION("2210"),
    GET_INP_ADMISSION_PAY("2401"),
    GET_INP_ADMISSION_PAY_RECORD("2301"),
    GET_LIST_DOCTORS_CHARGE("0389"),
    SUPER_VISOR_PATIENT_LIST("0399"),
    GET_INP_ADMISSION_DETIL("2211"),
    /**
     * 当日挂号
     */
    DAY_APPOINTMENT_REGISTRATION_PAY("2209"),
    WITHDRAWAL_NUMBER("2211"),
    DAY_REGISTRATION_PAY_REGISTRATION("2212"),
    QUERY_PAYMENT_RECEIPT("2401"),
    QUERY_OUTPATIENT_MAIN_INFO("2404"),
    WAITING_REPORT("EB8018"),
    PATIENT_QUEUE_QUERY("EQ8019"),
    PATIENT_APPOINTMENT_LIST_QUERY("8021"),
    PATIENT_QUEUE_INFO_QUERY("EQ8019"),
    GET_MEDICAL_RECORDS("2401"),
    PENDING_RECORD_INQUIRY_ALL("EQ8032"),
    QUERY_CHARGE_DETAILS("2402"),
    PAYMENT_CONFIRMATION("2403"),
    OUTPATIENT_LIST_INQUIRY("EQ8036"),
    PATIENT_HOSPITALIZATION_INFO_INQUIRY("2501"),
    HOSPITAL_RENEWAL_DEPOSIT("2502"),
    HOSPITALIZATION_LIST_INQUIRY("2504"),
    QUERY_INPATIENT_NFO("2505"),
    QUERY_COMPLETION_STATUS("2506"),
    GET_IP_DEPOSIT_RECORDS("2507"),
    QUERY_MAIN_INFO("2508"),
    QUERY_DISCHARGE_MAIN_INFO("2510"),
    QUERY_DISCHARGE_DETAILED_INFO("2511"),
    BILLING_INFO_INQUIRY("EQ8047"),
    REPORT_LIST_QUERY("2601"),
    CHECK_REPORT_DETAIL("2602"),
    QUERY_INSPECTION_INFO("2603"),
    DEPARTMENT_INFO("EQ8061"),
    DOCTOR_INFO("EQ8062"),
    PRICE_INFO("EQ8063"),
    MEDICINE_INFO("EQ8064"),
    BILLING_DETAIL_HIS_INQUIRY("6001"),
    BILLING_REAL_TIME_HIS_INQUIRY("2702"),
    GET_REGISTERED_RECORD("1104"),
    /**
     * 处方
     */
    QUERY_PRESCRIPTION("4105"),
    GET_OUT_BASEDEPTINFO("2110"),
    /**
     * 转诊
     */
    REFERRAL_REGISTER("3103"),
    REFERRAL_REFOUND("3106"),

    /**
     * 支付接口
     */
    PAY_ORDER("8888"),

    QUERY_PAY_TYPE("9999"),

    GET_TOKEN("7777")
    ;
    private String value;

    MethodNameEnum(String value) {
        this.value = value;
    }

    /**
     * Input that is null, empty or whitespace only (StringUtils.isBlank) returns null before the
     * loop, so value.equals below never runs on null. Otherwise the first MethodCodeEnum in
     * declaration order whose value matches is returned: getEnum("4905") gives ADM_PAY, not
     * GET_COMPLETED_PAY_INFO, and an unknown code gives null.
     */
    public static MethodCodeEnum getEnum(String value) {
        if (StringUtils.isBlank(value)) {
            return null;
        }
        for (MethodCodeEnum methodCodeEnum : MethodCodeEnum.values()) {
            if (value.equals(methodCodeEnum.getValue())) {
                return methodCodeEnum;
            }
        }
        return null;
    }

    public String getValue() {
        return value;
    }
}
