/*
 * A card that stays hidden until inflate() is given a click listener. inflate() then loads its
 * layout, binds views with ButterKnife, sets up a pictures list and makes the card visible. Clicks
 * on the take-pictures button go to that listener, and showPicturesIfPossible passes pictures to
 * the adapter once it exists. View bindings are released on detach and restored on reattach, and
 * Icepick saves and restores instance state.
 */
package com.brivimex.receptionapp.damagecar.view;

import android.content.Context;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.View;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.brivimex.receptionapp.R;
import com.brivimex.receptionapp.damagecar.model.MarginDecorator;
import com.brivimex.receptionapp.data.model.Picture;

import icepick.Icepick;

import io.realm.RealmList;

import java.util.ArrayList;

public class PersonalItemsView extends CardView {

    /**
     * Bound by ButterKnife in inflate(); it is null before that.
     */
    @BindView(R.id.rvPersonalItemsPictures) RecyclerView rvPersonalItemsPictures;

    private Unbinder unbinder;
    private PicturesAdapter picturesAdapter;
    private PersonalItemsListener personalItemsListener;

    public PersonalItemsView(Context context) {
        super(context);
        init();
    }

    public PersonalItemsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public PersonalItemsView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        this.setVisibility(View.GONE);
    }

    public void inflate(PersonalItemsListener personalItemsListener) {
        // The listener is stored before the layout and its button exist, so it is ready for the
        // first click.
        this.personalItemsListener = personalItemsListener;

        inflate(getContext(), R.layout.view_personal_items, this);
        unbinder = ButterKnife.bind(this);
        // Fixed size tells RecyclerView that its own size does not depend on adapter content.
        // Turning off nested scrolling leaves scrolling to an enclosing scroll view.
        rvPersonalItemsPictures.addItemDecoration(new MarginDecorator(getContext()));
        rvPersonalItemsPictures.setHasFixedSize(true);
        rvPersonalItemsPictures.setNestedScrollingEnabled(false);

        // Starts with an empty list; pictures arrive later through addPictures.
        picturesAdapter = new PicturesAdapter(new ArrayList<>(0));
        rvPersonalItemsPictures.setAdapter(picturesAdapter);

        this.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        // Rebind the views that were unbound on a previous detach.
        if (picturesAdapter != null && unbinder == null)
            unbinder = ButterKnife.bind(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        // The unbinder is null if inflate() never ran or the views are already unbound.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        // Icepick wraps the superclass state, and the restore below unwraps it before handing it
        // back to the superclass.
        return Icepick.saveInstanceState(this, super.onSaveInstanceState());
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        super.onRestoreInstanceState(Icepick.restoreInstanceState(this, state));
    }

    interface PersonalItemsListener {
        void onTakePersonalItemPicturesClicked();
    }

    @OnClick(R.id.btnTakePersonalItemsPictures)
    public void onTakePicturesClicked(View view) {
        // Throws if inflate() was given a null listener. The button exists only after inflate(),
        // so an unset listener means it was given null.
        if (personalItemsListener != null)
            personalItemsListener.onTakePersonalItemPicturesClicked();
        else
            throw new IllegalArgumentException("Add a listener please");
    }

    public void showPicturesIfPossible(RealmList<Picture> pictures) {
        // Does nothing before inflate(); after that the pictures go to the adapter.
        if (picturesAdapter != null)
            picturesAdapter.addPictures(pictures);
    }


}
