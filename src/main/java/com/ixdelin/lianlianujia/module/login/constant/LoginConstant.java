/*
 * Declares a holder class whose only member is an empty nested interface named key.
 */
package com.ixdelin.lianlianujia.module.login.constant;

public class LoginConstant {

  public interface key {
  }
}
