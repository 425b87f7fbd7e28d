/*
 * Shows a driver's vehicles in a RecyclerView list, where each row can open an edit screen or
 * delete the vehicle through a web service. A null entry in the backing list stands for a loading
 * row: getItemViewType maps null to the loading type, onCreateViewHolder inflates the matching
 * layout, and onBindViewHolder fills either the vehicle fields or an indeterminate spinner.
 * addLoadingItem and removeLoadingItem append and drop that null at the end of the list, so they
 * must be called in pairs with nothing appended in between.
 */
package com.solnera.gosolo.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.solnera.gosolo.R;
import com.solnera.gosolo.alerts.AlertDialogs;
import com.solnera.gosolo.customviews.CustomTextView;
import com.solnera.gosolo.model.ResponseItem;
import com.solnera.gosolo.model.Vehicle;
import com.solnera.gosolo.screens.AddEditVehicleScreen;
import com.solnera.gosolo.server.Services;
import com.solnera.gosolo.server.WebService;
import com.solnera.gosolo.server.WebServiceResponse;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;

import static com.solnera.gosolo.preferences.Keys.VEHICLE_REQUEST_CODE;

public class VehiclesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int LOADING_VIEW_TYPE = 0;
    private static final int ITEM_VIEW_TYPE = 1;
    private Context context;
    /**
     * Held by reference, not copied, so removals made here also change the caller's list; null
     * entries mark loading rows.
     */
    private ArrayList<Vehicle> data = null;

    public VehiclesAdapter(@NonNull Context context, @NonNull ArrayList<Vehicle> data) {
        this.context = context;
        this.data = data;

    }

    public void refresh(@NonNull ArrayList<Vehicle> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        RecyclerView.ViewHolder viewHolder = null;
        // viewType comes from getItemViewType, which returns only these two values, so one branch
        // always runs.
        if (viewType == LOADING_VIEW_TYPE) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.recycler_view_loading_item, parent, false);
            viewHolder = new LoadingItemViewHolder(view);
        } else if (viewType == ITEM_VIEW_TYPE) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.vehicle_item, parent, false);
            viewHolder = new ItemViewHolder(view);
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ItemViewHolder) {

            // The position is captured once per bind and used by both click listeners; rows after
            // a deletion get fresh values because the delete path calls notifyItemRangeChanged,
            // which rebinds them.
            final int pos = holder.getAdapterPosition();

            final Vehicle vehicle = data.get(pos);
            // Entries are null only for loading rows, and those get a LoadingItemViewHolder; the
            // color string must be one Color.parseColor accepts, such as "#FF0000", or binding
            // throws IllegalArgumentException.
            if (vehicle != null) {
                ((ItemViewHolder) holder).textViewVehicleNumber.setText(vehicle.getVehicle_No());
                ((ItemViewHolder) holder).textViewVehicleType.setText(vehicle.getVehicle_Type());
                ((ItemViewHolder) holder).viewColor.setBackgroundColor(Color.parseColor(vehicle.getColor()));

                ((ItemViewHolder) holder).relativeLayoutContainer.setOnClickListener(new View.OnClickListener() {
                    // Opens AddEditVehicleScreen in edit mode with the vehicle and its position;
                    // the result returns to the host activity under VEHICLE_REQUEST_CODE, and the
                    // cast requires the context to be an Activity.
                    @Override
                    public void onClick(View view) {
                        ((Activity) context).startActivityForResult(new Intent(context, AddEditVehicleScreen.class)
                                .putExtra("isVehicleEditMode", true)
                                .putExtra("vehicle", vehicle)
                                .putExtra("vehiclePos", pos), VEHICLE_REQUEST_CODE);
                    }
                });

                ((ItemViewHolder) holder).imageViewDelete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        // Only the yes button sends the delete request; the no button just closes
                        // the dialog.
                        AlertDialogs.showAlertDialog(context, context.getString(R.string.remove_vehicle_text),
                                context.getString(R.string.remove_vehicle_sure_text), context.getString(R.string.yes),
                                context.getString(R.string.no), false,
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialogInterface, int which) {
                                        callDeleteVehicleService(pos);
                                    }
                                },
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialogInterface, int which) {
                                        dialogInterface.dismiss();
                                    }
                                });
                    }
                });
            }
        } else if (holder instanceof LoadingItemViewHolder) {
            ((LoadingItemViewHolder) holder).progressBarLoading.setIndeterminate(true);
        }
    }

    /**
     * Sends the vehicle's owner id as Driver_Id and its id as Vehicle_Id, with no headers, and
     * changes the list only when the server reports success.
     */
    private void callDeleteVehicleService(final int pos) {

        HashMap<String, String> headersMap = new HashMap<>();
        HashMap<String, String> paramsMap = new HashMap<>();
        paramsMap.put("Driver_Id", String.valueOf(data.get(pos).getUser_Id()));
        paramsMap.put("Vehicle_Id", String.valueOf(data.get(pos).getId()));

        WebService ws = new WebService();
        ws.callService(context, 0, false, Services.Service.DELETE_MY_VEHICLE, headersMap, paramsMap,
                new WebServiceResponse() {
                    @Override
                    public void onWebServiceResponse(ResponseItem responseItem) {
                        // An error response shows a generic message and leaves the list unchanged.
                        if (responseItem.isError()) {
                            AlertDialogs.showAlertDialogOk(context, context.getString(R.string.response_error_msg), null);
                        } else {
                            try {
                                // The status is compared ignoring case, so both "SUCCESS" and
                                // "success" count.
                                if (responseItem.getStatus().equalsIgnoreCase("Success")) {
                                    // The body is parsed before the row is removed, so a body that
                                    // is not JSON lands in the catch below and the row stays; a
                                    // missing Result key shows an empty message.
                                    JSONObject jsonObject = new JSONObject(responseItem.getResponse());
                                    AlertDialogs.showAlertDialogOk(context, jsonObject.optString("Result"), null);
                                    // Example: deleting position 1 of four rows removes it,
                                    // animates the removal, and rebinds from position 1 on, so the
                                    // rows that were at 2 and 3 capture their new positions 1 and
                                    // 2.
                                    data.remove(pos);
                                    notifyItemRemoved(pos);
                                    notifyItemRangeChanged(pos, getItemCount());
                                } else {
                                    AlertDialogs.showAlertDialogOk(context, responseItem.getServiceMessage(), null);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
    }

    public ArrayList<Vehicle> getData() {
        return data;
    }

    /**
     * Example: with three vehicles this appends null at index 3, which getItemViewType maps to the
     * loading view.
     */
    public void addLoadingItem() {
        data.add(null);
        notifyDataSetChanged();
    }

    /**
     * The last entry is the placeholder only if nothing was appended after addLoadingItem; on an
     * empty list the index is -1 and remove throws IndexOutOfBoundsException.
     */
    public void removeLoadingItem() {
        data.remove(getItemCount() - 1);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    @Override
    public int getItemViewType(int position) {
        return data.get(position) == null ? LOADING_VIEW_TYPE : ITEM_VIEW_TYPE;
    }


    static class ItemViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.imageViewDelete)
        ImageView imageViewDelete;
        @BindView(R.id.viewColor)
        View viewColor;
        @BindView(R.id.textViewVehicleNumber)
        CustomTextView textViewVehicleNumber;
        @BindView(R.id.textViewVehicleType)
        CustomTextView textViewVehicleType;
        @BindView(R.id.relativeLayoutContainer)
        RelativeLayout relativeLayoutContainer;

        ItemViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    static class LoadingItemViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.progressBarLoading)
        ProgressBar progressBarLoading;

        LoadingItemViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
