package com.belrivel.android.vaccine.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.belrivel.android.vaccine.model.Reminder;

/**
 * Listener to handle the click on each tip.
 */
class TipsItemClickListener implements AdapterView.OnItemClickListener {
    final TipsActivity activity;

    TipsItemClickListener(TipsActivity activity) {
        this.activity = activity;
    }
    /**
     * position indexes items, so items must stay in the adapter's order. The "id" extra is
     * getId() turned into a string, for example 30 becomes "30".
     */
    @Override
    public void onItemClick(AdapterView adapter, View view, int position, long id){
        Intent intent = new Intent(activity, TipsDetailActivity.class);
        intent.putExtra("id", ((Reminder) activity.items.get(position)).getId() + "");
        intent.putExtra("title", ((Reminder) activity.items.get(position)).getTitle());
        activity.startActivity(intent);
    }

}
