package com.lanlevel.tframework.utils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class LoginAndSignRulesTest {

    /** Login sends MD5.getMD5(password): 32 lower-case hex digits, a leading zero kept. */
    @Test
    public void md5IsLowerCaseHexWithLeadingZeros() {
        assertEquals("e10adc3949ba59abbe56e057f20f883e", MD5.getMD5("123456"));
        assertEquals("0cc175b9c0f1b6a831c399e269772661", MD5.getMD5("a"));
    }

    /** The sign-in calendar starts from the first day of the current month. */
    @Test
    public void monthStartIsTheFirstDayOfThatMonth() throws Exception {
        assertEquals("2026-12-01", DateUtils.getMinMonthDate("2026-12-17"));
        assertEquals("2024-02-01", DateUtils.getMinMonthDate("2024-02-29"));
    }
}
