package draberen.client.utils;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

public class UrlUtils {

    /**
     * One key=value pair per value, joined with &; keys and values are URL-encoded as UTF-8. For
     * example {"size": ["S", "M"]} gives "size=S&size=M".
     */
    public static String toQueryString(Map<String, List<String>> params) {
        return params.entrySet().stream()
                .flatMap(entry -> entry.getValue().stream()
                        .map(value -> encode(entry.getKey()) + "=" + encode(value)))
                .collect(Collectors.joining("&"));
    }

    private static String encode(String text) {
        return URLEncoder.encode(text, StandardCharsets.UTF_8);
    }
}
