/*
 * Hosts a four-page pager whose adapter builds a new fragment for each page index and titles it
 * from the same array, so the page count and titles stay tied. Fragments and tests reach the pager
 * and the frontPage flag through the two static fields. Back leaves the app only while frontPage
 * is set; otherwise it scrolls to page 0.
 */
package com.brivivo.naxikamere;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;

public class MainActivity extends AppCompatActivity {
    /**
     * Static so fragments and tests can switch pages without holding the activity; it is
     * reassigned on each onCreate.
     */
    public static ViewPager viewPager;
    /**
     * TwoFragment clears this when its page becomes visible; onBackPressed reads it to choose
     * between leaving and returning to page 0.
     */
    public static boolean frontPage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        viewPager = findViewById(R.id.viewPager);
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            private final String[] naslovi = {"Kamere", "Kamera", "Omiljene", "Vreme"};

            @Override
            public Fragment getItem(int position) {
                switch (position) {
                    case 0: return new OneFragment();
                    case 1: return new TwoFragment();
                    case 2: return new ThreeFragment();
                    // Any index above 2 gives this page; with getCount returning 4, only index 3
                    // reaches it.
                    default: return new FourFragment();
                }
            }

            @Override
            public int getCount() {
                return naslovi.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return naslovi[position];
            }
        });
    }

    @Override
    public void onBackPressed() {
        if (frontPage) {
            super.onBackPressed();
        } else {
            viewPager.setCurrentItem(0, true);
        }
    }
}
