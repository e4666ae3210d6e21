// Stand-in for the pharmacist app's backend: the small files it hosts (PNG images, the prescription
// PDF, the update APK) and its mock H5/FDD web pages, all made in code.
package stubserver;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

final class Media {
    private Media() {}

    /** A 96x96 RGB PNG whose look depends on the name: QR-like modules for "qr*", a pen stroke for "sign*", else a tile. */
    static byte[] png(String name) {
        int n = 96, h = name.hashCode();
        int color = 0x204060 | (h & 0x7f7f7f);
        boolean qr = name.startsWith("qr"), sign = name.contains("sign");
        ByteArrayOutputStream raw = new ByteArrayOutputStream();
        for (int y = 0; y < n; y++) {
            raw.write(0);
            for (int x = 0; x < n; x++) {
                int c;
                if (qr) {
                    int mx = x / 8, my = y / 8;
                    boolean finder = (mx < 3 || mx > 8) && my < 3 || mx < 3 && my > 8;
                    // The modules come from a hash of the position and the name, and the corner
                    // blocks are not QR finder patterns, so a QR scanner reads nothing from this
                    // image, unlike a real invite QR code.
                    boolean dark = finder ? !(mx % 9 == 1 && my % 9 == 1) : ((mx * 73856093 ^ my * 19349663 ^ h) >>> 5 & 1) == 1;
                    c = dark ? 0x000000 : 0xffffff;
                } else if (sign) {
                    c = Math.abs(y - 48 - (int) (20 * Math.sin(x / 12.0))) < 3 ? 0x101010 : 0xffffff;
                } else {
                    c = (x / 24 + y / 24) % 2 == 0 ? color : 0xf0f0f0;
                }
                raw.write(c >> 16 & 255);
                raw.write(c >> 8 & 255);
                raw.write(c & 255);
            }
        }
        try {
            ByteArrayOutputStream z = new ByteArrayOutputStream();
            try (DeflaterOutputStream d = new DeflaterOutputStream(z)) { raw.writeTo(d); }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', 13, 10, 26, 10});
            byte[] ihdr = {0, 0, 0, (byte) n, 0, 0, 0, (byte) n, 8, 2, 0, 0, 0};
            chunk(out, "IHDR", ihdr);
            chunk(out, "IDAT", z.toByteArray());
            chunk(out, "IEND", new byte[0]);
            return out.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws IOException {
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        writeInt(out, data.length);
        out.write(t);
        out.write(data);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        writeInt(out, (int) crc.getValue());
    }

    private static void writeInt(ByteArrayOutputStream out, int v) {
        out.write(v >>> 24); out.write(v >>> 16 & 255); out.write(v >>> 8 & 255); out.write(v & 255);
    }

    /** A one-page PDF 1.4 with the given lines in Helvetica (non-ASCII characters become '?'). */
    static byte[] pdf(List<String> lines) {
        StringBuilder text = new StringBuilder("BT /F1 12 Tf 50 780 Td 16 TL\n");
        for (String line : lines) {
            StringBuilder s = new StringBuilder();
            for (char ch : line.toCharArray()) {
                if (ch == '(' || ch == ')' || ch == '\\') s.append('\\');
                s.append(ch < 128 ? ch : '?');
            }
            text.append('(').append(s).append(") Tj T*\n");
        }
        text.append("ET");
        String[] objs = {
            "<< /Type /Catalog /Pages 2 0 R >>",
            "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
            "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Contents 4 0 R /Resources << /Font << /F1 5 0 R >> >> >>",
            "<< /Length " + text.length() + " >>\nstream\n" + text + "\nendstream",
            "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>"
        };
        StringBuilder pdf = new StringBuilder("%PDF-1.4\n");
        int[] offsets = new int[objs.length];
        for (int i = 0; i < objs.length; i++) {
            offsets[i] = pdf.length();
            pdf.append(i + 1).append(" 0 obj\n").append(objs[i]).append("\nendobj\n");
        }
        int xref = pdf.length();
        pdf.append("xref\n0 ").append(objs.length + 1).append("\n0000000000 65535 f \n");
        for (int off : offsets) pdf.append(String.format("%010d 00000 n \n", off));
        pdf.append("trailer\n<< /Size ").append(objs.length + 1).append(" /Root 1 0 R >>\nstartxref\n")
           .append(xref).append("\n%%EOF\n");
        return pdf.toString().getBytes(StandardCharsets.US_ASCII);
    }

    /** A small zip standing in for the update APK. */
    static byte[] apk(String version) {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            try (ZipOutputStream zip = new ZipOutputStream(out)) {
                // The package holds only this text entry, with no AndroidManifest.xml and no
                // signature, so Android's package installer would refuse it, unlike a real update
                // APK.
                zip.putNextEntry(new ZipEntry("README.txt"));
                zip.write(("stand-in update package " + version + "\n").getBytes(StandardCharsets.UTF_8));
                zip.closeEntry();
            }
            return out.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** A UTF-8 HTML page; title is escaped, body is inserted as is. */
    static byte[] html(String title, String body) {
        return ("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width\">"
            + "<title>" + esc(title) + "</title></head><body><h3>" + esc(title) + "</h3>" + body + "</body></html>")
            .getBytes(StandardCharsets.UTF_8);
    }

    static String esc(String s) {
        return s == null ? "" : s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}
