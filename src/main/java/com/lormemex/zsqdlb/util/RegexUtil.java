package com.lormemex.zsqdlb.util;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class RegexUtil {

    /**
     * Every match of reg in text, in order.
     */
    public static String[] findAll(String text, String reg) {
        List<String> list = new ArrayList<String>();
        Matcher matcher = Pattern.compile(reg).matcher(text);
        while (matcher.find()) {
            list.add(matcher.group());
        }
        return list.toArray(new String[0]);
    }
}
