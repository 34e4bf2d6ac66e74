package com.iot.cloud.sdk.bean.json;

import com.iot.cloud.sdk.bean.OldMultiRecord;
import java.io.Serializable;
import java.util.List;

/** A page of the user's records. */
public class AllRecordListJson implements Serializable {
    public List<OldMultiRecord> record;
}
