/*
 * Fetches the team members for the employee code stored in SharedPreferenceManager and lists them,
 * or shows a message in their place. onCreateView reads the code and calls getTeamMembers if a
 * network is available; otherwise it shows the no-internet message at once. getTeamMembers shows
 * the loading state and queues a Retrofit request. Its callbacks run later and either bind a
 * TeamMembersAdapter through setupRecyclerView or show a message. showProgress, hideProgress and
 * showEmptyLayout switch between the loading, list and message states by toggling the same views.
 */
package com.alvanix.hrms.Fragments;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alvanix.hrms.Adapters.TeamMembersAdapter;
import com.alvanix.hrms.Manager.SharedPreferenceManager;
import com.alvanix.hrms.R;
import com.alvanix.hrms.db.access.EmployeeDetailsAccess;
import com.alvanix.hrms.model.EmployeeDetailsInfo;
import com.alvanix.hrms.model.teamMembersInfo;
import com.alvanix.hrms.network.RetrofitClient;
import com.alvanix.hrms.retrofit.JSONResponse;
import com.alvanix.hrms.retrofit.RequestInterface;
import com.alvanix.hrms.util.ConnectionDetector;

import java.util.ArrayList;
import java.util.Arrays;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TeamMembers_tab extends Fragment {

    RecyclerView rv_recyclerView;
    private LayoutInflater inflater = null;
    private SharedPreferenceManager sharedPreferenceManager;

    private EmployeeDetailsAccess access;
    private ArrayList<EmployeeDetailsInfo> employeeDetailslist;

    private String empCode,empUserCode;
    private ArrayList<teamMembersInfo> teamMembersInfos;

    private ProgressBar progressBar;
    private RelativeLayout emptyLayout;
    private ConnectionDetector cd;
    private boolean isInternetPresent = false;
    private TextView txtEmptyView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);

    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_team_members, container, false);

        rv_recyclerView = view.findViewById(R.id.rv_recyclerView);

        sharedPreferenceManager = new SharedPreferenceManager(getActivity());
        empCode = sharedPreferenceManager.getEmpCode();

        Log.e("TAG", "empCode : " + empCode);

        txtEmptyView = view.findViewById(R.id.empty_view);
        emptyLayout = view.findViewById(R.id.emptyLayout);
        progressBar = view.findViewById(R.id.progressBar);


        cd = new ConnectionDetector(getActivity());
        // Connectivity is checked before any request, so an offline device gets the message
        // without a request being sent.
        isInternetPresent = cd.isNetworkAvailable();
        if (isInternetPresent) {
            getTeamMembers(empCode);
        } else {
            Log.e("Test ", "on create no net");
            showEmptyLayout("Weak/No Internet.\nNeed an active internet to view Team Members");
        }

        return view;
    }



    /**
     * To get the team members of the employee
     *
     * @param empCode
     * @return true once the request is queued
     */
    private boolean getTeamMembers(String empCode) {
        showProgress("Loading ");
        RequestInterface apiService = RetrofitClient.getInstance()
                .create(RequestInterface.class);

        // The code passes through string concatenation, so a null code is sent as the text "null".
        Call<JSONResponse> responseCall = apiService.getTeamMembers(empCode + "");

        responseCall.enqueue(new Callback<JSONResponse>() {
            @Override
            public void onResponse(Call<JSONResponse> call, Response<JSONResponse> response) {
                // Callbacks arrive after the request completes, possibly after the fragment has
                // left its activity. Returning early in that case avoids touching the views and
                // getActivity().
                if (!isAdded()) {
                    return;
                }
                hideProgress();
                if (response != null) {
                    // Retrofit gives a null body for a non-2xx status, so such replies take the
                    // "No response" branch below.
                    JSONResponse jsonResponse = response.body();
                    if (jsonResponse != null) {

                        Log.e("tab2", "region punch response url : " + response.raw().request().url());
                        if (response.isSuccessful()) {

                            // The result array is copied into a new ArrayList, which becomes the
                            // list the adapter shows.
                            teamMembersInfos = new ArrayList<teamMembersInfo>(Arrays.asList(jsonResponse.getGetTeamMembersResult()));

                            // An empty result shows "No Data" in the message panel and as a toast,
                            // instead of an empty list.
                            if (teamMembersInfos != null && teamMembersInfos.size() > 0) {
                               setupRecyclerView();

                            } else {
                                showEmptyLayout("No Data");
                                Toast.makeText(getActivity(), "No Data", Toast.LENGTH_SHORT).show();
                            }
                        } else {

                            showEmptyLayout("No Data");
                            Toast.makeText(getActivity(), "No Data", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        showEmptyLayout("No response ");
                        Toast.makeText(getActivity(), "No response ", Toast.LENGTH_SHORT).show();
                    }
                } else {

                    showEmptyLayout("Server Problem");
                    Toast.makeText(getActivity(), "Server Problem", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<JSONResponse> call, Throwable t) {
                if (!isAdded()) {
                    return;
                }

                // The network is checked again, so a failure is reported as a server error when
                // connected and as an internet problem when not.
                cd = new ConnectionDetector(getActivity());
                isInternetPresent = cd.isNetworkAvailable();

                if (isInternetPresent) {
                    showEmptyLayout("Server error");
                    // A toast appears only when the exception has a message; without one, only the
                    // panel text changes.
                    if (t != null && t.getMessage() != null) {
                        Toast.makeText(getActivity(), "" + t.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                }else{
                    showEmptyLayout("Weak/No Internet.\nNeed an active internet to view Team Members");

                    Toast.makeText(getActivity(), "Internet Problem.Please try again...", Toast.LENGTH_SHORT).show();
                }
            }
        });
        return true;
    }

    /**
     * Bind the fetched team members to the RecyclerView
     */

    private void setupRecyclerView() {
        TeamMembersAdapter teamMembersAdapter = new TeamMembersAdapter(teamMembersInfos, getActivity());
        rv_recyclerView.setAdapter(teamMembersAdapter);
        // setHasFixedSize tells RecyclerView that adapter changes do not change its own size. The
        // LinearLayoutManager stacks the rows vertically.
        rv_recyclerView.setHasFixedSize(true);
        rv_recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
    }

    public void showProgress(String msg) {
        // The loading state shows the spinner together with the message panel, with msg as its
        // text, and hides the list; for example, getTeamMembers passes "Loading ".
        progressBar.setVisibility(View.VISIBLE);
        emptyLayout.setVisibility(View.VISIBLE);
        txtEmptyView.setText("" + msg);
        rv_recyclerView.setVisibility(View.GONE);
    }

    public void hideProgress() {
        // This is called first in onResponse, before the body is checked; a later showEmptyLayout
        // call hides the list again.
        progressBar.setVisibility(View.GONE);
        emptyLayout.setVisibility(View.GONE);
        rv_recyclerView.setVisibility(View.VISIBLE);
    }

    public void showEmptyLayout(String msg) {
        // The message state shows the panel text without the spinner and hides the list.
        emptyLayout.setVisibility(View.VISIBLE);
        txtEmptyView.setText("" + msg);
        progressBar.setVisibility(View.GONE);
        rv_recyclerView.setVisibility(View.GONE);
    }

}
