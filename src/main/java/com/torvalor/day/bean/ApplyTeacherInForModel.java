/*
 * Read-only view of a previous teacher application. It offers only getters, so its values come
 * from the parsed server reply.
 */
package com.torvalor.day.bean;

/**
 * An earlier teacher application, used to prefill the form.
 */
public class ApplyTeacherInForModel {

    private String realName;
    private String institutions;
    private String address;
    /**
     * The position arrives as an id plus a separate display name in sysPositionName.
     */
    private String sysPositionId;
    private String sysPositionName;
    /**
     * The city is stored as a code, not as a name.
     */
    private String cityCode;
    private String identityCardNumber;
    /**
     * The front and back identity-card images are held as URL strings, not as image data.
     */
    private String identityCardFrontUrl;
    private String identityCardBackUrl;
    private String remark;
    /**
     * The bank card number is kept as text and is not parsed or checked here.
     */
    private String bankNumber;
    private String bankName;

    public String getRealName() {
        return realName;
    }

    public String getInstitutions() {
        return institutions;
    }

    public String getAddress() {
        return address;
    }

    public String getSysPositionId() {
        return sysPositionId;
    }

    public String getSysPositionName() {
        return sysPositionName;
    }

    public String getCityCode() {
        return cityCode;
    }

    public String getIdentityCardNumber() {
        return identityCardNumber;
    }

    public String getIdentityCardFrontUrl() {
        return identityCardFrontUrl;
    }

    public String getIdentityCardBackUrl() {
        return identityCardBackUrl;
    }

    public String getRemark() {
        return remark;
    }

    public String getBankNumber() {
        return bankNumber;
    }

    public String getBankName() {
        return bankName;
    }
}
