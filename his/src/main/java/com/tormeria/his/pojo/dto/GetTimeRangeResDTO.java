/*
 * JAXB root for the HIS time-slot reply: ResultCode, ResultContent and a TimeRanges wrapper of
 * repeated TimeRange entries.
 */
package com.tormeria.his.pojo.dto;

import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

import lombok.Data;

/**
 * HIS 分时排班查询出参，ResultCode 为 0 时成功
 */
@Data
@XmlRootElement(name = "Response")
@XmlAccessorType(XmlAccessType.FIELD)
public class GetTimeRangeResDTO {
    @XmlElement(name = "ResultCode")
    private String resultCode;
    @XmlElement(name = "ResultContent")
    private String resultContent;
    /**
     * The wrapper and its inner list are both named timeRangesItem, so reading the list takes
     * getTimeRangesItem().getTimeRangesItem() after a null check on the wrapper.
     */
    @XmlElement(name = "TimeRanges")
    private TimeRanges timeRangesItem;

    @Data
    @XmlAccessorType(XmlAccessType.FIELD)
    public static class TimeRanges {
        @XmlElement(name = "TimeRange")
        private List<TimeRangesItemResDTO> timeRangesItem;
    }
}
