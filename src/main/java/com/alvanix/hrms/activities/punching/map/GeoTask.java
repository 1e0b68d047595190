/*
 * Fetches a URL on a background thread, reads the JSON reply and reduces the first row's first
 * element to one string of four fields joined by "#&". It hands that string to the Geo callback on
 * the main thread. The constructor needs a Context that also implements Geo, because the same
 * object hosts the modal progress dialog and receives the result. onPreExecute shows the dialog
 * and doInBackground does the network and parsing work. onPostExecute dismisses the dialog and
 * either delivers the string or shows a toast when doInBackground returned null.
 */
package com.alvanix.hrms.activities.punching.map;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.Toast;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GeoTask extends AsyncTask<String, Void, String> {
    Geo geo;
    Context mContext;
    Double duration;
    ProgressDialog pd;
    public GeoTask(Context context) {
        mContext = context;
        // The cast throws ClassCastException at construction if the context does not implement
        // Geo.
        geo=(Geo)context;

    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        pd= new ProgressDialog(mContext);
        pd.setMessage("Loading");
        pd.setCancelable(false);
        pd.show();
    }

    @Override
    protected void onPostExecute(String result) {
        super.onPostExecute(result);
        Log.e("aDouble", "aDouble : " + result);
        pd.dismiss();
        // A null result means the reply was not HTTP 200 or a connection or required JSON step
        // failed; all of these end in the same toast.
        if (result != null) {
            geo.onRouteResult(result);

        } else {

            Toast.makeText(mContext, "Error4!Please Try Again wiht proper values", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected String doInBackground(String... params) {
        try {

            HttpURLConnection urlConnection = null;
            // Only the first parameter is used, as the URL to fetch.
            URL url = new URL(params[0]);
            urlConnection = (HttpURLConnection) url.openConnection();
            urlConnection.setRequestMethod("GET");
            urlConnection.connect();
            if (urlConnection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                BufferedReader streamReader = new BufferedReader(new InputStreamReader(urlConnection.getInputStream()));
                StringBuilder responseStrBuilder = new StringBuilder();

                String inputStr;
                // readLine strips line breaks, so the lines are joined with nothing between them;
                // the JSON parser does not need them.
                while ((inputStr = streamReader.readLine()) != null)
                    responseStrBuilder.append(inputStr);
                String response = responseStrBuilder.toString();

                Log.d("JSON", response);

                JSONObject jsonObject = new JSONObject(response);

                // rows, destination_addresses and index 0 of rows and of elements are required; if
                // one is missing, JSONException is thrown and the task returns null.
                JSONArray array_rows = jsonObject.getJSONArray("rows");

                Log.d("JSON", "array_rows:" + array_rows);

                JSONArray array_destination = jsonObject.getJSONArray("destination_addresses");

                Log.d("JSON", "array_destination:" + array_destination);


                JSONObject object_rows = array_rows.getJSONObject(0);

                Log.d("JSON", "object_rows:" + object_rows);


                JSONArray array_elements = object_rows.getJSONArray("elements");

                Log.d("JSON", "array_elements:" + array_elements);


                JSONObject object_elements = array_elements.getJSONObject(0);

                Log.d("JSON", "object_elements:" + object_elements);

                // Result format: duration#&distance#&status#&destinationAddress
                String finalstring = "#&#&#&";

                String returnValue = "";

                // Status is optional: when present the result becomes "0#&0#&" + status + "#&", so
                // a status S yields "0#&0#&S#&" with zeros for duration and distance.
                try {
                    String status = object_elements.getString("status");
                    Log.d("JSON", "status : " + status);
                    returnValue = "0#&0#&" + status + "#&";
                    Log.d("JSON", "returnValue : ," + "," + status);
                    finalstring = returnValue;

                } catch (Exception e) {
                    e.printStackTrace();
                }


                // When duration, distance and the first destination address are all present, this
                // result replaces the status-only one and writes "ok" as the status. For example,
                // a duration value of 600 and a distance of 4000 give "600#&4000#&ok#&" followed
                // by the address. If any of them is missing, the earlier string stays.
                try {


                    JSONObject object_duration = object_elements.getJSONObject("duration");

                    JSONObject object_distance = object_elements.getJSONObject("distance");

                    String destAddress = array_destination.getString(0);

                    Log.d("JSON", "object_distance:" + object_distance);

                    Log.d("JSON", "return :" + object_duration.getString("value") + "," + object_distance.getString("value") + ",");

                    Log.d("JSON", "destAddress : ," + "," + destAddress);

                    finalstring = "" + object_duration.getString("value") + "#&" + object_distance.getString("value") + "#&ok#&" + destAddress;

                } catch (Exception e) {
                    e.printStackTrace();
                }

                // Only the HTTP 200 path returns here; any other response code falls through to
                // the null return below.
                return finalstring;
            }

        } catch (MalformedURLException e) {
            Log.d("error", "error1");
        } catch (IOException e) {
            Log.d("error", "error2");
        } catch (JSONException e) {
            Log.d("error", "error3");
        }
        return null;

    }

    /**
     * Receives the "#&"-separated string and is called only when the result is not null.
     */
    public interface Geo {
        public void onRouteResult(String result);
    }

}
