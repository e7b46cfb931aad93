/*
 * Holds one lookup result in public fields, and is Serializable so MainActivity can pass it to
 * MapsActivity as an Intent extra.
 */
package com.norledor.callerid.model;

import java.io.Serializable;

public class Info implements Serializable {

    public String seriesNo;
    public String cityName;
    public String companyName;
    public String mobileNo;
    public String countryName;



    /**
     * Leaves countryName and mobileNo null, and MyDatabase sets countryName right after calling
     * it.
     */
    public Info(String seriesNo, String companyName, String cityName) {

        this.seriesNo = seriesNo;
        this.cityName = cityName;
        this.companyName = companyName;
    }

    public Info(String seriesNo, String companyName, String cityName, String countryName) {

        this.seriesNo = seriesNo;
        this.cityName = cityName;
        this.companyName = companyName;
        this.countryName = countryName;
    }

    /**
     * Sets every field to an empty string rather than null.
     */
    public Info() {
        seriesNo = "";
        cityName = "";
        companyName = "";
        mobileNo = "";
        countryName = "";
    }

}
