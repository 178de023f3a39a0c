package cn.mahua.av.play;

import java.util.ArrayList;
import java.util.List;

/** The parse services of a play source: its parse2 address, candidates separated by ",". */
public final class ParseOptions {

    private final List<String> parseUrls = new ArrayList<>();

    public ParseOptions(String parse2) {
        if (parse2 != null) {
            for (String candidate : parse2.split(",")) {
                if (!candidate.trim().isEmpty()) {
                    parseUrls.add(candidate.trim());
                }
            }
        }
    }

    public List<String> getParseUrls() {
        return parseUrls;
    }
}
