/*
 * JAXB root for the HIS schedule reply: a Response element whose Schedules wrapper holds repeated
 * Schedule entries.
 */
package com.tormeria.his.pojo.dto;

import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

import lombok.Data;

/**
 * HIS 医生排班查询出参，ResultCode 为 0 时成功
 */
@Data
@XmlRootElement(name = "Response")
@XmlAccessorType(XmlAccessType.FIELD)
public class GetScheduleResDTO {
    @XmlElement(name = "ResultCode")
    private String resultCode;
    /**
     * The ResultContent element is bound to resultMsg here, while the department and time-range
     * replies name that field resultContent.
     */
    @XmlElement(name = "ResultContent")
    private String resultMsg;
    /**
     * Despite its list-like name, this field holds the Schedules wrapper, with the list one level
     * down; it stays null when HIS sends no schedules, as on an error reply.
     */
    @XmlElement(name = "Schedules")
    private Schedules getScheduleItemsResDTOList;

    @Data
    @XmlAccessorType(XmlAccessType.FIELD)
    public static class Schedules {
        @XmlElement(name = "Schedule")
        private List<GetScheduleItemsResDTO> getScheduleItemsResDTOList;
    }
}
