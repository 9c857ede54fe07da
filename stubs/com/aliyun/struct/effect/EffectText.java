/* Stand-in for the Aliyun/Qupai SDK's EffectText effect value (com.aliyun.struct.effect): callers only pass it to the paster
 * renderer, which draws nothing, so it carries no members. */
package com.aliyun.struct.effect;

public class EffectText {
}
