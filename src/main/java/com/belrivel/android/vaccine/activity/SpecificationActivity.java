/*
 * Shows the full record of one vaccine, looked up by the "appronumber" extra the activity is
 * started with, as fifteen collapsible text sections that can each be read aloud. onCreate binds
 * every view and then calls loadSpecification, which shows a cancelable spinner and runs a
 * DrugSpecTask with queryType and that number. onEvent, the ResultCallback method, closes the
 * spinner and either fills all fifteen text views from a Vaccination or shows the no-result image
 * and text. onClick dispatches taps by view id: header frames go to toggleSection, speak icons go
 * through an empty-text check to speakSection, and the alarm icon opens RemindDetailActivity with
 * a name cut out of the name section. toggleSection and speakSection share one rule: the down
 * arrow's visibility is the record of whether a section is collapsed.
 */
package com.belrivel.android.vaccine.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.belrivel.android.vaccine.R;
import com.belrivel.android.vaccine.database.VaccineDao;
import com.belrivel.android.vaccine.helper.Logger;
import com.belrivel.android.vaccine.helper.ResultCallback;
import com.belrivel.android.vaccine.helper.TtsPlayer;
import com.belrivel.android.vaccine.model.Vaccination;
import com.belrivel.android.vaccine.network.DrugSpecTask;

import java.util.List;

/**
 * 搜索结果详情页面
 */
public class SpecificationActivity extends Activity implements ResultCallback{
	/**
	 * Fifteen sections each use the same six views: a header frame (id ending in 1) that is tapped
	 * to toggle, a detail frame (id ending in 2) holding the text, down and up arrow icons of
	 * which only one shows at a time, a speak icon, and the text view. toggleSection and
	 * speakSection take one such group as parameters, so adding a section needs all six fields,
	 * their bindings in onCreate, a setText in onEvent and two cases in onClick.
	 */
	private FrameLayout attentionFrame;
	private FrameLayout attentionDetailFrame;
	private ImageView attentionUpIcon;
	private ImageView attentionDownIcon;
	private ImageView attentionSpeakIcon;
	private TextView attentionText;

	private FrameLayout depotFrame;
	private FrameLayout depotDetailFrame;
	private ImageView depotUpIcon;
	private ImageView depotDownIcon;
	private ImageView depotSpeakIcon;
	private TextView depotText;

	private FrameLayout packagesFrame;
	private FrameLayout packagesDetailFrame;
	private ImageView packagesUpIcon;
	private ImageView packagesDownIcon;
	private ImageView packagesSpeakIcon;
	private TextView packagesText;

	private FrameLayout cutoffTimeFrame;
	private FrameLayout cutoffTimeDetailFrame;
	private ImageView cutoffTimeUpIcon;
	private ImageView cutoffTimeDownIcon;
	private ImageView cutoffTimeSpeakIcon;
	private TextView cutoffTimeText;

	private FrameLayout excuteFrame;
	private FrameLayout excuteDetailFrame;
	private ImageView excuteUpIcon;
	private ImageView excuteDownIcon;
	private ImageView excuteSpeakIcon;
	private TextView excuteText;

	private FrameLayout usefulFrame;
	private FrameLayout usefulDetailFrame;
	private ImageView usefulUpIcon;
	private ImageView usefulDownIcon;
	private ImageView usefulSpeakIcon;
	private TextView usefulText;

	private FrameLayout standardFrame;
	private FrameLayout standardDetailFrame;
	private ImageView standardUpIcon;
	private ImageView standardDownIcon;
	private ImageView standardSpeakIcon;
	private TextView standardText;

	private FrameLayout doseFrame;
	private FrameLayout doseDetailFrame;
	private ImageView doseUpIcon;
	private ImageView doseDownIcon;
	private ImageView doseSpeakIcon;
	private TextView doseText;

	private FrameLayout adverseReactionFrame;
	private FrameLayout adverseReactionDetailFrame;
	private ImageView adverseReactionUpIcon;
	private ImageView adverseReactionDownIcon;
	private ImageView adverseReactionSpeakIcon;
	private TextView adverseReactionText;

