/*
 * Inflates a sheet with two rows and routes a tap by the clicked view's id and the host activity's
 * type. The camera row calls captureFromCamera, and any other tapped view calls pickFromGallery.
 * The sheet closes after every tap, even when the host is neither screen and nothing else happens.
 */
package com.solnera.gosolo.bottomsheets;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.BottomSheetDialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.solnera.gosolo.R;
import com.solnera.gosolo.screens.AddEditVehicleScreen;
import com.solnera.gosolo.screens.EditProfileScreen;

/**
 * Bottom sheet offering the camera or the gallery for a photo. The choice goes to the host screen
 * (AddEditVehicleScreen or EditProfileScreen), whose onActivityResult receives the picture.
 */
public class PickImageSheet extends BottomSheetDialogFragment implements View.OnClickListener {

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment returns the view and the dialog adds it
        // itself.
        View view = inflater.inflate(R.layout.pick_image_sheet, container, false);
        view.findViewById(R.id.textViewCamera).setOnClickListener(this);
        view.findViewById(R.id.textViewGallery).setOnClickListener(this);
        return view;
    }

    @Override
    public void onClick(View v) {
        // Only the two rows carry this listener, so a false here means the gallery row.
        boolean camera = v.getId() == R.id.textViewCamera;
        // A null getActivity(), as for a detached sheet, fails both instanceof checks and the tap
        // only dismisses.
        if (getActivity() instanceof AddEditVehicleScreen) {
            AddEditVehicleScreen screen = (AddEditVehicleScreen) getActivity();
            if (camera) {
                screen.captureFromCamera();
            } else {
                screen.pickFromGallery();
            }
        } else if (getActivity() instanceof EditProfileScreen) {
            EditProfileScreen screen = (EditProfileScreen) getActivity();
            if (camera) {
                screen.captureFromCamera();
            } else {
                screen.pickFromGallery();
            }
        }
        // Runs after the host call, so the host has started its camera or gallery request before
        // the sheet closes.
        dismiss();
    }
}
