// Stand-in for the video hosts the app plays from, which can't be had.
// Makes up tiny media files that state a length and hold no pictures: an MP4 whose mvhd box gives its
// duration, an HLS playlist of 10-second segments (each one null packet), and an HLS master playlist listing its
// variants.
package standin;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;

final class Media {

    private Media() {
    }

    /** An MP4 of the ftyp box and a moov box holding only mvhd, in ms. */
    static byte[] mp4(long millis) {
        ByteBuffer b = ByteBuffer.allocate(24 + 8 + 108);
        b.putInt(24).put(ascii("ftypisom")).putInt(0x200).put(ascii("isommp41"));
        b.putInt(8 + 108).put(ascii("moov"));
        b.putInt(108).put(ascii("mvhd")).putInt(0).putInt(0).putInt(0).putInt(1000).putInt((int) millis);
        return b.array();
    }

    static String playlist(int seconds) {
        StringBuilder s = new StringBuilder("#EXTM3U\n#EXT-X-VERSION:3\n#EXT-X-TARGETDURATION:10\n");
        for (int i = 0; i * 10 < seconds; i++) {
            s.append("#EXTINF:").append(Math.min(10, seconds - i * 10)).append(".0,\nseg").append(i).append(".ts\n");
        }
        return s.append("#EXT-X-ENDLIST\n").toString();
    }

    /** A segment the playlists name: one MPEG-TS null packet. */
    static byte[] segment() {
        byte[] packet = new byte[188];
        Arrays.fill(packet, (byte) 0xFF);
        packet[0] = 0x47;
        packet[1] = 0x1F;
        packet[3] = 0x10;
        return packet;
    }

    /** The variants of base.m3u8 are base-<height>.m3u8. */
    static String master(String base, List<Integer> heights) {
        StringBuilder s = new StringBuilder("#EXTM3U\n");
        for (int h : heights) {
            s.append("#EXT-X-STREAM-INF:BANDWIDTH=").append(h * 2000).append(",RESOLUTION=").append(h * 16 / 9)
                    .append('x').append(h).append('\n').append(base).append('-').append(h).append(".m3u8\n");
        }
        return s.toString();
    }

    private static byte[] ascii(String s) {
        return s.getBytes(StandardCharsets.US_ASCII);
    }
}
