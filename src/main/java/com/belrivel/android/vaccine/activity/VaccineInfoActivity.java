/*
 * Screen that looks up a vaccine by the code and phone passed in its intent and shows the result.
 * onCreate binds the views, creates the local repository and the save task, then calls queryInfo,
 * which shows a spinner dialog and runs a DrugCodeTask. Both tasks answer through onEvent, told
 * apart by queryRequest and saveRequest. A successful query fills the detail fields, stores the
 * record locally when VaccineDao.recordVaccination returns 1, and then uploads it through
 * saveInfo. onClick handles the back button, the specification screen and the collapsing of the
 * second detail panel.
 */
package com.belrivel.android.vaccine.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.belrivel.android.vaccine.R;
import com.belrivel.android.vaccine.database.VaccineDao;
import com.belrivel.android.vaccine.helper.AppSettings;
import com.belrivel.android.vaccine.helper.Logger;
import com.belrivel.android.vaccine.helper.ResultCallback;
import com.belrivel.android.vaccine.model.VaccineRecord;
import com.belrivel.android.vaccine.network.AddVaccineTask;
import com.belrivel.android.vaccine.network.DrugCodeTask;
import com.belrivel.android.vaccine.repository.VaccineRepository;

public class VaccineInfoActivity extends Activity implements ResultCallback {
    private LinearLayout detailPanel, detailPanel2;
    private FrameLayout upDownFrame;
    private ImageView noInfoImage, upArrowImage, downArrowImage;
    private TextView noInfoText, nameText, dosageFormText, standardText, packStandardText, companyText, dateText, lotNumberText, cutoffDateText, approNumberText, stateText;

    /**
     * code and phone come from the launching intent's extras and are sent with both the query and
     * the save.
     */
    private String code, phone;
    /**
     * Set only by a successful query; saveInfo sends it, so a query must have succeeded first.
     */
    private VaccineRecord vaccineInfo;
    private DrugCodeTask queryTask;
    /**
     * Created once in onCreate and run from saveInfo; no new instance is built per save.
     */
    private AddVaccineTask saveTask;
    private VaccineRepository dbManager;
    private ProgressDialog progressDialog;

    /**
     * Request codes handed to each task and passed back to onEvent to tell the two replies apart,
     * so the two values must differ.
     */
    private int queryRequest = 1;
    private int saveRequest = 2;

    /**
     * The dialog is cancelable, so the user can close it while the task still runs; onEvent then
     * finds it not showing and skips the dismiss.
     */
    private void queryInfo(){ // Start a background task to query the server for vaccine information
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("联网查询中,请稍后...");
        progressDialog.setCancelable(true);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.show();

        queryTask =  new DrugCodeTask(this);
        queryTask.execute(queryRequest, code, phone);
    }

    /**
     * Start a background task to save the vaccine information to server
     */
    public void saveInfo(){
        // Runs the single saveTask made in onCreate with vaccineInfo from the last successful
        // query.
        saveTask.execute(saveRequest, phone, code, vaccineInfo);
    }

    /**
     * Every reply first closes the progress dialog if it is still up. Result code 0 is success, 1
     * a network error, and 2 means no data for a query or a data error for a save; other codes
     * change nothing besides the dialog.
     */
    @Override
    public void onEvent(int resultCode, int requestCode, Object result) {
        if(progressDialog != null && progressDialog.isShowing()){
            progressDialog.dismiss();
        }
        if(requestCode == queryRequest){ // Query information requests
            switch (resultCode){
                // Success
                case 0:
                    // The result is cast without a check, so the query task must deliver a
                    // VaccineRecord with code 0.
                    vaccineInfo = (VaccineRecord)result;
                    detailPanel.setVisibility(View.VISIBLE);
                    detailPanel2.setVisibility(View.VISIBLE);
                    noInfoImage.setVisibility(View.GONE);
                    noInfoText.setVisibility(View.GONE);
                    // The up arrow and the setting_top background mark the second panel as
                    // expanded, the same state onClick toggles.
                    upArrowImage.setVisibility(View.VISIBLE);
                    downArrowImage.setVisibility(View.GONE);
                    upDownFrame.setBackgroundResource(R.drawable.setting_top);
                    nameText.setText(vaccineInfo.getVaccineName());
                    dosageFormText.setText(vaccineInfo.getDosageForm());
                    standardText.setText(vaccineInfo.getStandard());
                    packStandardText.setText(vaccineInfo.getPackStandard());
                    companyText.setText(vaccineInfo.getCompany());
                    dateText.setText(vaccineInfo.getDate());
                    lotNumberText.setText(vaccineInfo.getLotNumber());
                    cutoffDateText.setText(vaccineInfo.getCutoffDate());
                    approNumberText.setText(vaccineInfo.getApprovalNumber());
                    stateText.setText(vaccineInfo.getVaccineState());
                    // The new VaccineDao is not kept; it is only constructed with the application
                    // context right before the static recordVaccination call.
                    new VaccineDao(this.getApplicationContext());
                    // Only when recordVaccination returns 1 is the record added to the local
                    // repository, with the current time and sn.
                    int sn = VaccineDao.recordVaccination(code);
                    if(sn == 1) {
                        dbManager.addVaccine(vaccineInfo, code, phone, AppSettings.getCurrentTime(), sn);
                    }
                    // The upload runs after every successful query, whatever sn was.
                    saveInfo();
                    break;

                // Network exception
                case 1:
                    // The network-error branch hides the detail panel and the no-info hint but
                    // leaves detailPanel2 and the arrows as they were.
                    detailPanel.setVisibility(View.GONE);
                    noInfoImage.setVisibility(View.GONE);
                    noInfoText.setVisibility(View.GONE);
                    Toast.makeText(this, "抱歉,当前网络异常,请检查您的网络或稍后再试!",
                            Toast.LENGTH_SHORT).show();
                    break;

                // No information found for the query code
                case 2:
                    // Only this branch shows the no-info image and text; detailPanel2 is not
                    // hidden here either.
                    detailPanel.setVisibility(View.GONE);
                    noInfoImage.setVisibility(View.VISIBLE);
                    noInfoText.setVisibility(View.VISIBLE);
                    break;

            }
            // Saving information to server
        }else if(requestCode == saveRequest){
            // Save replies only show a long toast on the application context and leave the views
            // untouched.
            String successMsg = "添加到服务器成功了"; // Success
            String netErrorMsg = "网络异常"; // Network error
            String dbErrMsg  = "数据异常"; // Data error
            switch (resultCode){
                case 0:
                    Toast.makeText(getApplicationContext(), successMsg,
                            Toast.LENGTH_LONG).show();
                    break;
                case 1:
                    Toast.makeText(getApplicationContext(), netErrorMsg,
                            Toast.LENGTH_LONG).show();
                    break;
                case 2:
                    Toast.makeText(getApplicationContext(), dbErrMsg,
                            Toast.LENGTH_LONG).show();
                    break;
            }
        }
    }

