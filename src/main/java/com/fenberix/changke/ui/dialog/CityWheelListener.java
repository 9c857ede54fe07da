package com.fenberix.changke.ui.dialog;

import com.fenberix.changke.ui.widget.WheelView;

/**
 * Keeps the dialog's city index in step with the city wheel.
 */
class CityWheelListener implements WheelView.OnWheelViewListener {

    private final CityChooseDialog dialog;

    CityWheelListener(CityChooseDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onSelected(int selectedIndex, String item) {
        dialog.cityIndex = selectedIndex;
    }
}
