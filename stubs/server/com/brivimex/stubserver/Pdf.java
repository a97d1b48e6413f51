// Stand-in for the app's REST back end: writes the plain-text PDF documents the real server generates (it isn't served here).
package com.brivimex.stubserver;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

final class Pdf {

    private static final int LINES_PER_PAGE = 50;

    private Pdf() {
    }

    /** A PDF 1.4 file with one Helvetica text line per entry, 50 lines a page. */
    static byte[] write(List<String> lines) {
        List<String> objects = new ArrayList<>();
        int pages = Math.max(1, (lines.size() + LINES_PER_PAGE - 1) / LINES_PER_PAGE);
        StringBuilder kids = new StringBuilder();
        for (int p = 0; p < pages; p++) {
            kids.append(4 + 2 * p).append(" 0 R ");
        }
        objects.add("<< /Type /Catalog /Pages 2 0 R >>");
        objects.add("<< /Type /Pages /Kids [" + kids.toString().trim() + "] /Count " + pages + " >>");
        objects.add("<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica /Encoding /WinAnsiEncoding >>");
        for (int p = 0; p < pages; p++) {
            StringBuilder text = new StringBuilder("BT /F1 11 Tf 14 TL 50 800 Td\n");
            for (String line : lines.subList(p * LINES_PER_PAGE, Math.min(lines.size(), (p + 1) * LINES_PER_PAGE))) {
                text.append('(').append(escape(line)).append(") Tj T*\n");
            }
            text.append("ET");
            objects.add("<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Resources << /Font << /F1 3 0 R >> >> /Contents " + (5 + 2 * p) + " 0 R >>");
            objects.add("<< /Length " + text.toString().getBytes(StandardCharsets.ISO_8859_1).length + " >>\nstream\n" + text + "\nendstream");
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        StringBuilder xref = new StringBuilder("xref\n0 " + (objects.size() + 1) + "\n0000000000 65535 f \n");
        append(out, "%PDF-1.4\n");
        for (int i = 0; i < objects.size(); i++) {
            xref.append(String.format("%010d 00000 n \n", out.size()));
            append(out, (i + 1) + " 0 obj\n" + objects.get(i) + "\nendobj\n");
        }
        int start = out.size();
        append(out, xref + "trailer\n<< /Size " + (objects.size() + 1) + " /Root 1 0 R >>\nstartxref\n" + start + "\n%%EOF\n");
        return out.toByteArray();
    }

    private static String escape(String line) {
        StringBuilder s = new StringBuilder();
        for (char c : (line.length() > 95 ? line.substring(0, 95) : line).toCharArray()) {
            s.append(c == '(' || c == ')' || c == '\\' ? "\\" + c : c < 32 || c > 255 ? "?" : String.valueOf(c));
        }
        return s.toString();
    }

    private static void append(ByteArrayOutputStream out, String s) {
        byte[] b = s.getBytes(StandardCharsets.ISO_8859_1);
        out.write(b, 0, b.length);
    }
}