	private FrameLayout tabuFrame;
	private FrameLayout tabuDetailFrame;
	private ImageView tabuUpIcon;
	private ImageView tabuDownIcon;
	private ImageView tabuSpeakIcon;
	private TextView tabuText;

	private FrameLayout personFrame;
	private FrameLayout personDetailFrame;
	private ImageView personUpIcon;
	private ImageView personDownIcon;
	private ImageView personSpeakIcon;
	private TextView personText;

	private FrameLayout compositionFrame;
	private FrameLayout compositionDetailFrame;
	private ImageView compositionUpIcon;
	private ImageView compositionDownIcon;
	private ImageView compositionSpeakIcon;
	private TextView compositionText;

	private FrameLayout nameFrame;
	private FrameLayout nameDetailFrame;
	private ImageView nameUpIcon;
	private ImageView nameDownIcon;
	private ImageView nameSpeakIcon;
	private TextView nameText;

	private FrameLayout approNumberFrame;
	private FrameLayout approNumberDetailFrame;
	private ImageView approNumberUpIcon;
	private ImageView approNumberDownIcon;
	private ImageView approNumberSpeakIcon;
	private TextView approNumberText;

	private FrameLayout companyNameFrame;
	private FrameLayout companyNameDetailFrame;
	private ImageView companyNameUpIcon;
	private ImageView companyNameDownIcon;
	private ImageView companyNameSpeakIcon;
	private TextView companyNameText;

	/**
	 * searchInfoLayout holds the sections, while noInfoImage and noInfoText form the empty state.
	 * onEvent shows one side and hides the other, so nothing in this class sets their visibility
	 * before a result arrives.
	 */
	private LinearLayout searchInfoLayout;
	private ImageView noInfoImage;
	private TextView noInfoText;
	/**
	 * Created anew in each loadSpecification call and dismissed at the top of onEvent. Because it
	 * is cancelable, the user can close it before the result comes in; no cancel listener is set,
	 * so closing it leaves queryTask running.
	 */
	private ProgressDialog progressDialog;

	/**
	 * Request code sent to DrugSpecTask together with approNumber, and the only requestType that
	 * onEvent acts on.
	 */
	private int queryType = 1;
	private DrugSpecTask queryTask;
	private String approNumber;
	/**
	 * Created in onCreate before any tap can be handled; speakSection uses it both to split text
	 * into segments and to speak it.
	 */
	TtsPlayer helper;
	/**
	 * Holds the last result of splitText so the segment dialog's listener, which cannot see a
	 * local list, can hand the chosen one to speak. It is rewritten on every speak request.
	 */
	List segments;
	private ImageButton alarmButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come before setContentView, because Android rejects window feature requests once
		// content has been added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_specification);
		// getExtras() returns null for an Intent without extras, so callers must start this
		// activity with a Bundle. If the "appronumber" key is absent, the string is null and is
		// passed on to the task as is.
		approNumber = this.getIntent().getExtras().getString("appronumber");
		searchInfoLayout = (LinearLayout) this
				.findViewById(R.id.specification_liner_searchInfo);
		noInfoImage = (ImageView) this
				.findViewById(R.id.specification_img_noInfo);
		noInfoText = (TextView) this
				.findViewById(R.id.specification_txt_noInfo);

		helper = new TtsPlayer(this);
		// Each group follows the id pattern spec_frame_X1 for the header, spec_frame_X2 for the
		// detail, spec_img_X_up, spec_img_X_down, spec_img_X_speak and spec_txt_X. An id missing
		// from the layout yields null here and fails only when that section is first used.
		nameFrame = (FrameLayout) this.findViewById(R.id.spec_frame_name1);
		nameDetailFrame = (FrameLayout) this
				.findViewById(R.id.spec_frame_name2);
		nameUpIcon = (ImageView) this.findViewById(R.id.spec_img_name_up);
		nameDownIcon = (ImageView) this.findViewById(R.id.spec_img_name_down);
		nameSpeakIcon = (ImageView) this
				.findViewById(R.id.spec_img_name_speak);
		nameText = (TextView) this.findViewById(R.id.spec_txt_name);