    public void onClick(View view){
        // Taps that Logger.isFastDoubleClick reports as too quick are dropped before any id is
        // checked.
        if(Logger.isFastDoubleClick()) return;
        if (view.getId() == R.id.vaccineinfo_img_back) {
            finish();
        } else if (view.getId() == R.id.vaccineinfo_btn_specification) {
            // The approval number is read from its TextView, so before a successful query the
            // extra holds whatever text the layout starts with.
            Intent myIntent = new Intent(getApplicationContext(), SpecificationActivity.class);
            myIntent.putExtra("appronumber", approNumberText.getText().toString());
            startActivity(myIntent);
        }else if(view.getId() == R.id.vaccineinfo_frame_upOrDown){
            // A visible down arrow means the second panel is collapsed: the tap expands it,
            // otherwise it collapses it, swapping the arrows and the frame background together.
            if(downArrowImage.getVisibility() == View.VISIBLE){
                downArrowImage.setVisibility(View.GONE);
                upArrowImage.setVisibility(View.VISIBLE);
                detailPanel2.setVisibility(View.VISIBLE);
                upDownFrame.setBackgroundResource(R.drawable.setting_top);
            }else{
                downArrowImage.setVisibility(View.VISIBLE);
                upArrowImage.setVisibility(View.GONE);
                detailPanel2.setVisibility(View.GONE);
                upDownFrame.setBackgroundResource(R.drawable.setting_single);
            }

        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_vaccineinfo);

        // The intent must carry "code" and "phone"; getExtras() returns null when it has no
        // extras, which fails on the next line.
        Bundle extras = getIntent().getExtras();
        code = extras.getString("code");
        phone = extras.getString("phone");

        detailPanel = (LinearLayout)findViewById(R.id.vaccineinfo_liner_searchInfo);
        detailPanel2 = (LinearLayout)findViewById(R.id.vaccineinfo_liner_searchInfo2);
        upDownFrame = (FrameLayout)findViewById(R.id.vaccineinfo_frame_upOrDown);
        noInfoImage = (ImageView)findViewById(R.id.vaccineinfo_img_noInfo);
        noInfoText = (TextView)findViewById(R.id.vaccineinfo_txt_noInfo);
        upArrowImage = (ImageView)findViewById(R.id.vaccineinfo_img_up);
        downArrowImage = (ImageView)findViewById(R.id.vaccineinfo_img_down);
        nameText = (TextView)findViewById(R.id.vaccineinfo_txt_name);
        dosageFormText = (TextView)findViewById(R.id.vaccineinfo_txt_dosagformName);
        standardText = (TextView)findViewById(R.id.vaccineinfo_txt_standardName);
        packStandardText = (TextView)findViewById(R.id.vaccineinfo_txt_packstandardName);
        companyText = (TextView)findViewById(R.id.vaccineinfo_txt_companyName);
        dateText = (TextView)findViewById(R.id.vaccineinfo_txt_dateName);
        lotNumberText = (TextView)findViewById(R.id.vaccineinfo_txt_lotnumberName);
        cutoffDateText = (TextView)findViewById(R.id.vaccineinfo_txt_cutoffdateName);
        approNumberText = (TextView)findViewById(R.id.vaccineinfo_txt_appronumberName);
        stateText = (TextView)findViewById(R.id.vaccineinfo_txt_stateName);

        // The repository and saveTask must exist before queryInfo starts, since a successful reply
        // in onEvent uses both.
        dbManager = new VaccineRepository(getApplicationContext());
        saveTask =  new AddVaccineTask(this);

        queryInfo();
    }

}
