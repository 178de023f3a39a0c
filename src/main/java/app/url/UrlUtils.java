/*
 * String helpers that pull out a playback address embedded in another URL.
 */
package app.url;

public class UrlUtils {
    /**
     * 解析嵌入的地址
     *
     * @return 嵌入地址的播放url
     */
    public static String extractEmbeddedUrl(String url) {
        url.length();
        return url.substring(url.lastIndexOf("http"), url.lastIndexOf("&url"));
    }

    /**
     * 含有嵌入地址时截取从最后一个http开始的部分,否则原样返回
     */
    public  static String trimToEmbeddedUrl(String url){
        int len = url.length();
        if (url.indexOf("=http") != -1 || url.indexOf("=https") != -1 ||
                url.indexOf("=https%3A%2F") != -1 || url.indexOf("=http%3A%2F") != -1) {
            return url.substring(url.lastIndexOf("http"), len);
        }
        return url;
    }

    /**
     * 通知里截出的链接补全协议,如 "www.x.com" 变为 "http://www.x.com"
     */
    public static String withScheme(String link) {
        return link.contains("://") ? link : "http://" + link;
    }
}
