/*
 * Lets the user pick up to five passengers from the account's contact list and add new contacts.
 * The selection is a set of certificate numbers, filled from the KEY_SELECTED arguments in init,
 * and each row's checkbox shows whether its number is in that set. onViewCreated builds the
 * adapter and starts the list request. refreshUI receives both request results, told apart by task
 * id. Confirming returns the chosen contacts to the caller as a parcelable list and leaves the
 * screen.
 */
package com.tc.tickets.train.ui.order.passenger;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.qualerel.netframe.entity.JsonResponse;
import com.tc.tickets.train.R;
import com.tc.tickets.train.request.api.PassengerService;
import com.tc.tickets.train.request.bean.AddPassengerBean;
import com.tc.tickets.train.request.bean.PassengerDataBean;
import com.tc.tickets.train.request.response.PassengerInfoResult;
import com.tc.tickets.train.track.config.TrackConfig;
import com.tc.tickets.train.ui.adapter.ViewHolder;
import com.tc.tickets.train.ui.adapter.recyclerview.CommonAdapter;
import com.tc.tickets.train.ui.adapter.recyclerview.OnItemClickListener;
import com.tc.tickets.train.ui.base.AC_ContainFGBase;
import com.tc.tickets.train.ui.base.FG_TitleBase;
import com.tc.tickets.train.ui.order.fill.FG_FillOrder;
import com.tc.tickets.train.utils.Utils_Toast;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

/**
 * 选择乘客：12306 常用联系人，已选的打勾，最多五位；可添加联系人。
 * 选择结果以 "SelectPassResultKey" 返回
 */
public class FG_SelectPassenger extends FG_TitleBase implements OnItemClickListener<PassengerDataBean> {

	/**
	 * Task ids that route each response in refreshUI.
	 */
	private static final int TD_GET_PASSENGERS = 4500;
	private static final int TD_ADD_PASSENGER = 4501;
	private static final int MAX_PASSENGER = 5;
	public static final String KEY_RESULT = "SelectPassResultKey";

	/** 已选乘客的证件号 */
	private final Set<String> mSelected = new HashSet<>();
	private CommonAdapter<PassengerDataBean> mAdapter;
	private EditText mNameEt, mCertNoEt;

	public static void startActivityForResult(Fragment fragment, int requestCode, Bundle bundle) {
		fragment.startActivityForResult(AC_ContainFGBase.createIntent(fragment.getContext(),
			FG_SelectPassenger.class.getName(), "选择乘客", bundle), requestCode);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.fg_select_passenger;
	}

	@Override
	protected void init() {
		setTitle(getActivity().getTitle());
		setTitleBarColor(0xFF2284FF);
		mRightTv.setText("确定");
		mRightTv.setVisibility(View.VISIBLE);
		mRightTv.setOnClickListener(this);
		// The arguments may be absent. Each passed-in passenger adds only its cno, so the set
		// holds keys, not passenger objects.
		ArrayList<PassengerDataBean> selected = getArguments() == null ? null
			: getArguments().<PassengerDataBean>getParcelableArrayList(FG_FillOrder.KEY_SELECTED);
		if (selected != null) {
			for (PassengerDataBean p : selected) {
				mSelected.add(p.getCno());
			}
		}
		TrackConfig.traveller(getContext());
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		mAdapter = new CommonAdapter<PassengerDataBean>(getContext(), R.layout.item_select_passenger, new ArrayList<PassengerDataBean>()) {
			// The checkbox is set from mSelected on every bind, so a recycled row never keeps a
			// stale check.
			@Override
			public void convert(ViewHolder holder, PassengerDataBean p) {
				((TextView) holder.getView(R.id.selectName_tv)).setText(p.getLname());
				((TextView) holder.getView(R.id.selectCert_tv)).setText(p.getEnCno());
				((CheckBox) holder.getView(R.id.select_cb)).setChecked(mSelected.contains(p.getCno()));
			}
		};
		mAdapter.setOnItemClickListener(this);
		RecyclerView rv = view.findViewById(R.id.selectPassenger_rv);
		rv.setLayoutManager(new LinearLayoutManager(getContext()));
		rv.setAdapter(mAdapter);
		mNameEt = view.findViewById(R.id.newName_et);
		mCertNoEt = view.findViewById(R.id.newCertNo_et);
		view.findViewById(R.id.addNew_tv).setOnClickListener(this);
		// The list arrives later in refreshUI; until then the adapter is empty.
		PassengerService.getAllPassengerList(TD_GET_PASSENGERS, getIdentification());
	}

	@Override
	public void onItemClick(ViewGroup parent, View view, PassengerDataBean p, int position) {
		// A tap toggles the row. A selected row is removed; otherwise the row is added only while
		// fewer than five are chosen. For example, with five chosen, a sixth tap shows a toast and
		// changes nothing.
		if (mSelected.contains(p.getCno())) {
			mSelected.remove(p.getCno());
		} else if (mSelected.size() >= MAX_PASSENGER) {
			Utils_Toast.show("最多只能添加五位乘客");
		} else {
			mSelected.add(p.getCno());
		}
		// Rebinds only this row, so its checkbox follows the set.
		mAdapter.notifyItemChanged(position);
	}

	@Override
	public boolean onItemLongClick(ViewGroup parent, View view, PassengerDataBean p, int position) {
		return false;
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.addNew_tv) {
			// The name and certificate number are sent trimmed, and the list is refreshed only
			// after the add succeeds.
			PassengerService.addNewPassenger(TD_ADD_PASSENGER, getIdentification(), mCertNoEt.getText().toString().trim(),
				"1", mNameEt.getText().toString().trim(), "1");
		} else if (v == mRightTv) {
			// Walks the loaded list in display order. Selected numbers that are not in that list,
			// such as ones passed in but missing from the response, are left out.
			ArrayList<PassengerDataBean> result = new ArrayList<>();
			for (PassengerDataBean p : mAdapter.getData()) {
				if (mSelected.contains(p.getCno())) {
					result.add(p);
				}
			}
			getActivity().setResult(Activity.RESULT_OK, new Intent().putParcelableArrayListExtra(KEY_RESULT, result));
			// The result is set before leaving so that the calling fragment receives it.
			onBackAction();
		}
	}

	@Override
	public void refreshUI(int taskId, JsonResponse jsonResponse) {
		// Any response code other than "0000" shows the response description and skips both
		// branches below.
		if (!"0000".equals(jsonResponse.getRspCode())) {
			Utils_Toast.show(jsonResponse.getRspDesc());
		} else if (taskId == TD_GET_PASSENGERS) {
			PassengerInfoResult result = (PassengerInfoResult) jsonResponse.getPreParseResponseBody();
			// Replaces all the rows. mSelected is kept, so earlier picks stay checked when their
			// numbers appear again.
			mAdapter.resetData(result == null ? null : result.getMemberLinkerDatas());
			mAdapter.notifyDataSetChanged();
		} else if (taskId == TD_ADD_PASSENGER) {
			AddPassengerBean result = (AddPassengerBean) jsonResponse.getPreParseResponseBody();
			// Success is the string "true". On success the inputs are cleared and the full list is
			// requested again under the list task id.
			if (result != null && "true".equals(result.getSuccess())) {
				mNameEt.setText("");
				mCertNoEt.setText("");
				PassengerService.getAllPassengerList(TD_GET_PASSENGERS, getIdentification());
			} else {
				// A null body shows a generic failure text; otherwise the server's message is
				// shown.
				Utils_Toast.show(result == null ? "添加失败" : result.getMsg());
			}
		}
	}
}
