// Stand-in for MNImageBrowser (com.maning.imagebrowserlibrary): the browser's display choices.
package com.maning.imagebrowserlibrary.model;

public class ImageBrowserConfig {
    public enum TransformType {
        Transform_Default, Transform_DepthPage, Transform_RotateDown, Transform_RotateUp, Transform_ZoomIn,
        Transform_ZoomOutSlide, Transform_ZoomOut
    }

    public enum IndicatorType {
        Indicator_Circle, Indicator_Number
    }

    public enum ScreenOrientationType {
        Screenorientation_Default, ScreenOrientation_Portrait, Screenorientation_Landscape
    }
}
