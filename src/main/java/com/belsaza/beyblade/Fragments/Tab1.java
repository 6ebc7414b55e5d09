/*
 * Shows one season's videos in a paged list for the saved language, loading page 1 on open and on
 * swipe-to-refresh, and the next page whenever the adapter asks for more. Every request goes
 * through loadData, whose callback turns the JSON reply into Pojo_Data rows; page 1 replaces the
 * list and later pages append. Before a later page is requested, loadMore appends a placeholder
 * row marked by season_id "current". The callback removes it when the reply has status 1, and on
 * failure dropLoadingRow removes it and rolls currentPage back. The list, the page counter and the
 * placeholder are state shared by all these paths.
 */
package com.belsaza.beyblade.Fragments;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.belsaza.beyblade.Adapter.AdapterFunny;
import com.belsaza.beyblade.Api.CheckNetwork;
import com.belsaza.beyblade.Api.NetworkController;
import com.belsaza.beyblade.Api.ResponseListener;
import com.belsaza.beyblade.Model.Pojo_Data;
import com.belsaza.beyblade.R;
import com.belsaza.beyblade.managers.SessionManager;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Response;

public class Tab1 extends Fragment implements SwipeRefreshLayout.OnRefreshListener {

    RecyclerView recyclerview;
    SwipeRefreshLayout swipeRefreshLayout;
    RecyclerView.LayoutManager manager;
    AdapterFunny adapterFunny;
    /**
     * Backing list of the adapter; rows are added or removed here first, then the adapter is
     * notified.
     */
    List<Pojo_Data> videoList = new ArrayList<>();
    /**
     * Last page requested: raised by load-more, reset to 1 on refresh, lowered again when a
     * load-more fails.
     */
    int currentPage = 1;
    private String SeasonId;
    String lang="";

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home,container,false);
        // The arguments bundle must carry SeasonId, which is sent as season_id in every request.
        SeasonId = getArguments().getString("SeasonId");
        lang = new SessionManager(getContext()).getLang();
        recyclerview = view.findViewById(R.id.recyclerHome);
        manager = new LinearLayoutManager(getContext());
        recyclerview.setLayoutManager(manager);

        swipeRefreshLayout = view.findViewById(R.id.swipeRefresh);
        swipeRefreshLayout.setOnRefreshListener(this);

        // Posted, so it runs after onCreateView returns and the view is attached; by then
        // adapterFunny is assigned for loadData's callback, and the spinner set here can show.
        swipeRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                if(CheckNetwork.isInternetAvailable(getContext())) {
                    swipeRefreshLayout.setRefreshing(true);
                    loadData(currentPage);
                }
            }
        });

        adapterFunny = new AdapterFunny(videoList);
        recyclerview.setAdapter(adapterFunny);
        recyclerview.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerview.setItemAnimator(new DefaultItemAnimator());

        adapterFunny.setLoadMoreListener(new AdapterFunny.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // The increment and loadMore run later on the UI thread, not inside the adapter's
                // callback; after page 2, for example, the next call requests page 3.
                recyclerview.post(new Runnable() {
                    @Override
                    public void run() {
                        currentPage = currentPage+1;
                        loadMore(currentPage);
                    }
                });
            }
        });

        return view;
    }

    /**
     * The parameter shadows the field, so the callback sees the page this request was for even if
     * the field changes meanwhile.
     */
    private void loadData(final int currentPage) {
        NetworkController.getInstance().getVideosBySeasonsAndLang(SeasonId, lang, currentPage+"", new ResponseListener() {
            @Override
            public void onResponseSuccess(Response response) throws IOException, JSONException {
                if(response.isSuccessful()){
                    // The Gson body is re-parsed through its JSON text into org.json; a missing
                    // msg, status or data key throws JSONException out of this callback.
                    JSONObject object = new JSONObject(response.body().toString());
                    String msg = object.getString("msg");
                    int status = object.getInt("status");

                    if(status==1){
                        // If status is not 1 the loading row stays in the list.
                        if(currentPage>1 && isLoadingRowLast()){
                            // drop the loading placeholder added by loadMore
                            videoList.remove(videoList.size()-1);
                        }
                        // Page 1 (first load or refresh) discards all rows, including any
                        // placeholder, so the reply replaces the list instead of appending.
                        if (currentPage == 1) {
                            videoList.clear();
                        }

                        JSONArray array = object.getJSONArray("data");
                        for(int i=0; i<array.length(); i++){
                            JSONObject jsonObject = array.getJSONObject(i);
                            String id = jsonObject.getString("id");
                            String season_id = jsonObject.getString("season_id");
                            String language = jsonObject.getString("language");
                            String video_id = jsonObject.getString("video_id");
                            String name = jsonObject.getString("name");
                            String link = jsonObject.getString("link");
                            String description = jsonObject.getString("description");
                            String add_date = jsonObject.getString("add_date");
                            String _status = jsonObject.getString("status");

                            // Each item must carry all nine keys; getString throws on a missing
                            // one.
                            videoList.add(new Pojo_Data(id,season_id, language, video_id, name, link, description, add_date, _status));
                        }
                        adapterFunny.notifyDataChanged();
                    }
                    // Runs for any status, so the adapter redraws even when status is not 1.
                    adapterFunny.notifyDataSetChanged();
                }else{
                    Toast.makeText(getContext(), response.message(), Toast.LENGTH_SHORT).show();
                }
                // Reached for successful and unsuccessful HTTP replies alike, but not when parsing
                // throws.
                swipeRefreshLayout.setRefreshing(false);
            }

            @Override
            public void onResponseFailure(Throwable th) {
                // Only a load-more leaves a placeholder at the end, so a failed page 1 leaves the
                // list untouched.
                if (currentPage > 1 && isLoadingRowLast()) {
                    dropLoadingRow(currentPage);
                }
                Toast.makeText(swipeRefreshLayout.getContext(), th.getMessage(), Toast.LENGTH_SHORT).show();
                swipeRefreshLayout.setRefreshing(false);
            }
        });
    }


    private void loadMore(final int currentPage) {
        // Placeholder row: every field empty except season_id "current", the marker
        // isLoadingRowLast checks for.
        videoList.add(new Pojo_Data("","current","","","","","","",""));
        adapterFunny.notifyItemInserted(videoList.size() - 1);

        if (CheckNetwork.isInternetAvailable(getActivity())) //returns true if internet available
        {
            loadData(currentPage);
        }
        else{
            // Offline: the placeholder is removed at once and the page counter rolled back,
            // without calling loadData.
            dropLoadingRow(currentPage);
            Toast.makeText(getActivity(), "No network available, please check your WiFi or Data connection", Toast.LENGTH_SHORT).show();
        }
    }

    private boolean isLoadingRowLast() {
        // An empty list returns false before get is reached, so there is no index error.
        return !videoList.isEmpty() && "current".equals(videoList.get(videoList.size() - 1).getSeason_id());
    }

    private void dropLoadingRow(int failedPage) {
        // Callers must make sure the last row is the placeholder; loadMore calls this right after
        // adding one.
        videoList.remove(videoList.size() - 1);
        // After removal, size equals the placeholder's old index: 11 rows become 10, and position
        // 10 is reported removed.
        adapterFunny.notifyItemRemoved(videoList.size());
        adapterFunny.setLoaded();
        // Rolls back so the next load-more retries the same page: a failed page 3 sets 2, and the
        // next increment asks for 3 again.
        currentPage = failedPage - 1;
    }

    @Override
    public void onRefresh() {
        if (CheckNetwork.isInternetAvailable(getContext())) //returns true if internet available
        {
            swipeRefreshLayout.setRefreshing(true);
            // Resetting to 1 makes loadData clear the list before adding the reply.
            currentPage = 1;
            loadData(currentPage);

        }else{
            // Offline, the list and the page counter stay as they were.
            Toast.makeText(getContext(), "No Internet Connection", Toast.LENGTH_SHORT).show();
        }
    }
}
