// Stand-in for the Walle channel library (not served here): only the members this app calls.
package com.meituan.android.walle;

import android.content.Context;

import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;

/**
 * Reads the channel that a packaging step wrote into the APK Signing Block of the installed APK
 * (pair id 0x71777777, a JSON object with a "channel" field). Without such a block, e.g. in an
 * unsigned or test build, the channel is null.
 */
public final class WalleChannelReader {

    private static final int CHANNEL_BLOCK_ID = 0x71777777;
    private static final int EOCD_SIG = 0x06054b50;
    private static final byte[] SIG_BLOCK_MAGIC =
            "APK Sig Block 42".getBytes(StandardCharsets.US_ASCII);

    private WalleChannelReader() {
    }

    public static String getChannel(Context context) {
        if (context == null || context.getApplicationInfo() == null) {
            return null;
        }
        String path = context.getApplicationInfo().sourceDir;
        if (path == null || !new File(path).isFile()) {
            return null;
        }
        try {
            String json = readChannelBlock(new File(path));
            return json == null ? null : new JSONObject(json).optString("channel", null);
        } catch (Exception e) {
            return null;
        }
    }

    private static String readChannelBlock(File apk) throws IOException {
        try (RandomAccessFile f = new RandomAccessFile(apk, "r")) {
            long cdOffset = centralDirectoryOffset(f);
            if (cdOffset < 32) {
                return null;
            }
            ByteBuffer footer = read(f, cdOffset - 24, 24);
            long blockSize = footer.getLong();
            byte[] magic = new byte[16];
            footer.get(magic);
            if (!java.util.Arrays.equals(magic, SIG_BLOCK_MAGIC)
                    || blockSize < 24 || blockSize > cdOffset - 8) {
                return null;
            }
            long blockStart = cdOffset - blockSize - 8;
            ByteBuffer pairs = read(f, blockStart + 8, (int) (blockSize - 24));
            while (pairs.remaining() >= 12) {
                long len = pairs.getLong();
                if (len < 4 || len > pairs.remaining()) {
                    return null;
                }
                int id = pairs.getInt();
                byte[] value = new byte[(int) len - 4];
                pairs.get(value);
                if (id == CHANNEL_BLOCK_ID) {
                    return new String(value, StandardCharsets.UTF_8);
                }
            }
            return null;
        }
    }

    /** Finds the End Of Central Directory record (searching back over a comment) and its CD offset. */
    private static long centralDirectoryOffset(RandomAccessFile f) throws IOException {
        long length = f.length();
        if (length < 22) {
            return -1;
        }
        int scan = (int) Math.min(length, 22 + 0xFFFF);
        ByteBuffer tail = read(f, length - scan, scan);
        for (int i = scan - 22; i >= 0; i--) {
            if (tail.getInt(i) == EOCD_SIG) {
                return tail.getInt(i + 16) & 0xFFFFFFFFL;
            }
        }
        return -1;
    }

    private static ByteBuffer read(RandomAccessFile f, long offset, int size) throws IOException {
        byte[] bytes = new byte[size];
        f.seek(offset);
        f.readFully(bytes);
        return ByteBuffer.wrap(bytes).order(ByteOrder.LITTLE_ENDIAN);
    }
}
