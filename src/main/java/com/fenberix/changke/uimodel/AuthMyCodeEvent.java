package com.fenberix.changke.uimodel;

/**
 * Posted once the SMS code of the password change has been checked: the phone and the code that
 * the new-password step sends with the new password.
 */
public class AuthMyCodeEvent {

    private String phone;
    private String authCode;

    public AuthMyCodeEvent(String phone, String authCode) {
        this.phone = phone;
        this.authCode = authCode;
    }

    public String getPhone() {
        return phone;
    }

    public String getAuthCode() {
        return authCode;
    }
}
