/*
 * A screen for adding or editing one driver preference, made of a city and a fare. The caller
 * passes the existing list in the Intent and, in edit mode, the preference and its position as
 * well. The user picks a city from a searchable dialog and types a fare. On submit, both fields
 * must be non-empty and the city must not match another entry. The result goes back through
 * setResult(RESULT_OK) with the edit flag, the preference and, in edit mode, its position, and
 * then the screen finishes.
 */
package com.solnera.gosolo.screens;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.solnera.gosolo.R;
import com.solnera.gosolo.alerts.AlertDialogs;
import com.solnera.gosolo.app.Global;
import com.solnera.gosolo.base.BaseActivity;
import com.solnera.gosolo.customviews.CustomEditText;
import com.solnera.gosolo.customviews.CustomTextView;
import com.solnera.gosolo.customviews.CustomToolbar;
import com.solnera.gosolo.model.City;
import com.solnera.gosolo.model.DriverPreference;
import com.solnera.gosolo.util.Utils;

import in.galaxyofandroid.spinerdialog.OnSpinerItemClick;
import in.galaxyofandroid.spinerdialog.SpinnerDialog;

import java.util.ArrayList;

import static com.solnera.gosolo.preferences.Keys.DRIVER_PREFERENCE;
import static com.solnera.gosolo.preferences.Keys.DRIVER_PREFERENCES_LIST;
import static com.solnera.gosolo.preferences.Keys.DRIVER_PREFERENCE_POS;
import static com.solnera.gosolo.preferences.Keys.IS_DRIVER_PREFERENCE_EDIT_MODE;

