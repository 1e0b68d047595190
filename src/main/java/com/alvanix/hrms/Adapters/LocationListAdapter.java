package com.alvanix.hrms.Adapters;

import com.alvanix.hrms.model.LocationInfo;

import java.util.ArrayList;

/**
 * One section of the user's own punching history: a header showing title, then one row_location
 * row per LocationInfo in list. The rows come from the same LocationAccess queries as a team
 * member's punches, so they are shown the same way.
 */
public class LocationListAdapter extends MyTeamDetailsAdapter {

    public LocationListAdapter(String title, ArrayList<LocationInfo> list, int count) {
        super(title, list, count);
    }
}
