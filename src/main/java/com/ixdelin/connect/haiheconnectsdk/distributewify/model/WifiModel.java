/*
 * Plain holder for one scanned network: its name, signal level and ssid_type.
 */
package com.ixdelin.connect.haiheconnectsdk.distributewify.model;

public class WifiModel {
  public String wifiName;
  public int level;
  public int ssid_type;
}
