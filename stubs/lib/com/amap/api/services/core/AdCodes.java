// Part of the AMap stand-ins (no such class in the AMap SDK): the area code (adcode) of a platform
// android.location.Address, found by its district (sub-locality) and city (locality) names in the
// app's own province data (assets/province.json: code, name, children); the city's code when the
// district is not there, "" when neither is.
package com.amap.api.services.core;

import android.content.Context;
import android.location.Address;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;

public final class AdCodes {

    private AdCodes() {
    }

    public static String of(Context context, Address address) {
        String found = "";
        try (Reader in = new InputStreamReader(context.getAssets().open("province.json"), StandardCharsets.UTF_8)) {
            for (JsonElement province : JsonParser.parseReader(in).getAsJsonArray()) {
                for (JsonElement c : province.getAsJsonObject().getAsJsonArray("children")) {
                    JsonObject city = c.getAsJsonObject();
                    // a city-level place such as 北京市 has its districts under the province's only city (市辖区)
                    boolean inCity = named(city, address.getLocality()) || named(province.getAsJsonObject(), address.getLocality());
                    for (JsonElement d : city.getAsJsonArray("children")) {
                        if (inCity && named(d.getAsJsonObject(), address.getSubLocality())) return d.getAsJsonObject().get("code").getAsString();
                    }
                    if (named(city, address.getLocality())) found = city.get("code").getAsString();
                }
            }
        } catch (IOException e) {
            return "";
        }
        return found;
    }

    private static boolean named(JsonObject place, String name) {
        return name != null && name.equals(place.get("name").getAsString());
    }
}
