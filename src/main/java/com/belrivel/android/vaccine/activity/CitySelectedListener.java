/*
 * Reacts to a city being chosen in VacPointActivity, one level below the province step: results
 * are cleared, the city is stored in selectedRegion and loadZones is called. A preset cityName,
 * when present, is matched against the spinner rows to pick and store the matching row's name, and
 * is then set to null so the matching runs only until it first succeeds.
 */
package com.belrivel.android.vaccine.activity;

import android.view.View;
import android.widget.AdapterView;

import com.belrivel.android.vaccine.adapter.DetailListAdapter;
import com.belrivel.android.vaccine.model.Address;

import java.util.List;

/**
 * Selection listener for each city
 */
class CitySelectedListener implements AdapterView.OnItemSelectedListener {

    final VacPointActivity activity;

    CitySelectedListener(VacPointActivity activity) {
        this.activity = activity;
    }

    /**
     * The clicked item's code is read before the name matching. It is the address passed
     * to loadZones in both branches.
     */
    @SuppressWarnings("rawtypes")
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        activity.pointAdapter = null;
        activity.resultList.setAdapter(activity.pointAdapter);
        Address address = (Address) parent.getItemAtPosition(position);
        String code = address.getCode();
        if(activity.cityName != null){
            List<Address> addresses = ((DetailListAdapter)parent.getAdapter()).getRows();
            for(int i = 0; i < addresses.size(); i++) {
                Address ad = addresses.get(i);
                // Example: cityName "Wuhan" matches a row "Wuhan City" because that name contains
                // it; if no row matches, neither the city nor loadZones is touched and cityName
                // stays set.
                if (ad.getName().contains(activity.cityName) || activity.cityName.contains(ad.getName())) {
                    activity.citySpinner.setSelection(i);
                    activity.cityName = null;
                    activity.selectedRegion.setCity(ad.getName());
                    activity.loadZones(code);
                    break;
                }
            }
        }else {
            String ct = address.getName();
            activity.selectedRegion.setCity(ct);
            activity.loadZones(code);
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

}
