/*
 * Builds the result intent that Work_PoiSearchFragment asks its subclasses for, from the search
 * tip the user picked.
 */
package com.yh.sc_peddler.fragment;

import android.content.Intent;

import com.amap.api.services.help.Tip;

/**
 * 位置选择 for GenerateInstallationOrderFragment: the cart's place search, handing the chosen place
 * back with the "WORK_ADDRESS2" broadcast ("address", "coordinates" as "longitude,latitude", the
 * form that screen sends).
 */
public class LocationChoiceFragment extends Work_PoiSearchFragment {

    @Override
    protected Intent result(Tip tip) {
        Intent intent = new Intent("WORK_ADDRESS2");
        // The address is the tip's address followed by its name, each passed through text; for
        // example, address "A" and name "B" give "AB".
        intent.putExtra("address", text(tip.getAddress()) + text(tip.getName()));
        // Longitude comes first; for example, 113.2 and 23.1 give "113.2,23.1".
        intent.putExtra("coordinates", tip.getPoint().getLongitude() + "," + tip.getPoint().getLatitude());
        return intent;
    }
}
