package com.ixdelin.lianlianujia.uirebild.my.entry;

/**
 * 上传文件的请求。调用方只创建它，不填字段。
 */
public class UpLoadFilesBean {

}
