/*
 * Holds one selectable option with an id, a name and a checked flag, plus optional contact and
 * bank fields. Only getters are shown, so no field can change after construction.
 */
package com.example.xixin.baen;

public class DialogInfo {

    private int id;
    private String name;
    private boolean checked;
    private String address;
    private String sbh;
    private String zh;
    private String bankName;
    private String cardNo;
    private String phone;

    public DialogInfo(int id, String name, boolean checked) {
        this.id = id;
        this.name = name;
        this.checked = checked;
    }

    /**
     * Calls the three-argument constructor first so that id, name and checked are set in one
     * place. Any argument may be null and is stored as given.
     */
    public DialogInfo(int id, String name, boolean checked, String address, String sbh, String zh,
                      String bankName, String cardNo, String phone) {
        this(id, name, checked);
        this.address = address;
        this.sbh = sbh;
        this.zh = zh;
        this.bankName = bankName;
        this.cardNo = cardNo;
        this.phone = phone;
    }

    public String getName() {
        return name;
    }

    public String getAddress() {
        return address;
    }

    public String getSbh() {
        return sbh;
    }

    public String getZh() {
        return zh;
    }

    public String getBankName() {
        return bankName;
    }

    public String getCardNo() {
        return cardNo;
    }

    public String getPhone() {
        return phone;
    }
}
