// Stand-in for the ebelter scale SDK: a reading kept by the scale while no phone was linked.
package com.ebelter.sdks.bean.scale;

public class OfflineMeasureResult extends ScaleMeasureResult {
}
