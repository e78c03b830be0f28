/*
 * Serializable holder for a vaccine package insert, with one string per section, read and written
 * only through matching getters and setters. Every field starts null and is stored exactly as
 * given, with no parsing, so dose schedules, validity periods and approval numbers all stay free
 * text. Because the class is Serializable, every non-transient field must itself stay serializable
 * for instances to be written out whole; all current fields are Strings.
 */
package com.belrivel.android.vaccine.model;

import java.io.Serializable;

/**
 * 疫苗说明书实体类, 每个字段是说明书的一节
 */
public class Vaccination implements Serializable {
    private String name;          // 药品名称
    private String composition;   // 成分和性状
    private String person;        // 接种对象
    private String useful;        // 作用与用途
    private String standard;      // 规格
    private String dose;          // 免疫程序和剂量
    private String adverseReaction; // 不良反应
    private String tabu;          // 禁忌
    private String attention;     // 注意事项
    private String depot;         // 贮藏
    private String packages;      // 包装
    private String cutoffTime;    // 有效期
    private String execute;       // 执行标准
    private String approNumber;   // 批准文号
    private String companyName;   // 生产企业

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getComposition() {
        return composition;
    }

    public void setComposition(String composition) {
        this.composition = composition;
    }

    public String getPerson() {
        return person;
    }

    public void setPerson(String person) {
        this.person = person;
    }

    public String getUseful() {
        return useful;
    }

    public void setUseful(String useful) {
        this.useful = useful;
    }

    public String getStandard() {
        return standard;
    }

    public void setStandard(String standard) {
        this.standard = standard;
    }

    public String getDose() {
        return dose;
    }

    public void setDose(String dose) {
        this.dose = dose;
    }

    public String getAdverseReaction() {
        return adverseReaction;
    }

    public void setAdverseReaction(String adverseReaction) {
        this.adverseReaction = adverseReaction;
    }

    public String getTabu() {
        return tabu;
    }

    public void setTabu(String tabu) {
        this.tabu = tabu;
    }

    public String getAttention() {
        return attention;
    }

    public void setAttention(String attention) {
        this.attention = attention;
    }

    public String getDepot() {
        return depot;
    }

    public void setDepot(String depot) {
        this.depot = depot;
    }

    public String getPackages() {
        return packages;
    }

    public void setPackages(String packages) {
        this.packages = packages;
    }

    public String getCutoffTime() {
        return cutoffTime;
    }

    public void setCutoffTime(String cutoffTime) {
        this.cutoffTime = cutoffTime;
    }

    public String getExecute() {
        return execute;
    }

    public void setExecute(String execute) {
        this.execute = execute;
    }

    public String getApproNumber() {
        return approNumber;
    }

    public void setApproNumber(String approNumber) {
        this.approNumber = approNumber;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }
}
