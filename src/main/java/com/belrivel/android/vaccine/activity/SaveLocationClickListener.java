/*
 * Saves the three chosen spinner names to the "point_location" preferences, then starts a
 * QueryAddressTask with the activity's requestCode and selectedRegion.
 */
package com.belrivel.android.vaccine.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

import com.belrivel.android.vaccine.helper.Logger;
import com.belrivel.android.vaccine.model.Address;
import com.belrivel.android.vaccine.network.QueryAddressTask;

class SaveLocationClickListener implements View.OnClickListener {
    final VacPointActivity activity;

    SaveLocationClickListener(VacPointActivity activity) {
        this.activity = activity;
    }


    /**
     * Each spinner must have a selection. getSelectedItem() returns null on an empty spinner,
     * which fails at getName().
     */
    @Override
    public void onClick(View view) {
        SharedPreferences loc = activity.getSharedPreferences("point_location", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = loc.edit();
        Address province = (Address) activity.provinceSpinner.getSelectedItem();
        Address city = (Address) activity.citySpinner.getSelectedItem();
        Address area = (Address) activity.areaSpinner.getSelectedItem();
        editor.putString("province", province.getName());
        editor.putString("city", city.getName());
        editor.putString("area", area.getName());
        // commit() writes synchronously, so the names are stored before the query task starts.
        editor.commit();
        // Each click builds a new task kept in pointTask; the query uses selectedRegion, which the
        // spinner listeners fill, not the names saved above.
        activity.pointTask = new QueryAddressTask(activity);
        Logger.log(activity.selectedRegion.getDistrict());
        activity.pointTask.execute(activity.requestCode, activity.selectedRegion);
    }

}
