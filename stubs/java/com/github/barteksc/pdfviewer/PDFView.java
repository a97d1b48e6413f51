// Stand-in for android-pdf-viewer (com.github.barteksc; a renderer, the real library isn't served here): a plain view that opens a PDF and reports its pages without drawing them.
package com.github.barteksc.pdfviewer;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import com.github.barteksc.pdfviewer.listener.OnPageChangeListener;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PDFView extends View {

    // A page object is "/Type /Page"; the page tree nodes are "/Type /Pages".
    private static final Pattern PAGE = Pattern.compile("/Type\\s*/Page(?![A-Za-z])");

    public PDFView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Configurator fromFile(File file) {
        return new Configurator(file);
    }

    /**
     * A rendering hint; nothing is drawn here.
     */
    public void useBestQuality(boolean bestQuality) {
    }

    public class Configurator {
        private final File file;
        private int defaultPage;
        private OnPageChangeListener onPageChangeListener;

        private Configurator(File file) {
            this.file = file;
        }

        public Configurator defaultPage(int defaultPage) {
            this.defaultPage = defaultPage;
            return this;
        }

        public Configurator onPageChange(OnPageChangeListener onPageChangeListener) {
            this.onPageChangeListener = onPageChangeListener;
            return this;
        }

        /**
         * Reads the document, counts its pages and reports the opened page, the default page
         * kept within the document. An unreadable file opens nothing.
         */
        public void load() {
            int pageCount = 0;
            try {
                // Pages inside compressed object streams are not matched, so such a file reports
                // no pages, though the library would open it.
                Matcher matcher = PAGE.matcher(new String(Files.readAllBytes(file.toPath()), StandardCharsets.ISO_8859_1));
                while (matcher.find()) {
                    pageCount++;
                }
            } catch (IOException e) {
                Log.e("PDFView", "Cannot open " + file, e);
                return;
            }
            if (pageCount > 0 && onPageChangeListener != null) {
                onPageChangeListener.onPageChanged(Math.max(0, Math.min(defaultPage, pageCount - 1)), pageCount);
            }
        }
    }
}
