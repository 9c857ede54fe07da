/*
 * A bottom-anchored, full-width dialog with two wheels, one for province and one for city.
 * initWheels reads province names from AreaDataUtil, selects the first, fills the city wheel with
 * that province's cities, and attaches wheel listeners built with this dialog. Cancel dismisses
 * the dialog; confirm hands the wheels' current selections to OnCityChooseListener and leaves
 * dismissing to it.
 */
package com.fenberix.changke.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenberix.changke.R;
import com.fenberix.changke.ui.widget.WheelView;
import com.fenberix.changke.util.AreaDataUtil;

import java.util.ArrayList;

/**
 * 省市选择
 */
public class CityChooseDialog extends Dialog implements View.OnClickListener{

    @BindView(R.id.tv_cancel)
    TextView tv_cancel;
    @BindView(R.id.tv_confim)
    TextView tv_confim;

    /**
     * 滚动框
     */
    WheelView provinceWheel;
    WheelView cityWheel;
    ArrayList<String> provinces = new ArrayList<>();
    AreaDataUtil areaDataUtil;

    private OnCityChooseListener listener;

    int provinceIndex = -1;
    int cityIndex = -1;

    public CityChooseDialog(Context context,OnCityChooseListener listener) {
        super(context,R.style.dialog3);
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_city_choose);
        // Binding comes before initWheels, which sets click listeners on the bound text views.
        ButterKnife.bind(this);
        setWindowLayout();
        initWheels();
    }

    private void initWheels(){
        tv_cancel.setOnClickListener(this);
        tv_confim.setOnClickListener(this);

        areaDataUtil = new AreaDataUtil(this.getContext());
        provinces = areaDataUtil.getProvinces();
        // The wheels are looked up directly rather than bound, which works because setContentView
        // has already run.
        provinceWheel = (WheelView)findViewById(R.id.wv_province);
        cityWheel =  (WheelView)findViewById(R.id.wv_city);
        provinceWheel.setItems(provinces);
        provinceWheel.setSelection(0);

        // Uses provinces.get(0), so the province list needs at least one entry here.
        ArrayList<String> cities = areaDataUtil.getCities(provinces.get(0));
        // If the first province has no cities, the city wheel gets no items and no selection.
        if(cities.size() > 0){
            cityWheel.setItems(cities);
            cityWheel.setSelection(0);
        }

        provinceWheel.setOnWheelViewListener(new ProvinceWheelListener(this));
        cityWheel.setOnWheelViewListener(new CityWheelListener(this));
    }

    private String getSelectedProvince(){
        // The null check lets these getters run before initWheels has assigned the wheels.
        return provinceWheel == null ? null : provinceWheel.getSelectedItem();
    }
    private String getSelectedCity(){
        return cityWheel == null ? null : cityWheel.getSelectedItem();
    }


    /**
     * 重设窗口大小
     */
    public void setWindowLayout() {
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = dialogWindow.getWindowManager().getDefaultDisplay().getWidth();
        // BOTTOM gravity anchors the full-width window to the screen's bottom edge.
        lp.gravity = Gravity.BOTTOM;
        dialogWindow.setAttributes(lp);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.tv_cancel:
                CityChooseDialog.this.dismiss();
                break;
            case R.id.tv_confim:
                // Without a listener, confirm does nothing and the dialog stays open.
                if (listener != null)
                    listener.onCityChoose(this,getSelectedProvince(),getSelectedCity());
                break;
        }
    }

    public interface OnCityChooseListener{
        void onCityChoose(Dialog dialog,String province,String city);
    }

}
