/*
 * JAXB binding for one TimeRange slot of a schedule, read through field access, with times, counts
 * and weekday kept as raw HIS text.
 */
package com.tormeria.his.pojo.dto;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;

import lombok.Data;

/**
 * HIS 分时号源
 */
@Data
@XmlAccessorType(XmlAccessType.FIELD)
public class TimeRangesItemResDTO {
    @XmlElement(name = "ScheduleItemCode")
    private String scheduleItemCode;
    @XmlElement(name = "AvailableNumStr")
    private String availableNumStr;
    /**
     * The time-slot tests expect start and end values such as 08:00 and 08:30 in the answer.
     */
    @XmlElement(name = "StartTime")
    private String startTime;
    @XmlElement(name = "EndTime")
    private String endTime;
    @XmlElement(name = "AvailableLeftNum")
    private String availableLeftNum;
    @XmlElement(name = "AvailableTotalNum")
    private String availableTotalNum;
    @XmlElement(name = "WeekDay")
    private String weekDay;
}
