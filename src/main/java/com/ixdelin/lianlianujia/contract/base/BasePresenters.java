/*
 * Base for every presenter: paired calls to register and release its callback.
 */
package com.ixdelin.lianlianujia.contract.base;

public interface BasePresenters {
    void setCallback();
    void removeCallback();
}
