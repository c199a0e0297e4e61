// Stand-in for JDAddressSelector's built-in address source: provinces, cities and counties read from the app's
// assets/province.json ([{"name", "city": [{"name", "area": ["county", ...]}]}]).
package chihane.jdaddressselector;

import android.content.Context;
import android.util.SparseArray;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import chihane.jdaddressselector.model.City;
import chihane.jdaddressselector.model.County;
import chihane.jdaddressselector.model.Province;

public class DefaultAddressProvider implements AddressProvider {

    private final List<Province> mProvinces = new ArrayList<>();
    private final SparseArray<List<City>> mCities = new SparseArray<>();
    private final SparseArray<List<County>> mCounties = new SparseArray<>();

    public DefaultAddressProvider(Context context) {
        try {
            load(context, "province.json");
        } catch (IOException | JSONException e) {
            mProvinces.clear();
        }
    }

    private void load(Context context, String asset) throws IOException, JSONException {
        InputStream in = context.getAssets().open(asset);
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                bytes.write(buffer, 0, n);
            }
        } finally {
            in.close();
        }
        JSONArray provinces = new JSONArray(bytes.toString("UTF-8"));
        int nextId = 1;
        for (int p = 0; p < provinces.length(); p++) {
            JSONObject province = provinces.getJSONObject(p);
            int provinceId = nextId++;
            mProvinces.add(new Province(provinceId, province.optString("name")));
            List<City> cities = new ArrayList<>();
            JSONArray cityArray = province.optJSONArray("city");
            for (int c = 0; cityArray != null && c < cityArray.length(); c++) {
                JSONObject city = cityArray.getJSONObject(c);
                int cityId = nextId++;
                cities.add(new City(cityId, city.optString("name")));
                List<County> counties = new ArrayList<>();
                JSONArray areas = city.optJSONArray("area");
                for (int a = 0; areas != null && a < areas.length(); a++) {
                    String name = areas.optString(a);
                    if (name.length() > 0) {
                        counties.add(new County(nextId++, name));
                    }
                }
                mCounties.put(cityId, counties);
            }
            mCities.put(provinceId, cities);
        }
    }

    @Override
    public List<Province> provideProvinces() {
        return mProvinces;
    }

    @Override
    public List<City> provideCitiesWith(int provinceId) {
        List<City> cities = mCities.get(provinceId);
        return cities == null ? Collections.<City>emptyList() : cities;
    }

    @Override
    public List<County> provideCountiesWith(int cityId) {
        List<County> counties = mCounties.get(cityId);
        return counties == null ? Collections.<County>emptyList() : counties;
    }
}
