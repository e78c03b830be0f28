/*
 * Serializable holder for one vaccination record: an int dose plus strings for the supervision
 * code, product details, dates, lot, approval number, state and time. AddVaccineTask turns a
 * record into request parameters, sending the vaccine name, dosage form, standard, pack standard,
 * company, date, lot number, cutoff date, approval number and state; the dose, supervision code
 * and time are not part of that request.
 */
package com.belrivel.android.vaccine.model;

import java.io.Serializable;

public class VaccineRecord implements Serializable {

    /**
     * Primitive int, so it reads 0 until setDose is called, while the String fields read null.
     */
    private int dose;
    private String supervisionCode;
    private String vaccineName;
    private String dosageForm;
    private String standard;
    private String packStandard;
    private String company;
    private String date;
    private String lotNumber;
    private String cutoffDate;
    private String approvalNumber;
    private String vaccineState;
    private String time;

    public String getTime() {
        return time;
    }

    public void setDose(int dose) {
        this.dose = dose;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public int getDose() {
        return dose;
    }

    public void setSupervisionCode(String supervisionCode) {
        this.supervisionCode = supervisionCode;
    }

    public String getSupervisionCode() {
        return supervisionCode;
    }

    public void setVaccineName(String vaccineName) {
        this.vaccineName = vaccineName;
    }

    public String getVaccineName() {
        return vaccineName;
    }

    public void setDosageForm(String dosageForm) {
        this.dosageForm = dosageForm;
    }

    public String getDosageForm() {
        return dosageForm;
    }
    public void setStandard(String standard) {
        this.standard = standard;
    }
    public String getStandard() {
        return standard;
    }
    public void setPackStandard(String packStandard) {
        this.packStandard = packStandard;
    }
    public String getPackStandard() {
        return packStandard;
    }


    public void setCompany(String company) {
        this.company = company;
    }
    public String getCompany() {
        return company;
    }
    public void setDate(String date) {
        this.date = date;
    }
    public String getDate() {
        return date;
    }


    public void setLotNumber(String lotNumber) {
        this.lotNumber = lotNumber;
    }
    public String getLotNumber() {
        return lotNumber;
    }
    public void setCutoffDate(String cutoffDate) {
        this.cutoffDate = cutoffDate;
    }
    public String getCutoffDate() {
        return cutoffDate;
    }
    public void setApprovalNumber(String approvalNumber) {
        this.approvalNumber = approvalNumber;
    }
    public String getApprovalNumber() {
        return approvalNumber;
    }


    public void setVaccineState(String vaccineState) {
        this.vaccineState = vaccineState;
    }
    public String getVaccineState() {
        return vaccineState;
    }


    /**
     * Concatenates eight fields with no separator and leaves out dose, vaccine name, standard, lot
     * number and time; a null field shows as the text null.
     */
    @Override
    public String toString() {
        return supervisionCode + dosageForm + packStandard + company + date + cutoffDate + approvalNumber + vaccineState;
    }
}
