/*
 * Shows a ride-request form for one driver route passed in the intent under "route" and sends the
 * request to the server. The tourist picks a pickup point either by letting the map camera settle,
 * whose centre is reverse-geocoded through a web call, or by choosing a place suggestion, which
 * moves the camera. The tourist also picks a future date and time and a passenger count. Map
 * readiness and the device location arrive asynchronously and in either order, so moveCamera runs
 * from both paths and acts only once both are present. The fields pickedAddress,
 * formattedDateTime, date and user are shared between the callbacks. requestRide checks the phone
 * number, time and pickup before callRequestRideService posts the form.
 */
package com.solnera.gosolo.screens;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.github.florent37.singledateandtimepicker.SingleDateAndTimePicker;
import com.github.florent37.singledateandtimepicker.dialog.SingleDateAndTimePickerDialog;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.places.Place;
import com.google.android.gms.location.places.PlaceBuffer;
import com.google.android.gms.location.places.Places;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.tasks.OnSuccessListener;
import com.solnera.gosolo.R;
import com.solnera.gosolo.adapter.GooglePlaceAutoCompleteAdapter;
import com.solnera.gosolo.alerts.AlertDialogs;
import com.solnera.gosolo.backthread.AsyncJob;
import com.solnera.gosolo.base.BaseActivity;
import com.solnera.gosolo.customviews.CustomEditText;
import com.solnera.gosolo.customviews.CustomMapView;
import com.solnera.gosolo.customviews.CustomTextView;
import com.solnera.gosolo.customviews.CustomToolbar;
import com.solnera.gosolo.model.CustomAddress;
import com.solnera.gosolo.model.DriverPreference;
import com.solnera.gosolo.model.ResponseItem;
import com.solnera.gosolo.model.Routes;
import com.solnera.gosolo.model.User;
import com.solnera.gosolo.preferences.AppSharedPreferences;
import com.solnera.gosolo.server.Services;
import com.solnera.gosolo.server.WebService;
import com.solnera.gosolo.server.WebServiceResponse;
import com.solnera.gosolo.util.Utils;
import com.wang.avi.AVLoadingIndicatorView;

import de.hdodenhof.circleimageview.CircleImageView;

import in.galaxyofandroid.spinerdialog.OnSpinerItemClick;
import in.galaxyofandroid.spinerdialog.SpinnerDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONObject;

import static com.solnera.gosolo.preferences.Keys.UPDATE_PROFILE_REQUEST_CODE;
import static com.solnera.gosolo.preferences.Keys.LOCATION_PERMISSION_REQUEST_CODE;

/**
 * The GoogleApiClient callbacks are implemented with empty bodies; the client matters here only
 * for the Places lookups made through it.
 */
