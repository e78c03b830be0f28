package com.belrivel.android.vaccine.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.belrivel.android.vaccine.helper.Logger;

import java.io.Serializable;

/**
 * click listener for each vaccination point item on the list
 */
class VacPointItemClickListener implements AdapterView.OnItemClickListener {
    final VacPointActivity activity;

    VacPointItemClickListener(VacPointActivity activity) {
        this.activity = activity;
    }

    /**
     * position indexes points, so points must match the list order. The element is cast to
     * Serializable for the intent extra and throws ClassCastException if it is not.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent point_intent=new Intent(activity,VacPointDetailActivity.class);
        Logger.log(activity.points.size() + "222222222222222");
        point_intent.putExtra("list", (Serializable) activity.points.get(position));
        activity.startActivity(point_intent);
    }

}