		compositionFrame = (FrameLayout) this.findViewById(R.id.spec_frame_composition1);
		compositionDetailFrame = (FrameLayout) this
				.findViewById(R.id.spec_frame_composition2);
		compositionUpIcon = (ImageView) this
				.findViewById(R.id.spec_img_composition_up);
		compositionDownIcon = (ImageView) this
				.findViewById(R.id.spec_img_composition_down);
		compositionSpeakIcon = (ImageView) this
				.findViewById(R.id.spec_img_composition_speak);
		compositionText = (TextView) this
				.findViewById(R.id.spec_txt_composition);

		personFrame = (FrameLayout) this.findViewById(R.id.spec_frame_person1);
		personDetailFrame = (FrameLayout) this
				.findViewById(R.id.spec_frame_person2);
		personUpIcon = (ImageView) this.findViewById(R.id.spec_img_person_up);
		personDownIcon = (ImageView) this
				.findViewById(R.id.spec_img_person_down);
		personSpeakIcon = (ImageView) this
				.findViewById(R.id.spec_img_person_speak);
		personText = (TextView) this.findViewById(R.id.spec_txt_person);

		usefulFrame = (FrameLayout) this.findViewById(R.id.spec_frame_useful1);
		usefulDetailFrame = (FrameLayout) this
				.findViewById(R.id.spec_frame_useful2);
		usefulUpIcon = (ImageView) this.findViewById(R.id.spec_img_useful_up);
		usefulDownIcon = (ImageView) this
				.findViewById(R.id.spec_img_useful_down);
		usefulSpeakIcon = (ImageView) this
				.findViewById(R.id.spec_img_useful_speak);
		usefulText = (TextView) this.findViewById(R.id.spec_txt_useful);

		standardFrame = (FrameLayout) this
				.findViewById(R.id.spec_frame_standard1);
		standardDetailFrame = (FrameLayout) this
				.findViewById(R.id.spec_frame_standard2);
		standardUpIcon = (ImageView) this
				.findViewById(R.id.spec_img_standard_up);
		standardDownIcon = (ImageView) this
				.findViewById(R.id.spec_img_standard_down);
		standardSpeakIcon = (ImageView) this
				.findViewById(R.id.spec_img_standard_speak);
		standardText = (TextView) this.findViewById(R.id.spec_txt_standard);

		doseFrame = (FrameLayout) this.findViewById(R.id.spec_frame_dose1);
		doseDetailFrame = (FrameLayout) this
				.findViewById(R.id.spec_frame_dose2);
		doseUpIcon = (ImageView) this.findViewById(R.id.spec_img_dose_up);
		doseDownIcon = (ImageView) this.findViewById(R.id.spec_img_dose_down);
		doseSpeakIcon = (ImageView) this.findViewById(R.id.spec_img_dose_speak);
		doseText = (TextView) this.findViewById(R.id.spec_txt_dose);

		adverseReactionFrame = (FrameLayout) this
				.findViewById(R.id.spec_frame_adverseReaction1);
		adverseReactionDetailFrame = (FrameLayout) this
				.findViewById(R.id.spec_frame_adverseReaction2);
		adverseReactionUpIcon = (ImageView) this
				.findViewById(R.id.spec_img_adverseReaction_up);
		adverseReactionDownIcon = (ImageView) this
				.findViewById(R.id.spec_img_adverseReaction_down);
		adverseReactionSpeakIcon = (ImageView) this
				.findViewById(R.id.spec_img_adverseReaction_speak);
		adverseReactionText = (TextView) this
				.findViewById(R.id.spec_txt_adverseReaction);

		tabuFrame = (FrameLayout) this.findViewById(R.id.spec_frame_tabu1);
		tabuDetailFrame = (FrameLayout) this
				.findViewById(R.id.spec_frame_tabu2);
		tabuUpIcon = (ImageView) this.findViewById(R.id.spec_img_tabu_up);
		tabuDownIcon = (ImageView) this.findViewById(R.id.spec_img_tabu_down);
		tabuSpeakIcon = (ImageView) this.findViewById(R.id.spec_img_tabu_speak);
		tabuText = (TextView) this.findViewById(R.id.spec_txt_tabu);

