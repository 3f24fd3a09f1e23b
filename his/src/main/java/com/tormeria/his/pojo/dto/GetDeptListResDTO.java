/*
 * JAXB root for the HIS department reply: a Response element with ResultCode, ResultContent and a
 * Departments wrapper that holds repeated Department entries.
 */
package com.tormeria.his.pojo.dto;

import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

import lombok.Data;

/**
 * HIS 科室信息查询出参，ResultCode 为 0 时成功
 */
@Data
@XmlRootElement(name = "Response")
@XmlAccessorType(XmlAccessType.FIELD)
public class GetDeptListResDTO {
    @XmlElement(name = "ResultCode")
    private String resultCode;
    @XmlElement(name = "ResultContent")
    private String resultContent;
    @XmlElement(name = "Departments")
    private Departments departments;

    @Data
    @XmlAccessorType(XmlAccessType.FIELD)
    public static class Departments {
        /**
         * Each repeated Department child becomes one list entry; when HIS omits the wrapper,
         * departments stays null, so it must be checked before this list is read.
         */
        @XmlElement(name = "Department")
        private List<GetDeptItemsResDTO> getDeptItemsResList;
    }
}
