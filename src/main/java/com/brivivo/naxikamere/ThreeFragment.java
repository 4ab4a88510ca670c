/*
 * Lists the cameras saved as favorites in private SharedPreferences under "camera_favorite_list",
 * newest first, and lets the user open or delete them. favoriteListInit parses the stored string
 * into rows of three fields, used as name, image URL and stream URL, then rebuilds the adapter and
 * click handlers. It runs when the view is created, after a confirmed delete and when a
 * "FAVORITES" broadcast arrives. Deletion has two steps: a long press removes the entry from the
 * in-memory string, and the dialog then either saves that string or reloads it from preferences.
 */
package com.brivivo.naxikamere;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import com.brivivo.naxikamere.custom.CustomListAdapter;

public class ThreeFragment extends Fragment {
    public static final String OMILJENE_KAMERE="kamere";
    String[] kamere;
    int[] idProvera;
    /**
     * Stores entries separated by "#", with each entry's fields separated by ";". While the delete
     * dialog is open it can hold a removal that has not been saved.
     */
    String favoriteList;
    SharedPreferences sharedPreferences;
    String[][] kamera;
    CustomListAdapter adapter;
    ListView favlist;
    View view;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        view= inflater.inflate(R.layout.fragment_three, container, false);
        try {
            favoriteListInit();
        } catch (Exception e)
        {

        }


        return view;
    }

    private void favoriteListInit() {
        sharedPreferences= getActivity().getSharedPreferences(OMILJENE_KAMERE,Context.MODE_PRIVATE);
        favoriteList=sharedPreferences.getString("camera_favorite_list","");
        // An empty preference splits into a single empty entry. Trailing empty strings are
        // dropped, so "a;b;c#" yields exactly one entry.
        kamere=favoriteList.split("#");
        kamera= new String[kamere.length][3];
        idProvera = new int[kamere.length];
        // j counts display rows while i walks the stored entries backwards, so display row j is
        // stored entry length-1-j; with three entries, row 0 is kamere[2].
        int j=0;
        // newest favorites first
        for(int i=kamere.length -1 ;i>=0;i--)
        {   String[] temp=kamere[i].split(";");
            // An entry with fewer than three fields throws partway through. The exception is
            // swallowed, the row keeps the fields set so far with nulls for the rest, and j still
            // advances so rows stay aligned with entries.
            try {
                kamera[j][0] = kamere[i].split(";")[0];
                kamera[j][1] = kamere[i].split(";")[1];
                kamera[j][2] = kamere[i].split(";")[2];
                idProvera[j] = Integer.parseInt(temp[0]);
            }catch (Exception e)
            {

            }
            j++;
        }

        favlist=view.findViewById(R.id.lvKamereOmiljene);
        // Only the first display row, the newest entry, is checked. An empty string there, as
        // produced by an empty preference, hides both the list and tvPoruka.
        if(!kamera[0][0].equals("")) {
            view.findViewById(R.id.lvKamereOmiljene).setVisibility(View.VISIBLE);
            view.findViewById(R.id.tvPoruka).setVisibility(View.VISIBLE);
        }
        else
        {   view.findViewById(R.id.lvKamereOmiljene).setVisibility(View.INVISIBLE);
            view.findViewById(R.id.tvPoruka).setVisibility(View.INVISIBLE);
        }
        // A new adapter is created on every call and replaces the one from the previous build.
        adapter = new CustomListAdapter(getActivity(),kamera);
        favlist.setAdapter(adapter);

        favlist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, final View view, int position,long id) {


                // This is the same hand-off as in the full camera list, but both URLs come from
                // the saved row: index 1 is the image URL and index 2 the stream address.
                TwoFragment.url_adresa = kamera[position][1];
                TwoFragment.video_adresa = kamera[position][2];
                TwoFragment.tvImeKamere.setText(kamera[position][0]);
                Intent intent = new Intent("kamera");
                getActivity().sendBroadcast(intent);
                MainActivity.viewPager.setCurrentItem(1,true);

            }

        });

        favlist.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                // Display position p maps back to stored entry length-1-p; position 0 of three
                // removes kamere[2]. The entry and its trailing "#" are removed from the in-memory
                // string only, and replace also drops identical duplicates. Nothing is saved until
                // the dialog is confirmed.
                favoriteList=favoriteList.replace(kamere[kamera.length-1-position]+"#","");
                alertDelete(position);
                // Returning true consumes the long press, so no click follows it.
                return true;
            }
        });

    }

    private void alertDelete(int position) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle("Obirsati?");
        builder.setMessage("Da li želite da obrišete kameru iz omiljenih?");

        builder.setPositiveButton("Da", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // apply writes to disk asynchronously, but the in-memory preferences update at
                // once, so the rebuild below already reads the new value.
                SharedPreferences.Editor editor = getActivity().getSharedPreferences(OMILJENE_KAMERE, Context.MODE_PRIVATE).edit();
                editor.putString("camera_favorite_list",favoriteList);
                editor.apply();
                try{
                // Everything here is inside one try, so a failure while rebuilding also skips the
                // confirmation toast.
                kamera = null;
                adapter.notifyDataSetChanged();
                favoriteListInit();

                    Toast.makeText(getActivity(),"Kamera je obrisana!",Toast.LENGTH_SHORT).show();
                }catch (Exception e)
                {

                }

            }
        });
        builder.setNegativeButton("Ne", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                // cancel() fires the OnCancelListener below, which reloads favoriteList from
                // preferences and so discards the pending removal.
                dialog.cancel();
            }
        });
        builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                // deletion declined: drop the pending removal
                favoriteList = sharedPreferences.getString("camera_favorite_list", "");
            }
        });
        builder.show();

    }

    /**
     * The notify call is wrapped separately, so a failure there does not stop favoriteListInit
     * from rebuilding the list.
     */
    private BroadcastReceiver favoritesBroadcast = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                 kamera=null;
                adapter.notifyDataSetChanged();

            }catch (Exception e)
            {

            }
            favoriteListInit();
        }
    };
    @Override
    public void onResume() {
        super.onResume();

        // The receiver is registered here and unregistered only in onDestroy.
        getActivity().registerReceiver(favoritesBroadcast, new IntentFilter("FAVORITES"));
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        getActivity().unregisterReceiver(favoritesBroadcast);
    }

    @Override
    public void setMenuVisibility(final boolean visible) {
        // Clears the flag that OneFragment sets to true when it is shown.
        if (visible) {Log.e("radi","radi 3");
            MainActivity.frontPage=false;

        }
        super.setMenuVisibility(visible);
    }
}
