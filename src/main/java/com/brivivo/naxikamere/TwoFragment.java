/*
 * Shows the chosen camera, whose image, stream and name views are held in static fields set from
 * outside this class. A broadcast with action "kamera" makes the fragment reload the image from
 * url_adresa into ivKamera. Both buttons first check that a camera is chosen. One appends the
 * camera to the favourites string in shared preferences and broadcasts "FAVORITES"; the other
 * opens FullScreen with the video address. The receiver is registered in onResume and unregistered
 * in onDestroy.
 */
package com.brivivo.naxikamere;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.squareup.picasso.Picasso;

public class TwoFragment extends Fragment {
    /**
     * Null until a camera is chosen; izabrana() and the image load in onCreateView both test it.
     */
    public static String url_adresa;
    public static String video_adresa;
    /**
     * Static so the choosing page can set the name directly; it points at the view from the latest
     * onCreateView.
     */
    public static TextView tvImeKamere;
    ImageView ivKamera;
    View view;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        view = inflater.inflate(R.layout.fragment_two, container, false);
        tvImeKamere = view.findViewById(R.id.tvImeKamere);
        ivKamera = view.findViewById(R.id.ivKamera);
        // a view built anew (the activity recreated) shows the chosen camera again
        if (url_adresa != null) {
            Picasso.with(getActivity()).load(url_adresa).into(ivKamera);
        }

        view.findViewById(R.id.btnOmiljene).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!izabrana()) {
                    return;
                }
                // same form that ThreeFragment splits: name;jpg;video#
                String kamera = tvImeKamere.getText() + ";" + url_adresa + ";" + video_adresa + "#";
                SharedPreferences sharedPreferences = getActivity().getSharedPreferences(ThreeFragment.OMILJENE_KAMERE, Context.MODE_PRIVATE);
                String favoriteList = sharedPreferences.getString("camera_favorite_list", "");
                // The leading "#" makes a match start at a record boundary. With the stored list
                // "XA;x;y#" and the record "A;x;y#", a plain contains would match, but "#XA;x;y#"
                // does not contain "#A;x;y#".
                if (("#" + favoriteList).contains("#" + kamera)) {
                    Toast.makeText(getActivity(), "Kamera je već u omiljenim!", Toast.LENGTH_SHORT).show();
                    return;
                }
                // apply updates the in-memory preferences at once and writes to disk later, so a
                // read right after this already sees the new record.
                sharedPreferences.edit().putString("camera_favorite_list", favoriteList + kamera).apply();
                // Sent only after the write, so a listener that reloads the list finds the new
                // record.
                getActivity().sendBroadcast(new Intent("FAVORITES"));
                Toast.makeText(getActivity(), "Kamera je dodata u omiljene!", Toast.LENGTH_SHORT).show();
            }
        });

        view.findViewById(R.id.btnVideo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!izabrana()) {
                    return;
                }
                Intent intent = new Intent(getActivity(), FullScreen.class);
                // FullScreen reads the HLS stream address from the extra "kamera".
                intent.putExtra("kamera", video_adresa);
                startActivity(intent);
            }
        });

        return view;
    }

    /**
     * Returns whether url_adresa is set and shows a toast when it is not, so each button stops
     * before using the addresses. Two presses without a camera give two toasts.
     */
    private boolean izabrana() {
        if (url_adresa == null) {
            Toast.makeText(getActivity(), "Prvo izaberite kameru!", Toast.LENGTH_SHORT).show();
        }
        return url_adresa != null;
    }

    /**
     * Reloads from the current url_adresa on each "kamera" broadcast, so a camera picked after
     * this view was built is shown.
     */
    private BroadcastReceiver kameraBroadcast = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Picasso.with(getActivity()).load(url_adresa).into(ivKamera);
        }
    };

    @Override
    public void onResume() {
        super.onResume();

        // The action string must match the one the sender uses.
        getActivity().registerReceiver(kameraBroadcast, new IntentFilter("kamera"));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistered only here, so the receiver stays registered while the fragment is paused or
        // off screen.
        getActivity().unregisterReceiver(kameraBroadcast);
    }

    @Override
    public void setMenuVisibility(final boolean visible) {
        // FragmentPagerAdapter marks the shown page's fragment as menu-visible. On this page, Back
        // must return to page 0 rather than leave.
        if (visible) {Log.e("radi","radi 2");
            MainActivity.frontPage=false;

        }
        super.setMenuVisibility(visible);
    }
}
