package com.alvanix.hrms.activities.location_online;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.alvanix.hrms.Manager.SharedPreferenceManager;
import com.alvanix.hrms.R;
import com.alvanix.hrms.activities.punching.map.GeoTask;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

/**
 * Shows today's last mobile punch (extras ORIGIN_NAME, ORIGIN_LOCATION "lat,lng", ORIGIN_TYPE) on
 * a map, with the distance and travel time from it to the office saved at login (officeLat,
 * officeLong), fetched by GeoTask.
 */
public class MapsActivityOnline extends AppCompatActivity implements OnMapReadyCallback, GeoTask.Geo {

    public static final String TAG = MapsActivityOnline.class.getSimpleName();
    // Distance Matrix key; no key is kept in the source.
    private static final String API_KEY = "API_KEY_PLACEHOLDER";

    private Context context = this;
    private SharedPreferenceManager sharedPreferenceManager;
    private Toolbar toolbar;
    private GoogleMap mMap;
    private TextView txtDistance, txtDuration;

    private String originName = "";
    private String originLocation = "";
    private String originType = "";
    private String officeLat = "";
    private String officeLong = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_maps_online);
        sharedPreferenceManager = new SharedPreferenceManager(context);

        // A missing extra or preference becomes the text "null".
        Intent intent = getIntent();
        originName = "" + intent.getStringExtra("ORIGIN_NAME");
        originLocation = "" + intent.getStringExtra("ORIGIN_LOCATION");
        originType = "" + intent.getStringExtra("ORIGIN_TYPE");
        officeLat = "" + sharedPreferenceManager.getOfficeLat();
        officeLong = "" + sharedPreferenceManager.getOfficeLong();
        Log.e(TAG, "originLocation : " + originLocation + " office : " + officeLat + "," + officeLong);

        txtDistance = findViewById(R.id.txtDistance);
        txtDuration = findViewById(R.id.txtDuration);

        initToolbar();

        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map);
        mapFragment.getMapAsync(this);

        // After a past day was loaded on the history screen the origin is empty, and there is
        // nothing to measure from.
        if (isValid(originLocation) && isValid(officeLat) && isValid(officeLong)) {
            String url = "https://maps.googleapis.com/maps/api/distancematrix/json?origins=" + originLocation
                    + "&destinations=" + officeLat + "," + officeLong + "&mode=driving&key=" + API_KEY;
            new GeoTask(MapsActivityOnline.this).execute(url);
        } else {
            txtDistance.setText("Punching location not found");
        }
    }

    private void initToolbar() {
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        getSupportActionBar().setTitle("Punching Location");
    }

    private boolean isValid(String value) {
        return value != null && !value.equals("") && !value.equals("null");
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        mMap = googleMap;
        if (isValid(originLocation)) {
            String[] latLng = originLocation.split(",");
            LatLng origin = new LatLng(Double.parseDouble(latLng[0]), Double.parseDouble(latLng[1]));
            mMap.addMarker(new MarkerOptions().position(origin).title(originName).snippet(originType));
            mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(origin, 15));
        }
    }

    /**
     * GeoTask's result: "duration#&distance#&status#&destinationAddress", with duration in seconds
     * and distance in metres when the status is "ok".
     */
    @Override
    public void onRouteResult(String result) {
        String[] res = result.split("#&");
        if (res.length > 2 && res[2].equals("ok")) {
            double mins = Double.parseDouble(res[0]) / 60;
            double km = Double.parseDouble(res[1]) / 1000;
            txtDistance.setText("Distance : " + String.format("%.1f", km) + " km");
            txtDuration.setText("Duration : " + Math.round(mins) + " mins");
        } else if (res.length > 2) {
            txtDistance.setText("" + res[2]);
        } else {
            txtDistance.setText("Distance not found");
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            goBack();
        }
        return false;
    }

    @Override
    public void onBackPressed() {
        goBack();
    }

    /**
     * The history screen finished itself when it opened this one, so it is started again.
     */
    public void goBack() {
        Intent intent = new Intent(MapsActivityOnline.this, LocationHistoryOnline.class);
        startActivity(intent);
        finish();
    }
}
