package com.ixdelin.lianlianujia.uirebild.famliy.entity;

/**
 * Request body of the membership login call.
 */
public class TestBean {
}
