package com.aliyun.demo.effects.control;

/**
 * 编辑页的效果分类
 */
public enum UIEditorPage {
    FILTER_EFFECT,
    AUDIO_MIX
}
