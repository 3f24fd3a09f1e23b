/*
 * JAXB binding for one Schedule element of the HIS schedule reply, read through field access.
 * Every value, fees and slot counts included, is kept as the raw text HIS sends, so numeric
 * conversion is left to whoever maps it.
 */
package com.tormeria.his.pojo.dto;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;

import lombok.Data;

/**
 * HIS 排班
 */
@Data
@XmlAccessorType(XmlAccessType.FIELD)
public class GetScheduleItemsResDTO {
    /**
     * Identifies the schedule; the time-slot request DTO carries a field with the same name.
     */
    @XmlElement(name = "ScheduleItemCode")
    private String scheduleItemCode;
    @XmlElement(name = "ServiceDate")
    private String serviceDate;
    @XmlElement(name = "DepartmentCode")
    private String departmentCode;
    @XmlElement(name = "DepartmentName")
    private String departmentName;
    @XmlElement(name = "DoctorCode")
    private String doctorCode;
    @XmlElement(name = "DoctorName")
    private String doctorName;
    @XmlElement(name = "DoctorTitleCode")
    private String doctorTitleCode;
    @XmlElement(name = "DoctorTitle")
    private String doctorTitle;
    @XmlElement(name = "CheckupFee")
    private String checkupFee;
    @XmlElement(name = "RegFee")
    private String regFee;
    /**
     * A missing element leaves these counts null rather than zero, so they need a null check
     * before parsing.
     */
    @XmlElement(name = "AvailableLeftNum")
    private String availableLeftNum;
    @XmlElement(name = "AvailableTotalNum")
    private String availableTotalNum;
    @XmlElement(name = "AdmitAddress")
    private String admitAddress;
    @XmlElement(name = "SessionName")
    private String sessionName;
    @XmlElement(name = "ScheduleStatus")
    private String scheduleStatus;
}
