package com.iot.cloud.sdk.bean.json;

import com.iot.cloud.sdk.bean.OperatorData;
import java.io.Serializable;
import java.util.List;

/** The operations of the user. */
public class UserOperatorDataListJson implements Serializable {
    public List<OperatorData> data;
}
