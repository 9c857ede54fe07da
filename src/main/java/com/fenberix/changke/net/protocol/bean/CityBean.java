package com.fenberix.changke.net.protocol.bean;

import java.util.List;

/**
 * 省份及其城市(由assets中的country.json以Gson解析), 用于城市选择器
 */
public class CityBean {

    /**
     * 省份名
     */
    private String name;

    /**
     * 城市名
     */
    private List<String> cities;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<String> getCities() {
        return cities;
    }

    public void setCities(List<String> cities) {
        this.cities = cities;
    }

    /**
     * 选择器中显示的文字
     */
    public String getPickerViewText() {
        return name;
    }

    /**
     * 选择器对不是IPickerViewData的选项显示toString, 故同为省份名
     */
    @Override
    public String toString() {
        return name;
    }
}
