package com.yh.sc_peddler.utils;

import android.content.Context;
import android.content.res.AssetManager;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

/**
 * Reads a text file from the assets, such as province.json.
 */
public class GetJsonDataUtil {

    public String getJson(Context context, String fileName) {
        StringBuilder sb = new StringBuilder();
        AssetManager assets = context.getAssets();
        try (BufferedReader br = new BufferedReader(new InputStreamReader(assets.open(fileName), "UTF-8"))) {
            String line;
            while ((line = br.readLine()) != null) {
                sb.append(line);
            }
        } catch (IOException e) {
            PLog.d("GetJsonDataUtil", "cannot read " + fileName + ": " + e.getMessage());
        }
        return sb.toString();
    }
}
