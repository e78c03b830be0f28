/*
 * Reacts to a province being chosen in VacPointActivity: it clears the shown results, records the
 * province in selectedRegion and calls loadCities. When the activity holds a preset provinceName,
 * the spinner rows are searched for a matching name instead of taking the clicked row's name, and
 * provinceName is set to null after a match so later selections take the plain branch.
 */
package com.belrivel.android.vaccine.activity;

import android.view.View;
import android.widget.AdapterView;

import com.belrivel.android.vaccine.adapter.DetailListAdapter;
import com.belrivel.android.vaccine.model.Address;

import java.util.List;

/**
 * Load the cities upon selecting the province
 */
class AreaSelectedListener implements AdapterView.OnItemSelectedListener {

    final VacPointActivity activity;

    AreaSelectedListener(VacPointActivity activity) {
        this.activity = activity;
    }

    /**
     * Each selection clears the result list, then records the province and passes its
     * code to loadCities.
     */
    @SuppressWarnings("rawtypes")
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Results from the previously chosen region are dropped before anything else happens.
        activity.pointAdapter = null;
        activity.resultList.setAdapter(activity.pointAdapter);
        Address provinceInfo = (Address)parent.getItemAtPosition(position);
        String code = provinceInfo.getCode();
        if(activity.provinceName != null){
            List<Address> addresses = ((DetailListAdapter)parent.getAdapter()).getRows();
            for(int i = 0; i < addresses.size(); i++) {
                Address ad = addresses.get(i);
                // Names match either way round, for example a row named "Hubei Province" matches
                // provinceName "Hubei"; the first match wins, and with no match only the cleared
                // list changes.
                if (ad.getName().contains(activity.provinceName) || activity.provinceName.contains(ad.getName())) {
                    activity.provinceSpinner.setSelection(i);
                    activity.selectedRegion.setProvince(ad.getName());
                    activity.provinceName = null;
                    activity.loadCities(code);
                    break;
                }
            }
        }else {
            String p = provinceInfo.getName();
            activity.selectedRegion.setProvince(p);
            activity.loadCities(code);
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

}
