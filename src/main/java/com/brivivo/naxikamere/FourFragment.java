/*
 * Shows a Belgrade weather page. When the view is created it sends one GET request for a
 * comma-separated weather record, and the response callback splits that record and fills the
 * inflated text and image views. Four image views get icons whose URLs come from the record, and a
 * fifth gets a fixed meteogram image. The views must be bound in onCreateView before the request
 * is queued, because the callback writes to them without further null checks. Becoming the visible
 * page also clears the shared MainActivity.frontPage flag.
 */
package com.brivivo.naxikamere;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.StringRequest;
import com.brivivo.naxikamere.app.AppController;
import com.squareup.picasso.Picasso;

public class FourFragment extends Fragment {
    View view;
    ImageView ivVreme,ivDan1,ivDan2,ivDan3,ivNorw;
    TextView tvVreme,tvDan1, tvTem1, tvDan2, tvTem2, tvDan3, tvTem3;
    String trenutna, dan1, tem1, dan2, tem2, dan3, tem3;
    /**
     * Holds the most recent response split on commas; only its first 14 fields are read.
     */
    String[] podaci;
    ProgressDialog pDialog;



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        view = inflater.inflate(R.layout.fragment_four, container, false);
        tvVreme=view.findViewById(R.id.tvVreme);
        tvDan1=view.findViewById(R.id.tvDan1);
        tvTem1=view.findViewById(R.id.tvTem1);
        tvDan2=view.findViewById(R.id.tvDan2);
        tvTem2=view.findViewById(R.id.tvTem2);
        tvDan3=view.findViewById(R.id.tvDan3);
        tvTem3=view.findViewById(R.id.tvTem3);
        ivVreme=view.findViewById(R.id.ivVreme);
        ivDan1=view.findViewById(R.id.ivDan1);
        ivDan2=view.findViewById(R.id.ivDan2);
        ivDan3=view.findViewById(R.id.ivDan3);
        ivNorw=view.findViewById(R.id.ivNorw);

        // Any exception thrown while building or queueing the request is swallowed, so the page
        // still appears with its layout defaults.
        try {
            getWeatherData();
        }catch (Exception e){

        }

        return view;
    }

    /**
     * Builds a Volley string request and adds it to the app-wide queue under the tag "string_req".
     * The result arrives later through the listener. On failure only a debug log is written and
     * the views stay unchanged.
     */
    private void getWeatherData(){
        StringRequest strReq = new StringRequest(
                Request.Method.GET,
                "http://weather.example/data/weather/csvdata.php",
                new Response.Listener<String>() {

                    @Override
                    public void onResponse(String response) {
                        Log.d("ContentValues", response);


                        // Fields are read by position. Index 0 is the current temperature and
                        // index 1 its icon URL. Then come three days of four fields each (label,
                        // icon URL, two temperatures), so day 1 uses indices 2–5, day 2 uses 6–9
                        // and day 3 uses 10–13.
                        podaci = response.split(",");
                        // With fewer than 14 fields the indexing below would run past the array. A
                        // null activity means the fragment is detached and Picasso has no context.
                        // In both cases nothing is shown, and any fields after index 13 are
                        // ignored.
                        if (podaci.length < 14 || getActivity() == null) return;


                        tvVreme.setText("Beograd\n" + podaci[0]+"°C");
                        tvDan1.setText(podaci[2]);
                        // For example, if podaci[4] is "12" and podaci[5] is "3", the text becomes
                        // "12°C / 3°C".
                        tvTem1.setText(podaci[4]+"°C / "+ podaci[5]+"°C");
                        tvDan2.setText(podaci[6]);
                        tvTem2.setText(podaci[8]+"°C / "+ podaci[9]+"°C");
                        tvDan3.setText(podaci[10]);
                        tvTem3.setText(podaci[12]+"°C / "+ podaci[13]+"°C");

                        Picasso.with(getActivity()).load(podaci[1]).into(ivVreme);
                        Picasso.with(getActivity()).load(podaci[3]).into(ivDan1);
                        Picasso.with(getActivity()).load(podaci[7]).into(ivDan2);
                        Picasso.with(getActivity()).load(podaci[11]).into(ivDan3);
                        Picasso.with(getActivity()).load("http://www.yr.no/place/Serbia/Central_Serbia/Belgrade/meteogram.png").into(ivNorw);



                    }
                }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                VolleyLog.d("ContentValues", "Error: " + error.getMessage());

            }
        });
        // Adding request to request queue
        AppController.getInstance().addToRequestQueue(strReq, "string_req");


    }
    @Override
    public void setMenuVisibility(final boolean visible) {
        // Called with true when this page is shown. The flag is cleared here and by ThreeFragment,
        // while OneFragment sets it to true.
        if (visible) {Log.e("radi","radi 4");
            MainActivity.frontPage=false;

        }
        super.setMenuVisibility(visible);
    }
}
