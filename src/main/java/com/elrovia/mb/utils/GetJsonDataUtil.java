/*
 * Reads JSON text from the app's assets and turns JSON strings into maps or app value objects with
 * Gson. Each parse method builds its own Gson instance. The anonymous TypeToken subclasses capture
 * generic types, so lists and maps are read with their element types instead of raw ones.
 */
package com.elrovia.mb.utils;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.elrovia.mb.core.vo.BankVO;
import com.elrovia.mb.core.vo.BsOrderVO;
import com.elrovia.mb.ui.activity.entity.HomeIndex;
import com.elrovia.mb.ui.activity.entity.MessageTargetVO;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * JSON 解析工具
 */
public class GetJsonDataUtil {

    /**
     * 读取 assets 下的 JSON 文件，读不到时为空串
     */
    public static String getJson(Context context, String fileName) {
        StringBuilder sb = new StringBuilder();
        // The asset is opened and decoded as UTF-8, and the reader is closed by
        // try-with-resources.
        try (BufferedReader br = new BufferedReader(new InputStreamReader(context.getAssets().open(fileName), "UTF-8"))) {
            String line;
            while ((line = br.readLine()) != null) {
                // readLine drops the line breaks, so the lines are joined with nothing between
                // them; whitespace between JSON tokens does not matter.
                sb.append(line);
            }
        } catch (IOException e) {
            // On an IOException, such as a missing asset, whatever text was read so far is
            // returned, which is empty when the open itself failed.
            e.printStackTrace();
        }
        return sb.toString();
    }

    /**
     * With Object as the value type, Gson reads JSON numbers as Double and nested objects as maps.
     * Empty input yields null rather than an empty map.
     */
    public static Map<String, Object> json2map(String json) {
        return new Gson().fromJson(json, new TypeToken<Map<String, Object>>() {
        }.getType());
    }

    public static MessageTargetVO parseMessageData(String json) {
        return new Gson().fromJson(json, MessageTargetVO.class);
    }

    /**
     * The TypeToken keeps the element type, so the list holds HomeIndex objects rather than
     * generic maps.
     */
    public static ArrayList<HomeIndex> parseHomeData(String json) {
        return new Gson().fromJson(json, new TypeToken<ArrayList<HomeIndex>>() {
        }.getType());
    }

    public static BsOrderVO parseBsOrderVOData(String json) {
        return new Gson().fromJson(json, BsOrderVO.class);
    }

    public static List<BankVO> parseBankData(String json) {
        return new Gson().fromJson(json, new TypeToken<List<BankVO>>() {
        }.getType());
    }
}
