package com.aliyun.demo.effects.control;

/**
 * 效果列表的点击回调
 */
public interface OnItemClickListener {
    boolean onItemClick(EffectInfo info, int position);
}
