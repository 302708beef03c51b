/*
 * Text helpers built on a few bounds-checked basic methods. indexOfFrom and lastIndexOfFrom return
 * -1 for empty inputs or out-of-range starts. left, right and mid treat null as empty and clamp
 * lengths instead of throwing. The extraction, splitting and hex-unescaping methods build on these
 * and on findAllBetween, whose lookaround pattern matches marker strings literally without
 * consuming them.
 */
package com.lormemex.zsqdlb.util;

import java.util.regex.Matcher;

public final class StringUtil {

    public static int indexOfFrom(String text, String find, int fromIndex) {
        if (fromIndex < 0) {
            return -1;
        } else if (fromIndex > text.length()) {
            return -1;
        } else {
            // Unlike String.indexOf, an empty find returns -1 rather than fromIndex.
            if ("".equals(text)) {
                return -1;
            } else if ("".equals(find)) {
                return -1;
            } else {
                return text.indexOf(find, fromIndex);
            }
        }
    }

    public static int lastIndexOfFrom(String text, String find, int fromIndex) {
        if (fromIndex < 0) {
            return -1;
        } else if (fromIndex > text.length()) {
            return -1;
        } else {
            if ("".equals(text)) {
                return -1;
            } else if ("".equals(find)) {
                return -1;
            } else {
                return text.lastIndexOf(find, fromIndex);
            }
        }
    }

    public static String toLower(String text) {
        return text.toLowerCase();
    }

    public static String left(String text, int length) {
        if (text == null) {
            text = "";
        }
        if ("".equals(text) || length <= 0) {
            return "";
        } else {
            if (length <= text.length()) {
                text = text.substring(0, length);
            }
            return text;
        }
    }

    public static String right(String text, int length) {
        if (text == null) {
            text = "";
        }
        if ("".equals(text) || length <= 0) {
            return "";
        } else {
            if (length <= text.length()) {
                // When the length is at or above the text length, the whole text is returned:
                // right("5", 2) is "5".
                text = text.substring(text.length() - length, text.length());
            }
            return text;
        }
    }

    public static String mid(String text, int begin, int len) {
        if (text == null) {
            text = "";
        }

        if ("".equals(text) || begin < 0 || len <= 0 || begin > text.length()
        ) {
            return "";
        } else {
            String ret = "";

            // The end is clamped to the text length, so mid("abcdef", 2, 10) gives "cdef". A begin
            // equal to the length gives "".
            int realLen = begin + len;
            if (realLen > text.length()) {
                realLen = text.length();
            }

            ret = text.substring(begin, realLen);// 按字符截取
            return ret;
        }
    }

    public static int length2(String text) {
        return text.length();
    }

    public static String trim(String text) {
        return text.trim();
    }

    public static String replaceAllLiteral(String text, String find, String repl) { // 不按正则替换

        int L1 = find.length();
        // Each pass replaces the first remaining occurrence counted from the start, and fromIndex
        // only decides when to stop. Replacing "-" with "+" in "a-b-c" gives "a+b-c" with
        // fromIndex 2, then "a+b+c" with fromIndex 4, where no "-" is left.
        if (text.indexOf(find) > -1) {

            int fromIndex = 0;
            while (text.indexOf(find, fromIndex) > -1) {
                int L0 = text.length();

                if (text.indexOf(find) == 0) {
                    text = repl + text.substring(L1, L0);
                } else {
                    int xx = text.indexOf(find);
                    text = text.substring(0, xx) + repl + text.substring(xx + L1, L0);

                    fromIndex = xx + repl.length() - L1 + 1;
                }
            }
        }
        return text;

    }

    public static String replaceAllSafe(String text, String find, String repl) {

        // On the regex path, repl is quoted, so '$' and '\' in it are taken literally.
        if ((repl.contains("$")) && repl.length() > 5) {
            return replaceAllLiteral(text, find, repl);
        } else {
            // On this path, an empty find or an empty text returns "" rather than the text itself.
            if (text == null) text = "";

            if ("".equals(find)) return "";
            else if ("".equals(text)) return "";
            else {
                return text.replaceAll("\\Q" + find + "\\E", Matcher.quoteReplacement(repl));
            }
        }
    }

    public static String[] splitKeep(String text, String find) {
        if (text == null) {
            text = "";
        }
        if ("".equals(find) || ("".equals(text))) {
            return new String[0];
        } else {

            // Splitting on "\n" first removes every "\r", so CRLF lines come out without a
            // trailing "\r".
            if (find.equals("\n")) {
                text = replaceAllSafe(text, "\r", "");
            }

            // The text is wrapped so each piece sits between two markers: "a,b" becomes ",a,b,",
            // while "a,b," only gains a leading ",". The lookarounds do not consume markers, so
            // the middle comma serves both "a" and "b".
            if (right(text, length2(find)).equals(find)) {
                return findAllBetween(find + text, find, find);
            } else
                return findAllBetween(find + text + find, find, find);
        }
    }

