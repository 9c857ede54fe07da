package com.aliyun.demo.effects.control;

import java.util.HashMap;
import java.util.Map;

/**
 * 记录每个效果分类当前选中的值, 未选过的分类为 0
 */
public class EditorService {
    private final Map<UIEditorPage, Integer> mEffects = new HashMap<>();

    public void addTabEffect(UIEditorPage page, int value) {
        mEffects.put(page, value);
    }

    public int getEffectIndex(UIEditorPage page) {
        Integer value = mEffects.get(page);
        return value == null ? 0 : value;
    }
}
