/*
 * Hosts five tab fragments in a ViewPager that is kept in step with a BottomNavigationView.
 * Picking a menu item moves the pager, and a page change checks the matching menu item. The
 * moreclock view opens the clock catalog screen.
 */
package com.garvivex.analogclock.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.BottomNavigationView;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;

import com.garvivex.analogclock.Adapter.Adapter_viewpager;
import com.garvivex.analogclock.R;
import com.garvivex.analogclock.Tab.Tab1;
import com.garvivex.analogclock.Tab.Tab2;
import com.garvivex.analogclock.Tab.Tab3;
import com.garvivex.analogclock.Tab.Tab4;
import com.garvivex.analogclock.Tab.Tab5;

public class Activity_setting extends AppCompatActivity {

    Tab1 tab1;
    Tab2 tab2;
    Tab3 tab3;
    Tab4 tab4;
    Tab5 tab5;
    /**
     * Last menu item checked by onPageSelected. It is null until the first page change, and in
     * that case item 0 is unchecked instead.
     */
    MenuItem selectedItem;
    ViewPager viewPager;
    BottomNavigationView navigationView;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);



        viewPager  = findViewById(R.id.viewpager);

        navigationView = findViewById(R.id.navigation);


        navigationView.setOnNavigationItemSelectedListener(new BottomNavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(@NonNull MenuItem item) {

                // Menu ids map to page indexes 0 to 4, in the order the fragments are added in
                // setupViewPager.
                switch (item.getItemId()) {
                    case R.id.navigation_home:
                        viewPager.setCurrentItem(0);

                        break;
                    case R.id.navigation_dashboard:
                        viewPager.setCurrentItem(1);
                        break;
                    case R.id.navigation_notifications:
                        viewPager.setCurrentItem(2);
                        break;

                        case R.id.text:
                        viewPager.setCurrentItem(3);
                        break;
                        case R.id.emoji:
                        viewPager.setCurrentItem(4);
                        break;


                }
                // Returning false keeps the navigation view from marking the tapped item itself,
                // and onPageSelected does the checking once the pager moves.
                return false;
            }});
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                if (selectedItem != null) {
                    selectedItem.setChecked(false);
                } else {
                    navigationView.getMenu().getItem(0).setChecked(false);
                }

                Log.d("page", "onPageSelected: " + position);
                // Menu position and page position are used as the same index, so the menu order
                // must follow the fragment order and hold at least five items.
                navigationView.getMenu().getItem(position).setChecked(true);
                selectedItem = navigationView.getMenu().getItem(position);


            }

            @Override
            public void onPageScrollStateChanged(int state) {


            }

        });
        setupViewPager(viewPager);
        findViewById(R.id.moreclock).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(Activity_setting.this, Activity_moreclock.class));
            }
        });


    }



    private void setupViewPager(ViewPager viewPager) {
        Adapter_viewpager adapter = new Adapter_viewpager(getSupportFragmentManager());
        tab1 = new Tab1();
        tab2 = new Tab2();
        tab3 = new Tab3();
        tab4 = new Tab4();
        tab5 = new Tab5();
        adapter.addFragment(tab1);
        adapter.addFragment(tab2);
        adapter.addFragment(tab3);
        adapter.addFragment(tab4);
        adapter.addFragment(tab5);
        viewPager.setAdapter(adapter);
        // A limit of 5 keeps all five fragments alive, so switching tabs does not recreate them.
        viewPager.setOffscreenPageLimit(5);
    }
}
