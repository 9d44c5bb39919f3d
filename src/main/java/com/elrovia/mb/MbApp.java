/*
 * Runs once in onCreate to set up the process. It stores itself in the static instance, loads
 * config, registers the route tables and starts ARouter, then starts Fresco, flattens the province
 * JSON into picker lists and starts SchedulerService. It also keeps the activities passed to
 * addActivity, which exitLoginActivity finishes in one pass. The getters hand out routerMap and
 * the five option lists as the live objects, so a change made by one caller is seen by every
 * other.
 */
package com.elrovia.mb;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.routes.ARouter$$Providers$$arouterapi;
import com.alibaba.android.arouter.routes.ARouter$$Root$$app;
import com.alibaba.android.arouter.routes.ARouter$$Root$$arouterapi;
import com.elrovia.mb.core.cmd.SchedulerService;
import com.elrovia.mb.core.utils.ConfigUtil;
import com.elrovia.mb.core.utils.Constants;
import com.elrovia.mb.ui.activity.response.JsonCityBean;
import com.elrovia.mb.utils.GetJsonDataUtil;
import com.elrovia.mb.utils.Prefer;
import com.elrovia.mb.utils.RouteUtils;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 应用入口：读取配置，初始化路由、图片库和省市区数据，启动指令服务，并管理打开的页面
 */
public class MbApp extends Application {

    /**
     * Set at the start of onCreate, so getInstance returns null only before the Application has
     * been created.
     */
    public static MbApp instance;

    /**
     * Holds only what addActivity puts in and removeActivity takes out; nothing here adds entries
     * automatically.
     */
    private final List<Activity> activities = new ArrayList<>();

    /**
     * 路由名(RouteUtils 的字段名) -> 路由地址(字段值)，如 app_page_setting -> /app/page/setting
     */
    private final Map<String, String> routerMap = new HashMap<>();

    /**
     * The five option lists are index-aligned. For province i, options2Items.get(i) holds its
     * cities and options3Items.get(i).get(j) holds the areas of its city j; the String lists
     * mirror them with names only. Example: a province with two cities, the first having three
     * areas, gives options2StringItems.get(0) of size 2 and options3StringItems.get(0).get(0) of
     * size 3.
     */
    private ArrayList<JsonCityBean> options1Items = new ArrayList<>();
    private ArrayList<ArrayList<JsonCityBean.ChildrenBeanX>> options2Items = new ArrayList<>();
    private ArrayList<ArrayList<ArrayList<JsonCityBean.ChildrenBeanX.ChildrenBean>>> options3Items = new ArrayList<>();
    private ArrayList<ArrayList<String>> options2StringItems = new ArrayList<>();
    private ArrayList<ArrayList<ArrayList<String>>> options3StringItems = new ArrayList<>();

    public static MbApp getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        ConfigUtil.initConfig(this);
        initRouter();
        Fresco.initialize(this);
        initCityData();
        startService(new Intent(this, SchedulerService.class));
    }

    private void initRouter() {
        if (Constants.APP_DEBUG) {
            ARouter.openLog();
            ARouter.openDebug();
        }
        // 没有 arouter-register 插件时，路由表按类名注册（与插件写入 LogisticsCenter 的调用相同）
        try {
            Method register = LogisticsCenter.class.getDeclaredMethod("register", String.class);
            register.setAccessible(true);
            // All three tables are registered before ARouter.init below, so they are in place when
            // it initialises. Any exception from the reflective call is only printed, and init
            // still runs.
            for (Class<?> c : new Class<?>[]{ARouter$$Root$$arouterapi.class, ARouter$$Providers$$arouterapi.class, ARouter$$Root$$app.class}) {
                register.invoke(null, c.getName());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        ARouter.init(this);
        // Collects each public static String field of RouteUtils, inherited ones included because
        // getFields is used. f.get(null) works because the fields are static, and fields of any
        // other type are skipped.
        for (Field f : RouteUtils.class.getFields()) {
            if (Modifier.isStatic(f.getModifiers()) && f.getType() == String.class) {
                try {
                    routerMap.put(f.getName(), (String) f.get(null));
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 读取 assets/province.json 的省市区数据，供地址选择器使用
     */
    private void initCityData() {
        // Gson returns null for null or empty JSON text, and in that case every option list stays
        // empty.
        ArrayList<JsonCityBean> list = new Gson().fromJson(GetJsonDataUtil.getJson(this, "province.json"),
                new TypeToken<ArrayList<JsonCityBean>>() {
                }.getType());
        if (list == null) return;
        options1Items = list;
        // Each province and each city must carry a non-null children list for these loops to run.
        for (JsonCityBean province : list) {
            ArrayList<JsonCityBean.ChildrenBeanX> cities = new ArrayList<>();
            ArrayList<String> cityNames = new ArrayList<>();
            ArrayList<ArrayList<JsonCityBean.ChildrenBeanX.ChildrenBean>> areas = new ArrayList<>();
            ArrayList<ArrayList<String>> areaNames = new ArrayList<>();
            for (JsonCityBean.ChildrenBeanX city : province.getChildren()) {
                cities.add(city);
                cityNames.add(city.getName());
                ArrayList<JsonCityBean.ChildrenBeanX.ChildrenBean> cityAreas = new ArrayList<>();
                ArrayList<String> cityAreaNames = new ArrayList<>();
                for (JsonCityBean.ChildrenBeanX.ChildrenBean area : city.getChildren()) {
                    cityAreas.add(area);
                    cityAreaNames.add(area.getName());
                }
                areas.add(cityAreas);
                areaNames.add(cityAreaNames);
            }
            // Appending keeps these lists aligned with options1Items only because this method runs
            // once, right after options1Items is replaced.
            options2Items.add(cities);
            options2StringItems.add(cityNames);
            options3Items.add(areas);
            options3StringItems.add(areaNames);
        }
    }

    public void addActivity(Activity activity) {
        activities.add(activity);
    }

    public void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    /**
     * 关闭所有记录的页面
     */
    public void exitLoginActivity() {
        // Iterating a copy lets the list change during the loop without a
        // ConcurrentModificationException, and clear then empties it whatever the activities do.
        for (Activity activity : new ArrayList<>(activities)) {
            activity.finish();
        }
        activities.clear();
    }

    /**
     * 登录失效或退出登录：清除用户数据并关闭所有记录的页面，由调用方打开登录页
     */
    public void gotoLoginActivity() {
        // User data is cleared before the pages are closed.
        Prefer.getInstance().clearData();
        exitLoginActivity();
    }

    public Map<String, String> getRouterMap() {
        return routerMap;
    }

    public ArrayList<JsonCityBean> getOptions1Items() {
        return options1Items;
    }

    public ArrayList<ArrayList<JsonCityBean.ChildrenBeanX>> getOptions2Items() {
        return options2Items;
    }

    public ArrayList<ArrayList<ArrayList<JsonCityBean.ChildrenBeanX.ChildrenBean>>> getOptions3Items() {
        return options3Items;
    }

    public ArrayList<ArrayList<String>> getOptions2StringItems() {
        return options2StringItems;
    }

    public ArrayList<ArrayList<ArrayList<String>>> getOptions3StringItems() {
        return options3StringItems;
    }
}
