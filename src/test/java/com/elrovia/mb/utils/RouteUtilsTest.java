/*
 * Feeds getRoute four route strings and checks the returned map. Query pairs are split at & and
 * then at the first =, and routerPath comes from the name's router map entry. The cases cover a
 * name with parameters, a bare name, values holding a dash or a second =, and an unknown name
 * whose query tries to set routerPath.
 */
package com.elrovia.mb.utils;

import com.elrovia.mb.TestMbApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/**
 * RouteUtils.getRoute: a route name, optionally followed by ?k=v&k=v, becomes its parameters plus
 * routerPath, the router map entry (RouteUtils field value) for the name.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestMbApp.class)
public class RouteUtilsTest {

    @Test
    public void nameWithParametersGivesParametersAndPath() {
        Map<String, String> map = RouteUtils.getRoute("app_page_goods_details?goodsId=5&type=2");
        assertEquals("5", map.get("goodsId"));
        assertEquals("2", map.get("type"));
        assertEquals(RouteUtils.app_page_goods_details, map.get("routerPath"));
        assertEquals(3, map.size());
    }

    @Test
    public void bareNameGivesOnlyPath() {
        Map<String, String> map = RouteUtils.getRoute("app_page_h5_html");
        assertEquals("html", map.get("routerPath"));
        assertEquals(1, map.size());
    }

    @Test
    public void dashAndSecondEqualsStayInTheValue() {
        Map<String, String> map = RouteUtils.getRoute("app_page_cat?code=ab-cd&k=a=b&empty=");
        assertEquals("ab-cd", map.get("code"));
        assertEquals("a=b", map.get("k"));
        // A pair with nothing after = is left out, not stored as an empty string.
        assertEquals(false, map.containsKey("empty"));
        assertEquals(RouteUtils.app_page_cat, map.get("routerPath"));
    }

    @Test
    public void unknownNameAndQueryRouterPathGiveNullPath() {
        Map<String, String> map = RouteUtils.getRoute("no_such_page?routerPath=x");
        assertNull(map.get("routerPath"));
        // The key is present with a null value: the name's lookup overwrites the query's
        // routerPath=x instead of leaving it.
        assertEquals(true, map.containsKey("routerPath"));
    }
}
