package stubs.server;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

/**
 * Part of the backend stand-in (see BackendServer): the files it serves. Covers are small PNGs drawn
 * here, one colour per book: /cover/<id>.png and /store/book/cover_pic?book_id=; whole books as
 * plain text: /book/<id>.txt.
 */
final class FileApi {
    private FileApi() {
    }

    static void register() {
        BackendServer.route("/cover/*", req -> cover(Store.book(req.path.replaceAll(".*/|\\..*", ""))));
        BackendServer.route("/store/book/cover_pic", req -> cover(Store.book(req.str("book_id", ""))));
        BackendServer.route("/book/*", req -> {
            Store.Book b = Store.book(req.path.replaceAll(".*/|\\..*", ""));
            return b == null ? Reply.fail(404, "no such book").status(404)
                    : Reply.bytes("text/plain; charset=utf-8", b.text().getBytes(StandardCharsets.UTF_8));
        });
    }

    static String coverUrl(Req req, Store.Book b) {
        return req.base() + "/cover/" + b.id + ".png";
    }

    static String textUrl(Req req, Store.Book b) {
        return req.base() + "/book/" + b.id + ".txt";
    }

    private static Reply cover(Store.Book b) throws Exception {
        return b == null ? Reply.fail(404, "no such book").status(404) : Reply.bytes("image/png", png(b.id, 90, 120));
    }

    /** A w x h RGB PNG: a plain field in the book's colour with a darker band where a title would be. */
    static byte[] png(int seed, int w, int h) throws Exception {
        int[] palette = {0x5B8DB8, 0xC0674A, 0x6FA86B, 0xB08BC4, 0xD4A843, 0x4FA3A0};
        int rgb = palette[Math.abs(seed) % palette.length];
        ByteArrayOutputStream raw = new ByteArrayOutputStream();
        try (DeflaterOutputStream z = new DeflaterOutputStream(raw)) {
            for (int y = 0; y < h; y++) {
                z.write(0); // filter: none
                float shade = y > h / 3 && y < h / 2 ? 0.6f : 1f;
                for (int x = 0; x < w; x++) {
                    z.write((int) ((rgb >> 16 & 0xff) * shade));
                    z.write((int) ((rgb >> 8 & 0xff) * shade));
                    z.write((int) ((rgb & 0xff) * shade));
                }
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        chunk(out, "IHDR", ByteBuffer.allocate(13).putInt(w).putInt(h).put((byte) 8).put((byte) 2).array());
        chunk(out, "IDAT", raw.toByteArray());
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws Exception {
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        out.write(ByteBuffer.allocate(4).putInt(data.length).array());
        out.write(t);
        out.write(data);
        out.write(ByteBuffer.allocate(4).putInt((int) crc.getValue()).array());
    }
}
