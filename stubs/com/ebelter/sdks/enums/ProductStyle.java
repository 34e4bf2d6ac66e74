// Stand-in for the ebelter scale SDK: the kind of device.
package com.ebelter.sdks.enums;

public enum ProductStyle {
    SCALE
}
