/*
 * Builds cache keys from parts and lays out chapter text into indented paragraphs.
 */
package com.belrivio.bookworm.utils;

/**
 * 字符串工具
 */
public class StringUtils {

    /** 段首缩进：两个全角空格 */
    private static final String INDENT = "\u3000\u3000";

    private StringUtils() {
    }

    /**
     * 用 "-" 连接各部分作为缓存 key，例如 ("book-toc", "12", "src") -> "book-toc-12-src"
     */
    public static String creatAcacheKey(Object... params) {
        StringBuilder sb = new StringBuilder();
        // Null or no params give an empty key.
        if (params != null) {
            for (int i = 0; i < params.length; i++) {
                if (i > 0) {
                    sb.append('-');
                }
                // append(Object) writes a null part as "null", so ("a", null) gives "a-null".
                sb.append(params[i]);
            }
        }
        return sb.toString();
    }

    /**
     * 章节正文排版：统一换行符，去掉空行，每段去掉首尾空白后以两个全角空格缩进，段落间用 "\n" 分隔
     */
    public static String formatContent(String content) {
        if (content == null) {
            return "";
        }
        // CRLF is replaced first so it counts as one break, not two. For example, "a\r\n\r\nb"
        // splits into "a", "", "b", and the empty line is then skipped.
        String[] lines = content.replace("\r\n", "\n").replace('\r', '\n').split("\n");
        StringBuilder sb = new StringBuilder(content.length() + lines.length * 2);
        for (String line : lines) {
            String paragraph = trimAll(line);
            if (paragraph.isEmpty()) {
                continue;
            }
            // The separator goes only between kept paragraphs, so the result never starts or ends
            // with a newline.
            if (sb.length() > 0) {
                sb.append('\n');
            }
            sb.append(INDENT).append(paragraph);
        }
        return sb.toString();
    }

    /** 去掉首尾的空白，包括全角空格和不换行空格 */
    private static String trimAll(String s) {
        int start = 0;
        int end = s.length();
        while (start < end && isBlank(s.charAt(start))) {
            start++;
        }
        while (end > start && isBlank(s.charAt(end - 1))) {
            end--;
        }
        return s.substring(start, end);
    }

    private static boolean isBlank(char c) {
        // Character.isWhitespace does not count the no-break space U+00A0, so it is tested
        // explicitly.
        return Character.isWhitespace(c) || c == '\u3000' || c == '\u00A0';
    }
}
