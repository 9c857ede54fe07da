/*
 * Central dispatcher that turns an incoming object into a JumpInfo and runs the matching
 * JumpHandler. Converters are looked up by the object's class, and handlers by category and type.
 * Both come from registries that must be filled through the register methods before handle is
 * called. handle converts the object, fillJumpInfo then rewrites the data and recipient from the
 * PushInfo by push type, and dispatch creates a fresh handler instance and calls it.
 */
package com.fenberix.changke.jump;

import android.support.annotation.UiThread;

import com.fenberix.changke.jump.convert.Converter;
import com.fenberix.changke.jump.handler.JumpHandler;
import com.fenberix.changke.push.PushInfo;
import com.fenberix.changke.utils.Logger;

/**
 * @Description: JumpManager
 */
public class JumpManager {

    private static JumpManager instance = null;
    private HandlerRegistry handlers;
    private ConverterRegistry converters;

    private JumpManager() {
        handlers = new HandlerRegistry();
        converters = new ConverterRegistry();
    }

    /**
     * Lazily creates the one shared instance. The second check under the class lock stops two
     * threads that both saw null from each creating one.
     */
    public static JumpManager getInstance() {
        if (instance == null) {
            synchronized (JumpManager.class) {
                if (instance == null) {
                    instance = new JumpManager();
                }
            }
        }
        return instance;
    }

    private void dispatch(JumpInfo info) {
        // Throws IllegalArgumentException if nothing was registered under the category; an
        // unregistered type gives null, and the jump is dropped.
        Class<? extends JumpHandler> handlerClass = handlers.getHandler(info.getCategory(), info.getType());
        if (handlerClass != null) {
            JumpHandler handler = null;
            try {
                // Each dispatch creates a new handler, so handler classes need an accessible
                // no-argument constructor; creation errors are printed and the jump is skipped.
                handler = handlerClass.newInstance();
            } catch (InstantiationException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }

            if (handler != null) {
                handler.handle(info);
            }
        }
    }

    /**
     * 填充JumpInfo
     */
    public JumpInfo fillJumpInfo(JumpInfo jumpInfo, PushInfo PushInfo) {

        // Types 101, 104, 105, 107 and 108 take the fenberix id, 102 and 112 the resource id, and
        // 103 the content. Types 106 and 109 take the resource id plus the nick name and fenberix
        // id as recipient. Any other type keeps the converter's data. For example, type 101 with
        // fenberix id 42 gives data "42". String concatenation turns a null resource id into
        // "null".
        switch (PushInfo.getType()) {
            case 101:
            case 104:
            case 105:
            case 107:
            case 108:
                jumpInfo.setData("" + PushInfo.getFenberixId());
                break;
            case 102:
                jumpInfo.setData("" + PushInfo.getResourceId());
                break;
            case 112:
                jumpInfo.setData("" + PushInfo.getResourceId());
                break;
            case 103:
                jumpInfo.setData(PushInfo.getContent());
                break;
            case 106:
            case 109:
                jumpInfo.setToUserName(PushInfo.getNickName());
                jumpInfo.setToUserId(PushInfo.getFenberixId());
                jumpInfo.setData("" + PushInfo.getResourceId());
                break;
            default:
                break;
        }
        return jumpInfo;
    }

    public void registerConverter(Class key, Converter converter) {
        this.converters.registerConverter(key, converter);
    }

    public void registerHandler(Integer category, Integer type, Class<? extends JumpHandler> handlerClass) {
        this.handlers.registerHandler(category, type, handlerClass);
    }

    @UiThread
    public void handle(Object object) {
        // Lookup is by exact class; objects with no registered converter are ignored.
        Converter converter = this.converters.getConverter(object.getClass());

        if (converter != null) {
            Logger.logDebug("", "onHandleIntent-6-" + object.toString());
            Logger.logDebug("", "onHandleIntent-7-" + converter);
            JumpInfo info = (JumpInfo) converter.convert(object);
            // The object is also cast to PushInfo, so a converter may be registered only for
            // objects that are PushInfo instances.
            PushInfo pushInfo = (PushInfo) object;

            //填充具体跳转信息
            info = fillJumpInfo(info, pushInfo);

            Logger.logDebug("", "onHandleIntent-8-" + info);
            dispatch(info);
        }
    }
}
