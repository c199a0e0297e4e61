// Stand-in for AMap's com.amap.api.location.AMapLocationClient (location SDK: needs an API key,
// the network and Google-free positioning that do not exist here). It reports the location held
// in the System property "sc_peddler.location" = "lat,lng,province,city,district,street"
// (default below), posted on the main thread after startLocation.
package com.amap.api.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class AMapLocationClient {
    public static final String LOCATION_PROPERTY = "sc_peddler.location";
    private static final String DEFAULT_LOCATION = "30.657420,104.065840,四川省,成都市,锦江区,红星路";

    /** errorCode for a location setting that cannot be read */
    private static final int ERROR_BAD_SETTING = 10;

    private final Context context;
    private AMapLocationListener listener;
    private AMapLocationClientOption option = new AMapLocationClientOption();

    public AMapLocationClient(Context context) {
        this.context = context;
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option;
    }

    /** Reports one location (the setting does not move, so repeated updates would say the same). */
    public void startLocation() {
        final AMapLocation location = readLocation(option.needAddress);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onLocationChanged(location);
                }
            }
        });
    }

    private static AMapLocation readLocation(boolean needAddress) {
        String setting = System.getProperty(LOCATION_PROPERTY, DEFAULT_LOCATION);
        String[] parts = setting.split(",", -1);
        try {
            if (parts.length != 6) {
                throw new NumberFormatException("expected 6 fields");
            }
            double lat = Double.parseDouble(parts[0].trim());
            double lng = Double.parseDouble(parts[1].trim());
            if (!needAddress) {
                return new AMapLocation(lat, lng, "", "", "", "", 0, "success");
            }
            return new AMapLocation(lat, lng, parts[2].trim(), parts[3].trim(), parts[4].trim(),
                    parts[5].trim(), 0, "success");
        } catch (NumberFormatException e) {
            return new AMapLocation(0, 0, "", "", "", "", ERROR_BAD_SETTING,
                    "bad " + LOCATION_PROPERTY + " '" + setting + "': " + e.getMessage());
        }
    }
}
