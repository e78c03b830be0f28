package com.belrivel.android.vaccine.repository;

import android.content.Context;

import com.belrivel.android.vaccine.database.VaccineDao;
import com.belrivel.android.vaccine.model.VaccineRecord;

import java.util.List;

/**
 * 疫苗数据仓库类
 * 
 */
public class VaccineRepository {
	VaccineDao vaccineDao;

	Context context;

	/**
	 * VaccineDao keeps one static helper, so all repositories share the database helper.
	 */
	public VaccineRepository(Context context) {
		this.context = context;
		vaccineDao = new VaccineDao(context);
	}

	/**
	 * 新增疫苗纪录
	 * 
	 * @param vaccine
	 * @param supervisionCode
	 * @param number
	 * @param time
	 * @param dose
	 * @return
	 */
	public long addVaccine(VaccineRecord vaccine, String supervisionCode,
			String number, String time, int dose) {
		return vaccineDao.insertVaccine(vaccine, supervisionCode, number, time,
				dose);
	}

	/**
	 * 根据电子监管码删除疫苗纪录
	 * 
	 * @param supervisionCode
	 * @return
	 */
	public long deleteBySupervisionCode(String supervisionCode) {
		return vaccineDao.deleteVaccine(supervisionCode);
	}

	/**
	 * 根据条件分页查询
	 * 
	 * @param offset
	 * @param limit
	 * @return
	 */
	public List getVaccinesInRange(int offset, int limit) {
		// offset and limit bound the row id, not a row count. For example, offset 10 and limit 20
		// give ids 10 to 19, and deleted ids give fewer rows.
		return vaccineDao.findVaccinesInRange(offset, limit);
	}

	/**
	 * 根据批准文号查询疫苗纪录
	 * 
	 * @param approvalNumber
	 * @return
	 */
	public VaccineRecord getVaccineByApprovalNumber(String approvalNumber) {
		// Returns null when no record has this approval number. With several matches, only the
		// first is read.
		return vaccineDao.findVaccineByApprovalNumber(approvalNumber);
	}

}
