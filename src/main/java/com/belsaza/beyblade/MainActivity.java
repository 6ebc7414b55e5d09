/*
 * Shows a loading dialog, requests the season list, and builds one pager page per season when the
 * reply arrives. The dialog is dismissed first in both callbacks, so it closes on success, on an
 * HTTP error, and on failure. A successful body is reparsed from the Gson JsonObject's text into
 * org.json, and only status 1 fills the pager; any other status leaves it empty without a message.
 * Each page is a Tab1 given that season's id under "SeasonId", and its title is the season's name.
 */
package com.belsaza.beyblade;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.widget.Toast;

import com.belsaza.beyblade.Api.LoadingDialog;
import com.belsaza.beyblade.Api.NetworkController;
import com.belsaza.beyblade.Api.ResponseListener;
import com.belsaza.beyblade.Fragments.Tab1;

import java.io.IOException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Response;

public class MainActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        final ViewPager pager = findViewById(R.id.pager);
        final LoadingDialog loadingDialog = new LoadingDialog(this);
        loadingDialog.show();

        NetworkController.getInstance().getSeasons(new ResponseListener() {
            @Override
            public void onResponseSuccess(Response response) throws IOException, JSONException {
                loadingDialog.dismiss();
                if (!response.isSuccessful()) {
                    // A non-2xx reply shows its HTTP reason phrase, such as "Bad Request" for 400,
                    // and returns before touching the body, which Retrofit leaves null for such
                    // replies.
                    Toast.makeText(MainActivity.this, response.message(), Toast.LENGTH_SHORT).show();
                    return;
                }
                // A malformed body or a missing "status" throws JSONException, which
                // NetworkController turns into onResponseFailure and its toast.
                JSONObject object = new JSONObject(response.body().toString());
                if (object.getInt("status") == 1) {
                    // The adapter reads this captured array lazily: getCount is its length, and
                    // getItem builds a new fragment for a position only when the pager asks for
                    // it.
                    final JSONArray seasons = object.getJSONArray("data");
                    pager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
                        @Override
                        public Fragment getItem(int position) {
                            Bundle args = new Bundle();
                            args.putString("SeasonId", seasons.optJSONObject(position).optString("id"));
                            Tab1 tab = new Tab1();
                            tab.setArguments(args);
                            return tab;
                        }

                        @Override
                        public int getCount() {
                            return seasons.length();
                        }

                        @Override
                        public CharSequence getPageTitle(int position) {
                            return seasons.optJSONObject(position).optString("name");
                        }
                    });
                }
            }

            @Override
            public void onResponseFailure(Throwable th) {
                loadingDialog.dismiss();
                Toast.makeText(MainActivity.this, th.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }
}
