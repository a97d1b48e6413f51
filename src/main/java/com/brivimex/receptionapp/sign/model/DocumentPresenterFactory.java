package com.brivimex.receptionapp.sign.model;

import com.brivimex.receptionapp.sign.DocumentSignContract;
import com.brivimex.receptionapp.sign.presenter.FileDocumentSignPresenter;
import com.brivimex.receptionapp.sign.presenter.RentalDocumentSignPresenter;

/**
 * Builds the bound sign presenter: a file id picks the file agreement, otherwise the rental
 * contract is signed.
 */
public class DocumentPresenterFactory {

    public static DocumentSignContract.UserActionListener create(int fileId, int rentalId,
                                                                 DocumentSignContract.View view) {
        DocumentSignContract.UserActionListener presenter;
        // A nonzero file id wins even when a rental id is given too; 0 means no file.
        if (fileId != 0) {
            presenter = new FileDocumentSignPresenter();
            presenter.bind(view, fileId);
        } else {
            presenter = new RentalDocumentSignPresenter();
            presenter.bind(view, rentalId);
        }
        // The presenter comes back already bound to the view.
        return presenter;
    }
}
