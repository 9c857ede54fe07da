/*
 * Builds the first JumpInfo from a push, using the default category, the push type as jump type
 * and the resource id as data; fillJumpInfo may then replace that data.
 */
package com.fenberix.changke.jump.convert;

import com.fenberix.changke.jump.JumpConstants;
import com.fenberix.changke.jump.JumpInfo;
import com.fenberix.changke.push.PushInfo;

/**
 * @Description: PushMessage to JumpInfo
 */
public class PushMessageConverter implements Converter<PushInfo, JumpInfo> {

    @Override
    public JumpInfo convert(PushInfo message) {
        JumpInfo info = new JumpInfo(JumpConstants.DEFAULT_CATEGORY, message.getType(), message.getResourceId());
        return info;
    }

}
