// Stand-in for MPAndroidChart (com.github.mikephil.charting): a small bar-chart replacement with
// the members the feeder's charts call. The chart's description text.
package com.github.mikephil.charting.components;

public class Description extends ComponentBase {
}