public class RequestRideScreen extends BaseActivity implements View.OnClickListener,
		GoogleApiClient.ConnectionCallbacks,
		GoogleApiClient.OnConnectionFailedListener {

	@BindView(R.id.customToolbar)
	CustomToolbar customToolbar;
	@BindView(R.id.mapView)
	CustomMapView mapView;
	@BindView(R.id.loadingViewLocationPanel)
	AVLoadingIndicatorView loadingViewLocationPanel;
	@BindView(R.id.textViewPlaceName)
	CustomTextView textViewPlaceName;
	@BindView(R.id.textViewPlaceAddress)
	CustomTextView textViewPlaceAddress;
	@BindView(R.id.textViewGoingTo)
	CustomTextView textViewGoingTo;
	@BindView(R.id.textViewFare)
	CustomTextView textViewFare;
	@BindView(R.id.textViewDateTime)
	CustomTextView textViewDateTime;
	@BindView(R.id.textViewNoOfPassengers)
	CustomTextView textViewNoOfPassengers;
	@BindView(R.id.textViewViewProfile)
	CustomTextView textViewViewProfile;
	@BindView(R.id.textViewViewVehicles)
	CustomTextView textViewViewVehicles;
	@BindView(R.id.textViewRequestRide)
	CustomTextView textViewRequestRide;
	@BindView(R.id.textViewDriverName)
	CustomTextView textViewDriverName;
	@BindView(R.id.textViewDriverLocation)
	CustomTextView textViewDriverLocation;
	@BindView(R.id.imageViewDriverImage)
	CircleImageView imageViewDriverImage;
	@BindView(R.id.imageViewClearText)
	ImageView imageViewClearText;
	@BindView(R.id.autoCompleteLocations)
	AutoCompleteTextView autoCompleteLocations;
	@BindView(R.id.editTextNotes)
	CustomEditText editTextNotes;
	@BindView(R.id.relativeLayoutParent)
	RelativeLayout relativeLayoutParent;

	/**
	 * Holds this activity so that anonymous listeners can pass it wherever a Context is needed.
	 */
	private Context context;
	private GoogleMap googleMap;
	private FusedLocationProviderClient fusedLocationProviderClient;
	private Location currentLocation;
	private GoogleApiClient googleApiClient;
	/**
	 * Set with coordinates when an autocomplete suggestion resolves, and replaced by a nameless
	 * address each time a reverse geocode succeeds, so whichever finishes last wins.
	 */
	private CustomAddress pickedAddress;
	private User user;
	private Routes routes;
	/**
	 * Server copy of the chosen time; null until the picker returns a date, and requestRide treats
	 * empty as not chosen.
	 */
	private String formattedDateTime;
	/**
	 * Last date chosen in the picker, reused as its default; null until the picker first opens.
	 */
	private Date date;
	private SpinnerDialog spinnerDialogPassengers;
	/**
	 * Labels for the passenger picker, filled once in initPassengersSpinner.
	 */
	private ArrayList<String> passengers = new ArrayList<>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.request_ride_screen);
		context = this;
		// Must run before any @BindView field is touched; mapView.onCreate must also come before
		// initMap asks the view for its map.
		ButterKnife.bind(this);
		mapView.onCreate(savedInstanceState);
		initMap();
		Utils.hideKeyboard(context, relativeLayoutParent);
		// user and routes are dereferenced without null checks in initData, requestRide and
		// onClick, so both must be present before the init calls below.
		user = (User) AppSharedPreferences.getSharedObject(context, "user", User.class);
		routes = (Routes) getIntent().getSerializableExtra("route");
		initHeader();
		initPassengersSpinner();
		initData();
		initLocation();
		setListeners();
	}

	private void initPassengersSpinner() {
		// i runs from 0 to 9, so the list holds "1" through "10".
		for (int i = 0; i < 10; i++) {
			passengers.add(String.valueOf(i + 1));
		}
		spinnerDialogPassengers = new SpinnerDialog(this, passengers, "Select No of Passengers", R.style.CityDialog, "Close");
		// The chosen label is written into textViewNoOfPassengers, which requestRide later reads
		// back as the passenger count.
		spinnerDialogPassengers.bindOnSpinerListener(new OnSpinerItemClick() {
			@Override
			public void onClick(String item, int position) {
				textViewNoOfPassengers.setText(item);
			}
		});
	}

	private void initData() {
		User driver = routes.getDriver();
		DriverPreference driverPreference = routes.getDriverPreference();
		Glide.with(context)
				.load(driver.getImageUrl())
				.apply(
						new RequestOptions()
								.placeholder(R.drawable.dummy_profile)
								.error(R.drawable.dummy_profile))
				.into(imageViewDriverImage);

		// Each missing name part becomes an empty string and the result is trimmed, so a first
		// name with no last name gives just the first name, and two nulls give "". Only then does
		// it fall back to getFullName and then getName.
		String name = ((driver.getFirstName() == null ? "" : driver.getFirstName()) + " "
				+ (driver.getLastName() == null ? "" : driver.getLastName())).trim();
		if (TextUtils.isEmpty(name)) {
			name = driver.getFullName();
		}
		if (TextUtils.isEmpty(name)) {
			name = driver.getName();
		}
		textViewDriverName.setText(name);
		textViewDriverLocation.setText(routes.getCurrentLocation());
		String goingTo = "Going To: " + driverPreference.getCityName();
		textViewGoingTo.setText(goingTo);
		// A fare of "500" is shown as "Fare: PKR-500/-".
		String fare = "Fare: PKR-" + driverPreference.getFare() + "/-";
		textViewFare.setText(fare);

		// Prompts for a phone number at once. UPDATE_PROFILE_REQUEST_CODE is handled in onActivityResult, and
		// requestRide repeats the same check before sending.
		if (TextUtils.isEmpty(user.getPhone())) {
			AlertDialogs.showUpdateProfileAlertDialog(context, getString(R.string.phone_number_not_set_text),
					new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							startActivityForResult(new Intent(context, EditProfileScreen.class),
									UPDATE_PROFILE_REQUEST_CODE);
						}
					});
		}
	}

	private void setListeners() {
		// The adapter starts with an empty list of addresses.
		autoCompleteLocations.setAdapter(new GooglePlaceAutoCompleteAdapter(this, R.layout.auto_complete_item,
				new ArrayList<CustomAddress>()));
		autoCompleteLocations.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(final AdapterView<?> parent, View view, int position, long id) {
				GooglePlaceAutoCompleteAdapter adapter = (GooglePlaceAutoCompleteAdapter) parent.getAdapter();
				// The position indexes the adapter's own address list, so that list must stay in
				// step with the rows the dropdown shows.
				final CustomAddress customAddress = adapter.getCustomAddresses().get(position);
				autoCompleteLocations.setText(customAddress.getPlaceName() + " " + customAddress.getAddress());
				Utils.hideKeyboard(context, relativeLayoutParent);
				// Needs googleApiClient with Places.GEO_DATA_API, which initLocation builds before
				// setListeners runs in onCreate.
				PendingResult<PlaceBuffer> placeResult = Places.GeoDataApi.getPlaceById(googleApiClient, customAddress.getPlaceID());
				placeResult.setResultCallback(new ResultCallback<PlaceBuffer>() {
					@Override
					public void onResult(@NonNull PlaceBuffer places) {
						// pickedAddress is replaced only on a successful lookup with at least one
						// place, and the buffer is released whether or not it was used.
						if (places.getStatus().isSuccess() && places.getCount() > 0) {
							Place place = places.get(0);
							pickedAddress = customAddress;
							pickedAddress.setLat(place.getLatLng().latitude);
							pickedAddress.setLng(place.getLatLng().longitude);
							// Moving the camera ends in a camera-idle event once
							// setGoogleMapChangeListener has run, and that event reverse-geocodes
							// the new centre.
							googleMap.animateCamera(CameraUpdateFactory.newLatLng(place.getLatLng()));
						}
						places.release();
					}
				});
			}
		});
		autoCompleteLocations.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView view, int actionId, KeyEvent keyEvent) {
				// Only IME_ACTION_NONE is consumed; every other editor action returns false and
				// keeps its default handling.
				if (actionId == EditorInfo.IME_ACTION_NONE) {
					Utils.hideKeyboard(context, relativeLayoutParent);
					return true;
				}
				return false;
			}
		});

		// All six views share the onClick switch below, which tells them apart by view id.
		imageViewDriverImage.setOnClickListener(this);
		textViewRequestRide.setOnClickListener(this);
		textViewViewProfile.setOnClickListener(this);
		textViewViewVehicles.setOnClickListener(this);
		textViewDateTime.setOnClickListener(this);
		textViewNoOfPassengers.setOnClickListener(this);
	}

	/**
	 * On API 23 and above the permission is checked at runtime. A denial leads to a request with
	 * LOCATION_PERMISSION_REQUEST_CODE, and a grant re-runs initLocation. Older versions grant it at install.
	 */
	private void getCurrentLocation() {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			if (ActivityCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
				fusedLocationProviderClient.getLastLocation()
						.addOnSuccessListener(new OnSuccessListener<Location>() {
							@Override
							public void onSuccess(Location location) {
								updateLocation(location);
							}
						});
			} else {
				ActivityCompat.requestPermissions(this, new String[]{android.Manifest.permission.ACCESS_FINE_LOCATION}, LOCATION_PERMISSION_REQUEST_CODE);
			}
		} else {
			fusedLocationProviderClient.getLastLocation()
					.addOnSuccessListener(new OnSuccessListener<Location>() {
						@Override
						public void onSuccess(Location location) {
							// Got last known location. In some rare
							// situations this can be null.
							updateLocation(location);
						}
					});
		}
	}

	private void updateLocation(Location location) {
		// A null fix is ignored and leaves the previous currentLocation in place.
		if (location == null) return;
		currentLocation = location;
		moveCamera();
	}

	private void moveCamera() {
		// The map may not be ready yet; onMapReady moves the camera later
		if (currentLocation == null || googleMap == null) return;
		LatLng latLng = new LatLng(currentLocation.getLatitude(), currentLocation.getLongitude());
		// Zoom level 15 is used for the device location; a place chosen from the suggestions keeps
		// the current zoom.
		googleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(latLng, 15));
	}

	@Override
	protected void onResume() {
		// MapView needs each activity lifecycle call forwarded to it, as it was given onCreate in
		// onCreate.
		mapView.onResume();
		super.onResume();
	}

	@Override
	protected void onPause() {
		mapView.onPause();
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		mapView.onDestroy();
		super.onDestroy();
	}

	/**
	 * Can run twice, from onCreate and after a permission grant. Each run builds and connects a
	 * new GoogleApiClient and asks for the location again.
	 */
	private void initLocation() {
		googleApiClient = new GoogleApiClient.Builder(this)
				.addConnectionCallbacks(this)
				.addOnConnectionFailedListener(this)
				.addApi(LocationServices.API)
				.addApi(Places.GEO_DATA_API)
				.build();
		googleApiClient.connect();

		// Keeps the existing location client when initLocation runs again after a grant.
		if (fusedLocationProviderClient == null) {
			fusedLocationProviderClient = new FusedLocationProviderClient(this);
		}
		getCurrentLocation();
	}

	private void initMap() {
		mapView.getMapAsync(new OnMapReadyCallback() {
			@Override
			public void onMapReady(GoogleMap map) {
				googleMap = map;
				// The my-location layer is enabled only if permission is already granted;
				// otherwise onRequestPermissionsResult enables it later.
				if (ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION)
						== PackageManager.PERMISSION_GRANTED) {
					googleMap.setMyLocationEnabled(true);
				}
				// Covers the case where the location fix arrived before the map; otherwise the
				// next updateLocation moves the camera.
				moveCamera();
				// The background step only returns true, and the finish callback installs the
				// camera-idle listener, so camera movements trigger geocoding only after this job
				// completes.
				new AsyncJob.AsyncJobBuilder<Boolean>(context, false)
						.doInBackground(new AsyncJob.AsyncAction<Boolean>() {
							@Override
							public Boolean doAsync() {
								return true;
							}
						})
						.doWhenFinished(new AsyncJob.AsyncResultAction<Boolean>() {
							@Override
							public void onResult(Boolean result) {
								setGoogleMapChangeListener();
							}
						})
						.create()
						.start();
			}
		});
		// Initialises the Maps SDK classes such as CameraUpdateFactory used by moveCamera and the
		// autocomplete callback.
		MapsInitializer.initialize(context);
	}

	private void setGoogleMapChangeListener() {
		// Fires each time the camera stops, including after the animations from moveCamera and
		// place selection, and each time starts one geocode request.
		googleMap.setOnCameraIdleListener(new GoogleMap.OnCameraIdleListener() {
			@Override
			public void onCameraIdle() {
				LatLng latLng = googleMap.getCameraPosition().target;
				// The Location only carries the centre coordinates to getAddressOfLocation; the
				// provider string is just a label.
				Location location = new Location("dummyProvider");
				location.setLatitude(latLng.latitude);
				location.setLongitude(latLng.longitude);
				// The address line is hidden and the loading text and spinner are shown until a
				// geocode result replaces them.
				textViewPlaceAddress.setVisibility(View.INVISIBLE);
				textViewPlaceName.setText(R.string.loading_text);
				loadingViewLocationPanel.setVisibility(View.VISIBLE);
				getAddressOfLocation(location);
			}
		});
	}

	private void getAddressOfLocation(final Location location) {
		// Coordinates are appended as plain doubles, so a centre at 24.86, 67.01 produces
		// "latlng=24.86,67.01".
		String address = WebService.GOOGLE_URL + "maps/api/geocode/json?" +
				"sensor=true&" +
				"latlng=" + location.getLatitude() + "," + location.getLongitude() +
				"&key=" + "YOUR_GOOGLE_API_KEY";
		new WebService().callService(context, 0, false, address, new WebServiceResponse() {
			@Override
			public void onWebServiceResponse(ResponseItem responseItem) {
				if (!responseItem.isError()) {
					try {
						JSONObject jsonObject = new JSONObject(responseItem.getResponse());
						// The panel is updated only when the status is "OK" in any case and there
						// is at least one result; otherwise the spinner and loading text stay as
						// they are.
						if (jsonObject.optString("status").equalsIgnoreCase("OK")) {
							JSONArray results = jsonObject.getJSONArray("results");
							if (results.length() > 0) {
								String fullAddress = results.getJSONObject(0).optString("formatted_address");
								// The first result is stored as a non-place with an empty name, so
								// the else branch below runs: the name line is cleared to show the
								// pin_location hint, and the address line carries
								// formatted_address.
								pickedAddress = new CustomAddress("", fullAddress, false);
								loadingViewLocationPanel.setVisibility(View.INVISIBLE);
								textViewPlaceAddress.setVisibility(View.VISIBLE);
								if (pickedAddress != null) {
									if (pickedAddress.isPlace()) {
										textViewPlaceName.setText(pickedAddress.getPlaceName());
									} else {
										textViewPlaceName.setText("");
										textViewPlaceName.setHint(R.string.pin_location);
									}
									textViewPlaceAddress.setText(pickedAddress.getAddress());
								}
							}
						}
					} catch (Exception e) {
						// A parse failure is only printed, leaving the panel in its loading state.
						e.printStackTrace();
					}
				}
			}
		});
	}

	private void initHeader() {
		// Only the first image slot and the fifth text slot are filled; the back image's listener
		// calls onBackPressed.
		customToolbar.initHeaderImages(R.drawable.back_icon_selector, null, null, null, null);
		customToolbar.initHeaderText(null, null, null, null, getString(R.string.request_a_ride));
		customToolbar.setHeaderImageListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onBackPressed();
			}
		}, null, null, null, null);
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
		// LOCATION_PERMISSION_REQUEST_CODE is the code used in getCurrentLocation.
		if (requestCode == LOCATION_PERMISSION_REQUEST_CODE) {
			// An empty grantResults, as from an interrupted request, is handled like a denial and
			// shows the toast.
			if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
				if (googleMap != null) {
					googleMap.setMyLocationEnabled(true);
				}
				// Re-running initLocation repeats getCurrentLocation, which now passes the
				// permission check and fetches the last location.
				initLocation();
			} else {
				Toast.makeText(context, "You need to give location permission to get accurate result", Toast.LENGTH_LONG).show();
			}
		}
	}

	private void openDateTimePickerDialog() {
		if (date == null) {
			date = new Date();
		}
		// mustBeOnFuture keeps the picker to future times, and defaultDate reopens it at the last
		// chosen value.
		new SingleDateAndTimePickerDialog.Builder(context)
				.bottomSheet()
				.curved()
				.mustBeOnFuture()
				.minutesStep(1)
				.displayAmPm(true)
				.defaultDate(date)
				.displayListener(new SingleDateAndTimePickerDialog.DisplayListener() {
					@Override
					public void onDisplayed(SingleDateAndTimePicker picker) {
					}
				})
				.title("Select Date Time")
				.listener(new SingleDateAndTimePickerDialog.Listener() {
					@Override
					public void onDateSelected(Date dateSelected) {
						date = dateSelected;
						// Display-only text in the device locale: day, short month name and year,
						// then a 12-hour time with AM or PM on a second line.
						String formatDate = new SimpleDateFormat("dd, MMM yyyy\nhh : mm a", Locale.getDefault()).format(dateSelected);
						textViewDateTime.setText(formatDate);
						// "HH" is the 0–23 hour, so 3:30 PM gives "15:30" and a time in the
						// midnight hour gives "00:05", in ASCII digits.
						SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm", Locale.US);
						formattedDateTime = sdf.format(dateSelected);
					}
				}).display();
	}

	/**
	 * The header map is always sent empty, and every field goes url-encoded. TourTime comes from
	 * formattedDateTime, which requestRide has already checked is non-empty.
	 */
	private void callRequestRideService(String driverCurrentLocation, String driverDestinationLocation, String fare, String touristPickupLocation, String noOfPassengers, String notes) {
		HashMap<String, String> headers = new HashMap<>();
		HashMap<String, String> hashMapUrlEncoded = new HashMap<>();
		hashMapUrlEncoded.put("DriverCurrentLocation", driverCurrentLocation);
		hashMapUrlEncoded.put("DriverDestinationLocation", driverDestinationLocation);
		hashMapUrlEncoded.put("Fare", fare);
		hashMapUrlEncoded.put("TouristPickUpLocation", touristPickupLocation);
		hashMapUrlEncoded.put("TourTime", formattedDateTime);
		hashMapUrlEncoded.put("Passengers", noOfPassengers);
		hashMapUrlEncoded.put("Notes", notes);
		// Both ids are sent as decimal strings through String.valueOf.
		hashMapUrlEncoded.put("Tourist_Id", String.valueOf(user.getId()));
		hashMapUrlEncoded.put("Driver_Id", String.valueOf(routes.getDriver().getId()));
		new WebService().callService(context, 1, true, Services.Service.REQUEST_RIDE, headers, hashMapUrlEncoded, new WebServiceResponse() {
			@Override
			public void onWebServiceResponse(ResponseItem responseItem) {
				// Transport errors show a generic message. A "Success" status in any case shows
				// the body's "Result" text and leaves the screen when the dialog is confirmed; any
				// other status shows the server message and keeps the form open.
				if (responseItem.isError()) {
					AlertDialogs.showAlertDialogOk(context, getString(R.string.response_error_msg), null);
				} else {
					try {
						if (responseItem.getStatus().equalsIgnoreCase("Success")) {
							JSONObject jsonObject = new JSONObject(responseItem.getResponse());
							String message = jsonObject.optString("Result");
							AlertDialogs.showAlertDialogOk(context, message,
									new DialogInterface.OnClickListener() {
										@Override
										public void onClick(DialogInterface dialog, int which) {
											onBackPressed();
										}
									});
						} else {
							AlertDialogs.showAlertDialogOk(context, responseItem.getServiceMessage(), null);
						}
					} catch (Exception e) {
						// A body that fails to parse is only printed, and no dialog appears.
						e.printStackTrace();
					}
				}
			}
		});
	}

	private void requestRide() {
		// Reads the user field, so a phone number saved through EditProfileScreen counts here once
		// onActivityResult has reloaded it.
		if (TextUtils.isEmpty(user.getPhone())) {
			AlertDialogs.showUpdateProfileAlertDialog(context, getString(R.string.phone_number_not_set_text),
					new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							startActivityForResult(new Intent(context, EditProfileScreen.class),
									UPDATE_PROFILE_REQUEST_CODE);
						}
					});
		} else {
			String driverCurrentLocation = routes.getCurrentLocation();
			String driverDestinationLocation = routes.getDriverPreference().getCityName();
			String fare = routes.getDriverPreference().getFare();
			// A geocoded pin leaves the name line empty and shows only a hint, so the address text
			// becomes the pickup instead.
			String touristPickupLocation = textViewPlaceName.getText().toString().trim();
			if (TextUtils.isEmpty(touristPickupLocation))
				touristPickupLocation = textViewPlaceAddress.getText().toString().trim();
			// Passenger count and notes are sent as trimmed text; the count is empty if no choice
			// was made in the picker.
			String noOfPassengers = textViewNoOfPassengers.getText().toString().trim();
			String notes = editTextNotes.getText().toString().trim();

			Utils.hideKeyboard(context, relativeLayoutParent);
			// Both checks below always run, so both fields can show an error at once; when both
			// fail, the pickup field takes focus because it requests focus last.
			boolean allFieldsFilled = true;

			// Clears the previous errors before revalidating. Each check marks its own field.
			textViewDateTime.setError(null);
			textViewPlaceName.setError(null);
			if (TextUtils.isEmpty(formattedDateTime)) {
				allFieldsFilled = false;
				textViewDateTime.requestFocus();
				textViewDateTime.setError(getString(R.string.date_field_empty_error));
			}
			if (TextUtils.isEmpty(touristPickupLocation) || touristPickupLocation.equalsIgnoreCase("Loading" + "\u2026")) {
				allFieldsFilled = false;
				textViewPlaceName.requestFocus();
				textViewPlaceName.setError(getString(R.string.pickup_location_field_empty_error));
			}
			if (allFieldsFilled) {
				callRequestRideService(driverCurrentLocation, driverDestinationLocation, fare, touristPickupLocation, noOfPassengers, notes);
			}
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			// The driver photo and the View Profile link open the same screen with the driver,
			// both with showProfileNumber set to false.
			case R.id.imageViewDriverImage:
				startActivity(new Intent(context, ViewProfileScreen.class)
						.putExtra("user", routes.getDriver())
						.putExtra("showProfileNumber", false));
				break;
			case R.id.textViewDateTime:
				openDateTimePickerDialog();
				break;
			case R.id.textViewNoOfPassengers:
				spinnerDialogPassengers.showSpinerDialog();
				break;
			case R.id.textViewRequestRide:
				requestRide();
				break;
			case R.id.textViewViewProfile:
				startActivity(new Intent(context, ViewProfileScreen.class)
						.putExtra("user", routes.getDriver())
						.putExtra("showProfileNumber", false));
				break;
			case R.id.textViewViewVehicles:
				// Sends the same driver object under "user" as the profile screens, without the
				// showProfileNumber flag.
				startActivity(new Intent(context, ViewVehiclesScreen.class)
						.putExtra("user", routes.getDriver()));
				break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// UPDATE_PROFILE_REQUEST_CODE matches both launches of EditProfileScreen. On RESULT_OK the user is reloaded so
		// later phone checks see the new number, and an event is posted on the default bus.
		if (requestCode == UPDATE_PROFILE_REQUEST_CODE) {
			if (resultCode == Activity.RESULT_OK) {
				user = (User) AppSharedPreferences.getSharedObject(context, "user", User.class);
				EventBus.getDefault().post(new Object());
			}
		}
	}

	/**
	 * Connection events are not acted on; the place lookup in setListeners uses only the result
	 * callback of its own request.
	 */
	@Override
	public void onConnected(@Nullable Bundle bundle) {

	}

	@Override
	public void onConnectionSuspended(int cause) {

	}

	@Override
	public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {

	}
}
