// Stand-in for android-pdf-viewer (com.github.barteksc; a renderer, the real library isn't served here): page change callback.
package com.github.barteksc.pdfviewer.listener;

public interface OnPageChangeListener {
    void onPageChanged(int page, int pageCount);
}
