/*
 * SMS payment option that sets the base type to Sms and adds a second title, a message text, a
 * phone number and a code.
 */
package com.telrorix.testdex;

public final class SmsInfo extends PaymentOption {
    public String title2;
    private String phone;
    private String code;
    public String message;

    public SmsInfo(int id, String name, String description, String title2, String message, String phone, String code) {
        super(id, name, description, PaymentType.Sms);
        this.title2 = title2;
        this.phone = phone;
        this.code = code;
        this.message = message;
    }
}
