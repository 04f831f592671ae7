/*
 * Plain row model with seven string fields and one boolean flag, each exposed through a
 * getter/setter pair that stores the value with no validation or conversion. Unset strings read as
 * null and the flag reads as false. Because every value, including the money amount, is kept as
 * text, callers must parse or format values themselves.
 */
package com.example.xixin.baen;

public class UncommittedListBean {
    private String text_taiTou;
    private String text_pinMing;
    private String text_bill_numb;
    private String text_bill_code;
    private String text_kaiPiao_party;
    private String text_kaiPiao_date;
    /**
     * Kept as a String, so no numeric parsing, rounding or currency formatting happens here.
     */
    private String text_money;
    /**
     * Defaults to false until setCheckbox_one is called.
     */
    private boolean checkbox_one;


    public String getText_money() {
        return text_money;
    }

    public void setText_money(String text_money) {
        this.text_money = text_money;
    }


    public String getText_taiTou() {
        return text_taiTou;
    }

    public void setText_taiTou(String text_taiTou) {
        this.text_taiTou = text_taiTou;
    }

    public String getText_pinMing() {
        return text_pinMing;
    }

    public void setText_pinMing(String text_pinMing) {
        this.text_pinMing = text_pinMing;
    }

    public String getText_bill_numb() {
        return text_bill_numb;
    }

    public void setText_bill_numb(String text_bill_numb) {
        this.text_bill_numb = text_bill_numb;
    }

    public String getText_bill_code() {
        return text_bill_code;
    }

    public void setText_bill_code(String text_bill_code) {
        this.text_bill_code = text_bill_code;
    }

    public String getText_kaiPiao_party() {
        return text_kaiPiao_party;
    }

    public void setText_kaiPiao_party(String text_kaiPiao_party) {
        this.text_kaiPiao_party = text_kaiPiao_party;
    }

    public String getText_kaiPiao_date() {
        return text_kaiPiao_date;
    }

    public void setText_kaiPiao_date(String text_kaiPiao_date) {
        this.text_kaiPiao_date = text_kaiPiao_date;
    }

    /**
     * This boolean getter uses the get prefix rather than is; tools that look up bean properties
     * by naming convention see it under that name.
     */
    public boolean getCheckbox_one() {
        return checkbox_one;
    }

    public void setCheckbox_one(boolean checkbox_one) {
        this.checkbox_one = checkbox_one;
    }
}
