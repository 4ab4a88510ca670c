/*
 * Shows the list of Belgrade traffic cameras and hands the tapped camera to the second pager page.
 * onCreateView builds two parallel arrays. cameraList rows hold a display name and an image URL,
 * and videoList holds the HLS stream address for the row with the same index. A tap copies that
 * row's values into static fields of TwoFragment, sends a "kamera" broadcast and switches
 * MainActivity's pager to page 1. Becoming the visible page sets MainActivity.frontPage to true.
 */
package com.brivivo.naxikamere;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import com.brivivo.naxikamere.custom.CustomListAdapter;

public class OneFragment extends Fragment {
    private ListView listView;
    private CustomListAdapter adapter;
    /**
     * Each row is {name, image URL}, and a row's index is its list position.
     */
    private String[][] cameraList;
    /**
     * Holds one stream address per cameraList row, in the same order. Both arrays hold 18 entries
     * and must stay aligned, because a tap reads both at the same position.
     */
    private String[] videoList;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        final View view = inflater.inflate(R.layout.fragment_one, container, false);

        // This only warns the user; the list is still built and shown without a network.
        if(!isNetworkConnected()){
            Toast.makeText(getActivity(),"Uključi internet na telefonu!",Toast.LENGTH_LONG).show();
        }

        // preuzimanje imena i adresa stream i video striminga
        cameraList = new String[][]{{"Brankov most - Terazijski tunel", "http://stream.uzivobeograd.rs/live/cam_1.jpg"},
                {"Most Gazela", "http://stream.uzivobeograd.rs/live/cam_2.jpg"},
                {"Pančevački most", "http://stream.uzivobeograd.rs/live/cam_7.jpg"},
                {"Bulevar Milutina Milankovića - Most na Adi", "http://stream.uzivobeograd.rs/live/cam_4.jpg"},
                {"Bulevar Mihaila Pupina - Milentija Popovića", "http://stream.uzivobeograd.rs/live/cam_9.jpg"},
                {"Trg Republike", "http://stream.uzivobeograd.rs/live/cam_18.jpg"},
                {"Autokomanda", "http://stream.uzivobeograd.rs/live/cam_3.jpg"},
                {"Jurija Gagarina", "http://stream.uzivobeograd.rs/live/cam_12.jpg"},
                {"Slavija", "http://stream.uzivobeograd.rs/live/cam_8.jpg"},
                {"Trg Nikole Pašića", "http://stream.uzivobeograd.rs/live/cam_20.jpg"},
                {"Beogradski sajam - Mostarska petlja", "http://stream.uzivobeograd.rs/live/cam_11.jpg"},
                {"Takovska", "http://stream.uzivobeograd.rs/live/cam_13.jpg"},
                {"Bogoslovija", "http://stream.uzivobeograd.rs/live/cam_5.jpg"},
                {"Kružni tok Novi Beograd", "http://stream.uzivobeograd.rs/live/cam_21.jpg"},
                {"Železnička stanica", "http://stream.uzivobeograd.rs/live/cam_19.jpg"},
                {"Autoput Novi Beograd", "http://stream.uzivobeograd.rs/live/cam_10.jpg"},
                {"Bulevar Despota Stefana", "http://stream.uzivobeograd.rs/live/cam_17.jpg"},
                {"Vukov spomenik", "http://stream.uzivobeograd.rs/live/cam_6.jpg"}

        };
        videoList = new String[]{"https://streamer.devnet.rs/hls/brankov.m3u8",
                "https://streamer.devnet.rs/hls/gazela.m3u8",
                "https://streamer.devnet.rs/hls/pancevac.m3u8",
                "https://streamer.devnet.rs/hls/ada.m3u8",
                "https://streamer.devnet.rs/hls/pupina.m3u8",
                "https://streamer.devnet.rs/hls/trgrepublike.m3u8",
                "https://streamer.devnet.rs/hls/autokomanda.m3u8",
                "https://streamer.devnet.rs/hls/gagarina.m3u8",
                "https://streamer.devnet.rs/hls/slavija.m3u8",
                "https://streamer.devnet.rs/hls/trgnikole.m3u8",
                "https://streamer.devnet.rs/hls/mostar.m3u8",
                "https://streamer.devnet.rs/hls/takovska.m3u8",
                "https://streamer.devnet.rs/hls/bogoslovija.m3u8",
                "https://streamer.devnet.rs/hls/opstinanbg.m3u8",
                "https://streamer.devnet.rs/hls/zeleznicka.m3u8",
                "https://streamer.devnet.rs/hls/genex.m3u8",
                "https://streamer.devnet.rs/hls/despotastefana.m3u8",
                "https://streamer.devnet.rs/hls/vuk.m3u8"


        };

        listView = view.findViewById(R.id.lvKamere);
        // The adapter receives the two-column rows; the stream addresses stay in videoList.
        adapter = new CustomListAdapter(getActivity(), cameraList);
        listView.setAdapter(adapter);

    listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, final View view, int position,
                                long id) {


            // position indexes both arrays directly: tapping the third row (position 2) takes
            // cameraList[2] and videoList[2]. TwoFragment.tvImeKamere is a static view reference
            // and must be non-null here, or setText throws.
            TwoFragment.url_adresa = cameraList[position][1];
            TwoFragment.video_adresa = videoList[position];
            TwoFragment.tvImeKamere.setText(cameraList[position][0]);
            // The broadcast carries no extras, so the camera details travel only through the
            // static fields set above.
            Intent intent = new Intent("kamera");
            getActivity().sendBroadcast(intent);
            // Moves to page index 1 with a smooth scroll.
            MainActivity.viewPager.setCurrentItem(1,true);

        }

    });
        return view;
    }
    /**
     * Returns true whenever the system reports an active network; it does not check whether that
     * network reaches the stream hosts.
     */
    private boolean isNetworkConnected() {
        ConnectivityManager cm = (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm.getActiveNetworkInfo() != null;
    }
    @Override
    public void setMenuVisibility(final boolean visible) {
        // Marks the first page as current. FourFragment and ThreeFragment set the same flag to
        // false when they are shown.
        if (visible) {Log.e("radi","radi 1");
            MainActivity.frontPage=true;

        }
        super.setMenuVisibility(visible);
    }
}
