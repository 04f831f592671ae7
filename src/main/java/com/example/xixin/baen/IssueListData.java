/*
 * Mutable line record of eight string fields, each with a getter and a setter and no link between
 * them. Values such as je, slv and se are stored as given. Nothing here parses them or checks that
 * they agree, so a caller that computes with them must parse each one and handle null or bad text.
 */
package com.example.xixin.baen;

public class IssueListData {

    private String fwqmc;
    private String ggxh;
    private String dw;
    private String sl;
    private String dj;
    private String je;
    private String slv;
    private String se;

    public String getFwqmc() {
        return fwqmc;
    }

    public void setFwqmc(String fwqmc) {
        this.fwqmc = fwqmc;
    }

    public String getGgxh() {
        return ggxh;
    }

    public void setGgxh(String ggxh) {
        this.ggxh = ggxh;
    }

    public String getDw() {
        return dw;
    }

    public void setDw(String dw) {
        this.dw = dw;
    }

    public String getSl() {
        return sl;
    }

    public void setSl(String sl) {
        this.sl = sl;
    }

    public String getDj() {
        return dj;
    }

    public void setDj(String dj) {
        this.dj = dj;
    }

    public String getJe() {
        return je;
    }

    public void setJe(String je) {
        this.je = je;
    }

    public String getSlv() {
        return slv;
    }

    public void setSlv(String slv) {
        this.slv = slv;
    }

    public String getSe() {
        return se;
    }

    public void setSe(String se) {
        this.se = se;
    }
}
