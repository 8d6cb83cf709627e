/*
 * Plain holder for a bottom banner's image value and intro text; both fields stay null until their
 * setters are called.
 */
package com.ralbetec.jalnoren.subscribe2.bean;

public class UnionSubsBottomBannerBean {

    private String image;
    private String introTxt;

    public String getImage() {
        return image;
    }

    public String getIntroTxt() {
        return introTxt;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setIntroTxt(String introTxt) {
        this.introTxt = introTxt;
    }
}
