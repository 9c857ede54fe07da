package com.fenberix.changke.util;

import android.content.Context;

import com.fenberix.changke.utils.AssetReader;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Provinces and their cities from the asset country.json, an array of
 * {"name": province, "cities": [city, ...]}.
 */
public class AreaDataUtil {

    private final Map<String, ArrayList<String>> areas = new LinkedHashMap<>();

    public AreaDataUtil(Context context) {
        String json = new AssetReader().readAssetText(context, "country.json");
        try {
            JSONArray provinces = new JSONArray(json);
            for (int i = 0; i < provinces.length(); i++) {
                JSONObject province = provinces.getJSONObject(i);
                ArrayList<String> cities = new ArrayList<>();
                JSONArray cityArray = province.optJSONArray("cities");
                for (int j = 0; cityArray != null && j < cityArray.length(); j++) {
                    cities.add(cityArray.getString(j));
                }
                areas.put(province.optString("name"), cities);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public ArrayList<String> getProvinces() {
        return new ArrayList<>(areas.keySet());
    }

    public ArrayList<String> getCities(String province) {
        ArrayList<String> cities = areas.get(province);
        return cities == null ? new ArrayList<String>() : new ArrayList<>(cities);
    }
}
