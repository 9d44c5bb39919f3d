/*
 * Sets every kind of value Prefer holds on the one shared instance, calls clearData once, then
 * reads each value back. The kept values must equal what was set. The wiped ones must fall back:
 * the token and user id to empty strings, the trade-password flag to false and the stored list to
 * empty.
 */
package com.elrovia.mb.utils;

import com.elrovia.mb.TestMbApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Prefer.clearData (log-out) wipes the user's data but keeps the account name, the guide flag and
 * the server address.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestMbApp.class)
public class PreferTest {

    @Test
    public void clearDataKeepsMobileGuideAndBaseUrl() {
        Prefer p = Prefer.getInstance();
        p.setMobile("13800000000");
        p.setNeedGuide(false);
        p.setBaseUrl("http://127.0.0.1:9999/");
        p.setToken("session-1");
        p.setUserId("7");
        p.setTradePwd(true);
        // After clearing, getDataList gives an empty list rather than null; otherwise isEmpty
        // would throw.
        p.setDataList("history", Collections.singletonList("a"));

        p.clearData();

        assertEquals("13800000000", p.getMobile());
        assertFalse(p.getNeedGuide());
        assertEquals("http://127.0.0.1:9999/", p.getBaseUrl());
        assertEquals("", p.getToken());
        assertEquals("", p.getUserId());
        assertFalse(p.getTradePwd());
        assertTrue(p.getDataList("history").isEmpty());
    }
}