public class AddEditDriverPreferenceScreen extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.relativeLayoutParent)
    RelativeLayout relativeLayoutParent;
    @BindView(R.id.customToolbar)
    CustomToolbar customToolbar;
    @BindView(R.id.textViewCity)
    CustomTextView textViewCity;
    @BindView(R.id.editTextFare)
    CustomEditText editTextFare;
    @BindView(R.id.textViewAddUpdate)
    CustomTextView textViewAddUpdate;

    private Context context;
    private SpinnerDialog spinnerDialog;
    private boolean isEditMode;
    /**
     * Add mode uses this empty object. Edit mode replaces it with the one from the Intent, so city
     * picks and the fare are written onto whichever object is current.
     */
    private DriverPreference driverPreference = new DriverPreference();
    private ArrayList<DriverPreference> driverPreferences;
    /**
     * In add mode pos stays -1, which matches no list index, so the duplicate check compares
     * against every entry.
     */
    private int pos = -1;
    /**
     * Stays null in add mode until a city is picked from the dialog.
     */
    private String cityID;
    private ArrayList<City> cities = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.add_edit_driver_preference_screen);
        context = AddEditDriverPreferenceScreen.this;
        ButterKnife.bind(this);
        Utils.hideKeyboard(context, relativeLayoutParent);

        // An unchecked cast. If the extra is absent, this is null and addUpdatePreference skips
        // the duplicate check.
        driverPreferences = (ArrayList<DriverPreference>) getIntent().getSerializableExtra(DRIVER_PREFERENCES_LIST);
        // Must run after ButterKnife.bind, because it writes to textViewAddUpdate. It must also
        // run before initHeader, which reads isEditMode for the title.
        checkEditMode();
        initCitySpinner();
        initHeader();
        setListeners();
    }

    private void checkEditMode() {
        isEditMode = getIntent().getBooleanExtra(IS_DRIVER_PREFERENCE_EDIT_MODE, false);
        if (isEditMode) {
            driverPreference = (DriverPreference) getIntent().getSerializableExtra(DRIVER_PREFERENCE);
            pos = getIntent().getIntExtra(DRIVER_PREFERENCE_POS, -1);
            initData();
        } else {
            textViewAddUpdate.setText(getString(R.string.add));
        }
    }

    private void initData() {
        textViewCity.setText(driverPreference.getCityName());
        // Kept unless another city is picked, so a fare-only edit keeps the city's id.
        cityID = driverPreference.getCity_Id();
        editTextFare.setText(driverPreference.getFare());
        textViewAddUpdate.setText(getString(R.string.update_caps));
    }

    private void initCitySpinner() {
        cities = new ArrayList<>();
        cities.addAll(Global.getInstance().getCities(context));
        // Drops the first city from the copy. Dialog positions then index this trimmed list, which
        // the click handler relies on.
        cities.remove(0);
        // A list of names kept parallel to cities: index i in both refers to the same city.
        ArrayList<String> Cities = new ArrayList<>();
        for (int index = 0; index < cities.size(); index++) {
            Cities.add(cities.get(index).getCity_Name());
        }
        spinnerDialog = new SpinnerDialog(this, Cities, "Select or Search City", R.style.CityDialog, "Close");
        spinnerDialog.bindOnSpinerListener(new OnSpinerItemClick() {
            @Override
            public void onClick(String item, int position) {
                // Uses the dialog position as an index into cities. This only holds while the name
                // list and cities are built in the same order.
                cityID = cities.get(position).getId();
                textViewCity.setText(item);
                // The name goes onto driverPreference at once, and that is the value the duplicate
                // check compares, not the text view.
                driverPreference.setCityName(item);
            }
        });
    }

    private void setListeners() {
        textViewCity.setOnClickListener(this);
        textViewAddUpdate.setOnClickListener(this);
    }

    private void initHeader() {
        customToolbar.initHeaderImages(R.drawable.back_icon_selector, null, null, null, null);
        customToolbar.initHeaderText(null, null, null, null, isEditMode ? getString(R.string.update_preference) : getString(R.string.add_preference));
        customToolbar.setHeaderImageListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        }, null, null, null, null);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.textViewAddUpdate:
                addUpdatePreference();
                break;

            case R.id.textViewCity:
                spinnerDialog.showSpinerDialog();
                break;
        }
    }

    private void addUpdatePreference() {
        Utils.hideKeyboard(context, relativeLayoutParent);
        // Clears errors from an earlier tap, so only the current failures show.
        textViewCity.setError(null);
        editTextFare.setError(null);

        String city = textViewCity.getText().toString().trim();
        String fare = editTextFare.getText().toString().trim();

        // Both fields are checked before stopping, so both errors can show together.
        boolean shouldContinue = true;

        if (city.isEmpty()) {
            textViewCity.setError(getString(R.string.city_field_empty_error));
            shouldContinue = false;
        }

        if (fare.isEmpty()) {
            editTextFare.setError(getString(R.string.fare_field_empty_error));
            shouldContinue = false;
        }

        // a city may only appear once among the other preferences
        boolean contains = false;
        if (driverPreferences != null && driverPreferences.size() > 0) {
            for (int index = 0; index < driverPreferences.size(); index++) {
                // Skips the entry being edited. With the list [Paris, Rome] and pos 1, keeping
                // Rome passes; changing to "paris" matches index 0, ignoring case, and shows the
                // alert.
                if (index != pos) {
                    DriverPreference currentDriverPreference = driverPreferences.get(index);
                    // A null name, as in add mode before any pick, never counts as a duplicate.
                    if (driverPreference.getCityName() != null
                            && driverPreference.getCityName().equalsIgnoreCase(currentDriverPreference.getCityName())) {
                        contains = true;
                        break;
                    }
                }
            }
        }

        // The duplicate alert takes precedence. Any field errors stay on screen, and nothing is
        // returned either way.
        if (contains) {
            AlertDialogs.showAlertDialogOk(context, getString(R.string.already_exists_city_error), null);
        } else if (shouldContinue) {
            driverPreference.setFare(fare);
            // cityID is either the dialog pick or, in edit mode, the id loaded in initData.
            driverPreference.setCity_Id(cityID);

            Intent intent = new Intent().putExtra(IS_DRIVER_PREFERENCE_EDIT_MODE, isEditMode)
                    .putExtra(DRIVER_PREFERENCE, driverPreference);

            // The position is sent only in edit mode, so the caller can replace that entry rather
            // than append.
            if (isEditMode)
                intent.putExtra(DRIVER_PREFERENCE_POS, pos);

            setResult(RESULT_OK, intent);

            finish();
        }
    }
}
