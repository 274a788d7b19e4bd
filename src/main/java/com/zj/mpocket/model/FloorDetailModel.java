package com.zj.mpocket.model;

/**
 * 楼层设置的数据
 */
public class FloorDetailModel extends FloorModel {

}
