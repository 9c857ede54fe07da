/* Stand-in for the Qupai preview library's picture callback (com.qu.preview): the camera stand-in takes no picture, so
 * it is never called and declares no member. */
package com.qu.preview;

public interface TakePictureCallback {
}
