package com.yh.sc_peddler.common;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.yh.sc_peddler.bean.DistributorPage1Sale;

import java.text.DecimalFormat;
import java.util.List;

/**
 * Shows the title of the sale entry at the axis position, or the formatted number when there is no data.
 */
public class MyAxisValueFormatter2 implements IAxisValueFormatter {

    /**
     * Pattern with one decimal and grouping, e.g. 1234.5 gives "1,234.5".
     */
    private DecimalFormat mFormat;
    private List<DistributorPage1Sale> datas;

    public MyAxisValueFormatter2(List<DistributorPage1Sale> temp_sale_percent) {
        mFormat = new DecimalFormat("###,###,###,##0.0");

        // The list is held, not copied, so later changes by the caller show in the labels.
        this.datas = temp_sale_percent;
    }

    @Override
    public String getFormattedValue(float value, AxisBase axis) {


        if (datas != null && datas.size() > 0) {

            // The axis value is used as a list index; a value outside 0 to size - 1 throws.
            DistributorPage1Sale distributorPage1Sale = datas.get((int) value);
            return distributorPage1Sale.getTitle();

        } else {


            // Used only when the list is null or empty.
            return mFormat.format(value);
        }

    }
}
