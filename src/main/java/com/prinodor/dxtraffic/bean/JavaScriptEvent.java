/*
 * Bridges calls from web page script to native code: a WebView exposes the @JavascriptInterface
 * methods, and each one forwards to the single registered listener, if there is one. Calls that
 * arrive before a listener is set, or after it is set to null, are dropped silently.
 */
package com.prinodor.dxtraffic.bean;

import android.webkit.JavascriptInterface;

public class JavaScriptEvent
{
    private JavaScriptListener mOnJavaScriptListener;
    
    @JavascriptInterface
    public void onFinishCurrent()
    {
        if (mOnJavaScriptListener != null)
        {
            mOnJavaScriptListener.onFinish();
        }
    }
    
    @JavascriptInterface
    public void onAutoActive()
    {
        if (mOnJavaScriptListener != null)
        {
            mOnJavaScriptListener.onAutoActive();
        }
    }
    
    @JavascriptInterface
    public void onstartProxy(boolean proxy)
    {
        if (mOnJavaScriptListener != null)
        {
            mOnJavaScriptListener.onstartProxy(proxy);
        }
    }
    
    /**
     * Replaces any earlier listener; passing null stops all forwarding.
     */
    public void setmOnJavaScriptListener(JavaScriptListener l)
    {
        mOnJavaScriptListener = l;
    }
    
    public interface JavaScriptListener
    {
        void onFinish();
        
        void onAutoActive();
        
        void onstartProxy(boolean proxy);
    }
}
