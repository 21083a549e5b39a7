/*
 * Immutable carrier for registration data. It is built by one of two constructors and read through
 * the IRegisteredModle getters, and it has no setters.
 */
package com.pritevo.anycam.api.model.impl;

import com.pritevo.anycam.api.model.IRegisteredModle;

public class RegisteredModel implements IRegisteredModle {

    private String useraneme;
    private String pwd;
    private String token;
    private String phoneNumber;
    private String phoneType;
    private String plang;
    private String securityQu;
    private String securityAn;

    /**
     * Parameters run user, password, token, language, phone type, question, answer. All are
     * strings, so a swap compiles. This form leaves phoneNumber null, so getPhoneNumber returns
     * null.
     */
    public RegisteredModel(String useraneme, String pwd, String token, String plang, String phoneType, String securityQu, String securityAn) {

        this.useraneme = useraneme;
        this.pwd = pwd;
        this.token = token;
        this.plang = plang;
        this.phoneType = phoneType;
        this.securityQu = securityQu;
        this.securityAn = securityAn;
    }

    /**
     * Same as the seven-argument form, with the phone number added as the last argument.
     */
    public RegisteredModel(String useraneme, String pwd, String token, String plang, String phoneType, String securityQu, String securityAn, String phoneNumber) {

        this.useraneme = useraneme;
        this.pwd = pwd;
        this.token = token;
        this.plang = plang;
        this.phoneType = phoneType;
        this.securityQu = securityQu;
        this.securityAn = securityAn;
        this.phoneNumber = phoneNumber;
    }

    @Override
    public String getSecurityAn() {
        return securityAn;
    }

    @Override
    public String getSecurityQu() {
        return securityQu;
    }

    @Override
    public String getUser() {
        return useraneme;
    }

    @Override
    public String getPwd() {
        return pwd;
    }

    @Override
    public String getToken() {
        return token;
    }

    @Override
    public String getPhoneType() {
        return phoneType;
    }

    /**
     * Returns the language passed as the fourth constructor argument.
     */
    @Override
    public String getlanguageType() {
        return plang;
    }


    @Override
    public String getPhoneNumber() {
        return phoneNumber;
    }

}
