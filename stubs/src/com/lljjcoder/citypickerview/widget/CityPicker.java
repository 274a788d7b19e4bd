/*
 * Stand-in for the CityPicker library (com.lljjcoder.citypickerview), which no registry serves: a
 * province / city / district picker in a dialog at the bottom of the screen, built by the Builder
 * calls the app makes. Its places come from the data file that ships with it
 * (com/lljjcoder/citypickerview/cities.json). Confirming reports the province, city, district
 * ("" when only province and city are shown) and the city's postcode; cancelling reports onCancel.
 * The wheels are Android's NumberPicker, which always shows three rows, so visibleItemsCount is not
 * used; text size and colour apply from Android 10 (NumberPicker has no setters for them before).
 */
package com.lljjcoder.citypickerview.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Build;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import org.json.JSONArray;
import org.json.JSONException;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class CityPicker {
    private static final String PLACES = "/com/lljjcoder/citypickerview/cities.json";
    private static JSONArray places;

    private final Builder options;
    private OnCityItemClickListener listener;

    public interface OnCityItemClickListener {
        void onSelected(String... citySelected);

        void onCancel();
    }

    public static class Builder {
        private final Context context;
        private int textSize = 18;
        private int textColor = Color.BLACK;
        private String title = "";
        private String titleBackgroundColor = "#FFFFFF";
        private String titleTextColor = "#000000";
        private String confirmTextColor = "#0000FF";
        private String cancelTextColor = "#0000FF";
        private String province;
        private String city;
        private String district;
        private boolean provinceCyclic = true;
        private boolean cityCyclic = true;
        private boolean districtCyclic = true;
        private int itemPadding = 5;
        private boolean onlyShowProvinceAndCity;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder textSize(int sp) {
            textSize = sp;
            return this;
        }

        public Builder textColor(int color) {
            textColor = color;
            return this;
        }

        public Builder title(String title) {
            this.title = title;
            return this;
        }

        public Builder titleBackgroundColor(String color) {
            titleBackgroundColor = color;
            return this;
        }

        public Builder titleTextColor(String color) {
            titleTextColor = color;
            return this;
        }

        public Builder confirTextColor(String color) {
            confirmTextColor = color;
            return this;
        }

        public Builder cancelTextColor(String color) {
            cancelTextColor = color;
            return this;
        }

        /** The province selected at first; the first one if null or unknown. Likewise city, district. */
        public Builder province(String province) {
            this.province = province;
            return this;
        }

        public Builder city(String city) {
            this.city = city;
            return this;
        }

        public Builder district(String district) {
            this.district = district;
            return this;
        }

        public Builder provinceCyclic(boolean cyclic) {
            provinceCyclic = cyclic;
            return this;
        }

        public Builder cityCyclic(boolean cyclic) {
            cityCyclic = cyclic;
            return this;
        }

        public Builder districtCyclic(boolean cyclic) {
            districtCyclic = cyclic;
            return this;
        }

        /**
         * In the CityPicker library this sets how many rows each wheel shows. This stub returns at
         * once and drops the count.
         */
        public Builder visibleItemsCount(int count) {
            return this;
        }

        public Builder itemPadding(int dp) {
            itemPadding = dp;
            return this;
        }

        public Builder onlyShowProvinceAndCity(boolean only) {
            onlyShowProvinceAndCity = only;
            return this;
        }

        public CityPicker build() {
            return new CityPicker(this);
        }
    }

    private CityPicker(Builder options) {
        this.options = options;
    }

    public void setOnCityItemClickListener(OnCityItemClickListener listener) {
        this.listener = listener;
    }

    public void show() {
        Context context = options.context;
        final JSONArray provinces = places();
        final NumberPicker provinceWheel = wheel(context);
        final NumberPicker cityWheel = wheel(context);
        final NumberPicker districtWheel = wheel(context);

        fill(provinceWheel, names(provinces), options.province, options.provinceCyclic);
        fill(cityWheel, names(cities(provinces, provinceWheel.getValue())), options.city, options.cityCyclic);
        fill(districtWheel, districts(provinces, provinceWheel.getValue(), cityWheel.getValue()), options.district, options.districtCyclic);
        provinceWheel.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldValue, int newValue) {
                fill(cityWheel, names(cities(provinces, newValue)), null, options.cityCyclic);
                fill(districtWheel, districts(provinces, newValue, 0), null, options.districtCyclic);
            }
        });
        cityWheel.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldValue, int newValue) {
                fill(districtWheel, districts(provinces, provinceWheel.getValue(), newValue), null, options.districtCyclic);
            }
        });

        final Dialog dialog = new Dialog(context);
        TextView cancel = label(context, "取消", options.cancelTextColor);
        TextView title = label(context, options.title, options.titleTextColor);
        title.setGravity(Gravity.CENTER);
        TextView confirm = label(context, "确定", options.confirmTextColor);
        LinearLayout titleBar = new LinearLayout(context);
        titleBar.setBackgroundColor(Color.parseColor(options.titleBackgroundColor));
        titleBar.addView(cancel);
        titleBar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        titleBar.addView(confirm);

        LinearLayout wheels = new LinearLayout(context);
        wheels.addView(provinceWheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        wheels.addView(cityWheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        if (!options.onlyShowProvinceAndCity) {
            wheels.addView(districtWheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        }
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        root.addView(titleBar);
        root.addView(wheels);

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
            }
        });
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (listener != null) {
                    int p = provinceWheel.getValue();
                    int c = cityWheel.getValue();
                    String district = options.onlyShowProvinceAndCity ? "" : districtWheel.getDisplayedValues()[districtWheel.getValue()];
                    listener.onSelected(provinces.optJSONObject(p).optString("name"),
                            cities(provinces, p).optJSONObject(c).optString("name"),
                            district,
                            cities(provinces, p).optJSONObject(c).optString("zip"));
                }
            }
        });
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface d) {
                if (listener != null) {
                    listener.onCancel();
                }
            }
        });
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(root);
        dialog.show();
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    private NumberPicker wheel(Context context) {
        NumberPicker wheel = new NumberPicker(context);
        wheel.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        int padding = px(context, TypedValue.COMPLEX_UNIT_DIP, options.itemPadding);
        wheel.setPadding(padding, padding, padding, padding);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            wheel.setTextColor(options.textColor);
            wheel.setTextSize(px(context, TypedValue.COMPLEX_UNIT_SP, options.textSize));
        }
        return wheel;
    }

    private TextView label(Context context, String text, String color) {
        TextView label = new TextView(context);
        label.setText(text);
        label.setTextColor(Color.parseColor(color));
        label.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        int padding = px(context, TypedValue.COMPLEX_UNIT_DIP, 12);
        label.setPadding(padding, padding, padding, padding);
        return label;
    }

    private static int px(Context context, int unit, int value) {
        return Math.round(TypedValue.applyDimension(unit, value, context.getResources().getDisplayMetrics()));
    }

    /** Shows names on the wheel, selecting wanted if it is one of them, else the first. */
    private static void fill(NumberPicker wheel, String[] names, String wanted, boolean cyclic) {
        if (names.length == 0) {
            names = new String[]{""};
        }
        int selected = 0;
        for (int i = 0; i < names.length; i++) {
            if (names[i].equals(wanted)) {
                selected = i;
            }
        }
        wheel.setDisplayedValues(null);
        wheel.setMinValue(0);
        wheel.setMaxValue(names.length - 1);
        wheel.setDisplayedValues(names);
        wheel.setValue(selected);
        wheel.setWrapSelectorWheel(cyclic);
    }

    private static JSONArray cities(JSONArray provinces, int province) {
        return provinces.optJSONObject(province).optJSONArray("cities");
    }

    private static String[] districts(JSONArray provinces, int province, int city) {
        JSONArray districts = cities(provinces, province).optJSONObject(city).optJSONArray("districts");
        String[] names = new String[districts.length()];
        for (int i = 0; i < names.length; i++) {
            names[i] = districts.optString(i);
        }
        return names;
    }

    private static String[] names(JSONArray places) {
        String[] names = new String[places.length()];
        for (int i = 0; i < names.length; i++) {
            names[i] = places.optJSONObject(i).optString("name");
        }
        return names;
    }

    private static synchronized JSONArray places() {
        if (places == null) {
            try (InputStream in = CityPicker.class.getResourceAsStream(PLACES)) {
                if (in == null) {
                    throw new IllegalStateException("missing " + PLACES);
                }
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                byte[] buffer = new byte[4096];
                int n;
                while ((n = in.read(buffer)) > 0) {
                    bytes.write(buffer, 0, n);
                }
                places = new JSONArray(bytes.toString("UTF-8"));
            } catch (IOException | JSONException e) {
                throw new IllegalStateException("cannot read " + PLACES, e);
            }
        }
        return places;
    }
}
