/* Stand-in for the LogUtils library's (com.apkfuns.logutils) configuration: the switches App sets in one chain. */
package com.apkfuns.logutils;

public class LogConfig {
    boolean allowLog = true;
    String tagPrefix = "LogUtils";
    boolean showBorders;
    String formatTag;
    int level = 1;

    public LogConfig configAllowLog(boolean allowLog) {
        this.allowLog = allowLog;
        return this;
    }

    public LogConfig configTagPrefix(String tagPrefix) {
        this.tagPrefix = tagPrefix;
        return this;
    }

    public LogConfig configShowBorders(boolean showBorders) {
        this.showBorders = showBorders;
        return this;
    }

    /** %d{pattern} = time, %t = thread name, %c{-n} = calling class (last n name parts). */
    public LogConfig configFormatTag(String formatTag) {
        this.formatTag = formatTag;
        return this;
    }

    /** Lowest level written: 1 verbose, 2 debug, 3 info, 4 warn, 5 error. */
    public LogConfig configLevel(int level) {
        this.level = level;
        return this;
    }
}
