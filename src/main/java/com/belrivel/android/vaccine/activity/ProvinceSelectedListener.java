/*
 * Reacts to a district being chosen in VacPointActivity: it clears the result list and records the
 * district name in selectedRegion, and unlike the province and city handlers it loads nothing
 * further. A preset areaName, when set, is matched against the spinner rows instead and then set
 * to null.
 */
package com.belrivel.android.vaccine.activity;

import android.view.View;
import android.widget.AdapterView;

import com.belrivel.android.vaccine.adapter.DetailListAdapter;
import com.belrivel.android.vaccine.model.Address;

import java.util.List;

class ProvinceSelectedListener implements AdapterView.OnItemSelectedListener {

    final VacPointActivity activity;

    ProvinceSelectedListener(VacPointActivity activity) {
        this.activity = activity;
    }

    @SuppressWarnings("rawtypes")
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        activity.pointAdapter = null;
        activity.resultList.setAdapter(activity.pointAdapter);
        if(activity.areaName != null){
            List<Address> addresses = ((DetailListAdapter)parent.getAdapter()).getRows();
            for(int i = 0; i < addresses.size(); i++) {
                Address ad = addresses.get(i);
                if (ad.getName().contains(activity.areaName) || activity.areaName.contains(ad.getName())) {
                    activity.areaSpinner.setSelection(i);
                    activity.areaName = null;
                    activity.selectedRegion.setDistrict(ad.getName());
                    // Returning ends the scan at the first name that contains or is contained in
                    // areaName; with no match the district stays as it was and areaName stays set.
                    return;
                }
            }
        }else {
            Address address = (Address) parent.getItemAtPosition(position);
            String name = address.getName();
            activity.selectedRegion.setDistrict(name);
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

}
