/*
 * JAXB binding for one Department element of the HIS department reply; field access maps each
 * named XML child onto its field, and Lombok generates the accessors.
 */
package com.tormeria.his.pojo.dto;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;

import lombok.Data;

/**
 * HIS 科室
 */
@Data
@XmlAccessorType(XmlAccessType.FIELD)
public class GetDeptItemsResDTO {
    @XmlElement(name = "DepartmentCode")
    private String departmentCode;
    @XmlElement(name = "DepartmentName")
    private String departmentName;
    @XmlElement(name = "DepartmentAddress")
    private String departmentAddress;
}
