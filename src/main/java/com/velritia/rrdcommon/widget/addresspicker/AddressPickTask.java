/*
 * Loads province, city and county data from a raw JSON resource on a background thread, then shows
 * a three-wheel picker in a bottom popup and reports the chosen entries. The execute arguments
 * become the starting selection, onPostExecute stores the list or reports failure, and showPicker
 * does nothing until that list is stored. While the popup is open, the three mSelected fields
 * track the wheels. Picking a province rebinds cities and counties, and picking a city rebinds
 * counties, so each wheel lists the children of the entry above it. Confirm maps the wheels'
 * indexes back to the parsed objects.
 */
package com.velritia.rrdcommon.widget.addresspicker;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.alibaba.fastjson.JSON;
import com.velritia.rrdcommon.R;
import com.velritia.rrdcommon.widget.addresspicker.entity.City;
import com.velritia.rrdcommon.widget.addresspicker.entity.County;
import com.velritia.rrdcommon.widget.addresspicker.entity.Province;
import com.velritia.rrdcommon.widget.wheelview.LoopView;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * 省市区选择：execute(省, 市, 区)在后台读取res/raw/address.json并记下默认选中项，
 * 读取失败回调onAddressInitFailed；之后showPicker弹出三级滚轮，确定后回调onAddressPicked
 */
public class AddressPickTask extends AsyncTask<String, Void, List<Province>> {

    private Activity mActivity;
    private Callback mCallback;
    private boolean mHideProvince;
    private boolean mHideCounty;
    /**
     * Names of the starting or most recently picked entries; a name that is not found in its list
     * falls back to index 0.
     */
    private String mSelectedProvince;
    private String mSelectedCity;
    private String mSelectedCounty;
    /**
     * Null until onPostExecute accepts a non-empty list.
     */
    private List<Province> mProvinces;

    public AddressPickTask(Activity activity) {
        this.mActivity = activity;
    }

    public void setHideProvince(boolean hideProvince) {
        this.mHideProvince = hideProvince;
    }

    public void setHideCounty(boolean hideCounty) {
        this.mHideCounty = hideCounty;
    }

    public void setCallback(Callback callback) {
        this.mCallback = callback;
    }