		attentionFrame = (FrameLayout) this
				.findViewById(R.id.spec_frame_attention1);
		attentionDetailFrame = (FrameLayout) this
				.findViewById(R.id.spec_frame_attention2);
		attentionUpIcon = (ImageView) this
				.findViewById(R.id.spec_img_attention_up);
		attentionDownIcon = (ImageView) this
				.findViewById(R.id.spec_img_attention_down);
		attentionSpeakIcon = (ImageView) this
				.findViewById(R.id.spec_img_attention_speak);
		attentionText = (TextView) this.findViewById(R.id.spec_txt_attention);

		depotFrame = (FrameLayout) this.findViewById(R.id.spec_frame_depot1);
		depotDetailFrame = (FrameLayout) this
				.findViewById(R.id.spec_frame_depot2);
		depotUpIcon = (ImageView) this.findViewById(R.id.spec_img_depot_up);
		depotDownIcon = (ImageView) this.findViewById(R.id.spec_img_depot_down);
		depotSpeakIcon = (ImageView) this
				.findViewById(R.id.spec_img_depot_speak);
		depotText = (TextView) this.findViewById(R.id.spec_txt_depot);

		packagesFrame = (FrameLayout) this
				.findViewById(R.id.spec_frame_packages1);
		packagesDetailFrame = (FrameLayout) this
				.findViewById(R.id.spec_frame_packages2);
		packagesUpIcon = (ImageView) this
				.findViewById(R.id.spec_img_packages_up);
		packagesDownIcon = (ImageView) this
				.findViewById(R.id.spec_img_packages_down);
		packagesSpeakIcon = (ImageView) this
				.findViewById(R.id.spec_img_packages_speak);
		packagesText = (TextView) this.findViewById(R.id.spec_txt_packages);

		cutoffTimeFrame = (FrameLayout) this
				.findViewById(R.id.spec_frame_cutoffTime1);
		cutoffTimeDetailFrame = (FrameLayout) this
				.findViewById(R.id.spec_frame_cutoffTime2);
		cutoffTimeUpIcon = (ImageView) this
				.findViewById(R.id.spec_img_cutoffTime_up);
		cutoffTimeDownIcon = (ImageView) this
				.findViewById(R.id.spec_img_cutoffTime_down);
		cutoffTimeSpeakIcon = (ImageView) this
				.findViewById(R.id.spec_img_cutoffTime_speak);
		cutoffTimeText = (TextView) this.findViewById(R.id.spec_txt_cutoffTime);

		excuteFrame = (FrameLayout) this.findViewById(R.id.spec_frame_excute1);
		excuteDetailFrame = (FrameLayout) this
				.findViewById(R.id.spec_frame_excute2);
		excuteUpIcon = (ImageView) this.findViewById(R.id.spec_img_excute_up);
		excuteDownIcon = (ImageView) this
				.findViewById(R.id.spec_img_excute_down);
		excuteSpeakIcon = (ImageView) this
				.findViewById(R.id.spec_img_excute_speak);
		excuteText = (TextView) this.findViewById(R.id.spec_txt_excute);

		approNumberFrame = (FrameLayout) this
				.findViewById(R.id.spec_frame_approNumber1);
		approNumberDetailFrame = (FrameLayout) this
				.findViewById(R.id.spec_frame_approNumber2);
		approNumberUpIcon = (ImageView) this
				.findViewById(R.id.spec_img_approNumber_up);
		approNumberDownIcon = (ImageView) this
				.findViewById(R.id.spec_img_approNumber_down);
		approNumberSpeakIcon = (ImageView) this
				.findViewById(R.id.spec_img_approNumber_speak);
		approNumberText = (TextView) this
				.findViewById(R.id.spec_txt_approNumber);

