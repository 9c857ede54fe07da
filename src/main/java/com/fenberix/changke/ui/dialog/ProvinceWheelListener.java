package com.fenberix.changke.ui.dialog;

import com.fenberix.changke.ui.widget.WheelView;

import java.util.ArrayList;

/**
 * A new province refills the city wheel with that province's cities, starting at the first.
 */
class ProvinceWheelListener implements WheelView.OnWheelViewListener {

    private final CityChooseDialog dialog;

    ProvinceWheelListener(CityChooseDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onSelected(int selectedIndex, String item) {
        dialog.provinceIndex = selectedIndex;
        ArrayList<String> cities = dialog.areaDataUtil.getCities(item);
        if (cities.size() > 0) {
            dialog.cityWheel.setItems(cities);
            dialog.cityWheel.setSelection(0);
            dialog.cityIndex = 0;
        }
    }
}