    @Override
    protected List<Province> doInBackground(String... params) {
        // Missing arguments leave the matching name null, which later resolves to the first entry.
        mSelectedProvince = params.length > 0 ? params[0] : null;
        mSelectedCity = params.length > 1 ? params[1] : null;
        mSelectedCounty = params.length > 2 ? params[2] : null;
        // try-with-resources closes the stream; the whole file is read into memory in 4 KB chunks
        // before parsing.
        try (InputStream in = mActivity.getResources().openRawResource(R.raw.address)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            // Decodes the bytes as UTF-8 and maps the top-level array to Province objects, with
            // cities and counties nested inside them.
            return JSON.parseArray(out.toString("UTF-8"), Province.class);
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    protected void onPostExecute(List<Province> provinces) {
        // On failure mProvinces is not set, so later showPicker calls return without showing
        // anything.
        if (provinces == null || provinces.isEmpty()) {
            if (mCallback != null) {
                mCallback.onAddressInitFailed();
            }
            return;
        }
        mProvinces = provinces;
    }

    /**
     * 数据未读取完成时不弹出
     */
    public void showPicker() {
        if (mProvinces == null || mActivity.isFinishing()) {
            return;
        }
        View view = LayoutInflater.from(mActivity).inflate(R.layout.window_address_picker, null);
        final LoopView loopProvince = view.findViewById(R.id.loop_province);
        final LoopView loopCity = view.findViewById(R.id.loop_city);
        final LoopView loopCounty = view.findViewById(R.id.loop_county);
        // Hidden wheels are still filled and positioned, so confirm still reports a province and a
        // county from their current index.
        loopProvince.setVisibility(mHideProvince ? View.GONE : View.VISIBLE);
        loopCounty.setVisibility(mHideCounty ? View.GONE : View.VISIBLE);

        // A focusable popup with a background and outside touch enabled, so the back key and
        // touches outside it dismiss it.
        final PopupWindow window = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        window.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        window.setOutsideTouchable(true);

        loopProvince.setListener(new LoopView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                // A new province clears the city and county names, so the lower wheels reset to
                // their first entries instead of looking for a name from the old province.
                mSelectedProvince = mProvinces.get(index).getName();
                mSelectedCity = null;
                mSelectedCounty = null;
                bindCities(loopCity, loopCounty, mProvinces.get(index));
            }
        });
        loopCity.setListener(new LoopView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                // Reads the province wheel's current index, so the city list always matches what
                // that wheel shows.
                City city = mProvinces.get(loopProvince.getSelectedItem()).getCities().get(index);
                mSelectedCity = city.getName();
                mSelectedCounty = null;
                bindCounties(loopCounty, city);
            }
        });
        loopCounty.setListener(new LoopView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                City city = mProvinces.get(loopProvince.getSelectedItem()).getCities().get(loopCity.getSelectedItem());
                mSelectedCounty = city.getCounties().get(index).getName();
            }
        });

        // If the starting province name sits at index 3 in the data, the province wheel starts at
        // 3 and bindCities positions the lower wheels by their saved names; a null or unknown name
        // gives 0.
        int provinceIndex = indexOf(names(mProvinces), mSelectedProvince);
        loopProvince.setItems(names(mProvinces));
        loopProvince.setCurrentPosition(provinceIndex);
        bindCities(loopCity, loopCounty, mProvinces.get(provinceIndex));

        view.findViewById(R.id.btn_address_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                window.dismiss();
            }
        });
        view.findViewById(R.id.btn_address_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes the popup, then resolves each wheel's index back to its entity, so the
                // callback gets full objects including their area ids.
                window.dismiss();
                Province province = mProvinces.get(loopProvince.getSelectedItem());
                City city = province.getCities().get(loopCity.getSelectedItem());
                County county = city.getCounties().get(loopCounty.getSelectedItem());
                if (mCallback != null) {
                    mCallback.onAddressPicked(province, city, county);
                }
            }
        });
        window.showAtLocation(mActivity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }

    private void bindCities(LoopView loopCity, LoopView loopCounty, Province province) {
        // Positions the city wheel by the saved city name, then cascades to the county wheel for
        // that city.
        List<String> cityNames = names(province.getCities());
        int cityIndex = indexOf(cityNames, mSelectedCity);
        loopCity.setItems(cityNames);
        loopCity.setCurrentPosition(cityIndex);
        bindCounties(loopCounty, province.getCities().get(cityIndex));
    }

    private void bindCounties(LoopView loopCounty, City city) {
        List<String> countyNames = names(city.getCounties());
        loopCounty.setItems(countyNames);
        loopCounty.setCurrentPosition(indexOf(countyNames, mSelectedCounty));
    }

    /**
     * One name extractor for all three levels; any item that is neither a Province nor a City is
     * cast to County.
     */
    private static List<String> names(List<?> items) {
        List<String> names = new ArrayList<>();
        for (Object item : items) {
            if (item instanceof Province) {
                names.add(((Province) item).getName());
            } else if (item instanceof City) {
                names.add(((City) item).getName());
            } else {
                names.add(((County) item).getName());
            }
        }
        return names;
    }

    private static int indexOf(List<String> names, String name) {
        // List.indexOf returns -1 for a missing or null name, and max turns that into 0, so an
        // unmatched name selects the first entry.
        return Math.max(0, names.indexOf(name));
    }

    /**
     * onAddressInitFailed comes only from onPostExecute; onAddressPicked comes only from the
     * confirm button.
     */
    public interface Callback {
        void onAddressInitFailed();

        void onAddressPicked(Province province, City city, County county);
    }
}
