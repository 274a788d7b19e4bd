package com.zj.mpocket.model;

import java.io.Serializable;

/**
 * 有赞登录（getYzLogin）返回的 data。调用方只解析，不读取其中的字段。
 */
public class TzModel implements Serializable {
}
