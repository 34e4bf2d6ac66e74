/*
 * An empty serializable type that declares only its serialVersionUID.
 */
package com.iot.cloud.sdk.bean;

import java.io.Serializable;

public class UploadDeviceDataRequestInfo implements Serializable {
  private static final long serialVersionUID = 817714655732004944L;
}
