package com.iot.cloud.sdk.bean.json;

import com.iot.cloud.sdk.bean.MultiM2MRecord;
import java.io.Serializable;
import java.util.List;

/** A page of rule run records. */
public class GetMultiM2MRecordListJson implements Serializable {
    public List<MultiM2MRecord> record;
}
