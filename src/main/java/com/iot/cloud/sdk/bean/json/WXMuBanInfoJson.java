/*
 * A reply's list of WeChat message templates, held in the field template_list.
 */
package com.iot.cloud.sdk.bean.json;

import com.iot.cloud.sdk.bean.WXMuBanInfo;
import java.io.Serializable;
import java.util.List;

/** The WeChat message templates. */
public class WXMuBanInfoJson implements Serializable {
    public List<WXMuBanInfo> template_list;
}
