/*
 * Supplies address suggestions fetched through WebService to a filtering view. The filter's
 * performFiltering makes the request on a worker thread, and publishResults stores the list in
 * customAddresses and refreshes the rows. getView, getCount and getItem all read that field rather
 * than ArrayAdapter's own list, and each row shows a place name above its address.
 */
package com.solnera.gosolo.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import com.solnera.gosolo.R;
import com.solnera.gosolo.model.CustomAddress;
import com.solnera.gosolo.server.WebService;

import java.util.ArrayList;

public class GooglePlaceAutoCompleteAdapter extends ArrayAdapter<CustomAddress> implements Filterable {

    /**
     * getContext() is usable here because field initializers run after the super constructor has
     * stored the context.
     */
    private LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    /**
     * The list every row method reads; publishResults and setCustomAddresses replace it.
     */
    private ArrayList<CustomAddress> customAddresses;

    public GooglePlaceAutoCompleteAdapter(Context context, int textViewResourceId, ArrayList<CustomAddress> customAddresses) {
        super(context, textViewResourceId, customAddresses);
    }

    @NonNull
    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {

        if (convertView == null) {
            // Reuses a passed-in convertView and refills it rather than inflating a new row.
            convertView = inflater.inflate(R.layout.auto_complete_item, parent, false);
        }

        CustomAddress customAddress = customAddresses.get(position);

        // A null entry leaves a reused row showing its previous text.
        if (customAddress != null) {
            TextView textViewLocationAddress = convertView.findViewById(R.id.textViewLocationAddress);
            TextView textViewLocationCity = convertView.findViewById(R.id.textViewLocationCity);

            textViewLocationAddress.setText(customAddress.getPlaceName());
            textViewLocationCity.setText(customAddress.getAddress());
        }

        return convertView;
    }

    @Override
    public int getCount() {
        return customAddresses.size();
    }

    @Nullable
    @Override
    public CustomAddress getItem(int position) {
        return customAddresses.get(position);
    }

    @NonNull
    @Override
    public Filter getFilter() {
        // Each call returns a new Filter. performFiltering runs off the UI thread, so the web
        // request is made there; publishResults replaces customAddresses on the UI thread.
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                FilterResults filterResults = new FilterResults();
                // With a null constraint no request is made, and the current list is returned
                // unchanged.
                ArrayList<CustomAddress> results = customAddresses;
                if (charSequence != null) {
                    WebService webService = new WebService();
                    results = webService.fetchGooglePlaceAutoComplete(getContext(), charSequence.toString());
                }

                filterResults.values = results;
                // A null result leaves count at 0, which publishResults handles like an empty
                // list.
                if (results != null) {
                    filterResults.count = results.size();
                }

                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                customAddresses = (ArrayList<CustomAddress>) filterResults.values;
                // With any results, notifyDataSetChanged redraws the rows; with zero or null,
                // notifyDataSetInvalidated marks the data as no longer valid.
                if (filterResults != null && filterResults.count > 0) {
                    notifyDataSetChanged();
                } else {
                    notifyDataSetInvalidated();
                }
            }
        };
    }

    public ArrayList<CustomAddress> getCustomAddresses() {
        return customAddresses;
    }

    /**
     * Replaces the list without notifying, so the dropdown changes only after a refresh.
     */
    public void setCustomAddresses(ArrayList<CustomAddress> customAddresses) {
        this.customAddresses = customAddresses;
    }
}
