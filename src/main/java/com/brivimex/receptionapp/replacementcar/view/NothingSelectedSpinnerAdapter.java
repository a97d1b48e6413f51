package com.brivimex.receptionapp.replacementcar.view;

import android.content.Context;
import android.database.DataSetObserver;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.Spinner;
import android.widget.SpinnerAdapter;
import android.widget.TextView;

import java.lang.ref.WeakReference;

/**
 * Adapter positions are shifted by EXTRA: position 0 is the placeholder row and position n maps to
 * item n - 1 of the wrapped adapter.
 */
public class NothingSelectedSpinnerAdapter implements SpinnerAdapter, ListAdapter {

    protected static final int EXTRA = 1;
    protected SpinnerAdapter adapter;
    protected WeakReference<Context> context;
    protected int nothingSelectedLayout;
    protected int nothingSelectedDropdownLayout;
    protected LayoutInflater layoutInflater;

    /**
     * Wraps an adapter with a leading 'nothing selected' row. In the dropdown
     * that row is shown as an empty view.
     *
     * @param spinnerAdapter wrapped Adapter.
     * @param nothingSelectedLayout layout for the nothing selected row.
     * @param context context used to inflate the layouts.
     */
    public NothingSelectedSpinnerAdapter(SpinnerAdapter spinnerAdapter, int nothingSelectedLayout, Context context) {
        this(spinnerAdapter, nothingSelectedLayout, -1, context);
    }

    /**
     * Wraps an adapter with a leading 'nothing selected' row, one more row
     * than returned by the adapter.
     *
     * @param spinnerAdapter wrapped Adapter.
     * @param nothingSelectedLayout layout for the nothing selected row.
     * @param nothingSelectedDropdownLayout layout for the nothing selected dropdown row,
     *                                      -1 for an empty view.
     * @param context context used to inflate the layouts.
     */
    public NothingSelectedSpinnerAdapter(SpinnerAdapter spinnerAdapter, int nothingSelectedLayout,
                                         int nothingSelectedDropdownLayout, Context context) {
        this.adapter = spinnerAdapter;
        // Held weakly so the adapter does not keep the context alive; the empty dropdown view in
        // getDropDownView gets it back through get().
        this.context = new WeakReference<>(context);
        this.nothingSelectedLayout = nothingSelectedLayout;
        this.nothingSelectedDropdownLayout = nothingSelectedDropdownLayout;
        this.layoutInflater = LayoutInflater.from(context);
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        if(position == 0) {
            return this.getNothingSelectedView(parent);
        }

        try {
            // Passes null instead of convertView so the wrapped adapter never receives a recycled
            // placeholder view of a different layout. Position 3 maps to wrapped item 2.
            return this.adapter.getView(position - EXTRA, null, parent);
        } catch (IndexOutOfBoundsException ex) {
            // Fall back to the nothing selected row if the wrapped adapter has no such item.
            return this.getNothingSelectedView(parent);
        }
    }

    public View getNothingSelectedView(ViewGroup parent) {
        return this.layoutInflater.inflate(this.nothingSelectedLayout, parent, false);
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        // With a dropdown layout of -1 the placeholder is a bare View with no content, so it takes
        // up no visible space in the list.
        if(position == 0) {
            return
                    this.nothingSelectedDropdownLayout == -1 ?
                            new View(this.context.get()):
                            this.getNothingSelectedDropdownView(parent);
        }

        // Same shift as getView. The wrapped adapter gets no recycled view here either.
        return this.adapter.getDropDownView(position - EXTRA, null, parent);
    }

    protected View getNothingSelectedDropdownView(ViewGroup parent) {
        return this.layoutInflater.inflate(this.nothingSelectedDropdownLayout, parent, false);
    }

    @Override
    public int getCount() {
        // An empty wrapped adapter still yields 1 row, so the placeholder can show. Three wrapped
        // items give 4.
        int count = this.adapter.getCount();
        // One extra row for the nothing selected item
        return count == 0 ? EXTRA: count + EXTRA;
    }

    @Override
    public Object getItem(int position) {
        // Returns null for the placeholder, for negative positions and for positions past the
        // wrapped items, so callers must handle null.
        return position > 0 && this.adapter != null && (position - EXTRA) >= 0 &&
                (position - EXTRA) < this.adapter.getCount() ? this.adapter.getItem(position - EXTRA) : null;
    }

    @Override
    public long getItemId(int position) {
        // The placeholder gets id -1 (0 - EXTRA). Other ids come from the wrapped adapter at the
        // shifted position.
        return (position >= EXTRA) ? this.adapter.getItemId(position - EXTRA) : position - EXTRA;
    }

    @Override
    public boolean hasStableIds() {
        return this.adapter.hasStableIds();
    }

    @Override
    public boolean isEmpty() {
        // Goes by the wrapped adapter, so this reports empty even though getCount is 1 because of
        // the placeholder.
        return this.adapter.isEmpty();
    }

    @Override
    public void registerDataSetObserver(DataSetObserver observer) {
        // Observers go on the wrapped adapter, so changes to its data also refresh the shifted
        // rows here.
        this.adapter.registerDataSetObserver(observer);
    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {
        this.adapter.unregisterDataSetObserver(observer);
    }

    @Override
    public boolean areAllItemsEnabled() {
        // The nothing selected row at position 0 is not selectable.
        return false;
    }

    @Override
    public boolean isEnabled(int position) {
        // Only the placeholder is disabled. Every wrapped row counts as enabled, whatever the
        // wrapped adapter reports.
        return (position != 0);
    }

    @Override
    public int getItemViewType(int position) {
        // A single view type for all rows. That fits because getView and getDropDownView never
        // reuse convertView.
        return 0;
    }

    @Override
    public int getViewTypeCount() {
        return 1;
    }

    // Sets or clears an error on the currently selected view of the Spinner
    public void setError(Spinner spinner, String error) {
        // Assumes the selected view is a TextView. This also holds for the placeholder row, so
        // nothingSelectedLayout must inflate to a TextView.
        TextView selectedTextView = (TextView)spinner.getSelectedView();
        if(error != null) {
            selectedTextView.setError(error);
        } else {
            selectedTextView.setError(null);
        }
    }
}
