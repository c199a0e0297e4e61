// Stand-in for MPAndroidChart 3.0.3's YAxis: a vertical value axis at the left or right of the chart.
package com.github.mikephil.charting.components;

public class YAxis extends AxisBase {
}
