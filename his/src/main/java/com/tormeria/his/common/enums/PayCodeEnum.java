/*
 * Pairs each reconciliation platform operation code with the platform method name that is sent for
 * it, and resolves a code to that name with a static lookup.
 */
package com.tormeria.his.common.enums;

/**
 * 对账平台接口方法
 */
public enum PayCodeEnum {
    /**
     * 待缴费处方单列表
     */
    GET_PAY_BILLS_LIST("GET_PAY_BILLS_LIST","hlwyy.outpatient.bills.list"),
    /**
     * 待缴费处方单明细
     */
    GET_PAY_BILLS_DETA_ILS_LIST("GET_PAY_BILLS_DETA_ILS_LIST","hlwyy.outpatient.bills.details"),
    /**
     * 门诊缴费创建订单
     */
    CREATE_OUTP_ORDER("CREATE_OUTP_ORDER","hlwyy.outpatient.order.create"),
    /**
     * 门诊缴费确认缴费
     */
    CONFIRM_OUTP_PAY("CONFIRM_OUTP_PAY","hlwyy.outpatient.order.pay"),
    ;

    private String value;
    /**平台方法名**/
    private String display;

    PayCodeEnum(String value, String display) {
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
     * 根据值查询平台方法名
     */
    public static String getDisplay(String value){
        // This is a linear scan over all constants that compares the stored code with the
        // argument, so a null or unknown code returns null instead of throwing; for example,
        // "CREATE_OUTP_ORDER" yields "hlwyy.outpatient.order.create".
        for(PayCodeEnum e: PayCodeEnum.values()){
            if(e.value.equals(value)){
                return e.display;
            }
        }
        return null;
    }
}
