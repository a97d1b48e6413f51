/*
 * Connects the views of DocumentSignActivity's layout to its fields and sends clicks on four views
 * to its handler methods. The constructor looks up each view and requires it to exist with the
 * expected type. unbind reverses this: it clears the fields and listeners and lets itself run only
 * once.
 */
package com.brivimex.receptionapp.sign.view;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.barteksc.pdfviewer.PDFView;
import com.github.gcacace.signaturepad.views.SignaturePad;
import com.brivimex.receptionapp.R;

public class DocumentSignActivity_ViewBinding implements Unbinder {
    private DocumentSignActivity target;

    private View ibNOkClickView;

    private View btnSignClickView;

    private View ibOkClickView;

    private View btnDeleteSignatureClickView;

    public DocumentSignActivity_ViewBinding(DocumentSignActivity target) {
        // Uses the window's decor view as the root, so the content view must already be set when
        // this runs.
        this(target, target.getWindow().getDecorView());
    }

    public DocumentSignActivity_ViewBinding(final DocumentSignActivity target, View source) {
        this.target = target;

        View view;
        // A view that is missing or of another type throws here; the quoted text names the field
        // in that error.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.tToolbar, "field 'toolbar'", Toolbar.class);
        target.pdfDocument = Utils.findRequiredViewAsType(source, R.id.pdfDocument, "field 'pdfDocument'", PDFView.class);
        target.spSign = Utils.findRequiredViewAsType(source, R.id.spSign, "field 'spSign'", SignaturePad.class);
        target.tvTitleSignature = Utils.findRequiredViewAsType(source, R.id.tvTitleSignature, "field 'tvTitleSignature'", TextView.class);
        target.llConfirmDocument = Utils.findRequiredViewAsType(source, R.id.llConfirmDocument, "field 'llConfirmDocument'", LinearLayout.class);
        target.llSignDocument = Utils.findRequiredViewAsType(source, R.id.llSignDocument, "field 'llSignDocument'", LinearLayout.class);
        target.pbProgress = Utils.findRequiredViewAsType(source, R.id.pbProgress, "field 'pbProgress'", ProgressBar.class);
        // ibNOk is both a field and a click source. ibOk and btnDeleteSignature below are click
        // sources only and have no fields.
        view = Utils.findRequiredView(source, R.id.ibNOk, "field 'ibNOk' and method 'documentIdNOk'");
        target.ibNOk = Utils.castView(view, R.id.ibNOk, "field 'ibNOk'", ImageButton.class);
        ibNOkClickView = view;
        // Each handler is a debouncing listener, so rapid repeated taps do not all reach the
        // activity.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.documentIdNOk(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btnSign, "field 'btnSign' and method 'documentSign'");
        target.btnSign = Utils.castView(view, R.id.btnSign, "field 'btnSign'", Button.class);
        btnSignClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.documentSign(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ibOk, "method 'documentIsOk'");
        ibOkClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.documentIsOk(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btnDeleteSignature, "method 'clearSignature'");
        btnDeleteSignatureClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clearSignature(p0);
            }
        });
    }

    @Override
    public void unbind() {
        DocumentSignActivity target = this.target;
        // A second call throws, because target was set to null by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.pdfDocument = null;
        target.spSign = null;
        target.tvTitleSignature = null;
        target.llConfirmDocument = null;
        target.llSignDocument = null;
        target.pbProgress = null;
        target.ibNOk = null;
        target.btnSign = null;

        // Removing the listeners stops the views from holding the anonymous classes, which still
        // hold the activity.
        ibNOkClickView.setOnClickListener(null);
        ibNOkClickView = null;
        btnSignClickView.setOnClickListener(null);
        btnSignClickView = null;
        ibOkClickView.setOnClickListener(null);
        ibOkClickView = null;
        btnDeleteSignatureClickView.setOnClickListener(null);
        btnDeleteSignatureClickView = null;
    }
}
