/*
 * Risk response with an isRisk flag and a userRiskGrade String that may list several grades. For
 * "1,2,3", split(",") yields "1", "2" and "3".
 */
package com.obnenia.zhaoyun.model.response;

public class RiskData {

    /**
     * isRisk : 1
     * userRiskGrade : 1,2,3
     */

    private String isRisk;
    private String userRiskGrade;

    public String getIsRisk() {
        return isRisk;
    }

    public void setIsRisk(String isRisk) {
        this.isRisk = isRisk;
    }

    public String getUserRiskGrade() {
        return userRiskGrade;
    }

    public void setUserRiskGrade(String userRiskGrade) {
        this.userRiskGrade = userRiskGrade;
    }

    @Override
    public String toString() {
        return "RiskData{" +
                "isRisk='" + isRisk + '\'' +
                ", userRiskGrade='" + userRiskGrade + '\'' +
                '}';
    }
}