    public static String[] findAllBetween(final String text, String left, String right) {
        if ("".equals(text) || "".equals(left) || "".equals(right)) {
            return new String[0];
        } else {
            String reg = "(?<=\\Q" + left + "\\E).*?(?=\\Q" + right + "\\E)";
            String[] ret = RegexUtil.findAll(text, reg);
            return ret;
        }
    }

    public static String substringBetween(String text, String find0, String find1) {
        if (text == null) {
            text = "";
        }
        int fromIndex = indexOfFrom(text, find0, 0);
        fromIndex = fromIndex + length2(find0); // 左边标记的末尾位置
        if (indexOfFrom(text, find0, 0) == -1) {
            return "";
        } else {
            int endIndex = indexOfFrom(text, find1, fromIndex);
            // The right marker is searched for from the end of the left one. For ("x[ab]y[c]",
            // "[", "]"), fromIndex is 2 and endIndex is 4, so mid returns "ab".
            if (indexOfFrom(text, find1, fromIndex) == -1 || fromIndex > endIndex) {
                return "";
            } else {
                return mid(text, fromIndex, endIndex - fromIndex);
            }
        }
    }

    /**
     * 从某个位置提取文本
     *
     * @return 如果没找到，或有其他问题， 返回空文本("")
     */
    public static String substringBetweenFrom(String text, String find0, String find1, int fromIndex) {
        if (text == null) {
            text = "";
        }
        int leftEnd = indexOfFrom(text, find0, fromIndex);
        leftEnd = leftEnd + length2(find0); // 左边标记的末尾位置
        if (indexOfFrom(text, find0, fromIndex) == -1) {
            return "";
        } else {
            int endIndex = indexOfFrom(text, find1, leftEnd);
            if (indexOfFrom(text, find1, leftEnd) == -1 || leftEnd > endIndex) {
                return "";
            } else {
                return mid(text, leftEnd, endIndex - leftEnd);
            }
        }
    }


    public static String substringAfterLast(String text, String find) {
        // For ("a/b/c.txt", "/"), the last "/" is at 3, so the right 9 - 3 - 1 = 5 characters are
        // kept: "c.txt". An absent one-character find gives index -1, so the whole text is
        // returned.
        return right(text, text.length() - lastIndexOfFrom(text, find, text.length()) - find.length());
    }

    public static String substringAfter(String text, String find) {
        // Returns the text before the first find. When find is absent or at position 0, left
        // receives -1 or 0 and returns "".
        return left(text, indexOfFrom(text, find, 0));
    }

    public static int randomInt(int min, int max) {
        if (min == max) {
            return min;
        } else if (min <= max && (min >= 0 && max >= 0)) {
            // Both bounds are inclusive: random() stays below 1, so truncation yields a value from
            // min to max. Negative bounds, or min above max, return -1.
            int s = (int) (Math.random() * (max - min + 1) + min);
            return s;
        } else {
            return -1;
        }

    }

    public static String randomAlphaNum(int length) {
        String s = "";
        while (s.length() < length) {
            // Appends one character per pass, chosen by an index from 0 to 35 into the digits and
            // uppercase letters. A length of 0 or less returns "".
            s += StringUtil.mid("0123456789QWERTYUIOPASDFGHJKLZXCVBNM", randomInt(0, "0123456789QWERTYUIOPASDFGHJKLZXCVBNM".length() - 1), 1);
        }
        return s;

    }

    public static String[] splitOnce(String text, String split) {
        String[] result = new String[2];
        result[0] = "";
        result[1] = "";
        if (text.contains(split)) {
            int splitIndex = indexOfFrom(text, split, 0);
            result[0] = left(text, splitIndex);
            if (text.length() > splitIndex) {
                // Splits at the first occurrence only: for ("k=v=w", "="), result[0] is "k" and
                // result[1] is the right 5 - 1 - 1 = 3 characters, "v=w". An empty split gives ""
                // and the whole text.
                result[1] = right(text, text.length() - splitIndex - split.length());
            } else {
                result[1] = "";
            }

        } else {
            result[0] = text;
            result[1] = "";
        }
        return result;

    }


    public static boolean isHexString(String str) {
        boolean flag = true;
        for (int n = 0; n < str.length(); n++) {
            // Only uppercase hex digits pass. An empty string returns true.
            if (!("0123456789ABCDEF".contains(mid(str, n, 1)))) {
                flag = false;
            }
        }
        return flag;

    }


    static public String unescapeHex(String text0) {
        // splitKeep drops the "\x" markers, so a piece that does not start with two uppercase hex
        // digits is appended without its marker: "a\xzz" becomes "azz".
        String[] parts = splitKeep(text0, "\\x");
        String text = "";
        for (int i = 0; i < parts.length; i++) {
            if (parts[i].length() > 1) {
                String hexPart = left(parts[i], 2);

                if (isHexString(hexPart)) {
                    // The two digits are turned into bytes by HexUtil.hexToBytes and decoded with
                    // the platform default charset. The rest of the piece is then appended after
                    // them.
                    hexPart = new String(HexUtil.hexToBytes(hexPart)) + right(parts[i], parts[i].length() - 2);
                    parts[i] = hexPart;
                }
            }
            text += parts[i];
        }
        return text;
    }

}