		companyNameFrame = (FrameLayout) this
				.findViewById(R.id.spec_frame_companyName1);
		companyNameDetailFrame = (FrameLayout) this
				.findViewById(R.id.spec_frame_companyName2);
		companyNameUpIcon = (ImageView) this
				.findViewById(R.id.spec_img_companyName_up);
		companyNameDownIcon = (ImageView) this
				.findViewById(R.id.spec_img_companyName_down);
		companyNameSpeakIcon = (ImageView) this
				.findViewById(R.id.spec_img_companyName_speak);
		companyNameText = (TextView) this
				.findViewById(R.id.spec_txt_companyName);
		alarmButton = (ImageButton) this
				.findViewById(R.id.specificaiton_img_alarm);
		// Runs last so that every field onEvent writes to is already bound when the result comes
		// in.
		loadSpecification();
	}

	/**
	 * Starts the lookup and returns at once. The task is given this activity, and results are
	 * handled in onEvent.
	 */
	private void loadSpecification() {
		progressDialog = new ProgressDialog(this);// 加载进度条
		progressDialog.setMessage("联网查询中,请稍后...");
		progressDialog.setCancelable(true);
		progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		progressDialog.show();
		queryTask = new DrugSpecTask(this);
		queryTask.execute(queryType, approNumber);
	}

	/**
	 * Handles a finished request. eventType 0 carries a Vaccination, 1 and 2 both show the
	 * no-result state, and any other value changes no view.
	 */
	@Override
	public void onEvent(int eventType, int requestType, Object resultObject) {
		// This runs before the requestType check, so a callback for any request ends the spinner.
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
		// queryType is 1 and is never reassigned in this class, so only callbacks with requestType
		// 1 reach the switch.
		if (requestType == queryType) {
			switch (eventType) {
			case 0:
				// The cast assumes eventType 0 always comes with a Vaccination. Another type here
				// throws ClassCastException, and a null result fails at the first getter.
				Vaccination specification = (Vaccination) resultObject;
				searchInfoLayout.setVisibility(View.VISIBLE);
				noInfoImage.setVisibility(View.GONE);
				noInfoText.setVisibility(View.GONE);
				// The Vaccination is not kept past this block. onClick and the speak checks later
				// read the values back from these text views.
				this.nameText.setText(specification.getName());
				this.compositionText.setText(specification.getComposition());
				this.personText.setText(specification.getPerson());
				this.usefulText.setText(specification.getUseful());
				this.standardText.setText(specification.getStandard());
				this.doseText.setText(specification.getDose());
				this.adverseReactionText.setText(specification.getAdverseReaction());
				this.tabuText.setText(specification.getTabu());
				this.attentionText.setText(specification.getAttention());
				this.depotText.setText(specification.getDepot());
				this.packagesText.setText(specification.getPackages());
				this.cutoffTimeText.setText(specification.getCutoffTime());
				this.excuteText.setText(specification.getExecute());
				this.approNumberText.setText(specification.getApproNumber());
				this.companyNameText.setText(specification.getCompanyName());
				new VaccineDao(getApplicationContext());
				break;
			case 1:
				searchInfoLayout.setVisibility(View.GONE);
				noInfoImage.setVisibility(View.VISIBLE);
				noInfoText.setVisibility(View.VISIBLE);
				break;
			// Case 2 has no break and runs on into default, which only breaks, so it ends the same
			// way as case 1.
			case 2:
				searchInfoLayout.setVisibility(View.GONE);
				noInfoImage.setVisibility(View.VISIBLE);
				noInfoText.setVisibility(View.VISIBLE);
			default:
				break;
			}
		}
	}

	/**
	 * Flips one section between collapsed and expanded, with the down arrow's visibility deciding
	 * the direction. Visible means collapsed: the tap shows the detail frame, swaps the arrows and
	 * sets the setting_top background. Otherwise it does the reverse and sets setting_single. The
	 * header frame itself is only repainted, never hidden.
	 */
	private void toggleSection(FrameLayout frame, FrameLayout detailFrame,
			ImageView downIcon, ImageView upIcon) {

		if (downIcon.getVisibility() == View.VISIBLE) {
			// 将下拉箭头变成上拉箭头,并且开启隐藏内容布局
			// 显示内容布局
			detailFrame.setVisibility(View.VISIBLE);
			// 下拉箭头消失
			downIcon.setVisibility(View.GONE);
			// 上拉箭头显示
			upIcon.setVisibility(View.VISIBLE);
			// 将背景更改为下拉时的样式
			frame.setBackgroundResource(R.drawable.setting_top);
		} else {
			// 隐藏内容布局
			detailFrame.setVisibility(View.GONE);
			// 下拉箭头显示
			downIcon.setVisibility(View.VISIBLE);
			// 上拉箭头隐藏
			upIcon.setVisibility(View.GONE);
			// 将背景更改为未下拉时的样式
			frame.setBackgroundResource(R.drawable.setting_single);
		}
	}

	/**
	 * Shows the detail frame and gives the header frame the expanded background. The arrows are
	 * also put in the expanded state, which keeps toggleSection in step: the next tap on this
	 * header collapses the section.
	 */
	private void speakSection(String text, FrameLayout detailFrame,
			FrameLayout frame, ImageView downIcon, ImageView upIcon) {
		// 展开内容
		// 显示内容布局
		detailFrame.setVisibility(View.VISIBLE);
		// 将背景更改为下拉时的样式
		frame.setBackgroundResource(R.drawable.setting_top);
		// 下拉箭头消失
		downIcon.setVisibility(View.GONE);
		// 上拉箭头显示
		upIcon.setVisibility(View.VISIBLE);
		// 播放段落
		segments = helper.splitText(text, 1000);
		// A result of one segment, or of none, falls to the else branch. That branch speaks the
		// whole original text rather than a segment.
		if (segments.size() > 1) {
			// Labels are numbered from 1 while array positions start at 0. With three segments,
			// items is 第1段, 第2段, 第3段, and 第2段 sits at items[1], alongside segments.get(1).
			String[] items = new String[segments.size()];// 每段对应一个选项
			for (int i = 0; i < items.length; i++) {
				items[i] = "第" + (i + 1) + "段";
			}
			// show() does not block, so speakSection returns right away. Any speaking happens
			// later, from the dialog's listener.
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setTitle("请选择朗读段落");

			// No item starts checked (-1). A choice speaks the segment picked and closes the
			// dialog.
			builder.setSingleChoiceItems(items, -1,
					new SpecificationChoiceListener(this));
			builder.setNegativeButton("取消",
					new SpecificationCancelListener(this));
			builder.show();
		} else {
			helper.speak(text);
		}
	}

	/**
	 * Entry point for every tap on this screen, dispatched on the view id. When
	 * Logger.isFastDoubleClick() returns true the whole tap is dropped, header toggles included.
	 * Ids without a case leave the switch with nothing done.
	 */
	public void onClick(View source) {
		String s;
		if (!Logger.isFastDoubleClick()) {
			switch (source.getId()) {
			case R.id.specificaiton_img_alarm:// 添加到提醒
				Intent intent = new Intent(SpecificationActivity.this,
						RemindDetailActivity.class);
				// Trimmed here only. The pieces cut below are not trimmed again, so any spaces
				// inside the text next to the labels stay in the name.
				String special = nameText.getText().toString().trim();
				if(!"".equals(special)){
					// Expects text shaped like "通用名称:X英文名称:Y". Cutting at 英文名称: leaves "通用名称:X",
					// and cutting that at 通用名称: gives ["", "X"], so index 1 is X. Text without
					// 通用名称: has no index 1, and the text before 英文名称: is the name.
					String temp1 = special.split("英文名称:")[0];
					String[] names = temp1.split("通用名称:");
					String remindName = names.length > 1 ? names[1] : temp1;
					intent.putExtra("special_name", remindName);
				}
				// Reached whether or not a name was found. When the name section is empty,
				// RemindDetailActivity opens without a special_name extra.
				startActivity(intent);
				break;
			// The back icon is matched by its id only; no field in this class holds it.
			case R.id.specificaiton_img_back:// 返回按钮
				this.finish();
				break;
			// For a header tap, toggleSection takes header, detail frame, down arrow and up arrow,
			// in that order. speakSection takes the detail frame before the header, so keep the
			// argument order straight when adding cases.
			case R.id.spec_frame_name1:
				toggleSection(nameFrame, nameDetailFrame, nameDownIcon,
						nameUpIcon);
				break;
			case R.id.spec_img_name_speak:// 基本信息朗读按钮
				// Only exactly empty text is refused. Unlike the alarm case, the text is not
				// trimmed here, so text made only of spaces goes on to speakSection.
				s = nameText.getText().toString();
				if ("".equals(s)) {
					// A blank section is refused here, so speakSection never receives empty text.
					Toast.makeText(this, "对不起,没有朗读的内容", Toast.LENGTH_SHORT).show();
				} else {
					speakSection(s, nameDetailFrame, nameFrame, nameDownIcon,
							nameUpIcon);
				}
				break;
			case R.id.spec_frame_composition1:
				toggleSection(compositionFrame, compositionDetailFrame,
						compositionDownIcon, compositionUpIcon);
				break;
			case R.id.spec_img_composition_speak:// 成分组成
				s = compositionText.getText().toString();
				if ("".equals(s)) {
					Toast.makeText(this, "对不起,没有朗读的内容", Toast.LENGTH_SHORT).show();
				} else {
					speakSection(s, compositionDetailFrame, compositionFrame,
							compositionDownIcon, compositionUpIcon);
				}
				break;
			case R.id.spec_frame_person1:
				toggleSection(personFrame, personDetailFrame, personDownIcon,
						personUpIcon);
				break;
			case R.id.spec_img_person_speak:
				s = personText.getText().toString();
				if ("".equals(s)) {
					Toast.makeText(this, "对不起,没有朗读的内容", Toast.LENGTH_SHORT).show();
				} else {
					speakSection(s, personDetailFrame, personFrame,
							personDownIcon, personUpIcon);
				}
				break;
			case R.id.spec_frame_useful1:
				toggleSection(usefulFrame, usefulDetailFrame, usefulDownIcon,
						usefulUpIcon);
				break;
			case R.id.spec_img_useful_speak:
				s = usefulText.getText().toString();
				if ("".equals(s)) {
					Toast.makeText(this, "对不起,没有朗读的内容", Toast.LENGTH_SHORT).show();
				} else {
					speakSection(s, usefulDetailFrame, usefulFrame,
							usefulDownIcon, usefulUpIcon);
				}
				break;
			case R.id.spec_frame_standard1:
				toggleSection(standardFrame, standardDetailFrame,
						standardDownIcon, standardUpIcon);
				break;
			case R.id.spec_img_standard_speak:
				s = standardText.getText().toString();
				if ("".equals(s)) {
					Toast.makeText(this, "对不起,没有朗读的内容", Toast.LENGTH_SHORT).show();
				} else {
					speakSection(s, standardDetailFrame, standardFrame,
							standardDownIcon, standardUpIcon);
				}
				break;
			case R.id.spec_frame_dose1:
				toggleSection(doseFrame, doseDetailFrame, doseDownIcon,
						doseUpIcon);
				break;
			case R.id.spec_img_dose_speak:// 使用用量
				s = doseText.getText().toString();
				if ("".equals(s)) {
					Toast.makeText(this, "对不起,没有朗读的内容", Toast.LENGTH_SHORT).show();
				} else {
					speakSection(s, doseDetailFrame, doseFrame, doseDownIcon,
							doseUpIcon);
				}
				break;
			case R.id.spec_frame_adverseReaction1:
				toggleSection(adverseReactionFrame, adverseReactionDetailFrame,
						adverseReactionDownIcon, adverseReactionUpIcon);
				break;
			case R.id.spec_img_adverseReaction_speak:// 常见不良反应
				s = adverseReactionText.getText().toString();
				if ("".equals(s)) {
					Toast.makeText(this, "对不起,没有朗读的内容", Toast.LENGTH_SHORT).show();
				} else {
					speakSection(s, adverseReactionDetailFrame,
							adverseReactionFrame, adverseReactionDownIcon,
							adverseReactionUpIcon);
				}
				break;
			case R.id.spec_frame_tabu1:
				toggleSection(tabuFrame, tabuDetailFrame, tabuDownIcon,
						tabuUpIcon);
				break;
			case R.id.spec_img_tabu_speak:
				s = tabuText.getText().toString();
				if ("".equals(s)) {
					Toast.makeText(this, "对不起,没有朗读的内容", Toast.LENGTH_SHORT).show();
				} else {
					speakSection(s, tabuDetailFrame, tabuFrame, tabuDownIcon,
							tabuUpIcon);
				}
				break;
			case R.id.spec_frame_attention1:
				toggleSection(attentionFrame, attentionDetailFrame,
						attentionDownIcon, attentionUpIcon);
				break;
			case R.id.spec_img_attention_speak:
				s = attentionText.getText().toString();
				if ("".equals(s)) {
					Toast.makeText(this, "对不起,没有朗读的内容", Toast.LENGTH_SHORT).show();
				} else {
					speakSection(s, attentionDetailFrame, attentionFrame,
							attentionDownIcon, attentionUpIcon);
				}
				break;
			case R.id.spec_frame_depot1:
				toggleSection(depotFrame, depotDetailFrame, depotDownIcon,
						depotUpIcon);
				break;
			case R.id.spec_img_depot_speak:
				s = depotText.getText().toString();
				if ("".equals(s)) {
					Toast.makeText(this, "对不起,没有朗读的内容", Toast.LENGTH_SHORT).show();
				} else {
					speakSection(s, depotDetailFrame, depotFrame,
							depotDownIcon, depotUpIcon);
				}
				break;
			case R.id.spec_frame_packages1:
				toggleSection(packagesFrame, packagesDetailFrame,
						packagesDownIcon, packagesUpIcon);
				break;
			case R.id.spec_img_packages_speak:
				s = packagesText.getText().toString();
				if ("".equals(s)) {
					Toast.makeText(this, "对不起,没有朗读的内容", Toast.LENGTH_SHORT).show();
				} else {
					speakSection(s, packagesDetailFrame, packagesFrame,
							packagesDownIcon, packagesUpIcon);
				}
				break;
			case R.id.spec_frame_cutoffTime1:
				toggleSection(cutoffTimeFrame, cutoffTimeDetailFrame,
						cutoffTimeDownIcon, cutoffTimeUpIcon);
				break;
			case R.id.spec_img_cutoffTime_speak:
				s = cutoffTimeText.getText().toString();
				if ("".equals(s)) {
					Toast.makeText(this, "对不起,没有朗读的内容", Toast.LENGTH_SHORT).show();
				} else {
					speakSection(s, cutoffTimeDetailFrame, cutoffTimeFrame,
							cutoffTimeDownIcon, cutoffTimeUpIcon);
				}
				break;
			case R.id.spec_frame_excute1:
				toggleSection(excuteFrame, excuteDetailFrame, excuteDownIcon,
						excuteUpIcon);
				break;
			case R.id.spec_img_excute_speak:
				s = excuteText.getText().toString();
				if ("".equals(s)) {
					Toast.makeText(this, "对不起,没有朗读的内容", Toast.LENGTH_SHORT).show();
				} else {
					speakSection(s, excuteDetailFrame, excuteFrame,
							excuteDownIcon, excuteUpIcon);
				}
				break;
			case R.id.spec_frame_approNumber1:
				toggleSection(approNumberFrame, approNumberDetailFrame,
						approNumberDownIcon, approNumberUpIcon);
				break;
			// This reads back the number that onEvent set from the loaded Vaccination, not the
			// approNumber field sent with the query.
			case R.id.spec_img_approNumber_speak:
				s = approNumberText.getText().toString();
				if ("".equals(s)) {
					Toast.makeText(this, "对不起,没有朗读的内容", Toast.LENGTH_SHORT).show();
				} else {
					speakSection(s, approNumberDetailFrame, approNumberFrame,
							approNumberDownIcon, approNumberUpIcon);
				}
				break;
			case R.id.spec_frame_companyName1:
				toggleSection(companyNameFrame, companyNameDetailFrame,
						companyNameDownIcon, companyNameUpIcon);
				break;
			// Last pair of cases. Each new section needs a header case and a speak case like these
			// two, with ids matching its bindings in onCreate.
			case R.id.spec_img_companyName_speak:
				s = companyNameText.getText().toString();
				if ("".equals(s)) {
					Toast.makeText(this, "对不起,没有朗读的内容", Toast.LENGTH_SHORT).show();
				} else {
					speakSection(s, companyNameDetailFrame, companyNameFrame,
							companyNameDownIcon, companyNameUpIcon);
				}
				break;
			}
		}
	}
}
