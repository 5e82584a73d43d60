/*
 * Builds the fixed list of eleven top-up choices, with ids 0 to 10 in list order. Each choice has
 * a title, a description and a PaymentType. The two SMS entries are SmsInfo objects that also
 * carry their phone number, the shared SMS syntax and two amount strings.
 */
package com.telrorix.testdex;

import java.util.ArrayList;

public class PaymentOption
{

    public int optionId;
    public String title;
    public String description;
    public PaymentOption.PaymentType type;

    /**
     * Returns a raw ArrayList, so callers cast the elements to PaymentOption or SmsInfo
     * themselves.
     */
    public static ArrayList createPaymentOptions(String phoneNumber1, String phoneNumber2, String smsSyntax)
    {
        ArrayList options = new ArrayList();
        // The description keeps its %s placeholder unfilled; this method formats only the two SMS
        // descriptions.
        options.add(new PaymentOption(0, "Mời bạn chơi GameHall qua Facebook", "Mời bạn chơi GameHall nhận ngay %sxu thưởng/ 20 lời mời", PaymentOption.PaymentType.Other));
        options.add(new PaymentOption(1, "Thẻ Mobifone [Gấp từ 3 đến 5.5 lần giá trị thẻ nạp]", "Bạn phải có Thẻ cào có 2 mã số để nạp tiền", PaymentOption.PaymentType.Card));
        options.add(new PaymentOption(2, "Thẻ Vinaphone [Gấp từ 3 đến 5.5 lần giá trị thẻ nạp]", "Bạn phải có Thẻ cào có 2 mã số để nạp tiền", PaymentOption.PaymentType.Card));
        options.add(new PaymentOption(3, "Thẻ Viettel [Gấp từ 2.5 đến 5 lần giá trị thẻ nạp]", "Bạn phải có Thẻ cào có 2 mã số để nạp tiền", PaymentOption.PaymentType.Card));
        // String.format fills %s with phoneNumber1, and the same number is passed to SmsInfo;
        // entry 5 does the same with phoneNumber2.
        options.add(new SmsInfo(4, "Tin nhắn 10.000VND (10.000 xu)", String.format("Soạn tin nhắn gửi %s", new Object[]{phoneNumber1}), phoneNumber1, smsSyntax, "10.000", "10.000"));
        options.add(new SmsInfo(5, "Tin nhắn 15.000VND (15.000 xu)", String.format("Soạn tin nhắn gửi %s", new Object[]{phoneNumber2}), phoneNumber2, smsSyntax, "15.000", "15.000"));
        // The Google IAP entries have an empty description and differ only in id and title.
        options.add(new PaymentOption(6, "Nạp qua Google IAP (1 USD = 40.000 xu)", "", PaymentOption.PaymentType.GGIAP));
        options.add(new PaymentOption(7, "Nạp qua Google IAP (5 USD = 250.000 xu)", "", PaymentOption.PaymentType.GGIAP));
        options.add(new PaymentOption(8, "Nạp qua Google IAP (20 USD = 1.200.000 xu)", "", PaymentOption.PaymentType.GGIAP));
        options.add(new PaymentOption(9, "Nạp qua Google IAP (50 USD = 3.750.000 xu)", "", PaymentOption.PaymentType.GGIAP));
        options.add(new PaymentOption(10, "Nạp qua Google IAP (100 USD = 9.300.000 xu)", "", PaymentOption.PaymentType.GGIAP));
        return options;
    }

    /**
     * Protected, so instances come from createPaymentOptions or from subclasses such as SmsInfo.
     */
    protected PaymentOption(int id, String title, String description, PaymentOption.PaymentType type)
    {
        this.optionId = id;
        this.title = title;
        this.description = description;
        this.type = type;
    }

    /**
     * createPaymentOptions passes Card, GGIAP and Other directly; Sms is never passed by this
     * class itself.
     */
    public static enum PaymentType
    {
        Card,
        Sms,
        GGIAP,
        Other
    }
}
