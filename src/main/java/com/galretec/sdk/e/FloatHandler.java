package com.galretec.sdk.e;

public interface FloatHandler {
    public void release();

    public void show();

    public void dismiss();

    /**
     * 进入用户中心
     */
    public void openUserCenter();

    /**
     * 设置悬浮窗位置
     * @param left 悬浮窗离屏幕左侧距离
     * @param top 悬浮窗离屏幕顶端距离
     */
    public void setPosition(int left , int top);
}
