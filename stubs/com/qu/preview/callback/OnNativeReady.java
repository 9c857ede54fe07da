/* Stand-in for the Qupai preview library's OnNativeReady listener (com.qu.preview.callback): the camera stand-in produces no
 * frames, textures or pictures, so it is never called and declares no member. */
package com.qu.preview.callback;

public interface OnNativeReady {
}
