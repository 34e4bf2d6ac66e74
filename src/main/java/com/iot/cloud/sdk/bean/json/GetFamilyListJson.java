/*
 * Wraps the family list of a server answer; the list is read under the field name list.
 */
package com.iot.cloud.sdk.bean.json;

import com.iot.cloud.sdk.bean.Family;
import java.io.Serializable;
import java.util.List;

/** The user's families. */
public class GetFamilyListJson implements Serializable {
    public List<Family> list;
}
