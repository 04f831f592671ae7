/*
 * A plain value object for one stored invoice line: buyer fields repeated on every line, the goods
 * fields and the save time, all kept as strings. Everything is set through the one positional
 * constructor; afterwards only taxrate, taxlimit and sumpic have setters.
 */
package me.itangqi.greendao;

/**
 * 发票草稿的一条货物明细（连同购买方信息），保存在 DraftUtil 的 invoice 表中
 */
public class Invoice {

    private String phone, nsrsbh, buyname, buyaddress, buyaccount;
    /**
     * Quantities and amounts are kept as text exactly as given; nothing here parses or checks
     * them.
     */
    private String tradename, model, unit, number, unitprice, money, taxrate, taxlimit;
    private String sumpic, date;

    /**
     * All fifteen parameters are strings in a fixed order, so swapping two, such as number and
     * unitprice, still compiles.
     */
    public Invoice(String phone, String nsrsbh, String buyname, String buyaddress, String buyaccount,
                   String tradename, String model, String unit, String number, String unitprice,
                   String money, String taxrate, String taxlimit, String sumpic, String date) {
        this.phone = phone;
        this.nsrsbh = nsrsbh;
        this.buyname = buyname;
        this.buyaddress = buyaddress;
        this.buyaccount = buyaccount;
        this.tradename = tradename;
        this.model = model;
        this.unit = unit;
        this.number = number;
        this.unitprice = unitprice;
        this.money = money;
        this.taxrate = taxrate;
        this.taxlimit = taxlimit;
        this.sumpic = sumpic;
        this.date = date;
    }

    public String getPhone() {
        return phone;
    }

    public String getNsrsbh() {
        return nsrsbh;
    }

    public String getBuyname() {
        return buyname;
    }

    public String getBuyaddress() {
        return buyaddress;
    }

    public String getBuyaccount() {
        return buyaccount;
    }

    public String getTradename() {
        return tradename;
    }

    public String getModel() {
        return model;
    }

    public String getUnit() {
        return unit;
    }

    public String getNumber() {
        return number;
    }

    public String getUnitprice() {
        return unitprice;
    }

    public String getMoney() {
        return money;
    }

    public String getTaxrate() {
        return taxrate;
    }

    public void setTaxrate(String taxrate) {
        this.taxrate = taxrate;
    }

    public String getTaxlimit() {
        return taxlimit;
    }

    public void setTaxlimit(String taxlimit) {
        this.taxlimit = taxlimit;
    }

    public void setSumpic(String sumpic) {
        this.sumpic = sumpic;
    }

    /**
     * 保存时间 yyyy-MM-dd HH:mm:ss，同一次保存的明细时间相同
     */
    public String getDate() {
        return date;
    }
}
