package com.iot.cloud.sdk.bean.json;

import java.io.Serializable;
import java.util.List;

/** The free device keys for sub-devices. */
public class GetSubValideKeyListJson implements Serializable {
    public List<Integer> keys;
}
