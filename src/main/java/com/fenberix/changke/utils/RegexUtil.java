package com.fenberix.changke.utils;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class RegexUtil {

    /** Every match of regex in text, in order: its first group where regex has one, else the whole match. */
    public static List<String> findAll(String text, String regex) {
        List<String> result = new ArrayList<>();
        Matcher matcher = Pattern.compile(regex).matcher(text);
        while (matcher.find()) {
            result.add(matcher.groupCount() > 0 ? matcher.group(1) : matcher.group());
        }
        return result;
    }
}
