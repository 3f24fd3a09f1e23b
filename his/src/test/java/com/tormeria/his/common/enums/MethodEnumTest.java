/*
 * Unit checks of the code lookups in MethodCodeEnum and MethodNameEnum, run without a Spring
 * context.
 */
package com.tormeria.his.common.enums;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import org.junit.jupiter.api.Test;

class MethodEnumTest {

    @Test
    void methodCodeDisplayIsTheFirstDeclaredMatch() {
        // Each known code must map to its expected display value, and an unknown code to null.
        assertEquals("MES0096", MethodCodeEnum.getDisplay("1004"));
        assertEquals("MES0184", MethodCodeEnum.getDisplay("10015"));
        assertNull(MethodCodeEnum.getDisplay("nope"));
    }

    @Test
    void methodNameGetEnumSearchesMethodCodes() {
        // getEnum returns a MethodCodeEnum constant, while a blank or unmatched code gives null.
        assertEquals(MethodCodeEnum.PATIENT_WAITING_QUEUE, MethodNameEnum.getEnum("5555"));
        assertNull(MethodNameEnum.getEnum("2205"));
        assertNull(MethodNameEnum.getEnum(" "));
    }
}
