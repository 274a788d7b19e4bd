package com.zj.mpocket.view.indicator.animation;

/**
 * 指示器切换页面时的动画
 */
public enum AnimationType {
    //选中点像细虫一样从当前点伸向下一个点
    THIN_WORM
}
