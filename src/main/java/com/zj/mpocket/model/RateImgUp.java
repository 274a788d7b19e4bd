package com.zj.mpocket.model;

import java.io.Serializable;

/**
 * 费率信息中已有的特殊资料文件（RateInfo.specialFileVoList）。
 * 只作为列表元素随 RateInfo 传递，代码不读取其中的字段。
 */
public class RateImgUp implements Serializable {
}
