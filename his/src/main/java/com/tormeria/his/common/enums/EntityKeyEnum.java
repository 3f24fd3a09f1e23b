/*
 * Maps each HIS query kind to the entity name that a request xml template uses; for example,
 * DEPT_INFO yields "dept".
 */
package com.tormeria.his.common.enums;

/**
 * xml模板中请求实体的名称
 */
public enum EntityKeyEnum {
    /**
     * 科室信息查询
     */
    DEPT_INFO("dept"),
    /**
     * 医生排班查询
     */
    SCHEDULE_SOURCE("schedule"),
    /**
     * 分时排班查询
     */
    TIMT_SCHEDULE_SOURCE("timeRange"),
    /**
     * 检验报告查询
     */
    JY_REPORT_LIST("lisReport")
    ;

    private String value;

    EntityKeyEnum(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
