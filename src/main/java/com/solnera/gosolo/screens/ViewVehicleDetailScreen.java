/*
 * Shows the details of one vehicle, passed in through the launching intent under the key
 * "vehicle", together with a swipeable pager of its images. onCreate sets the layout, binds the
 * annotated view fields and reads the stored user and the vehicle. It then builds the pager, sets
 * up the toolbar and finally fills the fields. The pager adapter must exist before initData,
 * because that step adds image URLs to it. The toolbar's back icon returns through onBackPressed.
 */
package com.solnera.gosolo.screens;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.solnera.gosolo.R;
import com.solnera.gosolo.adapter.VehicleImagesViewPagerAdapter;
import com.solnera.gosolo.base.BaseActivity;
import com.solnera.gosolo.customviews.CustomTextView;
import com.solnera.gosolo.customviews.CustomToolbar;
import com.solnera.gosolo.model.User;
import com.solnera.gosolo.model.Vehicle;
import com.solnera.gosolo.preferences.AppSharedPreferences;
import com.solnera.gosolo.util.Utils;
import com.pixelcan.inkpageindicator.InkPageIndicator;

public class ViewVehicleDetailScreen extends BaseActivity implements
		View.OnClickListener {

	/**
	 * ButterKnife.bind in onCreate fills these view fields from the layout ids. They are null
	 * before that call.
	 */
	@BindView(R.id.relativeLayoutParent)
	RelativeLayout relativeLayoutParent;
	@BindView(R.id.customToolbar)
	CustomToolbar customToolbar;
	@BindView(R.id.textViewVehicleRegNo)
	CustomTextView textViewVehicleRegNo;
	@BindView(R.id.textViewVehicleType)
	CustomTextView textViewVehicleType;
	@BindView(R.id.textViewMakeModel)
	CustomTextView textViewMakeModel;
	@BindView(R.id.textViewColor)
	CustomTextView textViewColor;
	@BindView(R.id.textViewCapacity)
	CustomTextView textViewCapacity;
	@BindView(R.id.indicator)
	InkPageIndicator indicator;
	@BindView(R.id.viewPagerImages)
	ViewPager viewPagerImages;

	private Context context;
	private User user;
	/**
	 * Vehicle received in the intent. initData reads every displayed value from it.
	 */
	private Vehicle vehicle;

	private VehicleImagesViewPagerAdapter vehicleImagesViewPagerAdapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.view_vehicle_detail_screen);
		context = this;
		// Binding has to follow setContentView, because the views are looked up in the inflated
		// layout.
		ButterKnife.bind(this);

		Utils.hideKeyboard(context, relativeLayoutParent);

		user = (User) AppSharedPreferences.getSharedObject(context,
				"user", User.class);
		vehicle = (Vehicle) getIntent().getSerializableExtra("vehicle");

		initImagesViewPager();
		initHeader();
		initData();
	}

	private void initImagesViewPager() {
		// The pager starts with no images, and initData adds them later. The indicator is linked
		// after the adapter is set so that it follows the pager's pages.
		vehicleImagesViewPagerAdapter = new VehicleImagesViewPagerAdapter(
				context, viewPagerImages, false);
		viewPagerImages.setAdapter(vehicleImagesViewPagerAdapter);
		indicator.setViewPager(viewPagerImages);
	}

	private void initHeader() {
		// The back icon goes in the first image slot and the title in the last text slot. The
		// other slots are passed null.
		customToolbar.initHeaderImages(R.drawable.back_icon_selector, null,
				null, null, null);
		customToolbar.initHeaderText(null, null, null, null,
				getString(R.string.vehicle));

		customToolbar.setHeaderImageListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				onBackPressed();
			}
		}, null, null, null, null);
	}

	private void initData() {

		textViewVehicleRegNo.setText(vehicle.getVehicle_No());
		textViewVehicleType.setText(vehicle.getVehicle_Type());
		textViewMakeModel.setText(vehicle.getVehicle_Model());
		// The colour is shown as the text view's background, not as text. Color.parseColor accepts
		// forms such as "#FF0000" or "red" and throws IllegalArgumentException on anything it
		// cannot parse.
		textViewColor.setBackgroundColor(Color.parseColor(vehicle.getColor()));
		// String.valueOf is needed because passing an int to setText would treat it as a string
		// resource id.
		textViewCapacity.setText(String.valueOf(vehicle.getCapacity()));

		// Images come as a comma-separated list
		if (!TextUtils.isEmpty(vehicle.getImages())) {
			// For example, "a.jpg,b.jpg" yields two pages in that order. split keeps inner empty
			// strings (",b" gives "" and "b") and spaces after commas, but drops trailing empties,
			// so "a.jpg," adds one image.
			String[] urls = vehicle.getImages().split(",");
			for (int i = 0; i < urls.length; i++) {
				vehicleImagesViewPagerAdapter.addImage(urls[i]);
			}
		}

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		}

	}
}
